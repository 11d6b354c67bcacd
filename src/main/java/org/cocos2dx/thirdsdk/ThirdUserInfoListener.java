package org.cocos2dx.thirdsdk;

public interface ThirdUserInfoListener {
    // The response body, or null when the request failed or was cancelled.
    void onRspString(String rsp);
}
