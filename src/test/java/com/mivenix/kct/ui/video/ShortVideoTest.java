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
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.shortVideo.ShortVideoDetailActivity;
import com.mivenix.kct.ui.shortVideo.ShortVideoListActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Short videos: the list that OpenHandler.openVideoList opens, one video swiped to in its detail pager, and the pager pulled up for more. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void shortVideoListOpensTheVideoInItsPager() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openVideoList(home);
        Intent list = shadowOf(home).getNextStartedActivity();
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
        Screens.layOut(detail.getWindow().getDecorView());
        // pulled up at the last video, it asks for the next page (none left: the default footer says so)
        View layout = detail.findViewById(R.id.smart_refresh_layout);
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540, 1500, 0));
        for (int y = 1450; y >= 500; y -= 50) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 540, 500, 0));
        String none = detail.getString(R.string.srl_footer_nothing);
        for (int i = 0; i < 50 && find(layout, none) == null; i++) {
            idle(100);
        }
        assertNotNull(Screens.texts(layout).toString(), find(layout, none));
        View back = detail.findViewById(R.id.btn_back);
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0);
        back.performClick();
        assertTrue(detail.isFinishing());
    }
}
