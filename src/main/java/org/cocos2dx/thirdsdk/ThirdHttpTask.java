/*
 * Builds the parameter maps for two game-server endpoints and hands each to ThirdUserInfoTask with
 * the server address plus its path. doRequest turns an empty or null reply into null before
 * passing it to the listener, while doLoginSave only logs its reply. Instances come only from
 * newInstance. The context given there serves doLoginSave, while doRequest uses its own context
 * argument.
 */
package org.cocos2dx.thirdsdk;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.cocos2dx.platform.DouzhiUtils;

/**
 * Requests to the game server (ThirdConfigs.LOGIN_SERVER_URL), sent through ThirdUserInfoTask.
 */
public class ThirdHttpTask {
    private static final String PATH_GET_USER = "/NewMJLogin/qihulongin";
    private static final String PATH_LOGIN_SAVE = "/NewMJLogin/loginsave";

    private final Context mContext;

    private ThirdHttpTask(Context context) {
        mContext = context;
    }

    public static ThirdHttpTask newInstance(Context context) {
        return new ThirdHttpTask(context);
    }

    // Asks the game server for the user id of the channel account; null when that fails.
    public void doRequest(Context context, String token, String ssoid, final ThirdHttpListener listener) {
        // LinkedHashMap keeps the parameters in insertion order, token before appkey.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("token", token);
        // The ssoid argument is sent under the key "appkey".
        params.put("appkey", ssoid);
        ThirdUserInfoTask.newInstance().doRequest(context, ThirdConfigs.LOGIN_SERVER_URL + PATH_GET_USER,
                params, new ThirdUserInfoListener() {
                    @Override
                    public void onRspString(String rsp) {
                        // An empty body counts as failure too: "" and null both reach onResponse
                        // as null.
                        listener.onResponse(rsp == null || rsp.length() == 0 ? null : rsp);
                    }
                });
    }

    // Records a login of the user on the game server.
    public void doLoginSave(String channel, String adid, String userId) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", channel);
        params.put("adid", adid);
        params.put("userid", userId);
        ThirdUserInfoTask.newInstance().doRequest(mContext, ThirdConfigs.LOGIN_SERVER_URL + PATH_LOGIN_SAVE,
                params, new ThirdUserInfoListener() {
                    @Override
                    public void onRspString(String rsp) {
                        DouzhiUtils.DebugLog("doLoginSave : " + rsp);
                    }
                });
    }
}
