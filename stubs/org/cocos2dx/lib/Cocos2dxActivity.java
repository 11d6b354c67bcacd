// Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt): it gives the game an
// empty frame in place of the GL view and runs "GL thread" work on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;
    private final Handler mGLHandler = new Handler(Looper.getMainLooper());
    protected FrameLayout mFrameLayout = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    // Queued like the engine's GL thread queue, on the main looper.
    public void runOnGLThread(final Runnable runnable) {
        mGLHandler.post(runnable);
    }
}
