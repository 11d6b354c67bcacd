// Stand-in for the channel ad SDK (not rebuilt here): an interstitial that always has an ad.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends StubAd {
    // Test hook: the last interstitial that loadAd was called on.
    public static InterstitialAd last;

    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        super(posId);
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
}
