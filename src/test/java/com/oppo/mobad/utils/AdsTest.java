/*
 * Drives Helper's ad entry points under Robolectric. Each test starts the game activity through
 * GameRun, calls a Helper entry with a Lua handle number and runs pending work with GameRun.idle.
 * It then checks which ad objects were made, what the views show and what each handle received
 * through GameRun.lua. Ad objects are compared by identity through each ad class's last field, so
 * a new object means a new load. Shows are counted from log lines under the Douzhi tag, and a paid
 * result is {"stutas":1}.
 */
package com.oppo.mobad.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.lanvedex.cy.nearme.gamecenter.R;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameRun;
import org.cocos2dx.platform.Helper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String PAID = "{\"stutas\":1}";

    // How often the ad code logged that the stand-in showed an ad (the SDK's show callback).
    private static int shows(String logged) {
        // Only exact matches count, so a message with any extra text is not counted.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Douzhi")) {
            n += logged.equals(item.msg) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void rewardVideoAsksPermissionsRewardsOnceAndFailsOver() {
        AppActivity activity = GameRun.start();
        // Exiting the ad manager first lets the asserts below tell whether loadVideo initialised
        // it again.
        MobAdManager.getInstance().exit(activity);
        // The reward ad object loaded at start; it must remain the last one while permissions are
        // missing.
        RewardVideoAd preload = RewardVideoAd.last;

        Helper.loadVideo(1);
        GameRun.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Without both permissions, loadVideo only asks for them, with request code 2: no init, no
        // new ad object and no show.
        assertEquals(2, asked.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertFalse(MobAdManager.getInstance().isInited());
        assertSame(preload, RewardVideoAd.last);
        assertEquals(0, shows("loadVideo onVideoPlayStart()"));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once both are granted, a second call inits the SDK with Constants.APP_ID and loads
        // position 198220, which shows at once.
        Helper.loadVideo(2);
        GameRun.idle();
        assertTrue(MobAdManager.getInstance().isInited());
        assertEquals(Constants.APP_ID, MobAdManager.getInstance().getAppId());
        assertEquals("198220", RewardVideoAd.last.getPosId());
        assertEquals(1, shows("loadVideo onVideoPlayStart()"));
        // Two rewards still reach Lua once: handle 2 gets a single paid result, and handle 1, from
        // the call made without permissions, gets nothing.
        RewardVideo.getInstance().onReward();
        RewardVideo.getInstance().onReward();
        GameRun.idle();
        assertEquals(Collections.singletonList(PAID), GameRun.lua(2));
        assertEquals(Collections.emptyList(), GameRun.lua(1));

        // 11003 and 11005 end the chain; any other failure loads the next position, up to index 3.
        RewardVideoAd shown = RewardVideoAd.last;
        for (int code : new int[] {11003, 11005}) {
            RewardVideo.getInstance().onAdFailed(code, "no");
            GameRun.idle();
            assertSame(shown, RewardVideoAd.last);
        }
        // Code 1 loads a new object, again at 198220; a further failure there makes no new object,
        // so the chain has stopped.
        RewardVideo.getInstance().onAdFailed(1, "no");
        GameRun.idle();
        RewardVideoAd second = RewardVideoAd.last;
        assertNotSame(shown, second);
        assertEquals("198220", second.getPosId());
        RewardVideo.getInstance().onAdFailed(1, "no");
        GameRun.idle();
        assertSame(second, RewardVideoAd.last);
    }

    @Test
    public void interstitialReportsClickOnCloseAndPreloadsWithoutShowing() {
        GameRun.start();
        // An interstitial loads and shows at once, logged as one show.
        Helper.loadInterstitialAd(3, "");
        GameRun.idle();
        assertEquals(1, shows("Interstitial-onAdShow:"));
        InterstitialAd shown = InterstitialAd.last;
        Interstitial.getInstance().onAdClick();
        // A click before the close makes the close report paid to handle 3. The close also loads a
        // new object without showing it, as the show count stays at 1.
        Interstitial.getInstance().onAdClose();
        GameRun.idle();
        assertEquals(Collections.singletonList(PAID), GameRun.lua(3));
        assertNotSame(shown, InterstitialAd.last);
        assertEquals(1, shows("Interstitial-onAdShow:"));

        // A failure loads the next position (index 2, same default); index 3 ends the chain.
        InterstitialAd preload = InterstitialAd.last;
        Interstitial.getInstance().onAdFailed(1, "no");
        GameRun.idle();
        InterstitialAd second = InterstitialAd.last;
        assertNotSame(preload, second);
        assertEquals("198218", second.getPosId());
        Interstitial.getInstance().onAdFailed(1, "no");
        GameRun.idle();
        assertSame(second, InterstitialAd.last);
        assertEquals(1, shows("Interstitial-onAdShow:"));

        // After the chain ended the next call loads again from index 1; a close alone reports 0.
        Helper.loadInterstitialAd(4, "");
        GameRun.idle();
        assertNotSame(second, InterstitialAd.last);
        assertEquals(2, shows("Interstitial-onAdShow:"));
        Interstitial.getInstance().onAdClose();
        GameRun.idle();
        assertEquals(Collections.singletonList("{\"stutas\":0}"), GameRun.lua(4));
    }

    @Test
    public void bannerLoadsTheHbInterstitialAndReportsItsClose() {
        GameRun.start();
        InterstitialAd preload = InterstitialAd.last;
        // The banner entry loads a new interstitial at the HB position rather than a banner view;
        // a click then a close pay handle 5, as with the plain interstitial.
        Helper.loadBannerAd(5, "");
        GameRun.idle();
        assertNotSame(preload, InterstitialAd.last);
        assertEquals(Constants.INTERSTITIAL_POS_ID_HB, InterstitialAd.last.getPosId());
        InterstitialHB.getInstance().onAdClick();
        InterstitialHB.getInstance().onAdClose();
        GameRun.idle();
        assertEquals(Collections.singletonList(PAID), GameRun.lua(5));
    }

    @Test
    public void nativeAdFillsShowsReportsAndCloses() {
        AppActivity activity = GameRun.start();
        // The container comes from the layout AppActivity adds over the game view in onCreate.
        View container = activity.findViewById(R.id.native_ad_container);
        Helper.loadNativeAd(6, "");
        GameRun.idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        // Title, description and button texts are filled from the loaded ad, and each here carries
        // the position id 198219.
        assertEquals(Arrays.asList("广告 198219", "广告说明 198219", "查看 198219"), Arrays.asList(
                text(activity, R.id.title_tv), text(activity, R.id.desc_tv), text(activity, R.id.click_bn)));
        // A click on the button, then the close icon, hides the container with GONE and reports
        // paid to handle 6.
        activity.findViewById(R.id.click_bn).performClick();
        activity.findViewById(R.id.close_iv).performClick();
        GameRun.idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(Collections.singletonList(PAID), GameRun.lua(6));

        // closeNativeAd hides it and drops the handle: neither it nor a later close reports.
        Helper.loadNativeAd(7, "");
        GameRun.idle();
        Helper.closeNativeAd();
        GameRun.idle();
        // closeNativeAd leaves the container INVISIBLE, unlike the close icon's GONE.
        assertEquals(View.INVISIBLE, container.getVisibility());
        activity.findViewById(R.id.close_iv).performClick();
        GameRun.idle();
        assertEquals(Collections.emptyList(), GameRun.lua(7));

        // initADSDK sets the units up again: the container is hidden and a new ad object loads.
        NativeAd before = NativeAd.last;
        Helper.initADSDK();
        // initADSDK hides the container at once, before any idle; the next load makes a new native
        // ad object and shows it.
        assertEquals(View.GONE, container.getVisibility());
        Helper.loadNativeAd(8, "");
        GameRun.idle();
        assertNotSame(before, NativeAd.last);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    /**
     * Reads the text shown by a TextView, or by a Button, which extends it.
     */
    private static String text(AppActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
