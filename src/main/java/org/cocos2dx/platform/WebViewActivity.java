/*
 * Fills the activity with a single WebView. Back walks the page history and, on the first page,
 * ends the activity. Lua is answered from onDestroy, on the game's GL thread, so ending by back or
 * in any other way reports "close".
 */
package org.cocos2dx.platform;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Shows the page in extra "url". When the player leaves it, the Lua handle in extra "HandlerID"
 * is answered once with "close".
 */
public class WebViewActivity extends Activity {
    private WebView mWebView;
    private int mHandlerID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandlerID = getIntent().getIntExtra("HandlerID", -1);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The handle is copied and cleared before posting, so the runnable uses its own copy and a
        // second onDestroy cannot answer again. A missing extra leaves -1, and then no answer is
        // sent.
        final int handlerID = mHandlerID;
        mHandlerID = -1;
        if (handlerID > 0) {
            Helper.mAppActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handlerID, "close");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(handlerID);
                }
            });
        }
        mWebView.destroy();
        super.onDestroy();
    }
}
