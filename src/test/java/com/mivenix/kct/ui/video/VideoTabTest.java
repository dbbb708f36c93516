/*
 * Opens the home screen on its 视频 tab against the StandIn server and checks the tab's channel
 * pager. The fixed channels come first and the server's channels after, and each test checks what
 * one kind of channel lists and opens. openVideoTab fills the fields main, channels and titles,
 * which each test then uses to pick a channel by its title. Screens are polled with idle loops
 * until the server's rows appear, and started screens are built from the Intents Robolectric
 * records. Some tests also reach the server directly or change its address, and one logs in to
 * post a comment.
 */
package com.mivenix.kct.ui.video;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.openTab;
import static com.mivenix.kct.Screens.rowWithText;
import static com.mivenix.kct.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.ui.activity.LiveDetailPlayActivity;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.lzx.starrysky.StarrySky;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.xutils.common.Callback;
import com.tj.tjbase.bean.User;
import org.junit.Rule;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The video tab of the home screen: its channels, a channel's videos, and a video in its detail screen; the live page. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
    @Rule
    public final StandIn server = new StandIn();

    private MainActivity main;
    private ViewPager channels;
    /**
     * Holds the pager's page titles in order. JUnit makes a new instance for each test, so the
     * list starts empty every time.
     */
    private List<String> titles = new ArrayList<>();

    /** The home screen, on its video tab, with the channels the server gave. */
    private void openVideoTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, "视频");
        // Polls for about five seconds until videoChannels finds the pager and its adapter has
        // pages.
        for (int i = 0; i < 100 && (channels == null || channels.getAdapter().getCount() == 0); i++) {
            idle(50);
            channels = videoChannels(main);
        }
        // Copies every page title so tests can find a channel's index by its title.
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(channels.getAdapter().getPageTitle(i)));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // Screens.layOut's 1080x1920 pixels
    public void videoTabListsChannelVideosAndOpensOne() {
        openVideoTab();
        // live, TV and radio first, then the server's video columns
        assertEquals("电视", titles.get(1));
        assertEquals("广播", titles.get(2));
        // The server's columns follow the fixed ones, so only membership is checked for 视频.
        assertTrue(titles.toString(), titles.contains("视频"));

        channels.setCurrentItem(titles.indexOf("视频"));
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = rowWithText(main.getWindow().getDecorView(), "一分钟看懂新版医保");
        }
        assertNotNull("the channel's video", row);
        // the row's comment and share are pictures at touch size: share opens the share dialog, comment the video's page
        Screens.layOut(main.getWindow().getDecorView());
        for (int id : new int[] {R.id.iv_pl, R.id.tv_share}) {
            ImageView button = row.findViewById(id);
            assertTrue(button.isShown() && button.getDrawable() != null);
            // The smaller side must be at least 44dp in pixels; at xxhdpi's density of 3 that is
            // 132 pixels.
            assertTrue(Math.min(button.getWidth(), button.getHeight()) >= 44 * main.getResources().getDisplayMetrics().density);
        }
        row.findViewById(R.id.tv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.mivenix.kct.ui.share.ShareDialogFragment);
        ShadowDialog.getLatestDialog().dismiss();
        // Tapping the comment picture records the Intent for the up-down video detail screen,
        // which is built from it next.
        row.findViewById(R.id.iv_pl).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsVideoDetailUpDownActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<NewsVideoDetailUpDownActivity> screen = Robolectric.buildActivity(NewsVideoDetailUpDownActivity.class, opened).setup();
        Activity detail = screen.get();
        GSYVideoView player = null;
        // Waits until the player is found and has been given a URL.
        for (int i = 0; i < 100 && (player == null || player.getUrl() == null); i++) {
            idle(50);
            player = find(detail.findViewById(R.id.ll_video_player), GSYVideoView.class);
        }
        assertTrue(((TextView) detail.findViewById(R.id.tvTitle)).getText().toString().contains("一分钟看懂新版医保"));
        assertNotNull("the player has the video's address", player.getUrl());
        System.out.println("video detail plays " + player.getUrl());

        // left and returned to (a share in another app, say), it keeps its player: the video is not set up again from its start
        screen.pause().stop().restart().start().resume();
        idle(1000);
        // Compares references: the same GSYVideoView object must still be in the player container
        // after the return.
        assertTrue("the same player", player == find(detail.findViewById(R.id.ll_video_player), GSYVideoView.class));
        // Reads the play count from the server itself, so a play counted again on return would
        // change the number.
        assertEquals("one play counted", 241, StandIn.data(server.call("getVideoContentById?contentId=1014", null)).get("playCount").getAsInt());
    }

    /** When the server's video channels cannot be fetched, the tab still shows its live, TV and radio channels. */
    @Test
    public void videoTabKeepsItsFixedChannelsWhenTheChannelsFailToLoad() {
        openVideoTab(); // home's tabs are kept for the next start
        // Points the server address property at a local address for the new home screen, so its
        // channel fetch fails.
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, "http://127.0.0.1:9");
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(offline, "视频");
        ViewPager fixed = null;
        for (int i = 0; i < 100 && (fixed == null || fixed.getAdapter().getCount() == 0); i++) {
            idle(50);
            fixed = videoChannels(offline);
        }
        // Only the three fixed channels remain, with 电视 second.
        assertEquals(3, fixed.getAdapter().getCount());
        assertEquals("电视", String.valueOf(fixed.getAdapter().getPageTitle(1)));
    }

    @Test
    public void livePageListsTheLiveColumnUnderItsFocus() {
        openVideoTab();
        channels.setCurrentItem(titles.indexOf("直播"));
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = rowWithText(main.getWindow().getDecorView(), "回放：江城马拉松开跑");
        }
        assertNotNull("the live column's recording", row);
        // The row's parent is the list that holds both the focus banner and the live column's
        // rows.
        RecyclerView list = (RecyclerView) row.getParent();
        int showing = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Counts each child that holds the title anywhere inside it, so both the banner's item
            // and the list row count.
            showing += find(list.getChildAt(i), "回放：江城马拉松开跑") == null ? 0 : 1;
        }
        assertEquals("the focus banner and the list's row", 2, showing);
    }

    @Test
    public void audioChannelPlaysTheTappedNews() {
        openVideoTab();
        channels.setCurrentItem(titles.indexOf("听新闻"));
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = rowWithText(main.getWindow().getDecorView(), "午间快讯");
        }
        assertNotNull("the audio column's news", row);
        row.performClick();
        // The shared StarrySky player has no song until the tapped news is handed to it. Polls for
        // about five seconds.
        for (int i = 0; i < 100 && StarrySky.Companion.with().getNowPlayingSongInfo() == null; i++) {
            idle(50);
        }
        assertEquals("http://audio.invalid/a1202.mp3", StarrySky.Companion.with().getNowPlayingSongInfo().getSongUrl());
    }

    @Test
    public void tvChannelListsTheServersChannels() throws Exception {
        // the node the app takes at its start (listNode) names the channel server
        final boolean[] saved = {false};
        // Requests the node list as the app does at start and stores the first node, so the TV
        // channel page has its channel server.
        Api.listNode(0, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false does not trust a cached reply, so the request still goes to the
                // server.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                AppConfigKeep.setNode(JsonParser.listNode(result).get(0));
                // A one-slot array lets the anonymous callback report back to the polling loop
                // below.
                saved[0] = true;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        for (int i = 0; i < 100 && !saved[0]; i++) {
            idle(50);
        }
        openVideoTab();
        channels.setCurrentItem(titles.indexOf("电视"));
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = rowWithText(main.getWindow().getDecorView(), "文体频道");
        }
        assertNotNull("the server's TV channel", row);
        // a tap opens the channel's player: its default stream plays, its comments show below
        row.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveDetailPlayActivity.class.getName(), opened.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(LiveDetailPlayActivity.class, opened).setup().get();
        GSYVideoView video = player.findViewById(R.id.tv_player);
        View comment = null;
        // Waits for both the stream URL and the channel's comment row.
        for (int i = 0; i < 100 && (video.getUrl() == null || comment == null); i++) {
            idle(50);
            comment = rowWithText(player.getWindow().getDecorView(), "今晚的体育新闻很精彩");
        }
        assertEquals("http://video.invalid/live/tv2.m3u8", video.getUrl());
        assertNotNull("the channel's comment", comment);

        // a member writes a comment: the MMS keeps it, and the channel lists it when opened again
        server.login("13800000001");
        try {
            player.findViewById(R.id.comment_publish).performClick();
            Dialog form = ShadowDialog.getLatestDialog();
            ((EditText) form.findViewById(R.id.comment_edit)).setText("体育新闻看得很过瘾");
            Thread.sleep(350); // xUtils drops a click that follows another within 300 ms
            form.findViewById(R.id.btn_comment_publish).performClick();
            // Polls for up to five seconds for the success toast that follows the server's reply.
            for (int i = 0; i < 50 && !"评论成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
                idle(100);
            }
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        } finally {
            // Logs the shared User out even on failure, so later tests do not start signed in.
            User.getInstance().setIsLogined(false);
        }
        // A new player screen from the same Intent loads the comments again, so the member's
        // comment must come back from the server.
        Activity again = Robolectric.buildActivity(LiveDetailPlayActivity.class, opened).setup().get();
        View written = null;
        for (int i = 0; i < 50 && written == null; i++) {
            idle(100);
            written = rowWithText(again.getWindow().getDecorView(), "体育新闻看得很过瘾");
        }
        assertNotNull("the member's comment, listed for the channel", written);
    }

    /** The video tab's channel pager (the home tab has a column pager of the same id). */
    private static ViewPager videoChannels(MainActivity main) {
        // Only the VideoFragment's view is searched. Null, before that fragment has a view, keeps
        // the polling loops going.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.mivenix.kct.ui.video.fragment.VideoFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.column_view_pager);
            }
        }
        return null;
    }
}
