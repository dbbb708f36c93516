package com.mivenix.kct.ui.search;

import static com.mivenix.kct.Screens.layOut;
import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.find;
import static com.mivenix.kct.Screens.touch;
import static com.mivenix.kct.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.search.activity.NewSearchActivity;
import com.mivenix.kct.ui.search.activity.SearchMediaMoreActivity;
import com.mivenix.kct.ui.search.activity.SearchResultActivity;
import com.tj.tjbase.customview.SmartRefreshView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search: a word goes to the history (cut to 80dp when long, opened by its arrow) and opens the results, whose news tab lists the server's matches (an event too). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void wordIsKeptAndItsResultsListed() {
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        idle(500);
        EditText input = search.findViewById(R.id.input_search);
        input.setText("江滩");
        // the typing has the focus (Robolectric keeps the activity's focus apart from the views')
        input.requestFocus();
        shadowOf(search).setCurrentFocus(input);
        touch(search, search.findViewById(R.id.search_commit));
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("江滩", opened.getStringExtra("key_word"));
        assertNotNull("the word in the history", find(search.findViewById(R.id.tv_tags_hot), "江滩"));
        // more words than 80dp of tags hold: the tags are cut to 80dp and the arrow shows them all
        View tags = search.findViewById(R.id.tv_tags_hot);
        for (int i = 1; i <= 15; i++) {
            idle(400); // xUtils drops a click within 300 ms of the last
            input.setText("江城热词" + i);
            search.findViewById(R.id.search_commit).performClick();
        }
        idle(200);
        int cut = Math.round(80 * search.getResources().getDisplayMetrics().density);
        assertEquals(cut, tags.getHeight());
        search.findViewById(R.id.iv_history_more).performClick();
        idle(200);
        assertTrue(tags.getHeight() > cut);

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, opened).setup().get();
        View decor = results.getWindow().getDecorView();
        View found = null;
        for (int i = 0; i < 60 && found == null; i++) {
            layOut(decor);
            idle(100);
            found = find(decor, "活动：江滩冬跑报名");
        }
        assertNotNull("the event that matches, in its event row", found);
        assertNull("news without the word", find(decor, "地铁新线下月开通试运营"));
    }

    /** The editors' picks changed (换一组) when the seed's words fill one page: that page again, whose words open their results. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void changedPicksStillOpenTheirResults() {
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        View picks = search.findViewById(R.id.keyword_gridview);
        assertTrue(until(() -> {
            layOut(search.getWindow().getDecorView());
            return find(picks, "地铁新线下月开通试运营") != null;
        }));
        touch(search, search.findViewById(R.id.iv_search_editors_pick_change));
        idle(500);
        layOut(search.getWindow().getDecorView());
        touch(search, find(picks, "地铁新线下月开通试运营"));
        idle(500); // the grid takes the tap once its pressed state has shown
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertNotNull("the word's results", opened);
        assertEquals("地铁新线下月开通试运营", opened.getStringExtra("key_word"));
    }

    /** Home's search opened with the network gone: 今日热搜, which fails, stops loading and says so. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aHotListThatFailsStopsLoading() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        assertTrue(until(() -> decor.findViewById(R.id.top_search) != null));
        layOut(decor);
        touch(main, decor.findViewById(R.id.top_search));
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:9");
        NewSearchActivity search = Screens.next(NewSearchActivity.class);
        View loading = search.findViewById(R.id.loading_layout);
        assertTrue("the loading stops", until(() -> loading.getVisibility() == View.GONE));
        Screens.toast("今日热搜获取失败");
    }

    /** An account followed in the more accounts' list is still followed when its row is bound again (scrolled back). */
    @Test
    public void aFollowedAccountStaysFollowedWhenItsRowIsBoundAgain() {
        server.login("13800000001");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openSearchSubMediaMoreActivity(list, "城市交警");
        Activity more = Robolectric.buildActivity(SearchMediaMoreActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(until(() -> {
            layOut(more.getWindow().getDecorView());
            return find(more.getWindow().getDecorView(), "城市交警") != null;
        }));
        TextView follow = more.findViewById(R.id.subStateN);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        assertTrue(until(() -> "已关注".contentEquals(follow.getText())));
        ((SmartRefreshView) more.findViewById(R.id.srv_refresh)).getRecyclerView().getAdapter().notifyItemChanged(0);
        layOut(more.getWindow().getDecorView());
        assertEquals("已关注", ((TextView) more.findViewById(R.id.subStateN)).getText().toString());
    }
}
