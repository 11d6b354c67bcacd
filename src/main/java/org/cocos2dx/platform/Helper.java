/*
 * Static bridge between the Lua game layer and Android. Entry points store a Lua function handler
 * id and extra data in static fields, then post work to the UI thread. There HandMethod maps a
 * type code to the matching ThirdSdkHelper login, logout, pay, share or app-jump call. callbackLua
 * sends a result back on the GL thread, calls the stored Lua function once and resets the id to
 * -1. Most other members read build flags from string resources or manifest meta-data, read or
 * write small files under DouzhiUtils.getLoginPath(), use the clipboard, or drive ad objects gated
 * by getOPPOAdsTag(). One of the init overloads must run first, because nearly every method
 * dereferences mAppActivity.
 */
package org.cocos2dx.platform;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.heytap.msp.mobad.api.MobAdManager;
import com.lanvedex.cy.nearme.gamecenter.R;
import com.oppo.mobad.utils.Interstitial;
import com.oppo.mobad.utils.InterstitialHB;
import com.oppo.mobad.utils.Native;
import com.oppo.mobad.utils.RewardVideo;
import com.oppo.mobad.utils.SDKManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.thirdsdk.ThirdHttpTask;
import org.cocos2dx.thirdsdk.ThirdSdkHelper;
import org.cocos2dx.thirdsdk.ThirdSdkLogin;
import org.cocos2dx.utils.PSNetwork;
import org.json.JSONException;
import org.json.JSONObject;

public class Helper {

    /**
     * Host activity, set by either init overload. Resource reads, package lookups and
     * runOnUiThread posts all go through it.
     */
    public static AppActivity mAppActivity;
    /**
     * Lazily created by getInstance(). It exists only so the instance methods HandMethod and
     * getCurHandlerId can be reached from static code.
     */
    private static Helper instance = null;
    /**
     * Type codes passed to HandMethod, where each value selects one switch branch; a code with no
     * branch is ignored. The values only need to be distinct from each other.
     */
    public static final int AUTO_LOGIN = 12;// 自动登陆
    private static final int CMGE_LOGIN = 1;// 登陆
    private static final int CMGE_SWITCH_LOGIN = 5;// 切换账号
    private static final int CMGE_BANG_LOGIN = 6;// 三方绑定
    private static final int CMGE_LOGOUT = 16;// 注销
    private static final int CMGE_VISITOR_LOGIN_VIEW = 7;// 游客转正
    private static final int CMGE_PAY_NORMAL = 3;// cmge支付
    public static final int CMGE_APP_JUMP = 17;// app跳转
    private static final int WX_PAY = 14;// 微信支付
    private static final int ALI_PAY = 13;// 支付宝支付
    public static final int TENCENT_QQ_LOGIN = 8;// QQ登陆
    public static final int TENCENT_WX_LOGIN = 9;// 微信登陆
    public static final int TENCENT_QQ_SHARE = 10;// QQ分享
    public static final int TENCENT_WX_SHARE = 11;// 微信分享
    private static final int TENCENT_WX_SHARE_IMG = 15;// 微信分享图片

    /** 当前sdk登陆类型 */
    private static int mSdkLoginType;
    // 登陆
    public static final int SDK_LOGIN_TYPE_NORMAL = 1;
    // 切换
    public static final int SDK_LOGIN_TYPE_SWITCH = 2;
    // 三方绑定登陆
    public static final int SDK_LOGIN_TYPE_BANG = 3;
    // lua调用回掉方式
    private static String mExData = "";
    /**
     * Single slot for the pending Lua callback handle, -1 when none is pending. Each request
     * method overwrites it, so a second request made before callbackLua runs replaces the first.
     * callbackLua acts only when the value is positive.
     */
    private static int mHanderId = -1;
    // 分享所需参数
    private static String shareUrl;
    /**
     * The share fields are written on the calling thread and read later inside the posted
     * runnable. The runnable therefore sends whatever the most recent share call stored.
     */
    private static String shareTitle;
    private static String shareDes;
    private static String shareImgPath;
    private static int shareScene; // 0-朋友 1-朋友圈
    // 房间号(剪切板读取)
    private static String s_RoomNum = "";
    /**
     * Monitor that getCopyRoomNum waits on and its UI-thread clipboard reader notifies.
     */
    private static final Object s_RoomNumLock = new Object();
    // 复制到剪切板的内容
    private static String s_copy = "";
    /**
     * Fourth login-type value, stored by HandMethod for CMGE_LOGOUT. It sits alongside the other
     * SDK_LOGIN_TYPE values above.
     */
    public static final int SDK_LOGIN_TYPE_QUIT = 4;

    /** 支付数据对象 **/
    private static PayOrders mPayOrders;

    // 回收当前界面
    public void recycle() {
        // Ad objects are torn down only when the ads flag resource is 1, matching the gate used
        // when they were created in init.
        if (getOPPOAdsTag() == 1) {
            RewardVideo.getInstance().destroyVideo();
            Interstitial.getInstance().destroyInterstitialAd();
            Native.getInstance().destroyNativeAd();
            InterstitialHB.getInstance().destroyInterstitialAd();
            MobAdManager.getInstance().exit(mAppActivity);
        }

        // finish() comes before System.exit(0), which ends the process. Nothing placed after these
        // lines would run.
        mAppActivity.finish();
        System.exit(0);
    }

