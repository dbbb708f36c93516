package com.mivenix.kct.ui.subcribe_horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.tj.tjbase.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

/** Self-media by category: a category with children lists the first child's accounts; following one reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class MediaFollowTest {
    private StandInServer server;
    private String address;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        address = System.getProperty(ServerAddress.PROPERTY);
        System.setProperty(ServerAddress.PROPERTY, server.address());
    }

    @After
    public void stopServer() {
        if (address == null) {
            System.clearProperty(ServerAddress.PROPERTY);
        } else {
            System.setProperty(ServerAddress.PROPERTY, address);
        }
        server.stop();
        User.getInstance().setIsLogined(false);
    }

    @Test
    public void followAnAccountOfACategory() throws Exception {
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
        MediaCategoryActivity activity = Robolectric.buildActivity(MediaCategoryActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        View account = null;
        for (int i = 0; i < 60 && account == null; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            idle(100);
            account = withText(decor, "江岸发布");
        }
        ViewPager pager = activity.findViewById(R.id.column_view_pager);
        assertEquals("政务", pager.getAdapter().getPageTitle(0));
        assertNotNull("the first child category's account", account);
        assertNotNull("the child categories", withText(decor, "部门"));
        View row = account;
        while (row.findViewById(R.id.subStateN) == null) {
            row = (View) row.getParent();
        }
        TextView follow = row.findViewById(R.id.subStateN);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        for (int i = 0; i < 30 && !"已关注".contentEquals(follow.getText()); i++) {
            idle(100);
        }
        assertEquals("已关注", follow.getText().toString());
        try (InputStream in = new URL(server.address() + "/isSubscribe?id=801&userId=1").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"suc\":1"));
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
