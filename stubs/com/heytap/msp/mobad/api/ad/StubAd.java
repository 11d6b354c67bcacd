// Stand-in for the channel ad SDK (not rebuilt here): what every ad kind shares, its position id
// and its answers, posted on the main thread and dropped once the ad is destroyed.
package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;

abstract class StubAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private boolean destroyed;

    StubAd(String posId) {
        this.posId = posId;
    }

    public void destroyAd() {
        destroyed = true;
    }

    public String getPosId() {
        return posId;
    }

    void post(final Runnable answer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    answer.run();
                }
            }
        });
    }
}
