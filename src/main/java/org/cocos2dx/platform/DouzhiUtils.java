package org.cocos2dx.platform;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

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

    // Reads the stream to its end as UTF-8 text and closes it.
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
