// Stand-in for the channel game SDK (sign-in and billing not rebuilt): answer of an SDK request.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
