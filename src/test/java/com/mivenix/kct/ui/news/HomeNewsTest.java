package com.mivenix.kct.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.modules.CompositeFragment;
import com.mivenix.kct.ui.basic.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The home tab (首页): the server's columns in the column strip, the first column's news, and a tap
 * on a news opening it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeNewsTest {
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
    }

    @Test
    public void homeListsColumnNewsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager columns = null;
        for (int i = 0; i < 100 && (columns == null || columns.getAdapter() == null || columns.getAdapter().getCount() == 0); i++) {
            idle(50);
            columns = homeColumns(main);
        }
        assertNotNull("the home tab's column pager", columns);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < columns.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(columns.getAdapter().getPageTitle(i)));
        }
        System.out.println("home columns: " + titles);
        // the read-paper column always closes the strip
        assertTrue(titles.toString(), titles.size() > 1 && titles.get(titles.size() - 1).equals("读报"));

        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = rowWithText(main.getWindow().getDecorView(), "本市发布冬季出行提示");
        }
        assertNotNull("the first column's news", row);
        // the row's own click listener sits on the row or on the view around the title
        View tap = find(row, "本市发布冬季出行提示");
        while (tap != row && !tap.hasOnClickListeners()) {
            tap = (View) tap.getParent();
        }
        tap.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("a tap opens the news", opened);
        // an article (content type 5) opens in the article screen
        assertEquals("com.mivenix.kct.ui.news.NewsDetailTemplateActivity", opened.getComponent().getClassName());
    }

    /** The home tab's column pager (the video tab has one of the same id). */
    private static ViewPager homeColumns(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompositeFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.column_view_pager);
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

    /** The list row (a RecyclerView's child) that shows a text containing the given words. */
    private static View rowWithText(View view, String words) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), words) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowWithText(((ViewGroup) view).getChildAt(i), words);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private static TextView find(View view, String words) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
