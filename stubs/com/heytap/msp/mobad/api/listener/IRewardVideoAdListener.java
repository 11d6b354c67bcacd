// Stand-in for the channel ad SDK (not rebuilt here): callbacks of a rewarded video ad.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick(long time);

    void onVideoPlayComplete();

    void onLandingPageOpen();

    void onLandingPageClose();

    void onVideoPlayClose(long closeTime);

    void onVideoPlayStart();

    void onVideoPlayError(String msg);

    void onReward(Object... args);
}
