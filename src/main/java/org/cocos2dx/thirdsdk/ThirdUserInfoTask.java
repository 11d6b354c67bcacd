/*
 * Builds GET URLs and runs them through ThirdHttpTaskad, passing the response body, or null on
 * cancellation, to a ThirdUserInfoListener. Each instance tracks one request in sSdkHttpTask:
 * starting a new request cancels the one held there, and the field is cleared on completion, so
 * doCancel returns false when nothing is in flight.
 */
package org.cocos2dx.thirdsdk;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.platform.DouzhiUtils;

public class ThirdUserInfoTask {
    // On the game server, ThirdConfigs.LOGIN_SERVER_URL.
    private static final String MJ_APP_SERVER_URL_GET_USER = "/NewMJLogin/qihulongin?token=";

    private ThirdHttpTaskad sSdkHttpTask;

    public static ThirdUserInfoTask newInstance() {
        return new ThirdUserInfoTask();
    }

    public void doRequest(final Context context, String url, Map<String, String> params, final ThirdUserInfoListener listener) {
        // A null url or null params returns silently, and the listener is never called.
        if (params == null || url == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Parameters appear in the map's iteration order; names are added as given, and only
        // values are URL-encoded.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            String name = entry.getKey();
            String value = "";
            try {
                // UTF-8 is a required charset on every Java platform; if the catch were reached,
                // the value would stay empty.
                value = URLEncoder.encode(entry.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }

            builder.append(name);
            builder.append('=');
            builder.append(value);
        }

        String urlStr;
        // Appends to an existing query or starts one: "/p?a=1" with {b:"x y"} gives
        // "/p?a=1&b=x+y", and "/p" gives "/p?b=x+y". Empty params leave a trailing '&' or '?'.
        if(url.lastIndexOf('?') != -1){
            urlStr = url + "&" + builder.toString();
        }else{
            urlStr = url + "?" + builder.toString();
        }
        DouzhiUtils.DebugLog("urlStr : " + urlStr);
        if (sSdkHttpTask != null) {
            // Cancels any request still held before starting this one.
            sSdkHttpTask.cancel(true);
        }
        sSdkHttpTask = new ThirdHttpTaskad(context);
        sSdkHttpTask.doGet(new ThirdHttpListener() {
            @Override
            public void onResponse(String response) {
                listener.onRspString(response);
                sSdkHttpTask = null;
            }

            @Override
            public void onCancelled() {
                listener.onRspString(null);
                sSdkHttpTask = null;
            }
        }, urlStr);
    }

    public void doRequest(Context context, String token, String ssoid, final ThirdUserInfoListener listener) {
        // Token and ssoid are concatenated without encoding, and the ssoid is sent under the
        // appkey parameter.
        String urlStr = ThirdConfigs.LOGIN_SERVER_URL + MJ_APP_SERVER_URL_GET_USER + token + "&appkey=" + ssoid;
        if (sSdkHttpTask != null) {
            sSdkHttpTask.cancel(true);
        }
        sSdkHttpTask = new ThirdHttpTaskad(context);
        sSdkHttpTask.doGet(new ThirdHttpListener() {
            @Override
            public void onResponse(String response) {
                listener.onRspString(response);
                sSdkHttpTask = null;
            }

            @Override
            public void onCancelled() {
                listener.onRspString(null);
                sSdkHttpTask = null;
            }
        }, urlStr);
    }

    /**
     * Returns false when no request is held or when cancel fails.
     */
    public boolean doCancel() {
        return sSdkHttpTask != null && sSdkHttpTask.cancel(true);
    }
}
