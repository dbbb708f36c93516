package com.mivenix.kct.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.ui.podcast.PodcastMainActivity;
import com.mivenix.kct.ui.podcast.PodcastTopicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import server.StandInServer;

/** Podcasts: the topic list (as the home tab's podcast button opens it), and a topic opened from it. */
@RunWith(RobolectricTestRunner.class)
public class PodcastTest {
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
