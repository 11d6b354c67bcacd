/*
 * Builds a PayInfo from a generated order id, the caller's callback info and the price, starts the
 * SDK payment, and reports the outcome to Lua as {"status":"success"} or {"status":"fail"}. The
 * activity and handle are static and replaced by each doSdkPay, so only the most recent payment's
 * handle gets a reply. callbackLua must run after doSdkPay has set mActivity.
 */
package org.cocos2dx.thirdsdk;

import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSdkPay{
    public static AppActivity mActivity;
    public static int mHandlerId = -1;
    public static ThirdSdkPay instance;

    public static ThirdSdkPay getInstance(){
        if (instance == null){
            instance = new ThirdSdkPay();
        }
        return instance;
    }

    protected void doSdkPay(AppActivity activity, final int priceCent, final String dzCallbackInfo, int handlerID){
        // dzCallbackInfo must not be null: length() on null throws before any state is set.
        DouzhiUtils.DebugLog("dzCallbackInfo : " + dzCallbackInfo + ",len :"+ dzCallbackInfo.length());
        mActivity = activity;
        mHandlerId = handlerID;
        // Order id is the current milliseconds plus a random 0 to 999, as decimal text; for
        // example, 1000 plus 42 gives "1042". Two calls can therefore produce the same id.
        String DD = "" + ( System.currentTimeMillis() + new Random().nextInt(1000));
        PayInfo info  = new PayInfo(DD, dzCallbackInfo, priceCent);
        info.setProductDesc("游戏商品");
        info.setProductName("宝石");
        info.setCallbackUrl("http://pay.example:51799/NewMJFeeCallBack/oppocallback");
        GameCenterSDK.getInstance().doPay(activity, info, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                //支付成功
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                callbackLua("success");
            }

            @Override
            public void onFailure(String s, int i) {
                //支付失败
                if(1004 == i){
                    //取消支付
                    Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity, s + "失败:"+i, Toast.LENGTH_SHORT).show();

                }
                callbackLua(null);
            }
        });
    }

    /**
     * Sends {"status":code}, or {"status":"fail"} for null, on the GL thread, then releases the
     * handle and resets it to -1, so later calls do nothing until a new payment sets a handle.
     */
    protected void callbackLua(final String code){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(mHandlerId > 0){
                    JSONObject js = new JSONObject();
                    String ret = "";
                    try{
                        if(code != null) {
                            js.put("status", code);
                        }else{
                            js.put("status","fail");
                        }
                        ret = js.toString();
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerId, ret);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerId);
                    mHandlerId = -1;
                }
            }
        });
    }
}
