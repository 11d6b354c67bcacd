/*
 * Keeps one shared WebView over the AppActivity's content. It is built on the first showWebView
 * after init and reused for later URLs until the player backs out of its first page. init must run
 * before showWebView, since the view is made with the stored activity. init also forgets any
 * earlier view, so the next show builds a fresh one. Back walks the page history first, then
 * removes and destroys the view, so the following show starts anew.
 */
package org.cocos2dx.platform;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.cocos2dx.lua.AppActivity;

/**
 * A web page shown over the game; the player closes it with back.
 */
public class ComWebView {
    private static ComWebView mInstance;
    private AppActivity mActivity;
    private WebView mWebView;

    public static ComWebView getInstance() {
        if (mInstance == null) {
            mInstance = new ComWebView();
        }
        return mInstance;
    }

    public void init(AppActivity activity) {
        mActivity = activity;
        // A page view of an earlier activity would not show in this one.
        mWebView = null;
    }

    public void showWebView(String url) {
        if (mWebView == null) {
            mWebView = new WebView(mActivity);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the back key's release is acted on, so one press goes back one step;
                    // other keys and the press itself are left unhandled.
                    if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                        return false;
                    }
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        closeWebView();
                    }
                    return true;
                }
            });
            mActivity.addContentView(mWebView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        mWebView.loadUrl(url);
        mWebView.requestFocus();
    }

    private void closeWebView() {
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
        mWebView = null;
    }
}
