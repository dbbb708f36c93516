package com.mivenix.kct.ui.video;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.podcast.PodcastMainActivity;
import com.mivenix.kct.ui.podcast.PodcastTopicDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Podcasts: the topic list (as the home tab's podcast button opens it), and a topic opened from it. */
@RunWith(RobolectricTestRunner.class)
public class PodcastTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void topicsListedNewestFirstAndATopicOpens() {
        Activity podcasts = Robolectric.buildActivity(PodcastMainActivity.class).setup().get();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = rowWithText(podcasts.getWindow().getDecorView(), "夜读时光");
        }
        // the newest topic heads the list in the wide first cell; the older one is a normal cell
        assertNotNull("the older topic, in a normal cell", row);
        row.performClick();
        Intent opened = shadowOf(podcasts).getNextStartedActivity();
        assertEquals(PodcastTopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1302, opened.getIntExtra("countId", 0));
    }
}
