/*
 * A Robolectric test taps both remove-ads options on the tablet screen. The upgrade row must end
 * with a Check the network toast and leave the purchases preference false. The video row must show
 * the rewarded_load_label toast without writing mRewarded_ad_time, and the screen must stay open
 * afterwards.
 */
package com.elnovel.bwallet.large;

import static com.elnovel.bwallet.large.Tablet.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.phone.PhoneFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Remove ads on the tablet: the purchase stays unpaid and a rewarded video never fills. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class LargeRemoveTest {

    @After
    public void tearDown() {
        Tablet.reset();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void upgradeAndVideoLeaveAdsOn() {
        MainLargeActivty main = Tablet.open();
        click(main, R.id.iv_video);
        RemoveLargeActivity remove = AppRun.next(main, RemoveLargeActivity.class);
        AppRun.screen(remove, "remove-ads-tablet");

        click(remove, R.id.re_update);
        assertEquals("Check the network", ShadowToast.getTextOfLatestToast());
        // The preference is read with a default of false, so an absent key passes as well as a
        // stored false.
        assertFalse(PhoneFlow.expense().getBoolean("purchases", false));

        click(remove, R.id.re_watch);
        assertEquals(remove.getString(R.string.rewarded_load_label), ShadowToast.getTextOfLatestToast());
        // The check uses contains, so any value written under the key, even zero, fails the test.
        assertFalse(PhoneFlow.expense().contains("mRewarded_ad_time"));
        assertFalse(remove.isFinishing());
    }
}
