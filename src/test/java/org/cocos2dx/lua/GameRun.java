package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;

/**
 * The engine's part for tests and the example: starts the game and reads what Lua receives.
 */
public final class GameRun {
    private GameRun() {
    }

    // Launches AppActivity with a fresh Lua state and runs what its start posted.
    public static AppActivity start() {
        Cocos2dxLuaJavaBridge.reset();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    // Runs what is queued on the main thread, "GL thread" work included.
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main thread until the condition holds or 5 s have passed (for work off the main thread).
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            idle();
        }
        return condition.getAsBoolean();
    }

    // What the Lua function handle (or global function name) has received, in order.
    public static List<String> lua(Object handleOrName) {
        return Cocos2dxLuaJavaBridge.receivedBy(handleOrName);
    }
}
