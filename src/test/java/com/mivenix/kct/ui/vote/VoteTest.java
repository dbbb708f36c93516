/*
 * Signs in member 1, routes the pair 901 and 3 through OpenHandler and drives the vote screen it
 * starts. Once a choice's count appears, tapping a choice at 0 must raise it to 1. Tapping that
 * choice again must only bring the failure toast and leave the count at 1. Each step polls
 * Screens.idle in short rounds because the screen fills itself from server answers over time.
 */
package com.mivenix.kct.ui.vote;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.handler.OpenHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A vote opened from the router: its choices with their ballots; a member votes once. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void memberVotesOnce() {
        server.signIn(1);
        Application app = RuntimeEnvironment.getApplication();
        OpenHandler.openContentByTypeAndId(app, 901, 3);
        // The router only starts an activity, so the test takes that intent from the application's
        // shadow and builds the screen from it with the extras the router set.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), opened.getComponent().getClassName());
        VoteDetailActivity vote = Robolectric.buildActivity(VoteDetailActivity.class, opened).setup().get();
        View decor = vote.getWindow().getDecorView();
        View choice = null;
        // Up to 50 rounds of idle(100) wait for the list. The loop stops at the first view showing
        // this exact label and count, so a timeout leaves null for the assertion below.
        for (int i = 0; i < 50 && choice == null; i++) {
            idle(100);
            choice = withText(decor, "东湖公园  1票");
        }
        assertNotNull("the choice with its ballots", choice);
        assertEquals("你最想去的城市公园", ((TextView) vote.findViewById(R.id.title)).getText().toString());

        withText(decor, "解放公园  0票").performClick();
        View counted = null;
        for (int i = 0; i < 50 && counted == null; i++) {
            idle(100);
            counted = withText(decor, "解放公园  1票");
        }
        assertNotNull("the ballot counted", counted);
        // This is a second tap on the choice just voted for. The member has already voted once, so
        // the expected result is the failure toast with the count still 1.
        counted.performClick();
        for (int i = 0; i < 20 && !"投票失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(100);
        }
        assertEquals("投票失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(withText(decor, "解放公园  1票"));
    }
}
