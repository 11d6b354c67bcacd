/*
 * Holds the ad slot IDs and SDK settings used by the ad helpers in this package.
 * INTERSTITIAL_POS_ID is not final because Interstitial.loadNativeNewAd overwrites it with each
 * slot it tries. Native reads NATIVE_600_320_POS_ID, and InterstitialHB reads
 * INTERSTITIAL_POS_ID_HB.
 */
package com.oppo.mobad.utils;

public final class Constants {
    public static String INTERSTITIAL_POS_ID="198218";
    public static String INTERSTITIAL_POS_ID_HB="198218";

    public static final String SDK_APPID = "10000133";
    public static final String SDK_HTTP = "https://qadv.cmge.com:57588/init/mha?";
    public static final String SDK_VERDION = "1.0.0";

    public static String APP_ID = "30301315";


    public static String LAND_SPLASH_POS_ID = "198219";


    public static String NATIVE_TEXT_ICON_POS_ID = "198220";

    public static String NATIVE_600_320_POS_ID = "198219";

    public static String REWARD_VIDEO_POS_ID = "198220";

}
