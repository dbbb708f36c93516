/*
 * Exercises the short-video screens against the StandIn server. Screens are opened either through
 * OpenHandler and the Intent it records, or by touches from home through Screens.touch and
 * Screens.next. Polling loops then wait for the server's rows, the player's address or a label.
 * Likes and collections are checked both on screen and by asking the server directly. The
 * pager-playing cases fake media durations and the network type, and release the process-wide GSY
 * video manager when they end.
 */
package com.mivenix.kct.ui.video;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.rowWithText;
import static com.mivenix.kct.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.shortVideo.ShortVideoDetailActivity;
import com.mivenix.kct.ui.shortVideo.ShortVideoListActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Short videos: the list that OpenHandler.openVideoList opens, one video swiped to in its detail pager, and the pager
 * pulled up for more; from home's app button 短视频, a video's heart liked by a finger a few dp off its picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void shortVideoListOpensTheVideoInItsPager() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openVideoList(home);
        Intent list = shadowOf(home).getNextStartedActivity();
        // The list screen is built from the recorded Intent, since Robolectric only records what
        // home started.
        Activity shortVideos = Robolectric.buildActivity(ShortVideoListActivity.class, list).setup().get();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = rowWithText(shortVideos.getWindow().getDecorView(), "非遗匠人的一天");
        }
        assertNotNull("the server's short video", row);
        row.performClick();
        Intent opened = shadowOf(shortVideos).getNextStartedActivity();
        assertEquals(ShortVideoDetailActivity.class.getName(), opened.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(ShortVideoDetailActivity.class, opened).setup().get();
        GSYVideoView player = null;
        // Waits, for about five seconds at most, until the pager's page holds a GSYVideoView and
        // that player has been given a URL.
        for (int i = 0; i < 100 && (player == null || player.getUrl() == null); i++) {
            idle(50);
            player = find(detail.findViewById(R.id.vod_player), GSYVideoView.class);
        }
        assertEquals("非遗匠人的一天", ((TextView) detail.findViewById(R.id.short_video_title)).getText().toString());
        assertEquals("http://video.invalid/v1015.mp4", player.getUrl());
        // the bottom bar that the player hides and shows holds its fullscreen picture
        assertEquals(player.findViewById(R.id.layout_bottom), player.findViewById(R.id.fullscreen).getParent());
        // the pager sits in the refresh layout that pulls the next videos; the back button over it closes the screen
        assertEquals(detail.findViewById(R.id.smart_refresh_layout), detail.findViewById(R.id.short_video_viewpager).getParent());
        // Lays out the whole screen so the refresh layout has a size and can take the touches
        // below.
        Screens.layOut(detail.getWindow().getDecorView());
        // pulled up at the last video, it asks for the next page (none left: the default footer says so)
        View layout = detail.findViewById(R.id.smart_refresh_layout);
        long downTime = android.os.SystemClock.uptimeMillis();
        // A finger goes down at x 540, y 1500 pixels, moves upward in 50-pixel steps to y 500 (20
        // moves) and lifts there, which drags the content up.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(downTime, downTime, android.view.MotionEvent.ACTION_DOWN, 540, 1500, 0));
        for (int y = 1450; y >= 500; y -= 50) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(downTime, downTime, android.view.MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(downTime, downTime, android.view.MotionEvent.ACTION_UP, 540, 500, 0));
        // The no-more-data text comes from the refresh layout's string resource, so the check
        // holds whatever its wording is.
        String none = detail.getString(R.string.srl_footer_nothing);
        // Polls up to 50 times 100 ms for that text anywhere under the layout.
        for (int i = 0; i < 50 && find(layout, none) == null; i++) {
            idle(100);
        }
        // On failure the message lists every text under the layout.
        assertNotNull(Screens.texts(layout).toString(), find(layout, none));
        View back = detail.findViewById(R.id.btn_back);
        // The back button must have been laid out with a size before its click is expected to
        // finish the activity.
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0);
        back.performClick();
        assertTrue(detail.isFinishing());
    }

    /** From home's first column, the app button 短视频, a video of the list; its heart's 44dp takes a finger 16dp off the picture's centre. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFingerNearTheHeartLikesTheVideo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = null;
        // Home's columns load from the server, so each round lays out again and looks for 短视频 only
        // once homeColumns is not null.
        for (int i = 0; i < 100 && button == null; i++) {
            idle(50);
            Screens.layOut(main.getWindow().getDecorView());
            button = Screens.homeColumns(main) == null ? null : Screens.withText(Screens.homeColumns(main), "短视频");
        }
        Screens.touch(main, Screens.tapTaker(button));
        ShortVideoListActivity list = Screens.next(ShortVideoListActivity.class);
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            Screens.layOut(list.getWindow().getDecorView());
            row = rowWithText(list.getWindow().getDecorView(), "非遗匠人的一天");
        }
        Screens.touch(list, row);
        ShortVideoDetailActivity detail = Screens.next(ShortVideoDetailActivity.class);
        View[] heart = new View[1];
        TextView[] count = new TextView[1];
        // Each try lays out again and scans the pager's RecyclerView children for the page whose
        // title is this video, keeping the last match. It passes that page's heart and count out
        // through one-slot arrays and stops once the count reads 0.
        boolean shown = Screens.until(() -> {
            Screens.layOut(detail.getWindow().getDecorView());
            View page = null;
            androidx.recyclerview.widget.RecyclerView pages = find(detail.findViewById(R.id.short_video_viewpager),
                    androidx.recyclerview.widget.RecyclerView.class);
            for (int i = 0; i < pages.getChildCount(); i++) {
                TextView title = pages.getChildAt(i).findViewById(R.id.short_video_title);
                page = title != null && "非遗匠人的一天".contentEquals(title.getText()) ? pages.getChildAt(i) : page;
            }
            heart[0] = page == null ? null : page.findViewById(R.id.short_video_praise_icon);
            count[0] = page == null ? null : page.findViewById(R.id.short_video_praise_count);
            return count[0] != null && "0".contentEquals(count[0].getText());
        });
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).toString(), shown);
        // The same query is sent before and after the tap, so the server's topCount must go from 0
        // to 1.
        String likes = "findUserLikesByContentIdAndMemberOrDeviceId?contentId=1015&deviceId=x";
        assertEquals(0, StandIn.data(server.call(likes, null)).get("topCount").getAsInt());
        // a finger 16dp above the picture's centre (4dp above the 24dp picture), inside the heart's 44dp
        Screens.touch(detail, heart[0], 16);
        // The tap must raise the shown count from 0 to 1; the server's topCount is then checked
        // too.
        assertTrue("the like is sent", Screens.until(() -> "1".contentEquals(count[0].getText())));
        assertEquals(1, StandIn.data(server.call(likes, null)).get("topCount").getAsInt());
        assertTrue(heart[0].isSelected());
        // its picture keeps its 24dp
        float dp = heart[0].getResources().getDisplayMetrics().density;
        // Height minus top and bottom padding is the picture's own height. At xxhdpi the density
        // is 3, so 24dp is 72 pixels, with half a pixel allowed.
        assertEquals(24 * dp, heart[0].getHeight() - heart[0].getPaddingTop() - heart[0].getPaddingBottom(), 0.5f);
    }

    /**
     * A video playing on Wi-Fi in the detail pager, then the phone on mobile data and a swipe to the next video, which
     * asks first: the video swiped away stops playing, and plays again when swiped back to on Wi-Fi.
     */
    @Test
    public void aVideoSwipedAwayStopsPlaying() {
        swipedAwayStopsPlaying(ShortVideoDetailActivity.class,
                (home, videos) -> ShortVideoDetailActivity.launchShortVideoDetailActivity(home, videos, 0, 0));
    }

    /** The same in the older short-video pager (ui.jingbo, which no list opens: by class). */
    @Test
    public void theOlderPagersVideoSwipedAwayStopsPlaying() {
        swipedAwayStopsPlaying(com.mivenix.kct.ui.jingbo.ShortVideoDetailActivity.class,
                (home, videos) -> com.mivenix.kct.ui.jingbo.ShortVideoDetailActivity.launchShortVideoDetailActivity(home, videos, 0, 0));
    }

    /**
     * Shared by both pagers. Only the opener lambda differs, so each pager goes through the same
     * swipe sequence.
     */
    private void swipedAwayStopsPlaying(Class<? extends Activity> pager,
            java.util.function.BiConsumer<Activity, java.util.ArrayList<com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean>> open) {
        // Every media source reports a 60000 ms duration and a 0 ms preparation delay, so
        // Robolectric's MediaPlayer can prepare and play.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        // With Wi-Fi active, the first video plays without asking.
        shadowOf(network).setActiveNetworkInfo(wifi);
        java.util.ArrayList<com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean> videos = new java.util.ArrayList<>(
                com.mivenix.kct.api.JsonParser.getShortVideoList(server.call("getVideoModulePageListForHb?type=1&pageNo=0&pageSize=10", null)));
        assertTrue(videos.size() > 1);
        open.accept(Robolectric.buildActivity(Activity.class).setup().get(), videos);
        // Screens.next builds the pager activity that the opener started.
        Activity detail = Screens.next(pager);
        androidx.viewpager2.widget.ViewPager2 pages = detail.findViewById(R.id.short_video_viewpager);
        // Each check lays out again, then asks the GSY manager, which is one for the process,
        // whether anything plays.
        java.util.function.BooleanSupplier playing = () -> {
            Screens.layOut(detail.getWindow().getDecorView());
            return com.shuyu.gsyvideoplayer.GSYVideoManager.instance().isPlaying();
        };
        try {
            assertTrue("the first video plays", Screens.until(playing));
            shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                    android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
            // Mobile data is set before the swipe so the next video asks in a dialog. Passing
            // false jumps to the page without a scroll animation.
            pages.setCurrentItem(1, false);
            Screens.layOut(detail.getWindow().getDecorView());
            // Idles 500 ms so the page change and its dialog settle before the checks.
            idle(500);
            assertTrue("the next video asks before it plays on mobile data", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            assertTrue("the video swiped away stops", !playing.getAsBoolean());
            shadowOf(network).setActiveNetworkInfo(wifi);
            // Back on Wi-Fi, the first page must start playing again.
            pages.setCurrentItem(0, false);
            assertTrue("swiped back to on Wi-Fi, it plays again", Screens.until(playing));
        } finally {
            // Releases all videos even when a check fails, so the process-wide manager carries no
            // playback into the next test.
            com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        }
    }

    /** A signed-in member's tap on a short video's star collects it: the server holds it and the star is lit. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theStarCollectsTheVideo() {
        // Collecting needs a signed-in member, so the server logs one in first.
        server.login("13800000001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openVideoList(home);
        Activity shortVideos = Robolectric.buildActivity(ShortVideoListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View[] row = new View[1];
        assertTrue(Screens.until(() -> (row[0] = rowWithText(shortVideos.getWindow().getDecorView(), "非遗匠人的一天")) != null));
        Screens.touch(shortVideos, row[0]);
        ShortVideoDetailActivity detail = Screens.next(ShortVideoDetailActivity.class);
        assertTrue(Screens.until(() -> "非遗匠人的一天".contentEquals(
                ((TextView) detail.findViewById(R.id.short_video_title)).getText())));
        // Lays out so the star has a position for the touch.
        Screens.layOut(detail.getWindow().getDecorView());
        View star = detail.findViewById(R.id.short_video_collect);
        Screens.touch(detail, star);
        Screens.toast("收藏成功");
        // The star is a group whose first child carries the lit state.
        assertTrue(((android.view.ViewGroup) star).getChildAt(0).isSelected());
        // Asks the server for the member's collections to confirm the video is stored there.
        assertTrue(server.call("listMemberCollect?pageNo=0&pageSize=20", null).contains("非遗匠人的一天"));
    }
}
