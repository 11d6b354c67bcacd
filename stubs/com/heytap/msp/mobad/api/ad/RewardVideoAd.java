// Stand-in for the channel ad SDK (not rebuilt here): a rewarded video that always has an ad.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends StubAd {
    // Test hook: the last rewarded video that loadAd was called on.
    public static RewardVideoAd last;

    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(posId);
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
}
