package com.mivenix.kct.ui.web;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Web columns: the column's page is the link the server gives for it (a news column by getChannelLink, a video
 * category by the category list, only when it is marked as a link).
 */
@RunWith(RobolectricTestRunner.class)
public class WebColumnTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void columnsLoadTheLinkTheServerGives() {
        assertEquals("https://news.example/h5/tech/index.html", loaded(ColumnWebFragment.newInstance(5)));
        assertEquals("https://news.example/h5/city/index.html", loaded(VideoColumnWebFragment.newInstance(4)));
    }

    private static String loaded(Fragment column) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, column).commitNow();
        ViewGroup container = column.requireView().findViewById(R.id.webview_container);
        for (int i = 0; i < 100 && container.getChildCount() == 0; i++) {
            idle(50);
        }
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
    }
}
