/*
 * Loads a native ad for the NATIVE_600_320_POS_ID slot and binds its image, logo, texts and
 * buttons into the native_ad_container views with AQuery. It reports to a Lua callback when the
 * player closes the ad. loadNativeAd records the Lua handle and starts a load, and onAdSuccess
 * keeps the first returned item and calls showAd. The close button wired in showAd reports 1 or 0,
 * depending on whether the action button was pressed. doNativeInit must run first, because it
 * creates the NativeAd and the AQuery. Load errors are only logged and send nothing to Lua.
 */
package com.oppo.mobad.utils;

import android.util.Log;
import android.view.View;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.lanvedex.cy.nearme.gamecenter.R;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Native implements INativeAdListener {
    private NativeAd mNativeAd;
    private INativeAdData mINativeAdData;
    public static AppActivity mActivity;
    private static Native mInstance = null;
    private AQuery mAQuery;
    private static int mHandlerID = -1;
    private String exData ;
    /**
     * Set by the action button and read by the close button. loadNativeAd, the close handler and
     * closeNativeAd each reset it.
     */
    private boolean isOnclick = false;

    public static Native getInstance() {
        if (mInstance == null) {
            mInstance = new Native();
        }
        return mInstance;
    }

    public void doNativeInit(AppActivity activity) {
        mActivity = activity;
        mNativeAd = new NativeAd(mActivity, Constants.NATIVE_600_320_POS_ID, this);
        mAQuery = new AQuery(mActivity);
        // The container starts as GONE, so it takes no layout space until an ad is bound.
        mActivity.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
    }

    public void destroyNativeAd() {
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
    }

    /**
     * INVISIBLE keeps the container's layout space. The handle is released on the GL thread without
     * calling Lua, so closing this way sends no result.
     */
    public void closeNativeAd() {
        mActivity.findViewById(R.id.native_ad_container).setVisibility(View.INVISIBLE);
        // Copied to a local variable because the field is reset to -1 right after the task is
        // queued, and the task must still release the old ID.
        final int handlerID = mHandlerID;
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (handlerID > 0) {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(handlerID);
                }
            }
        });
        mHandlerID = -1;
        isOnclick = false;
        DouzhiUtils.DebugLog("Native  closeNativeAd !="+mHandlerID);
    }

    public void loadNativeAd(int handlerId,String ExData) {
        mHandlerID = handlerId;
        exData = ExData;
         isOnclick = false;
        mNativeAd.loadAd();
    }
    public void showAd() {
        // If the ad data is missing or isAdValid() is false, nothing is shown and no result is
        // sent.
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {

            // 显示图片相关信息
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                // Only the first image file is displayed.
                INativeAdFile img = mINativeAdData.getImgFiles().get(0);
                mAQuery.id(R.id.img_iv).image(img.getUrl(), false, true);
                Log.d("LandSplashActivity", "url = " + img.getUrl());
            }
            // 显示logo图标相关信息
            if (mINativeAdData.getLogoFile() != null) {
                mAQuery.id(R.id.logo_iv).image(mINativeAdData.getLogoFile().getUrl(), false, true);
            }

            // 广告标题信息
            mAQuery.id(R.id.title_tv).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            // 文本描述信息
            mAQuery.id(R.id.desc_tv).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            // This handler is installed again each time showAd runs, replacing the previous one.
            // It hides the container with GONE and reports whether the action button was pressed
            // during this display.
            mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                    if(isOnclick){
                        sendCountMsg(1);
                    } else {
                        sendCountMsg(0);
                    }
                    isOnclick = false;
                }
            });
            // 广告的button文本展示信息
            mAQuery.id(R.id.click_bn).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "").clicked(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the clicked view to the SDK, then records the click for the close
                    // report.
                    mINativeAdData.onAdClick(v);
                    isOnclick = true;
                }
            });

            // The container is made visible first, and that visible view is what onAdShow
            // receives.
            mActivity.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
            mINativeAdData.onAdShow(mActivity.findViewById(R.id.native_ad_container));
        }

    }
    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {

        DouzhiUtils.DebugLog("onAdError"+nativeAdError.toString());
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        DouzhiUtils.DebugLog("NativeAdError"+nativeAdError);
    }

    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        // A null or empty list keeps the previous ad data and shows nothing new.
        if (list != null && list.size() > 0) {
            mINativeAdData = list.get(0);
            showAd();
        }
    }
    /**
     * Reads mHandlerID when the GL task runs, sends {"stutas": status}, then releases the handle
     * and resets it, so only the first report for a load reaches Lua.
     */
    private void sendCountMsg(final int status){
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                if (mHandlerID > 0) {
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
