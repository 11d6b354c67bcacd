package org.cocos2dx.thirdsdk;

public interface ThirdHttpListener {
    // The response body, or null when the request failed.
    void onResponse(String response);

    void onCancelled();
}
