/*
 * Builds a WeChat PayReq from the order JSON and registers the app id taken from that same JSON.
 * It then hands the request to the WeChat app.
 */
package org.cocos2dx.platform;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.thirdsdk.ThirdSdkHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPay {
    // payReq is the order JSON with WeChat's prepay fields, as the game server made them.
    public static void sendPayReq(String payReq, int handlerID) {
        try {
            JSONObject json = new JSONObject(payReq);
            // getString throws on any missing key, so a partial order sends nothing and only
            // prints the stack trace.
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(ThirdSdkHelper.mActivity, req.appId, true);
            api.registerApp(req.appId);
            // sendReq's boolean, whether the request was handed over, is only logged.
            DouzhiUtils.DebugLog("WeChatPay sendPayReq " + api.sendReq(req));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