    public static void init(AppActivity appActivity) {

        // Must be assigned first. getOPPOAdsTag and every SDK init below read resources or pass
        // the activity through this field.
        mAppActivity = appActivity;
        ThirdSdkHelper.getInstance().doSdkInit(mAppActivity);
        ComWebView.getInstance().init(mAppActivity);
        // Same ad setup as initADSDK, run here during startup. SDKManager initialisation below
        // runs whether or not ads are enabled.
        if (getOPPOAdsTag() == 1) {
            RewardVideo.getInstance().doRewardVideoInit(mAppActivity);
            Interstitial.getInstance().doInterstitialInit(mAppActivity);
            Native.getInstance().doNativeInit(mAppActivity);
            InterstitialHB.getInstance().doInterstitialInit(mAppActivity);
        }
        SDKManager.getInstance().doSDKInit(mAppActivity);
    }

    // CMGE登陆
    public static void cmgeLogin(String exData, int handerId) {
        // The handler id and extra data are stored before posting. HandMethod reads them back
        // through getCurHandlerId and getExData on the UI thread.
        mHanderId = handerId;
        setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().HandMethod(Helper.CMGE_LOGIN, Helper.getExData());
            }
        });
    }

    // 是否可以自动登陆
    public static int canAutoLogin() {
        // Returns whatever ThirdSdkHelper reports for the current activity; no handler id is
        // involved.
        return ThirdSdkHelper.getInstance().canAutoLogin(mAppActivity);
    }

    // 自动登陆
    public static void SdkAutoLogin(String exData, int handerId) {
        // Same store-then-post pattern as cmgeLogin. HandMethod's AUTO_LOGIN branch passes only
        // the handler id on, not the extra data.
        mHanderId = handerId;
        setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().HandMethod(Helper.AUTO_LOGIN, Helper.getExData());
            }
        });
    }

    // CMGE退出
    public static void quitGame(String exData, int handerId) {
        // Posts CMGE_LOGOUT. HandMethod then records SDK_LOGIN_TYPE_QUIT before asking the SDK to
        // quit.
        mHanderId = handerId;
        setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().HandMethod(Helper.CMGE_LOGOUT, Helper.getExData());
            }
        });
    }

    // CMGE切换账号
    public static void switchLogin(String exData, int handerId) {
        // Uses the same doSdkLogin call as a normal login. It differs only in marking the login
        // type as SDK_LOGIN_TYPE_SWITCH.
        mHanderId = handerId;
        setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().HandMethod(Helper.CMGE_SWITCH_LOGIN,
                        Helper.getExData());
            }
        });
    }

    // CMGE 绑定三方登陆(separate登陆和visitor登陆时使用)
    public static void visitorUserLogin(String exData, int handerId) {
        // Posts CMGE_BANG_LOGIN, which sets SDK_LOGIN_TYPE_BANG and calls doSdkBang with the
        // stored extra data.
        mHanderId = handerId;
        setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().HandMethod(Helper.CMGE_BANG_LOGIN,
                        Helper.getExData());
            }
        });
    }

    // CMGE游客登陆入口
    public static void visitorLoginView(String exData, int handerId) {
        // Posts CMGE_VISITOR_LOGIN_VIEW. That branch opens the SDK re-login view and does not
        // change the login type.
        mHanderId = handerId;
        setExData(exData);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance()
                        .HandMethod(Helper.CMGE_VISITOR_LOGIN_VIEW,
                                Helper.getExData());
            }
        });
    }

    // 腾讯登陆
    public static void tencentLogin(int type, int handerId) {
        // Unlike the other login entry points, types 1 and 2 call HandMethod directly on the
        // calling thread instead of posting to the UI thread. Any other type value does nothing
        // beyond storing the handler id.
        mHanderId = handerId;
        if (type == 1) {// QQ登陆
            getInstance().HandMethod(Helper.TENCENT_QQ_LOGIN, "");
        } else if (type == 2) {// 微信登陆
            getInstance().HandMethod(Helper.TENCENT_WX_LOGIN, "");
        } else if (type == 0) {// 每次自动填充登陆
            // Type 0 re-enters SdkAutoLogin with empty extra data and the handler id just stored,
            // so the auto-login is posted to the UI thread.
            Helper.SdkAutoLogin("", mHanderId);
        }
    }

    // 微信分享图片
    public static void shareImgToWeChat(int type, String title, String des,
            String imgPath, boolean bQuan, int handerId) {
        mHanderId = handerId;
        String gameName = getAppName();
        // Formatting happens only when "%s" appears after the first character. For example, "Play
        // %s now" becomes "Play " + app name + " now", while "%s invites you" has "%s" at index 0
        // and is kept literally.
        if (title.indexOf("%s") > 0) {
            shareTitle = String.format(title, gameName);
        } else {
            shareTitle = title;
        }
        if (des.indexOf("%s") > 0) {
            shareDes = String.format(des, gameName);
        } else {
            shareDes = des;
        }
        shareImgPath = imgPath;
        // Resets to 0 before checking bQuan, so a scene value left from an earlier tencentShare
        // call never leaks into an image share.
        shareScene = 0;
        if (bQuan == true) {// 朋友圈分享
            shareScene = 1;
        }
        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Packs title, des, path and shareScene into JSON. HandMethod forwards this string
                // unchanged to doWxShareImg.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("title", shareTitle);
                    obj.put("des", shareDes);
                    obj.put("path", shareImgPath);
                    obj.put("shareScene", shareScene);
                    getInstance()
                            .HandMethod(Helper.TENCENT_WX_SHARE_IMG,
                                    obj.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    // 分享
    public static void tencentShare(int type, String title, String des,
            String url, int loginType, int sceneNum, int handerId) {
        mHanderId = handerId;
        String gameName = getAppName();
        // Same "%s" rule as shareImgToWeChat: a placeholder at index 0 is not replaced by the app
        // name.
        if (title.indexOf("%s") > 0) {
            shareTitle = String.format(title, gameName);
        } else {
            shareTitle = title;
        }
        if (des.indexOf("%s") > 0) {
            shareDes = String.format(des, gameName);
        } else {
            shareDes = des;
        }
        shareUrl = url;
        // Unlike the image share, the scene is taken as given from sceneNum rather than derived
        // from a flag.
        shareScene = sceneNum;

        DouzhiUtils.DebugLog("tencentShare shareTitle : "+shareTitle+",shareDes:"+shareDes+",shareScene:"+shareScene);
        // loginType picks the channel: 1 posts TENCENT_QQ_SHARE and 2 posts TENCENT_WX_SHARE. Any
        // other value stores the fields but posts nothing.
        if (loginType == 1) {// QQ分享
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // The JSON carries the url key instead of path; doSdkShare receives it as msg
                    // together with the share type code.
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("title", shareTitle);
                        obj.put("des", shareDes);
                        obj.put("url", shareUrl);
                        obj.put("shareScene", shareScene);
                        getInstance().HandMethod(Helper.TENCENT_QQ_SHARE,
                                obj.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } else if (loginType == 2) {// 微信分享
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("title", shareTitle);
                        obj.put("des", shareDes);
                        obj.put("url", shareUrl);
                        obj.put("shareScene", shareScene);
                        getInstance().HandMethod(Helper.TENCENT_WX_SHARE,
                                obj.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }
    }

    // cmge 支付
    public static void cmgePay(String jsonData, int handerId) {
        // Replaces any previous order. The ALI_PAY, WX_PAY and CMGE_PAY_NORMAL branches of
        // HandMethod read this static object rather than the msg argument.
        mHanderId = handerId;
        DouzhiUtils.DebugLog("cmgePay JsonData" + jsonData);
        // 生成数据
        mPayOrders = new PayOrders(jsonData);
        mPayOrders.setDzProjectId(getProjectId());
        // An empty version in the order JSON falls back to the VER_RES_NAME meta-data value from
        // getResVersion.
        if(mPayOrders.getDzVersion().length() < 1){
            mPayOrders.setDzVersion(getResVersion());
        }
        DouzhiUtils.DebugLog("cmgePay feedid "+mPayOrders.getDzFeedId()+mPayOrders.getDzStrFeedId()+" extData "+mPayOrders.getDzExtData());
        //如果有拼接扩展信息
        if(mPayOrders.getDzPropsType() != -1 && mPayOrders.getDzPropsId() != -1){
            // If a put throws, the error is printed and the partly filled object is still
            // serialised into the callback info.
            JSONObject obj = new JSONObject();
            try {
                obj.put("projectId", mPayOrders.getDzProjectId());
                obj.put("userId", mPayOrders.getDzUserId());
                obj.put("proType", mPayOrders.getDzPropsType());
                obj.put("proId", mPayOrders.getDzPropsId());
                obj.put("version", mPayOrders.getDzVersion());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            mPayOrders.setDzCallbackInfo(obj.toString());
            DouzhiUtils.DebugLog("cmgePay info : "+mPayOrders.getDzCallbackInfo());
        }else{
            mPayOrders.setDzCallbackInfo("");
        }
        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Pay type 3 goes to the SDK's own payment, 1 to ALI_PAY and 2 to WX_PAY. Any
                // other value posts nothing and never triggers a Lua callback from this path.
                int payType = mPayOrders.getDzPayType();
                if (payType == 3) {
                    getInstance().HandMethod(Helper.CMGE_PAY_NORMAL, "");
                }else if(payType == 1){
                    getInstance().HandMethod(Helper.ALI_PAY, "");
                }else if(payType == 2){
                    getInstance().HandMethod(Helper.WX_PAY, "");
                }
            };
        });
    }

    // app跳转
    public static void jumpComment(String packagename, String formid) {
        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The package name becomes HandMethod's msg and is handed to doAppJump.
                getInstance().HandMethod(Helper.CMGE_APP_JUMP, packagename);
            };
        });
    }

    // 分方法处理
    public void HandMethod(int type, String msg) {
        // Branches that read getExData or getCurHandlerId rely on the entry point having stored
        // them beforehand. Codes with no matching case fall through silently.
        switch (type) {
        case CMGE_LOGIN:// 普通登陆
            Helper.setSdkLoginType(Helper.SDK_LOGIN_TYPE_NORMAL);
            ThirdSdkHelper.getInstance().doSdkLogin(mAppActivity,
                    Helper.getExData(), getCurHandlerId());
            break;
        case AUTO_LOGIN:// 登陆(自动登陆)
            ThirdSdkHelper.getInstance().doSdkAutoLogin(mAppActivity,
                    getCurHandlerId());
            break;
        case CMGE_LOGOUT:// 退出游戏
            Helper.setSdkLoginType(Helper.SDK_LOGIN_TYPE_QUIT);
            ThirdSdkHelper.getInstance().doSdkQuit(mAppActivity);
            break;
        case ALI_PAY:// 支付宝支付
            // The pay branches skip silently when no order has been created by cmgePay.
            if (Helper.mPayOrders != null) {
                ThirdSdkHelper.getInstance().doAliPay(mAppActivity,
                        Helper.mPayOrders.getJsonData(),
                        getCurHandlerId());
            }
            break;
        case WX_PAY:// 微信支付
            if (Helper.mPayOrders != null) {
                ThirdSdkHelper.getInstance().doWXPay(mAppActivity,
                        Helper.mPayOrders.getJsonData(),
                        getCurHandlerId());
            }
            break;
        // Unlike the pay branches above, this one has no null check, so it assumes cmgePay ran
        // first.
        case CMGE_PAY_NORMAL:// 支付
            // 普通支付方式
            ThirdSdkHelper.getInstance().doSdkPay(mAppActivity,
                    mPayOrders.getDzPayAmount() * 100, mPayOrders.getDzCallbackInfo(), getCurHandlerId());
            break;
        case CMGE_SWITCH_LOGIN:// 切换账号
            Helper.setSdkLoginType(Helper.SDK_LOGIN_TYPE_SWITCH);
            ThirdSdkHelper.getInstance().doSdkLogin(mAppActivity,
                    Helper.getExData(), getCurHandlerId());
            break;
        case CMGE_BANG_LOGIN:// 游客分离身份，绑定账号
            Helper.setSdkLoginType(Helper.SDK_LOGIN_TYPE_BANG);
            ThirdSdkHelper.getInstance().doSdkBang(mAppActivity,
                    Helper.getExData(), getCurHandlerId());
            break;
        case CMGE_VISITOR_LOGIN_VIEW:// 游客转三方账号
            ThirdSdkHelper.getInstance().displayReLoginView(mAppActivity,
                    getCurHandlerId());
            break;
        // QQ and WX login take identical paths: both set the normal login type and call
        // doQQWXLogin with the same arguments.
        case TENCENT_QQ_LOGIN:// QQ登陆
            Helper.setSdkLoginType(Helper.SDK_LOGIN_TYPE_NORMAL);
            ThirdSdkHelper.getInstance().doQQWXLogin(mAppActivity,
                    getCurHandlerId());
            break;
        case TENCENT_WX_LOGIN:// 微信登陆
            Helper.setSdkLoginType(Helper.SDK_LOGIN_TYPE_NORMAL);
            ThirdSdkHelper.getInstance().doQQWXLogin(mAppActivity,
                    getCurHandlerId());
            break;
        case TENCENT_QQ_SHARE:// QQ分享
            // msg is the JSON built by tencentShare; the type code tells doSdkShare which channel
            // to use.
            ThirdSdkHelper.getInstance().doSdkShare(mAppActivity,
                    getCurHandlerId(), Helper.TENCENT_QQ_SHARE, msg);
            break;
        case TENCENT_WX_SHARE:// 微信分享
            ThirdSdkHelper.getInstance().doSdkShare(mAppActivity,
                    getCurHandlerId(), Helper.TENCENT_WX_SHARE, msg);
            break;
        case TENCENT_WX_SHARE_IMG:// 微信分享图片
            ThirdSdkHelper.getInstance().doWxShareImg(mAppActivity,
                    getCurHandlerId(), msg);
            break;
        case CMGE_APP_JUMP:// app跳转
            ThirdSdkHelper.getInstance().doAppJump(mAppActivity, msg);
            break;
        }
    }
    
    /**
     * Lighter overload that only stores the activity and skips all SDK and ad setup. The cast
     * throws ClassCastException if the context is not an AppActivity.
     */
    public static void init(Context companyActivity) {
        mAppActivity = (AppActivity) companyActivity;
    }
    
    
    /**
     * Reads the integer DOUZHI_CHANNEL meta-data, defaulting to 0 when the key is absent or the
     * package lookup fails. cmgePay stamps this value on each order.
     */
    public static int getProjectId() {
        int project = 0;
        try {
            ApplicationInfo appInfo = mAppActivity.getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
            project  = appInfo.metaData.getInt("DOUZHI_CHANNEL",0);      
        } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
        }
        return project;
    }

    /**
     * Returns null if the package lookup fails, and the literal string "null" when the package has
     * no versionName.
     */
    public static String getCurrentVersion() {
        String currentVersionName = null;
        PackageManager pm = mAppActivity.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mAppActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            currentVersionName = packageInfo.versionName == null ? "null" :packageInfo.versionName;
        }
        return currentVersionName;
    }
    
    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getCurrentVersionCode() {
        int currentVersionCode = 0;
        PackageManager pm = mAppActivity.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mAppActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            currentVersionCode = packageInfo.versionCode;
        }
        return currentVersionCode;
    }
    

    /**
     * Instance accessor for the shared static handler id, used by every HandMethod branch that
     * passes a callback id to the SDK.
     */
    public int getCurHandlerId() {
        return mHanderId;
    }

    /**
     * Holds one of the SDK_LOGIN_TYPE values last set by HandMethod, which lets other code tell a
     * normal, switch, bind or quit flow apart.
     */
    public static int getSdkLoginType() {
        return mSdkLoginType;
    }

    // 设置sdk的登陆状态
    public static void setSdkLoginType(int loginType) {
        mSdkLoginType = loginType;
    }

    public static void setExData(String Data) {
        mExData = Data;
    }

    public static String getExData() {
        return mExData;
    }
    public static String getDeviceUUID() {
        DouzhiUtils.DebugLog("getOpenUDID");
        return "";
    }
    /**
     * Delegates to PSNetwork; the meaning of the returned code is defined there.
     */
    public static int getNetWorkType() {
        return PSNetwork.getInternetConnectionStatus();
    }
    public static String getPackageName() {
        // The only getter that tolerates an unset activity, returning an empty string. The
        // meta-data readers pass that string on to the package lookup.
        if (Helper.mAppActivity == null)
            return "";
        return mAppActivity.getPackageName();
    }

    /**
     * Creates the instance on first use; later calls return the same object.
     */
    public static Helper getInstance() {
        if (null == instance) {
            instance = new Helper();
        }
        return instance;
    }

    public Helper() {
    }

    public static void callbackLua(final int code) {
        // Runs on the GL thread. The Lua function is called at most once: after the call it is
        // released and the id is reset to -1, so a second callbackLua with no new request does
        // nothing.
        mAppActivity.runOnGLThread(new Runnable() {
            public void run() {
                if (mHanderId > 0) {
                    // The result code is sent as its decimal string, so code 1 reaches Lua as "1".
                    String retString = String.format("%d", code);
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHanderId,
                            retString);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(mHanderId);
                    mHanderId = -1;
                    DouzhiUtils.DebugLog("callbackLua " + retString);
                }
            };
        });
    }
    public static void openNativeCamera(String strUrl,String userid,int handerId){
        int targetSdkVersion = mAppActivity.getApplicationInfo().targetSdkVersion; 
        int sdkVersion = android.os.Build.VERSION.SDK_INT;

        // Runtime permission checks apply only when both the device and the target SDK are above
        // LOLLIPOP_MR1. Otherwise the activity opens directly.
        if(sdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1 && targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1){
            DouzhiUtils.DebugLog("currentapiVersion");
            if (ContextCompat.checkSelfPermission(mAppActivity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Requests CAMERA and WRITE_EXTERNAL_STORAGE with request code 2 and returns
                // without opening anything. The caller has to invoke this method again once the
                // permission is granted.
                ActivityCompat.requestPermissions(mAppActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                int id = 0;
                try {
                    // A non-numeric user id such as "abc" is printed as an error and sent as 0.
                    id = Integer.parseInt(userid);
                }
                catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // UserInfoActivity receives url, userId and HandlerID as extras. The handler id
                // travels with the intent instead of through mHanderId.
                Intent newIntent = new Intent(mAppActivity,UserInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", strUrl);
                bundle.putInt("userId", id);
                bundle.putInt("HandlerID", handerId);
                newIntent.putExtras(bundle);
                mAppActivity.startActivity(newIntent);
            }
        }else{
            int id = 0;
            try {
                id = Integer.parseInt(userid);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Intent newIntent = new Intent(mAppActivity,UserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", strUrl);
            bundle.putInt("userId", id);
            bundle.putInt("HandlerID", handerId);
            newIntent.putExtras(bundle);
            mAppActivity.startActivity(newIntent);
        }
    }
    public static void openWebViewActivity(String url,int title,int handerID){
        Intent newIntent;
        // A title of 0 selects WebViewActivity; any other value selects WebViewActivity_l. Both
        // receive the same url and HandlerID extras.
        if(title == 0){
            newIntent = new Intent(mAppActivity,WebViewActivity.class);
        }else{
            newIntent = new Intent(mAppActivity,WebViewActivity_l.class);
        }
        Bundle bundle = new Bundle();
        
        bundle.putString("url", url);
        bundle.putInt("HandlerID", handerID);
        newIntent.putExtras(bundle);
        mAppActivity.startActivity(newIntent);
        
    }
    

    public static String getFillterWords(String unfilterwords){
        // Delegates word filtering entirely to TexasWordsFilter.
        return TexasWordsFilter.getFilterString(unfilterwords);
    }

    public static int getChanelID() {
        int channel = 0;
        try {
            ApplicationInfo appInfo = mAppActivity.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // Reads the same DOUZHI_CHANNEL key as getProjectId, so the two methods return the
            // same value.
            channel = appInfo.metaData.getInt("DOUZHI_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
    /*是否微信QQ登录*/
    public static int getHaveQQWXLogin() {
        // Like the other flag getters, this parses a string resource as an int and throws
        // NumberFormatException if the resource is not a plain integer.
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_tencent_login));
    }
    /*是否是腾讯QQ登录*/
    public static int getHaveQQLogin() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_qq_login));
    }
    public static String getProjectVer(){
        // Returned only when the package lookup throws. Otherwise the manifest versionName is
        // returned, which may be null.
        String version = "1.0.4";   
        try {   
            PackageInfo appInfo = mAppActivity.getPackageManager().getPackageInfo(getPackageName(),0);
            version = appInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {   
            e.printStackTrace();   
        }
        return version; 
    }
    public static int getIsDFMJTag(){
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.dfmj_tag));
    }


    public static String getResVersion() {
        // Used only when the package lookup throws. If the VER_RES_NAME meta-data key is missing,
        // Bundle.getString returns null and that null is returned.
        String version = "3.3.1.0";
        try {
            ApplicationInfo appInfo = mAppActivity.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            version = appInfo.metaData.getString("VER_RES_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            return version;
        }
        return version;
    }

    public static int getPlatformId() {
        int platformId = 0;
        try {
            ApplicationInfo appInfo = mAppActivity.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // Platform id from meta-data, 0 when absent. It is also part of the login file names
            // below.
            platformId = appInfo.metaData.getInt("DOUZHI_PLATFORM_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return platformId;
    }

    public static int getReleaseMode() {
        int releaseMode = 0;
        try {
            ApplicationInfo appInfo = mAppActivity.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // Release mode from meta-data, 0 when the key is absent or the lookup fails.
            releaseMode = appInfo.metaData.getInt("DOUZHI_RELEASE_MODE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return releaseMode;
    }


    //获取房间号(获取剪切板数据)
    public static String getCopyRoomNum() {
        // Cleared first, so a stale room number is never returned when the clipboard has no plain
        // text.
        s_RoomNum = "";
        mAppActivity.runOnUiThread(new Runnable() {
            @SuppressLint("NewApi")
            public void run() {
                ClipboardManager manager = (ClipboardManager) mAppActivity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // notify is sent only when plain text is found. With an empty or non-text
                // clipboard, the caller simply waits out the timeout.
                if (manager.hasPrimaryClip()) {
                    if (manager.getPrimaryClipDescription().hasMimeType(
                            ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        ClipData clipData = manager.getPrimaryClip();
                        ClipData.Item item = clipData.getItemAt(0);
                        s_RoomNum = item.getText() != null ? item.getText().toString() : "";
                        synchronized (s_RoomNumLock) {
                            s_RoomNumLock.notify();
                        }
                    }
                }
            };
        });
        synchronized (s_RoomNumLock) {
            try {
                // Waits at most 100 ms for the UI thread to read the clipboard, then returns
                // s_RoomNum as it stands. If this runs on the UI thread itself, runOnUiThread has
                // already run the reader synchronously and the wait just times out.
                s_RoomNumLock.wait(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return s_RoomNum;
    }
    public static void copyRoomNum(final int num) {
        mAppActivity.runOnUiThread(new Runnable() {
            @SuppressLint("NewApi")
            public void run() {
                ClipboardManager cmb = (ClipboardManager) mAppActivity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                
                // Writes the number as plain text with a null label, so 1234 is copied as "1234".
                cmb.setPrimaryClip(ClipData.newPlainText(null, num + ""));
            };
        });

    }
    public static void saveLoginInfo(final  String strInfo) {
        // Returns without writing when no login directory is available. The path is concatenated
        // directly with the file name, so it must end with a separator.
        String path = DouzhiUtils.getLoginPath();
        if(null == path)
            return;
        byte[] buffer = strInfo.getBytes();
        
        int count = buffer.length;
        try {
            // File name depends on the platform id; for platform id 5 it is plat5_data_mi.bin.
            // getLoginJiamiInfo and getHasJiamiFile compute the same name.
            String filenamePlatfrom = "plat"+Helper.getPlatformId()+"_data_mi.bin";
            File file = new File( path + filenamePlatfrom);
            // Overwrites any existing file. The stream is closed in the finally block even if the
            // write fails.
            FileOutputStream fos = new FileOutputStream( file );
            try {
                fos.write(buffer, 0, count); 
            } finally {
                fos.close();            
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } 
    }

    /**
     * Reads back the file saveLoginInfo writes, in 1024-byte chunks. Any IOException, including a
     * missing file, yields an empty string.
     */
    public static String getLoginJiamiInfo() {
        String infoStr = "";
        String path = DouzhiUtils.getLoginPath();
        try {
            String filenamePlatfrom = "plat"+Helper.getPlatformId()+"_data_mi.bin";
            File file = new File( path + filenamePlatfrom);
            FileInputStream fis = new FileInputStream( file );
            ByteArrayOutputStream outstream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024]; 
            int len = -1;
            try {
                while ((len = fis.read(buffer)) != -1) { 
                    outstream.write(buffer, 0, len); 
                }
            } finally {
                fis.close();  
            }
            outstream.close();
            infoStr = outstream.toString();
            return infoStr;
        }catch (IOException e) {
        }
        return infoStr;
    }
    /**
     * Returns 1 if the plat<id>_data_mi.bin file exists and 0 otherwise, without reading it.
     */
    public static int getHasJiamiFile() {
        String path = DouzhiUtils.getLoginPath();
        String filenamePlatfrom = "plat"+Helper.getPlatformId()+"_data_mi.bin";
        File file = new File( path + filenamePlatfrom);
        if(file.exists()){
            return 1;
        }else{
            return 0;
        }
    }

    public static String getLoginInfo() {
        String infoStr = "";
        String path = DouzhiUtils.getLoginPath();
        try {
            // Reads plat<id>_data.bin, a different file from the _data_mi.bin one that
            // saveLoginInfo writes. An empty string comes back when it cannot be read.
            String filenamePlatfrom = "plat"+Helper.getPlatformId()+"_data.bin";
            File file = new File( path + filenamePlatfrom);
            FileInputStream fis = new FileInputStream( file );
            ByteArrayOutputStream outstream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024]; 
            int len = -1;
            try {
                while ((len = fis.read(buffer)) != -1) { 
                    outstream.write(buffer, 0, len); 
                }
            } finally {
                fis.close();  
            }
            outstream.close();
            infoStr = outstream.toString();
            return infoStr;
        }catch (IOException e) {
        }
        return infoStr;
    }
    public static String  getAppName(){
        return mAppActivity.getResources().getString(
                R.string.app_name);
    }
    public static String getIPConfigInfo(){
        String infoStr = "";
        String path = DouzhiUtils.getLoginPath();
        try {
            // Fixed file name in the login directory; an empty string is returned when the file
            // cannot be read.
            String filenamePlatfrom = "ip_cfg_test.json";
            File file = new File( path + filenamePlatfrom);
            FileInputStream fis = new FileInputStream( file );
            ByteArrayOutputStream outstream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024]; 
            int len = -1;
            try {
                while ((len = fis.read(buffer)) != -1) { 
                    outstream.write(buffer, 0, len); 
                }
            } finally {
                fis.close();  
            }
            outstream.close();
            infoStr = outstream.toString();
            return infoStr;
        }catch (IOException e) {
        }
        return infoStr;
    }
    //初始化SDK
    public static int getNeedSdkInit() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_sdk_init));
    }
    //是否需要sdk登录
    public static int getNeedSdkLogin() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_sdk_login));
    }
    //是否支持自定义金额
    public static int getNeedStringFee() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_sdk_string_fee));
    }
    /**
     * Parses the io_sdk_num_fee string resource as an int.
     */
    public static int getNeedSetFee() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_sdk_num_fee));
    }
    //是否强制支付
    public static int getMustNeedSdkPay() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.mustNeedSdkPay));
    }
    public static int getNeedSdkExit() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_sdk_exit));
    }
    public static int getNeedCopyright() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_need_copyright));
    }
    public static int getNeedPopBang() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_sdk_pop_bang));
    }
    public static int getShowVersion() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_show_version));
    }
    
    public static int getNeedFastLogin() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_fast_logo));
    }
    public static int getShowSMRZ() { // 实名认证
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_smrz));
    }
    public static int getNeedFilteAllrWords() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_filter_all_words));
    }
    public static String getSwitchSceneBgName(){
        return mAppActivity.getResources().getString(R.string.switch_bg_pic);
    }

    public static int getNeedYouKe() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.io_need_youke));
    }
    public static String getSplashScreenPic(){
        return mAppActivity.getResources().getString(R.string.splashScreen_pic);
    }

    public static String getSetCfgInfo() {
        // Parsing and re-serialising normalises the JSON text. If parsing fails, the raw resource
        // string is returned unchanged.
        String cfgInfo = mAppActivity.getResources().getString(R.string.setting_configs);
        DouzhiUtils.DebugLog("getSetCfgInfo "+cfgInfo);
        JSONObject cfg;
        try {
            cfg = new JSONObject(cfgInfo);
            cfgInfo = cfg.toString();
            DouzhiUtils.DebugLog("getSetCfgInfo " + cfgInfo);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        
        return cfgInfo;
        
    }
    public static String getSDKLogoPic(){
        return mAppActivity.getResources().getString(R.string.sdk_logo_pic);
    }
    public static String getCopyRightPic(){
        return mAppActivity.getResources().getString(R.string.copyright_pic);
    }
    
    public static String getLogoName(){
        return mAppActivity.getResources().getString(
                R.string.logo_pic);
    }
    public static String getLoginBgPic(){
        return mAppActivity.getResources().getString(R.string.login_bg_pic);
    }
    public static String getLobbyBgPic(){
        return mAppActivity.getResources().getString(R.string.lobby_bg_pic);
    }
    public static String getBeautyPic(){
        return mAppActivity.getResources().getString(R.string.lobby_girl_pic);
    }
    
    public static int getPayType() {
        return Integer.parseInt(mAppActivity.getResources().getString(
        		R.string.pay_type));
    }
    public static int getChannelType() {
        return Integer.parseInt(mAppActivity.getResources().getString(
        		R.string.channel_type));
    }

    public static int getHasAllResource() {
        return Integer.parseInt(mAppActivity.getResources().getString(
        		R.string.io_all_res));
    }

    public static int getSiRenRoomFlag() {
        return Integer.parseInt(mAppActivity.getResources().getString(
        		R.string.io_si_ren_room));
    }
    public static int getGameStyle() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.game_style));
    }

    public static int getLogoShowUserProtocol() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.show_userpro));
    }

    public static void installApkFile(String apkUrl) {
        // The APK path is built from the download directory plus the file name UpdateHelper
        // derives from the same url, so it matches the downloaded file only if both use this url.
        String filePath = DouzhiUtils.getApkPath()+UpdateHelper.getApkFileName(apkUrl);
 
        File f1 = new File(filePath);
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that may not be an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(f1),
                "application/vnd.android.package-archive");
        AppActivity.getContext().startActivity(intent);
    }

    public static long getFilelastModifiedTime(String strFile)
    {
        long modifiedTime = 0;
        File file = new File(strFile);
        
        // Returns 0 for a missing file; otherwise milliseconds since the epoch as reported by
        // File.lastModified.
        if(file.exists())
        {
            modifiedTime = file.lastModified();
        }
        
        return modifiedTime;
    }
    public static void CallJavaLogin(String json){
        String user_id = "";
        try {
            JSONObject json_root = new JSONObject(json);
            // The user id is the "data" string of the JSON. If the key is missing, JSONException
            // is printed and nothing is sent.
            user_id = json_root.getString("data");
            int channel = ThirdSdkLogin.mChannel;
            String adid = ThirdSdkLogin.mAdid;
            DouzhiUtils.DebugLog("记录登录信息到服务器 userid = " + user_id + "  channel = " + channel + "  adid = " + adid );
            // Channel and ad id come from static fields in ThirdSdkLogin and are sent as strings
            // alongside the user id.
            ThirdHttpTask.newInstance(mAppActivity).doLoginSave("" + channel, "" + adid, user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static PayOrders getmPayOrders() {
        return mPayOrders;
    }

    public void setmPayOrders(PayOrders mPayOrders) {
        // Instance setter that writes the static order field shared with cmgePay and HandMethod.
        this.mPayOrders = mPayOrders;
    }
    //   广告统计
    public static int getAdTJTag(){
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.ads_tj_tag));
    }

    public static int getAdTJAppId(){
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.ads_tj_appid));
    }


    /**
     * Gate for every ad method here: ad objects are used only when this resource parses to 1.
     */
    public static int getOPPOAdsTag(){
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.oppo_ads_tag));
    }


    /**
     * Same ad setup as the block in init(AppActivity). Calling it after init repeats that setup.
     */
    public static void initADSDK(){

        if (getOPPOAdsTag() == 1) {
            RewardVideo.getInstance().doRewardVideoInit(mAppActivity);
            Interstitial.getInstance().doInterstitialInit(mAppActivity);
            Native.getInstance().doNativeInit(mAppActivity);
            InterstitialHB.getInstance().doInterstitialInit(mAppActivity);
        }

    }
    public static void loadVideo(int handlerid){
        if (getOPPOAdsTag() == 1) {
            // The handler id is stored in the static slot and read again inside the runnable, so a
            // later call made before it runs changes which id is used.
            mHanderId = handlerid;
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    RewardVideo.getInstance().loadVideo(mHanderId);
                }
            });
            
        }

    }
    public static void loadInterstitialAd(int hander,String posId){
        if (getOPPOAdsTag() == 1) {
            mHanderId = hander;
            // The position id goes through the shared mHanderExData field. Like the handler id,
            // the runnable reads whatever value is current when it runs.
            mHanderExData = posId;
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Interstitial.getInstance().loadInterstitialAd(mHanderId,mHanderExData);
                }
            });   
        }

    }
    public static void loadBannerAd(int hander,String posId){
        if (getOPPOAdsTag() == 1) {
            mHanderId = hander;
            mHanderExData = posId;
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // Banner requests are served by InterstitialHB, not by a separate banner
                    // class.
                    InterstitialHB.getInstance().loadInterstitialAd(mHanderId,mHanderExData);
                }
            });

        }

    }

    public static void closeBannerAd(){
        if (getOPPOAdsTag() == 1) {
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }

    }
    public static void loadNativeAd(int hander,String posId){
        if (getOPPOAdsTag() == 1) {
            mHanderId = hander;
            mHanderExData = posId;
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Native.getInstance().loadNativeAd(mHanderId,mHanderExData);
                }
            });

        }
    }
    /**
     * Shared by the ad loaders to pass the position id into their posted runnables; a field
     * declared below its first use is still visible throughout the class.
     */
    private static String mHanderExData = "";
    public static void closeNativeAd(){
        if (getOPPOAdsTag() == 1) {
            mAppActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Native.getInstance().closeNativeAd();
                }
            });
        }

    }
    public static String getMachineBrand(){
        String strBrand = "";
        if (getOPPOAdsTag() == 1) {
           // Returns an empty string unless ads are enabled.
           strBrand = Build.BRAND;
        }
        return strBrand;
    }
    public static void setSplashTag(int id){
        SharedPreferences sharedPreferences = mAppActivity.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("SPLASH_", id);
        // commit() writes synchronously, so the value is on disk when this method returns.
        editor.commit();
    }
    public static void checkSDKCertification(int handlerid){
        // Shares the single handler slot, so a certification check replaces any pending login or
        // pay callback id.
        mHanderId = handlerid;
        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                ThirdSdkHelper.getInstance().getCertificationInfo(mHanderId);
            }
        });

    }
    public static void openSDKCertification(){
        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                ThirdSdkHelper.getInstance().openCertificationInfo();
            }
        });

    }
    private static String webUrl = "";
    public static void showWebView(String url) {
        DouzhiUtils.DebugLog("showWebView - url:" + url);
        // The url is stored in a static field that the runnable reads, so the latest call's url is
        // the one shown.
        webUrl = url;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ComWebView.getInstance().showWebView(webUrl);
            }
        });
    }
    public static void copyContentToClipBoard(String content){
        // Stored statically and read on the UI thread; any failure while setting the clip is
        // printed and ignored.
        s_copy = content;
        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
            try{
                ClipboardManager cmb = (ClipboardManager) mAppActivity
                .getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses the label "Copied Text", whereas copyRoomNum sets no label.
                cmb.setPrimaryClip(ClipData.newPlainText("Copied Text", s_copy));
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
        });
    }
    public static int getShowKfService() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.show_kfxx));
    }
    public static int getShowUploadPhoto() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.show_sctx));
    }
    public static int getShowZT() {
        return Integer.parseInt(mAppActivity.getResources().getString(
                R.string.show_zt));
    }
    public static void exitGame(){
        
    }
    public static int getCheckSupH5Game(){
        return 1;
    }
}
