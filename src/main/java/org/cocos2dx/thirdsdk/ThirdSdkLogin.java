/*
 * Runs the login chain. doLogin leads to doGetTokenAndSsoid, which stores the token and ssoid and
 * starts two lookups: doGetUserInfoByClient fills mChannel and mAdid, and doGetUserInfoByService
 * asks the game server for the user id. Only the server lookup and the failure paths report to
 * Lua, through callbackLua and the static mHandlerId, which is released and reset after one
 * delivery. All state is static and shared, so a new login overwrites the handle, token and try
 * count of a login still in progress. exit runs the SDK's exit flow and ends the process when the
 * user confirms.
 */
package org.cocos2dx.thirdsdk;

import android.widget.Toast;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.cocos2dx.platform.PayOrders;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSdkLogin {
    public static AppActivity mActivity;
    /**
     * Set only by the server lookup, to hold the user id that the server returns.
     */
    private PayOrders payOrder;
    /**
     * Filled only when the channel is 3; otherwise it is reset to empty.
     */
    public static String mAdid = "";
    public static ThirdSdkLogin instance;
    public static String mAccessToken,mSsoid;
    static String SDKName = "平台账号";
    public static int mHandlerId = -1;
    /**
     * Stays 1 until a client lookup succeeds.
     */
    public static int mChannel = 1;
    static boolean mShowSate = false;
    // A failed token fetch is tried again until this many tries, then the login fails.
    private static final int TOKEN_TRIES = 3;
    private static int mTokenTries = 0;

    public static ThirdSdkLogin getInstance(){
        if(instance == null){
            instance = new ThirdSdkLogin();
        }
        return instance;
    }

    protected void init(AppActivity activity) {
        mActivity = activity;
    }

    protected void login(AppActivity activity, String acInfo, int handlerID) {
        mActivity = activity;
        mHandlerId = handlerID;
        // Reset on each login so that login gets the full TOKEN_TRIES.
        mTokenTries = 0;
        GameCenterSDK.getInstance().doLogin(mActivity, new ApiCallback() {
          @Override
           public void onSuccess(String resultMsg) {
                DouzhiUtils.DebugLog("doLogin onSuccess resultMsg = " + resultMsg);
                doGetTokenAndSsoid();
                // Set once the token fetch has started, not when it finishes.
                mShowSate = true;
            }

          @Override
          public void onFailure(String resultMsg, int resultCode) {
          DouzhiUtils.DebugLog("doLogin onFailure resultMsg = " + resultMsg);
          // Sends {"status":0} to Lua and releases the handle.
          callbackLua(null, SDKName);
          }
        });
    }

    protected void doGetTokenAndSsoid(){
       DouzhiUtils.DebugLog("doGetTokenAndSsoid doGetTokenAndSsoid = " );            GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
        @Override
          public void onSuccess(String resultMsg) {
                try {
                    DouzhiUtils.DebugLog("doGetTokenAndSsoid resultMsg = " + resultMsg);                    JSONObject jsonObject = new JSONObject(resultMsg);
                    // A missing token or ssoid key throws before either lookup starts. The catch
                    // then runs the lookups with whatever mAccessToken and mSsoid hold, possibly
                    // values from an earlier fetch, if both are non-null; otherwise it only
                    // prints, and Lua gets no reply.
                    mAccessToken = jsonObject.getString("token");
                    mSsoid = jsonObject.getString("ssoid");
                    doGetUserInfoByClient(mAccessToken, mSsoid);
                    // Both lookups are started together; only this one answers Lua.
                    doGetUserInfoByService(mAccessToken, mSsoid);//服务器解析token
                } catch (JSONException e) {
                  if(mAccessToken!=null && mSsoid!=null){
                        doGetUserInfoByClient(mAccessToken, mSsoid);
                        doGetUserInfoByService(mAccessToken, mSsoid);
                    }else{
                      e.printStackTrace();
                    }
                }
            }

          @Override
          public void onFailure(String resultMsg, int resultCode) {
                DouzhiUtils.DebugLog("doGetTokenAndSsoid onFailure resultCode = " + resultCode);
          DouzhiUtils.DebugLog("doGetTokenAndSsoid onFailure content= " + resultMsg);
          // Pre-increment: with TOKEN_TRIES 3, the first and second failures make the count 1 and
          // 2 and retry at once; the third makes it 3 and reports failure, so at most three
          // fetches run.
          if (++mTokenTries < TOKEN_TRIES) {
              doGetTokenAndSsoid();
          } else {
              callbackLua(null, SDKName);
          }
            }
         });
        }

    public void doGetUserInfoByClient(String token, String ssoid){

        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token, ssoid),
         new ApiCallback(){
          @Override
              public void onSuccess(String s) {
            DouzhiUtils.DebugLog("doGetUserInfoByClient resultMsg = "+s);
            try {
              JSONObject json = new JSONObject(s);
              // If "channel" is missing, the throw comes before mAdid is reset, so both fields
              // keep their old values. If the channel is 3 but "adid" is missing, mAdid stays
              // empty.
              mChannel = json.getInt("channel");
              mAdid = "";
              if (mChannel ==3) {
                mAdid = json.getString("adid");
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
            DouzhiUtils.DebugLog("doGetUserInfoByClient mChannel = "+mChannel+ "  mAdid = "+mAdid);
              }

              @Override
              public void onFailure(String s, int i) {
                  DouzhiUtils.DebugLog("onFailure resultMsg = " + s);
                }
              });

          }

        private void doGetUserInfoByService(final String token, String ssoid) {
            DouzhiUtils.DebugLog("doGetUserInfoByService ssoid = " + ssoid);
            ThirdHttpTask task = ThirdHttpTask.newInstance(mActivity);
            // Sends the static mAccessToken and mSsoid that doGetTokenAndSsoid stored just before
            // calling this method.
            task.doRequest(mActivity, mAccessToken, mSsoid, new ThirdHttpListener() {
            @Override
            public void onResponse(String result) {
                DouzhiUtils.DebugLog("doGetUserInfoByService onResponse ： " + result);
                // A null result shows a toast but sends nothing to Lua, so the handle stays
                // pending.
                if (result == null) {
                        Toast.makeText(mActivity, "从应用服务器获取用户信息失败", Toast.LENGTH_LONG).show();
                }else {
                    DouzhiUtils.DebugLog("doGetUserInfoByService onResponse response = " + result);
                    payOrder = new PayOrders("");
                    payOrder.setDzUserId(result);
                    // The result is stored in a PayOrders, read back and sent to Lua as sdkUUid.
                    callbackLua(payOrder.getDzUserId(), SDKName);
                }
              }

              @Override
              public void onCancelled() {
                    // Cancellation is only logged; Lua gets no reply.
                    DouzhiUtils.DebugLog("从应用服务器获取用户信息失败");
              }
            });
        }


    public void exit(AppActivity activity) {
        mActivity = activity;
        // exitGame runs only when the user confirms. It releases the ad manager, exits through
        // AppUtil, finishes the activity and calls System.exit(0), so nothing runs after it.
        GameCenterSDK.getInstance().onExit(mActivity, new GameExitCallback() {
            @Override
            public void exitGame() {
                //用户确定退出游戏,游戏需要在这里做好数据存档等工作
                MobAdManager.getInstance().exit(mActivity); // 释放资源
                DouzhiUtils.DebugLog("oppo退出游戏");
                AppUtil.exitGameProcess(mActivity);
                mActivity.finish();
                System.exit(0);
            }
        });
    }

    public void bang(AppActivity activity, String acInfo, int handlerID){
        mActivity = activity;
        mHandlerId = handlerID;

        // Binding reuses the full login chain with the new handle.
        login(mActivity, acInfo, mHandlerId);
    }

    /**
     * Only records the activity and handle and makes no SDK call, so the handle stays pending
     * until a later callbackLua.
     */
    protected void switchAcount(AppActivity activity, String acInfo, int handlerID){
        mActivity = activity;
        mHandlerId = handlerID;
    }

    /**
     * The extData argument is not used; the JSON always carries SDKName. Otherwise the format
     * matches ThirdSdkHelper.callbackLua, but this method uses its own handle.
     */
    public static void callbackLua(final String code, final String extData){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(mHandlerId > 0){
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
                    DouzhiUtils.DebugLog("callbackLua mHandlerID = " + mHandlerId);
                    DouzhiUtils.DebugLog("callbackLua ret = " + ret);
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerId, ret);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerId);
                    mHandlerId = -1;
                }
            }
        });
    }
}
