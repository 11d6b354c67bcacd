package org.cocos2dx.platform;

/**
 * WebViewActivity in landscape; the manifest sets the orientation.
 */
public class WebViewActivity_l extends WebViewActivity {
}
