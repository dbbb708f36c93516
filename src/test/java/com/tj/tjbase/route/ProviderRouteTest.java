/*
 * Checks that each module wrapper, once ARouter is initialized, forwards its call to the provider
 * registered for that module. That provider starts the expected activity with the call's arguments
 * as extras. Robolectric's shadow application records started intents, and the tests take them in
 * call order, one per wrapper call, comparing the component's class name and selected extras.
 */
package com.tj.tjbase.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A call through a module's wrapper reaches the provider that ARouter registered for it. */
@RunWith(RobolectricTestRunner.class)
public class ProviderRouteTest {

    @Test
    public void wrapperCallReachesItsProvider() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter must be initialized with the application before any wrapper call, or the
        // wrappers have no registered providers to reach.
        ARouter.init(app);

        // Arguments 5, 7 and true are expected back as the extras id, raffleId and isFromHD.
        TJVoteProviderImplWrap.getInstance().launchVoteDetail(app, 5, 7, true);

        // getNextStartedActivity removes the intent it returns, so each started intent is examined
        // only once.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tj.tjvote.VoteDetailActivity", started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("id", 0));
        assertEquals(7, started.getIntExtra("raffleId", 0));
        assertTrue(started.getBooleanExtra("isFromHD", false));
    }

    @Test
    public void userShakeReportAnchorShowAndHuodongWrappersReachTheirProviders() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);

        TJUserProviderImplWrap.getInstance().launchSettingActivity(app);
        assertEquals("com.mivenix.kct.ui.user.UserSettingActivity", next(app).getComponent().getClassName());

        // Of the arguments 2, 9, 0, "", 3, only the second is checked, coming back as the adId
        // extra.
        TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(app, 2, 9, 0, "", 3);
        Intent shake = next(app);
        assertEquals("com.tj.tjshake.activity.ShakeDetialActivity", shake.getComponent().getClassName());
        assertEquals(9, shake.getIntExtra("adId", 0));

        // The third argument, 1014, is checked as the contentId extra.
        TJReportProviderImplWrap.getInstance().launchReportActivity(app, "title", 1014, 9);
        Intent report = next(app);
        assertEquals("com.tj.tjreport.activity.ReportActivity", report.getComponent().getClassName());
        assertEquals(1014, report.getIntExtra("contentId", 0));

        TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(app);
        assertEquals("com.tj.tjanchorshow.activity.AnchorShowPushHomeActivity", next(app).getComponent().getClassName());

        TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(app);
        assertEquals("com.tj.huodong.activity.HotEventsActivity", next(app).getComponent().getClassName());
    }

    /**
     * Takes the next started intent and fails with a message when the provider opened nothing, so
     * a missing screen shows as that message instead of a NullPointerException on getComponent.
     */
    private static Intent next(Application app) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the provider opened a screen", started);
        return started;
    }
}
