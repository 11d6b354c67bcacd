package org.cocos2dx.platform;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.thirdsdk.ThirdSdkHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat login and share. WeChat answers into WXEntryActivity, which hands the result to handler;
 * the handler answers Lua through ThirdSdkHelper.callbackLua.
 */
public class WeChatLogin {
    public static String mAppID = "";

    /**
     * what=1: login, a Bundle with the auth "code". what=2 with a Bundle: share succeeded
     * ("code" is "shareSucc"); what=2 without obj: cancelled, denied or failed.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String code = null;
            if (msg.obj instanceof Bundle) {
                code = ((Bundle) msg.obj).getString("code");
            }
            DouzhiUtils.DebugLog("WeChatLogin handleMessage what=" + msg.what + " code=" + code);
            ThirdSdkHelper.callbackLua(code);
        }
    };

    private static IWXAPI registerApp(String appID, int handlerID) {
        mAppID = appID;
        ThirdSdkHelper.mHandlerID = handlerID;
        IWXAPI api = WXAPIFactory.createWXAPI(ThirdSdkHelper.mActivity, appID, true);
        api.registerApp(appID);
        return api;
    }

    public static void sendAutoReq(String appID, int handlerID) {
        IWXAPI api = registerApp(appID, handlerID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    // A web page to a chat (scene 0) or to the moments feed (scene 1).
    public static void weChatShare(String title, String des, String url, int shareScene, int handlerID, String appID) {
        IWXAPI api = registerApp(appID, handlerID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        sendMessage(api, new WXMediaMessage(webpage), title, des, shareScene, "webpage");
    }

    // shareInfo is {"title","des","path","shareScene"}: the image file at path, to that scene.
    public static void doShareImg(int handlerID, String appID, String shareInfo) {
        try {
            JSONObject json = new JSONObject(shareInfo);
            IWXAPI api = registerApp(appID, handlerID);
            WXImageObject image = new WXImageObject();
            image.imagePath = json.getString("path");
            sendMessage(api, new WXMediaMessage(image), json.optString("title"), json.optString("des"),
                    json.optInt("shareScene"), "img");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendMessage(IWXAPI api, WXMediaMessage msg, String title, String des, int scene, String kind) {
        msg.title = title;
        msg.description = des;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
