/*
 * Opens LookCoverActivity twice in a row for a logged-in member, waiting each time for its pager
 * to get an adapter and checking that it holds two covers. After a final 500 ms idle for the award
 * request, the member's record must show the score 121 for both visits together.
 */
package com.mivenix.kct.ui.user;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 欣赏广告: the covers the stand-in holds, and a look at them gives the member his point once a day. */
@RunWith(RobolectricTestRunner.class)
public class LookCoverTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void lookingAtTheCoversGivesAPointOnceADay() {
        server.login("13800000001");
        for (int i = 0; i < 2; i++) {
            LookCoverActivity covers = Robolectric.buildActivity(LookCoverActivity.class).setup().get();
            ViewPager pager = covers.findViewById(R.id.vp);
            // The adapter is set only once the covers arrive, so the loop waits for it to be
            // non-null.
            for (int t = 0; t < 30 && pager.getAdapter() == null; t++) {
                idle(100);
            }
            assertEquals(2, pager.getAdapter().getCount());
        }
        idle(500);
        assertTrue(server.call("getMemberByToken", null).contains("\"score\":121"));
    }
}
