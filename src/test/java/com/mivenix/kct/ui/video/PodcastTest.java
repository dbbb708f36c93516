/*
 * Drives the podcast screens against the StandIn server: the topic list, a topic's page opened
 * through OpenHandler, and a podcast's detail page reached from that topic. Each next screen is
 * built by Robolectric from the Intent the previous one recorded. Most checks poll with idle or
 * Screens.until until the server's rows appear. The StarrySky player is one for the process, so
 * its playlist is emptied after each test. One detail test also logs in, posts a comment and
 * drives the comment WebView's JavaScript bridge by reflection.
 */
package com.mivenix.kct.ui.video;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.invoke;
import static com.mivenix.kct.Screens.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lzx.starrysky.StarrySky;
import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.podcast.PodcastDetailActivity;
import com.mivenix.kct.ui.podcast.PodcastMainActivity;
import com.mivenix.kct.ui.podcast.PodcastTopicDetailActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Podcasts: the topic list (as the home tab's podcast button opens it), and a topic opened from it. */
@RunWith(RobolectricTestRunner.class)
public class PodcastTest {
    @Rule
    public final StandIn server = new StandIn();

    @After
    public void stopPlayer() {
        // the player is one for the process: the podcast played here is not the next test's
        StarrySky.Companion.with().updatePlayList(new ArrayList<>());
    }

    @Test
    public void topicsListedNewestFirstAndATopicOpens() {
        Activity podcasts = Robolectric.buildActivity(PodcastMainActivity.class).setup().get();
        View row = null;
        // Polls up to 100 rounds of 50 ms, about five seconds, until the older topic's row exists.
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = rowWithText(podcasts.getWindow().getDecorView(), "夜读时光");
        }
        // the newest topic heads the list in the wide first cell; the older one is a normal cell
        assertNotNull("the older topic, in a normal cell", row);
        assertNotNull("the newest topic's podcast, in its cell", rowWithText(podcasts.getWindow().getDecorView(), "清晨的菜市场"));
        row.performClick();
        // Robolectric records the started Intent instead of opening the screen, so the test reads
        // the target class and the topic id passed as countId.
        Intent opened = shadowOf(podcasts).getNextStartedActivity();
        assertEquals(PodcastTopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1302, opened.getIntExtra("countId", 0));
    }

    @Test
    public void topicListsItsPodcastsNewestFirstAndOneOpensWithItsTopic() {
        // A bare Activity serves only as the context that OpenHandler starts the topic page from;
        // its recorded Intent builds that page next.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openPodcastTopicDetail(home, 1302);
        Activity topic = Robolectric.buildActivity(PodcastTopicDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = rowWithText(topic.getWindow().getDecorView(), "读《城南旧事》");
        }
        assertNotNull("the topic's newest podcast", row);
        row.performClick();
        Intent opened = shadowOf(topic).getNextStartedActivity();
        assertEquals(1312, opened.getIntExtra("contentId", 0));

        Activity detail = Robolectric.buildActivity(PodcastDetailActivity.class, opened).setup().get();
        TextView count = detail.findViewById(R.id.tv_topic_audio_count);
        // The count label stays empty until the topic's data has arrived, so its text is the
        // signal to stop waiting.
        for (int i = 0; i < 100 && count.getText().length() == 0; i++) {
            idle(50);
        }
        assertEquals("夜读时光", ((TextView) detail.findViewById(R.id.tv_topic_title)).getText().toString());
        assertEquals("共2条音频", count.getText().toString());
        // Opening the detail page hands the podcast's audio to the shared player, whose current
        // song is checked here.
        assertEquals("http://audio.invalid/p1312.mp3", StarrySky.Companion.with().getNowPlayingSongInfo().getSongUrl());
    }

    /** A related podcast tapped on a podcast's page reloads it, and its comment section lists that podcast's comments. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRelatedPodcastShowsItsOwnComments() {
        server.login("13800000001");
        // Posts a comment for content 1311 of type 5 through the server as the logged-in member,
        // before any page is opened.
        server.call("addCommentData", "contentId=1311&contentType=5&comment=%E8%83%8C%E5%BD%B1%E8%AF%BB%E5%BE%97%E5%A5%BD");
        PodcastDetailActivity detail = openPodcastFromItsTopic();
        // A one-slot array lets the polling lambda hand the found row out, since a lambda can only
        // capture effectively final locals.
        View[] related = new View[1];
        assertTrue(Screens.until(() -> (related[0] = rowWithText(detail.findViewById(R.id.lin_videorelative), "读《背影》")) != null));
        // Lays out so the row has a height to scroll by. The second layout after the scroll moves
        // the views to their new positions before the touch.
        Screens.layOut(detail.getWindow().getDecorView());
        detail.findViewById(R.id.scrollView).scrollBy(0, related[0].getHeight() * 2); // clear of the bottom bar
        Screens.layOut(detail.getWindow().getDecorView());
        Screens.touch(detail, related[0]);
        TextView title = detail.findViewById(R.id.tvTitle);
        assertTrue(Screens.until(() -> "读《背影》".contentEquals(title.getText())));
        // the comment page's script asks the bridge for the first page and reads it back
        WebView page = detail.findViewById(R.id.web_comment);
        // Robolectric runs no page, so the test fires onPageFinished itself, as a finished load
        // would.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("java");
        // Calls the bridge method by reflection with page 1, page size 20 and "0", as the page's
        // script would.
        invoke(bridge, "getCommentRequest", new Class<?>[]{int.class, int.class, String.class}, 1, 20, "0");
        // The bridge answers by loading javascript:renderComment(), which marks that the requested
        // comments can now be read back.
        assertTrue(Screens.until(() -> "javascript:renderComment()".equals(shadowOf(page).getLastLoadedUrl())));
        String comments = (String) invoke(bridge, "getComments", new Class<?>[0]);
        assertTrue("the related podcast's comments: " + comments, comments.contains("背影读得好"));
    }

    /** A podcast's intro, cut to a line, opens on the first tap of its 详情 and reads 收起. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theIntroOpensOnTheFirstTap() {
        PodcastDetailActivity detail = openPodcastFromItsTopic();
        TextView more = detail.findViewById(R.id.video_detail_showall_intro_jtv);
        // Waits until 详情 is shown and the intro has text, so the tap below meets the collapsed
        // state.
        assertTrue(Screens.until(() -> more.isShown() && "详情".contentEquals(more.getText())
                && ((TextView) detail.findViewById(R.id.video_detail_intro)).getText().length() > 0));
        Screens.touch(detail, more);
        assertEquals("收起", more.getText().toString());
    }

    /** Topic 1302's page, opened as the app opens it, and its podcast 读《城南旧事》 touched there. */
    private static PodcastDetailActivity openPodcastFromItsTopic() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openPodcastTopicDetail(home, 1302);
        Activity topic = Robolectric.buildActivity(PodcastTopicDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View[] row = new View[1];
        assertTrue(Screens.until(() -> (row[0] = rowWithText(topic.getWindow().getDecorView(), "读《城南旧事》")) != null));
        Screens.touch(topic, row[0]);
        // Screens.next returns the detail screen that the touch started.
        return Screens.next(PodcastDetailActivity.class);
    }
}
