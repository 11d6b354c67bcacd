/*
 * Routes the Lua side's SDK requests (login, account switch, binding, payment, quit, sharing, app
 * jumps, age checks) to ThirdSdkLogin, ThirdSdkPay and the AliPay, WeChatPay and WeChatLogin
 * helpers. Each entry point first stores the caller's activity in the static mActivity, which all
 * callbacks use. Results return to Lua through registered function handles: mHandlerID for
 * login-style flows and mCheckHandlerID for the verified-info check. Each handle is released and
 * reset to -1 after one delivery. Replies are posted with runOnGLThread, so some entry point must
 * have set mActivity before callbackLua or sendCountMsg runs.
 */
package org.cocos2dx.thirdsdk;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.AliPay;
import org.cocos2dx.platform.DouzhiUtils;
import org.cocos2dx.platform.WeChatLogin;
import org.cocos2dx.platform.WeChatPay;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSdkHelper{
    /**
     * Lua function handle waiting for a login-style result; any value of 0 or below means none is
     * pending, and callbackLua then sends nothing.
     */
    public static int mHandlerID = -1;
    /**
     * Handle for getCertificationInfo's answer, consumed once by sendCountMsg.
     */
    public static int mCheckHandlerID= -1;
    private static ThirdSdkHelper mInstance;
    /**
     * Shared by all methods and overwritten by every entry point, so callbacks use whichever
     * activity was stored last; it stays null until an entry point runs.
     */
    public static AppActivity mActivity;
    static String mAccessToken, mSsoid;
    /**
     * Sent to Lua as extData on a successful callbackLua.
     */
    static String SDKName = "OPPO账号";
    public static String mAppID = "";
    static boolean mShowSate = false;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ThirdSdkHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ThirdSdkHelper();
        }
        return mInstance;
    }

    //OPPO SDK初始化
    public void doSdkInit(AppActivity activity) {
        mActivity = activity;
    }

    //SDK账号切换
    public void doSdkSwitch(AppActivity activity, final String acInfo, int handlerID) {
        mActivity = activity;
        mHandlerID = handlerID;
        // ThirdSdkLogin keeps its own copy of the handle in mHandlerId and answers through its own
        // callbackLua, not this class's.
        ThirdSdkLogin.getInstance().switchAcount(mActivity, acInfo, mHandlerID);
    }

    //SDK游戏绑定
    public void doSdkBang(AppActivity activity, final String acInfo, int handlerID){
        mActivity = activity;
        mHandlerID = handlerID;
        // ThirdSdkLogin.bang reruns the full login chain with this handle.
        ThirdSdkLogin.getInstance().bang(mActivity, acInfo, mHandlerID);
    }

    //SDK游戏支付
    public void doSdkPay(AppActivity activity, final int priceFen, final String dzCallbackInfo, int handlerID) {
        mActivity = activity;
        // The handle goes only to ThirdSdkPay, which replies with a status string; this class's
        // mHandlerID is left unchanged, and priceFen is passed through as-is.
        ThirdSdkPay.getInstance().doSdkPay(mActivity, priceFen, dzCallbackInfo, handlerID);
    }

    //SDK账号登录
    public void doSdkLogin(AppActivity activity, final String acInfo, int handlerID){
        mActivity = activity;
        mHandlerID = handlerID;
        ThirdSdkLogin.getInstance().login(mActivity, acInfo, mHandlerID);
    }
    //SDK退出
    public void doSdkQuit(AppActivity activity) {
        mActivity = activity;
        ThirdSdkLogin.getInstance().exit(mActivity);
    }
    //支付宝支付
    public void doAliPay(AppActivity activity, String payInfo, int handlerID) {
        mActivity = activity;
        AliPay.requestAliPay(payInfo, handlerID);
    }
    //微信支付
    public void doWXPay(AppActivity activity, String payReq, int handlerID) {
        mActivity = activity;
        WeChatPay.sendPayReq(payReq, handlerID);
    }

    //微信登录
    public void doQQWXLogin(AppActivity activity, int handlerID) {
        mActivity = activity;
        // Makes the same call as doSdkAutoLogin: the auto request with the configured app id and
        // the caller's handle.
        WeChatLogin.sendAutoReq(ThirdConfigs.WX_APP_ID, handlerID);
    }
    //微信登录
    public void doSdkAutoLogin(AppActivity activity, int handlerID) {
        mActivity = activity;
        WeChatLogin.sendAutoReq(ThirdConfigs.WX_APP_ID, handlerID);
    }
    //SDK游戏分享
    public void doSdkShare(AppActivity activity, int type, int quality, String shareInfo){
        mActivity = activity;
        // Null or empty share info is ignored, and no callback is made.
        if (!TextUtils.isEmpty(shareInfo)) {
            try {
                // Expects the string keys title, url and des and the int key shareScene; a missing
                // key throws JSONException, which is only printed, so nothing is shared.
                JSONObject jsonObject = new JSONObject(shareInfo);
                String title = jsonObject.getString("title");
                String url = jsonObject.getString("url");
                String des = jsonObject.getString("des");
                int shareScene = jsonObject.getInt("shareScene");
                WeChatLogin.weChatShare(title, des, url, shareScene, type, ThirdConfigs.WX_APP_ID);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }
    public void doWxShareImg(AppActivity activity, int type, String path) {
        mActivity = activity;
        if (!TextUtils.isEmpty(path)) {
            WeChatLogin.doShareImg(type, ThirdConfigs.WX_APP_ID,path);
        }
    }
    //第三方SDK是否需要登录
    public int canAutoLogin(AppActivity activity){
        mActivity = activity;

        // Always returns 0 and stores no handle.
        return 0;
    }

    /**
     * Only records the activity and handle; no view is shown here, so the handle stays pending
     * until a later callbackLua.
     */
    public void displayReLoginView(AppActivity activity,int handlerID){
        mActivity = activity;
        mHandlerID = handlerID;
    }

    /**
     * On the GL thread, sends {"status":1,"sdkUUid":code,"extData":SDKName} for a non-null code,
     * or {"status":0} for null, then releases the handle. For example, code "123" gives sdkUUid
     * "123". Resetting the handle to -1 makes a second call without a new handle do nothing.
     */
    public static void callbackLua(final String code){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(mHandlerID > 0){
                    JSONObject js = new JSONObject();
                    String ret = "";
                    try{
                        if(code != null) {
                            js.put("status", 1).put("sdkUUid", code).put("extData", SDKName);
                        }else{
                            js.put("status",0);
                        }
                        ret = js.toString();
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerID, ret);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerID);
                    mHandlerID = -1;
                }
            }
        });
    }

    public void doAppJump(AppActivity activity, final String url){
        mActivity = activity;
        if(url.startsWith("weixin://")){

        }
        if (url.startsWith("alipays://")){

        }
        // An empty package name makes the method return silently; otherwise the URL is opened with
        // ACTION_VIEW, whatever its scheme.
        String packNane = mActivity.getPackageName();
        try {
            if (TextUtils.isEmpty(packNane))
                return;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            // If no app can handle the URI, startActivity throws ActivityNotFoundException, which
            // the catch below prints.
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCertificationInfo() {
        //oppo无此功能
    }

    /**
     * Sends {"stutas":type,"age":age} (key spelled as written) to the pending handle and then to
     * the Lua global cpAdsOnclickCallback. Both calls are skipped when no handle is pending.
     */
    private static void sendCountMsg(final int type, final int age){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(mCheckHandlerID > 0){
                    JSONObject jsonObject = new JSONObject();
                    String ret = "";
                    try{
                        jsonObject.put("stutas",type);
                        jsonObject.put("age",age);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    ret = jsonObject.toString();
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mCheckHandlerID, ret);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(mCheckHandlerID);
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("cpAdsOnclickCallback", ret);
                    mCheckHandlerID = -1;

                }
            }
        });
    }

    public void getCertificationInfo(int handlerID){
        // Stored before the SDK call so sendCountMsg can find the handle when the answer arrives.
        mCheckHandlerID = handlerID;
        DouzhiUtils.DebugLog("getCertificationInfo");
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
            try {
                    // resultMsg is read as the age: "17" sends status 0 and "18" sends status 1.
                    // Non-numeric text throws, is printed, and Lua gets no reply.
                    int age = Integer.parseInt(resultMsg);
                    if(age < 18){
                        //未满18岁
                        sendCountMsg(0,age);
                    }else{
                        //已满18岁
                        sendCountMsg(1,age);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // On failure nothing is sent, and mCheckHandlerID stays set.
            @Override
            public void onFailure(String resultMsg, int resultCode) {

            }
        });
    }
}
