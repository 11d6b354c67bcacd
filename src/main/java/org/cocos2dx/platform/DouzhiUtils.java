package org.cocos2dx.platform;

import android.content.Context;
import android.util.Log;

import java.io.File;

import org.cocos2dx.lua.AppActivity;

public class DouzhiUtils {
    private static final String TAG = "Douzhi";

    public static void DebugLog(String msg) {
        Log.d(TAG, msg);
    }

    // Folder of the login files, in the app's own storage; it ends with a separator.
    public static String getLoginPath() {
        return folder(AppActivity.getContext().getFilesDir(), "login");
    }

    // Folder of downloaded APKs; it ends with a separator.
    public static String getApkPath() {
        Context context = AppActivity.getContext();
        File base = context.getExternalFilesDir(null);
        return folder(base != null ? base : context.getFilesDir(), "apk");
    }

    private static String folder(File base, String name) {
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
