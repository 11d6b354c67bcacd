/*
 * Starts the game activity and checks, in one test, that each static activity reference shared by
 * the helpers and ad units points at it, that the native-ad container starts hidden, and that the
 * startup ad preloads were requested at their position ids.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.lanvedex.cy.nearme.gamecenter.R;
import com.oppo.mobad.utils.Interstitial;
import com.oppo.mobad.utils.InterstitialHB;
import com.oppo.mobad.utils.Native;
import com.oppo.mobad.utils.RewardVideo;
import com.oppo.mobad.utils.SDKManager;

import org.cocos2dx.platform.Helper;
import org.cocos2dx.thirdsdk.ThirdSdkHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startInitsEveryAdUnitPreloadsAndHidesTheNativeAd() {
        // GameRun.start also idles the main looper, so work posted during setup, the ad preloads
        // included, has already run before these assertions.
        AppActivity activity = GameRun.start();

        assertSame(activity, Helper.mAppActivity);
        assertSame(activity, ThirdSdkHelper.mActivity);
        // assertSame rather than assertEquals: each ad helper must hold this very activity
        // instance, not merely an equal one.
        for (AppActivity unit : new AppActivity[] {RewardVideo.mActivity, Interstitial.mActivity,
                Native.mActivity, InterstitialHB.mActivity, SDKManager.mActivity}) {
            assertSame(activity, unit);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        // SDKManager's preloads: a rewarded video and an interstitial at their first positions.
        assertEquals("198220", RewardVideoAd.last.getPosId());
        assertEquals("198218", InterstitialAd.last.getPosId());
    }
}
