package com.mivenix.kct.ui.web;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.tj.tjbase.customview.EmptyLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Web columns: the column's page is the link the server gives for it (a news column by getChannelLink, a video
 * category by the category list, only when it is marked as a link; otherwise the empty state).
 */
@RunWith(RobolectricTestRunner.class)
public class WebColumnTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void columnsLoadTheLinkTheServerGives() {
        assertEquals("https://news.example/h5/tech/index.html", loaded(shown(ColumnWebFragment.newInstance(5))));
        assertEquals("https://news.example/h5/city/index.html", loaded(shown(VideoColumnWebFragment.newInstance(4))));
        // 推荐 is a video category that is no link
        View notALink = shown(VideoColumnWebFragment.newInstance(2));
        assertEquals(EmptyLayout.STATUS_NO_DATA, ((EmptyLayout) notALink.findViewById(R.id.empty_layout)).getEmptyStatus());
        assertEquals(0, ((ViewGroup) notALink.findViewById(R.id.webview_container)).getChildCount());
    }

    /** The column's view once the server's answer is in (it leaves the loading state). */
    private static View shown(Fragment column) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, column).commitNow();
        EmptyLayout state = column.requireView().findViewById(R.id.empty_layout);
        for (int i = 0; i < 100 && state.getEmptyStatus() == EmptyLayout.STATUS_LOADING; i++) {
            idle(50);
        }
        return column.requireView();
    }

    private static String loaded(View column) {
        return shadowOf((WebView) ((ViewGroup) column.findViewById(R.id.webview_container)).getChildAt(0)).getLastLoadedUrl();
    }
}
