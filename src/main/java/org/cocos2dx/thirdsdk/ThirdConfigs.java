package org.cocos2dx.thirdsdk;

public final class ThirdConfigs {
    // The game's app id on the WeChat open platform.
    public static final String WX_APP_ID = "wx0000000000000000";

    // When true, the rewarded video does not init the ad SDK itself before playing.
    public static boolean Jurisdiction = false;

    /**
     * The game server, over HTTPS: the login token travels in the query. Not final, so that a test
     * or a debug build can point it elsewhere.
     */
    public static String LOGIN_SERVER_URL = "https://login.example:51822";
}
