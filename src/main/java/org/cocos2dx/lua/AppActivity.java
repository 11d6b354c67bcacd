package org.cocos2dx.lua;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvedex.cy.nearme.gamecenter.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.platform.Helper;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The native ad layout lies over the game view; Native hides it until an ad arrives.
        addContentView(getLayoutInflater().inflate(R.layout.native_ad, null),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        Helper.init(this);
    }

    // Hides the system navigation bar, which comes back when an ad closes.
    public void hideBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
