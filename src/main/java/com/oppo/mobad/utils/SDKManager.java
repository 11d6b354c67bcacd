/*
 * Maps a 1-based retry index to an ad position id for the reward-video and interstitial loaders.
 * doSDKInit stores the activity, replaces both lists with empty maps and starts the first loads of
 * both ad types. Both lookups share one rule: a non-empty list is read by key, while an empty one
 * yields a fixed default below index 3 and an empty string from 3 on.
 */
package com.oppo.mobad.utils;

import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.cocos2dx.platform.Helper;

public class SDKManager {
    private static SDKManager mInstance;
    public static AppActivity mActivity;
    /**
     * Keyed by Integer index rather than by position; ArrayMap.get returns null for a missing key.
     */
    private ArrayMap<Integer, String> mRewardADList =null;
    private ArrayMap<Integer, String> mIntersADList =null;
    public static SDKManager getInstance() {
        if (mInstance == null) {
            mInstance = new SDKManager();
        }
        return mInstance;
    }

    public void doSDKInit(AppActivity activity) {
        mActivity = activity;
        mRewardADList = new ArrayMap<>();
        mIntersADList = new ArrayMap<>();
        DouzhiUtils.DebugLog("SDKManager doSDKInit ");
        Map<String, Object> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("version", "1.0.0");
        map.put("projectid", Helper.getChanelID() + "");
        map.put("packagename", Helper.getPackageName());
        // RewardVideo.loadAd builds its ad with RewardVideo's own activity, so doRewardVideoInit
        // has to run before this.
        RewardVideo.getInstance().loadAd();
        Interstitial.getInstance().loadNativeNewAd();
    }

    // Falls back to a default position while no list is configured and the index is below 3
    public String getSDKRewardVideoByIndex(int index){
        String rewardPos;
        if((mRewardADList != null && !mRewardADList.isEmpty()) || index >= 3){
            // Example: a list with keys 1 and 2 returns key 2's id for index 2, and an empty
            // string for index 3 because size 2 is below 3.
            if(mRewardADList.size() >= index) {
                rewardPos = mRewardADList.get(index);
            }else{
                rewardPos = "";
            }
        }else{
            rewardPos = "198220";
        }
        DouzhiUtils.DebugLog("getSDKRewardVideoByIndex rewardPos = " + rewardPos);
        return rewardPos;
    }

    public String getSDKNativePosByIndex(int index){
        DouzhiUtils.DebugLog("getSDKNativePosByIndex mIntersADList.size = " + mIntersADList.size() + ",index=" + index);
        String nativePos;
        if((mIntersADList != null && !mIntersADList.isEmpty()) || index >= 3){
            if(mIntersADList.size() >= index) {
                nativePos = mIntersADList.get(index);
            }else{
                nativePos = "";
            }
        }else{
            nativePos = "198218";
        }
        DouzhiUtils.DebugLog("getSDKNativePosByIndex nativePos = " + nativePos);
        return nativePos;
    }
}
