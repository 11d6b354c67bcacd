package org.cocos2dx.platform;

import android.net.Uri;

public class UpdateHelper {
    // The file name of the download URL's last path segment, e.g. ".../game_1.5.apk?t=1" gives
    // "game_1.5.apk".
    public static String getApkFileName(String apkUrl) {
        String name = Uri.parse(apkUrl).getLastPathSegment();
        return name != null ? name : "";
    }
}
