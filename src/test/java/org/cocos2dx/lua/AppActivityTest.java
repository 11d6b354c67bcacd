package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.lanvedex.cy.nearme.gamecenter.R;
import com.oppo.mobad.utils.Constants;

import org.cocos2dx.platform.Helper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startInitsHelperAndAdsAndHidesTheNativeAd() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity, Helper.mAppActivity);
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        assertNotNull(RewardVideoAd.last);
        assertEquals("198220", RewardVideoAd.last.getPosId());
        assertEquals(Constants.INTERSTITIAL_POS_ID, InterstitialAd.last.getPosId());
    }
}
