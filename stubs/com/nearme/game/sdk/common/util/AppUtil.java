// Stand-in for the channel game SDK (sign-in and billing not rebuilt): ends the game process.
package com.nearme.game.sdk.common.util;

import android.content.Context;
import android.os.Process;

public class AppUtil {
    public static void exitGameProcess(Context context) {
        Process.killProcess(Process.myPid());
    }
}
