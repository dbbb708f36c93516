package com.tj.tjbase.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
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
        ARouter.init(app);

        TJVoteProviderImplWrap.getInstance().launchVoteDetail(app, 5, 7, true);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tj.tjvote.VoteDetailActivity", started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("id", 0));
        assertEquals(7, started.getIntExtra("raffleId", 0));
        assertTrue(started.getBooleanExtra("isFromHD", false));
    }
}
