// Stand-in for the channel game SDK (sign-in and billing not rebuilt): one account signs in, payments stay unpaid.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GameCenterSDK {
    // The one account; a test may set these.
    public static String ssoid = "100001";
    public static int channel = 1;
    public static String adid = "";
    public static int age = 18;
    // The player cancels the sign-in page; the token fetch fails (network down).
    public static boolean loginCancelled = false;
    public static boolean tokenFails = false;
    // Made at the first sign-in.
    private static String token;
    private static boolean signedIn = false;

    // Billing: unpaid unless a test sets paid; the last PayInfo asked for.
    public static boolean paid = false;
    public static PayInfo lastPayInfo;

    private static GameCenterSDK instance;

    public static GameCenterSDK getInstance() {
        if (instance == null) {
            instance = new GameCenterSDK();
        }
        return instance;
    }

    /**
     * Opens no sign-in page and ignores context: unless loginCancelled is set it answers success,
     * reusing one token for every sign-in in the process, unlike the channel SDK, which shows its
     * own sign-in page.
     */
    public void doLogin(Context context, ApiCallback callback) {
        if (loginCancelled) {
            failure(callback, "取消登录", -1);
            return;
        }
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        signedIn = true;
        success(callback, "登录成功");
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        if (!signedIn || tokenFails) {
            failure(callback, "未登录", -1);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("ssoid", ssoid);
        success(callback, new JSONObject(map).toString());
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        if (!signedIn || !param.getToken().equals(token) || !param.getSsoid().equals(ssoid)) {
            failure(callback, "token无效", -1);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("channel", channel);
        map.put("adid", adid);
        success(callback, new JSONObject(map).toString());
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        success(callback, String.valueOf(age));
    }

    /**
     * Opens no payment page and ignores context; only the static paid flag picks the answer,
     * unlike the channel SDK, where the player pays on its payment page.
     */
    public void doPay(Context context, PayInfo info, ApiCallback callback) {
        lastPayInfo = info;
        if (paid) {
            success(callback, "支付成功");
        } else {
            failure(callback, "支付", -1);
        }
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitGame();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    // Answers are posted on the main thread, never given inline.
    private static void success(final ApiCallback callback, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(msg);
            }
        });
    }

    private static void failure(final ApiCallback callback, final String msg, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(msg, code);
            }
        });
    }
}
