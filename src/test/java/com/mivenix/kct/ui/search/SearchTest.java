package com.mivenix.kct.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.ui.search.activity.NewSearchActivity;
import com.mivenix.kct.ui.search.activity.SearchResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Search: a word goes to the history and opens the results, whose news tab lists the server's matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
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
    public void wordIsKeptAndItsResultsListed() {
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        idle(500);
        EditText input = search.findViewById(R.id.input_search);
        input.setText("东湖");
        // the typing has the focus (Robolectric keeps the activity's focus apart from the views')
        input.requestFocus();
        shadowOf(search).setCurrentFocus(input);
        search.findViewById(R.id.search_commit).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("东湖", opened.getStringExtra("key_word"));
        assertNotNull("the word in the history", withText(search.findViewById(R.id.tv_tags_hot), "东湖"));

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, opened).setup().get();
        View decor = results.getWindow().getDecorView();
        View found = null;
        for (int i = 0; i < 60 && found == null; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            idle(100);
            found = withText(decor, "东湖绿道晨跑");
        }
        assertNotNull("the news that matches", found);
        assertNull("news without the word", withText(decor, "地铁新线下月开通试运营"));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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
