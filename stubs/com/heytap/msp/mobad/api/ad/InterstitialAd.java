// Stand-in for the channel ad SDK (not rebuilt here): an interstitial that always has an ad.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    // Test hook: the last interstitial that loadAd was called on.
    public static InterstitialAd last;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private IInterstitialAdListener listener;
    private boolean destroyed;

    public InterstitialAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        last = this;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }

    public String getPosId() {
        return posId;
    }

    // Answers on the main thread later; a destroyed ad or one without listener answers nothing.
    private void post(final Runnable answer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    answer.run();
                }
            }
        });
    }
}
