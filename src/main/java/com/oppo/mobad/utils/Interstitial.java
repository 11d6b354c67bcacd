/*
 * Shows interstitial ads through the ad SDK and tells a Lua callback whether the player clicked
 * before closing. A Lua request through loadInterstitialAd either shows the existing ad or starts
 * a load. loadNativeNewAd walks the slot list from SDKManager by index and moves to the next slot
 * on each load failure. The listener callbacks show the ad when it is ready, report on close and
 * preload the next ad. The single lazily created instance keeps the activity and the Lua handle in
 * static fields, so doInterstitialInit must run before any load.
 */
package com.oppo.mobad.utils;

import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Oppo 插屏
 */
public class Interstitial implements IInterstitialAdListener  {
    private InterstitialAd mInterstitialAd;

    public static AppActivity mActivity;
    private static Interstitial mInstance = null;

    private static int mHandlerID = -1;
    private String exData ;
    /**
     * Set when any ad reports ready and never cleared. After that, loadInterstitialAd shows the
     * current ad object directly instead of loading.
     */
    Boolean HaveShow = false;
    private int misClick = 0;

    /**
     * Index into SDKManager's slot list. It starts at 1 and goes up by one on each load failure.
     */
    private int mNativeIndex = 1;

    private static String curNativeAdId = "";
    /**
     * True while a Lua request is waiting for an ad to appear. onAdReady shows an ad only in that
     * case.
     */
    Boolean isShow = false;

    public static Interstitial getInstance() {
        if (mInstance == null) {
            mInstance = new Interstitial();
        }
        return mInstance;
    }

    public void doInterstitialInit(AppActivity activity) {
        DouzhiUtils.DebugLog("Interstitial 111");
        mActivity = activity;
    }

    public void destroyInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
            mInterstitialAd = null;
        }
    }
    public void loadInterstitialAd(int handlerId,String ExData) {
        DouzhiUtils.DebugLog("loadInterstitialAd:");
        mHandlerID = handlerId;
        exData = ExData;
        // Each request starts the slot walk again from the first slot.
        mNativeIndex = 1;
        isShow = true;
        DouzhiUtils.DebugLog("loadInterstitialAd mInterstitialAd=="+mInterstitialAd);
        if(mInterstitialAd == null || !HaveShow){
            loadNativeNewAd();
        } else {
            DouzhiUtils.DebugLog("loadInterstitialAd 1111=="+mInterstitialAd);
            mInterstitialAd.showAd();
        }
    }

    /**
     * 请求新插页
     */
    public void loadNativeNewAd(){
        // A null or empty ID means the slots are used up, which ends the retry chain with no ad
        // object.
        curNativeAdId = SDKManager.getInstance().getSDKNativePosByIndex(mNativeIndex);
        if(curNativeAdId != null && curNativeAdId.length() != 0) {
            Constants.INTERSTITIAL_POS_ID = curNativeAdId;
            mInterstitialAd = new InterstitialAd(mActivity, Constants.INTERSTITIAL_POS_ID);
            mInterstitialAd.setAdListener(this);
            mInterstitialAd.loadAd();
        } else {
            DouzhiUtils.DebugLog("curNativeAdId is null");
            mInterstitialAd = null;
        }
    }


    @Override
    public void onAdReady() {
        HaveShow = true;
        DouzhiUtils.DebugLog("Interstitial-onAdReady:"+HaveShow);
        if(isShow){
            mInterstitialAd.showAd();
        }
    }

    @Override
    public void onAdShow() {
        DouzhiUtils.DebugLog("Interstitial-onAdShow:");
        // Clearing isShow keeps the preload started in onAdClose from appearing on its own when it
        // becomes ready.
        isShow = false;
    }

    @Override
    public void onAdClick() {
        DouzhiUtils.DebugLog("Interstitial-onAdClick:");
        misClick = 1;
    }

    @Override
    public void onAdClose() {
        // Reports 1 if onAdClick fired during this display and 0 otherwise. It then preloads at
        // the current slot index and calls hideBottomUIMenu on the activity.
        if(misClick == 1){
            sendCountMsg(1);
        } else {
            sendCountMsg(0);
        }
        misClick = 0;
        loadNativeNewAd();
        DouzhiUtils.DebugLog("ADSDK-onAdClose");
        mActivity.hideBottomUIMenu();
    }

    @Override
    public void onAdFailed(String err) {
        DouzhiUtils.DebugLog("ADSDK-onAdFailed:" + err);
    }

    @Override
    public void onAdFailed(int code, String msg) {
        DouzhiUtils.DebugLog("ADSDK-onAdFailed code = [:" + code + "], msg =" + msg);

        // Code 11003 also shows a toast. This overload then drops the ad object and tries the next
        // slot. For example, a failure at index 1 requests index 2, and this repeats until the
        // slot list runs out. No Lua result is sent here.
        if (code == 11003) {
            Toast.makeText(mActivity, "请求太频繁了，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        mInterstitialAd = null;
        mNativeIndex++;
        loadNativeNewAd();
    }
    /**
     * The task runs on the GL thread and reads mHandlerID only when it runs. It sends {"stutas":
     * status}, with the key spelled as written, then releases the handle and resets it to -1. As a
     * result only the first report for a request reaches Lua, and later reports are skipped.
     */
    private void sendCountMsg(final int status){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(mHandlerID > 0) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("stutas", status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String jsonStr = jsonObject.toString();
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerID, jsonStr);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerID);
                    mHandlerID = -1;
                }
            }
        });
    }
}
