/*
 * Drives rewarded-video ads for a Cocos2d-x Lua game through one shared instance that is also the
 * ad listener. Lua calls loadVideo with a callback handle. Once both permissions are held,
 * playVideo either shows an ad that is already loaded, or marks a show as pending and starts a
 * load that onAdSuccess then shows. Ad positions come from SDKManager by a 1-based index, and each
 * retryable failure advances that index, so loading walks the position list until an empty
 * position ends it. onReward passes a status JSON to the stored Lua handle on the GL thread and
 * releases the handle.
 */
package com.oppo.mobad.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.cocos2dx.platform.Helper;
import org.cocos2dx.thirdsdk.ThirdConfigs;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideo implements IRewardVideoAdListener{
    private int mRewardVideoIndex =1;
    /**
     * True once an ad has loaded and not yet been shown; playVideo shows that ad directly and
     * clears the flag.
     */
    Boolean HaveShow = false;
    /**
     * True while a show has been requested but the ad is still loading, so onAdSuccess shows it as
     * soon as it arrives.
     */
    Boolean isShow = false;
    private static RewardVideo mInstance;
    public static AppActivity mActivity;
    /**
     * Lua callback handle awaiting a reward; -1 means none, and onReward only calls back for
     * values above 0 and then resets to -1, so each handle is answered at most once.
     */
    private static int mHandlerID = -1;
    private static String curRewardVideoId = "";
    private RewardVideoAd mRewardVideoAd;

    public static RewardVideo getInstance() {
        if(mInstance == null){
            mInstance = new RewardVideo();
        }
        return mInstance;
    }

    public void doRewardVideoInit(AppActivity activity){
        mActivity = activity;
        mRewardVideoIndex = 1;
    }

    public void loadVideo(int handlerID){
        // Both permissions must be granted to play. Otherwise they are requested with request code
        // 2, a toast is shown, and handlerID is released on the GL thread.
        int readCheck = ContextCompat.checkSelfPermission(Helper.mAppActivity,
                Manifest.permission.READ_PHONE_STATE);
        int writeCheck = ContextCompat.checkSelfPermission(Helper.mAppActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (readCheck == PackageManager.PERMISSION_GRANTED
                && writeCheck == PackageManager.PERMISSION_GRANTED) {
            // The SDK is initialised here only when READ_PHONE_STATE is held and
            // ThirdConfigs.Jurisdiction is false; otherwise no init call happens on this path.
            if (hasNecessaryPMSGranted() && !ThirdConfigs.Jurisdiction) {
                DouzhiUtils.DebugLog("loadVideo initADSdk()");
                initADSdk();
            }
            // Stored before playing so that onReward, which fires later from the ad callbacks, can
            // answer this handle.
            mHandlerID = handlerID;
            playVideo();
        } else {
            ActivityCompat.requestPermissions(Helper.mAppActivity,
                    new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            Toast.makeText(Helper.mAppActivity, "观看视频运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            DouzhiUtils.DebugLog("loadVideo ");
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(handlerID);
                }
            });
        }
    }


    private void playVideo(){
        // Each play request restarts the fallback walk at the first position.
        mRewardVideoIndex = 1;
        DouzhiUtils.DebugLog("playVideo" + mRewardVideoAd);
        if(mRewardVideoAd != null && HaveShow){
            mRewardVideoAd.showAd();
            HaveShow = false;
        }else{
            isShow = true;
            loadAd();
        }
    }

    public void loadAd() {
        // Example: with no configured list, index 1 gives the default position; index 3 with an
        // empty list gives an empty string, which takes the else branch and ends the retry chain.
        curRewardVideoId = SDKManager.getInstance().getSDKRewardVideoByIndex(mRewardVideoIndex);

        if(curRewardVideoId != null && curRewardVideoId.length() != 0){
            Constants.REWARD_VIDEO_POS_ID = curRewardVideoId;
            // A new ad object replaces the previous one on every load, and this instance receives
            // its callbacks; the fetch timeout is 3000 ms.
            mRewardVideoAd = new RewardVideoAd(mActivity, Constants.REWARD_VIDEO_POS_ID, this);
            RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(3000L).build();
            mRewardVideoAd.loadAd(params);
        }else{
            Log.e("cocos2dx - gg","curRewardVideoId is null");
            // Clearing the ad makes the next playVideo take the load path instead of showing an ad
            // for an unusable position.
            mRewardVideoAd = null;
        }
    }

    @Override
    public void onAdSuccess() {
        HaveShow = true;
        DouzhiUtils.DebugLog("loadVideo onAdSuccess():" + HaveShow);
        if(isShow){
            mRewardVideoAd.showAd();
            isShow = false;
        }
    }

    @Override
    public void onAdFailed(int code, String msg) {
        DouzhiUtils.DebugLog("loadVideo onAdFailed(int code, String errMsg)" + code + "errMsg==" + msg);
        // Codes 11005 and 11003 only show a toast and stop retrying; any other code moves to the
        // next position, so a failure at index 1 retries at index 2.
        if (code == 11005) {
            Toast.makeText(mActivity, "SDK 初始化失败，可能由于缺少权限、手机版本过低", Toast.LENGTH_SHORT).show();
        } else if (code == 11003) {
            Toast.makeText(mActivity, "请求太频繁了，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        else {
            DouzhiUtils.DebugLog("loadVideo onAdFailed(int code, String errMsg)" + code + "errMsg==" + msg);
            mRewardVideoIndex = mRewardVideoIndex + 1;
            loadAd();
        }
    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdClick(long l) {

    }

    @Override
    public void onVideoPlayComplete() {
        DouzhiUtils.DebugLog("loadVideo onVideoPlayComplete()");
        // After a completed view the index resets and the next ad is preloaded; isShow is false
        // here, so onAdSuccess only sets HaveShow and the next playVideo can show without waiting.
        mRewardVideoIndex = 1;
        loadAd();
    }

    @Override
    public void onLandingPageOpen() {
        DouzhiUtils.DebugLog("loadVideo onLandingPageOpen()");
    }

    @Override
    public void onLandingPageClose() {
        DouzhiUtils.DebugLog("loadVideo onLandingPageClose()");
    }

    @Override
    public void onVideoPlayClose(long closeTime) {
        DouzhiUtils.DebugLog("loadVideo onVideoPlayClose()");
    }

    @Override
    public void onVideoPlayStart() {
        DouzhiUtils.DebugLog("loadVideo onVideoPlayStart()");
    }

    @Override
    public void onVideoPlayError(String msg) {
        DouzhiUtils.DebugLog("loadVideo onVideoPlayError()");
        // A playback error is handled like a load failure by loading the next position; because
        // onAdSuccess already cleared isShow, that ad is preloaded rather than shown.
        mRewardVideoIndex = mRewardVideoIndex + 1;
        loadAd();
    }

    @Override
    public void onReward(Object... args) {
        // The Lua bridge is only called on the GL thread; the payload is a JSON object whose key
        // stutas is set to 1.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(mHandlerID > 0) {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("stutas",1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String jsonStr = jsonObj.toString();
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerID, jsonStr);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerID);
                    mHandlerID = -1;
                }
            }
        });
    }

    /**
     * Releases the current ad, if any, then exits the ad manager using the stored activity.
     */
    public void destroyVideo(){
        if (mRewardVideoAd != null){
            mRewardVideoAd.destroyAd();
        }
        MobAdManager.getInstance().exit(mActivity);
    }

    private void initADSdk() {
        InitParams initParams = new InitParams.Builder()
                .setDebug(true) //是否开启debug模式
                .build();
        // Initialises with debug mode on, passing Constants.APP_ID and the Helper activity rather
        // than mActivity.
        MobAdManager.getInstance().init(Helper.mAppActivity, Constants.APP_ID, initParams);
    }

    /**
     * Checks only READ_PHONE_STATE; loadVideo calls it after it has already checked both
     * permissions.
     */
    public boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(Helper.mAppActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

}
