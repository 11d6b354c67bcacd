/*
 * Shows one fixed interstitial slot, INTERSTITIAL_POS_ID_HB, as soon as it loads, and reports to a
 * Lua callback. doInterstitialInit creates the single InterstitialAd, so it must run before
 * loadInterstitialAd, which records the Lua handle and starts a load. onAdReady shows the ad, and
 * onAdClose or either failure callback reports through sendCountMsg.
 */
package com.oppo.mobad.utils;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialHB implements IInterstitialAdListener{
    private InterstitialAd mInterstitialAd;

    public static AppActivity mActivity;
    private static InterstitialHB mInstance = null;
    private static int mHandlerID = -1;
    private String exData ;
    private int misClick = 0;

    public static InterstitialHB getInstance() {
        if (mInstance == null) {
            mInstance = new InterstitialHB();
        }
        return mInstance;
    }

    public void doInterstitialInit(AppActivity activity) {
        mActivity = activity;
        // The same ad object is reused for every request, whereas Interstitial builds a new one
        // per attempt.
        mInterstitialAd = new InterstitialAd(mActivity, Constants.INTERSTITIAL_POS_ID_HB);
        mInterstitialAd.setAdListener(this);
    }

    public void destroyInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
    }
    public void loadInterstitialAd(int handlerId,String ExData) {
        mHandlerID = handlerId;
        exData = ExData;
        // Reset so that a click from an earlier display is not counted for this request.
        misClick = 0;
        mInterstitialAd.loadAd();
    }

    @Override
    public void onAdReady() {
        // There is no pending-request flag here, so every ready ad is shown at once.
        mInterstitialAd.showAd();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {
        misClick = 1;
    }

    @Override
    public void onAdClose() {
        // Reports 1 if onAdClick fired since the load started and 0 otherwise.
        if(misClick == 1){
            sendCountMsg(1);
        } else {
            sendCountMsg(0);
        }
        misClick = 0;
    }

    @Override
    public void onAdFailed(String s) {
        sendCountMsg(0);
    }

    /**
     * A failed load reports 0, as a close without a click does, and releases the handle.
     */
    @Override
    public void onAdFailed(int i, String s) {
        sendCountMsg(0);
    }
    /**
     * Sends {"stutas": status} on the GL thread, then releases the handle and sets it to -1. A
     * second callback for the same request therefore finds an ID of -1 or less and does nothing.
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
