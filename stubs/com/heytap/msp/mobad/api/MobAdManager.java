// Stand-in for the channel ad SDK (not rebuilt here): remembers the app id it was inited with.
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static MobAdManager sInstance;
    private String appId;
    private boolean inited;

    public static MobAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new MobAdManager();
        }
        return sInstance;
    }

    public void init(Context context, String appId, InitParams params) {
        this.appId = appId;
        inited = true;
    }

    public void exit(Context context) {
        inited = false;
    }

    // Test hook: the app id of the last init call (null if never inited).
    public String getAppId() {
        return appId;
    }

    // Test hook: true between init and exit.
    public boolean isInited() {
        return inited;
    }
}
