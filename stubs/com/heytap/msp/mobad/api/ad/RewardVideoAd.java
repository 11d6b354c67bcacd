// Stand-in for the channel ad SDK (not rebuilt here): a rewarded video that always has an ad.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    // Test hook: the last rewarded video that loadAd was called on.
    public static RewardVideoAd last;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean destroyed;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        last = this;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdSuccess();
            }
        });
    }

    // Only the start is answered; close, completion and reward are the player's (the test's).
    public void showAd() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }

    public String getPosId() {
        return posId;
    }

    // Answers on the main thread later; a destroyed ad answers nothing.
    private void post(final Runnable answer) {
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
