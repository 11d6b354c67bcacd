// Stand-in for the channel ad SDK (not rebuilt here): callbacks of an interstitial ad.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(String err);

    void onAdFailed(int code, String msg);
}
