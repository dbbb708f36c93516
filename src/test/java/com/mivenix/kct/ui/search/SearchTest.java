package com.mivenix.kct.ui.search;

import static com.mivenix.kct.Screens.layOut;
import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.search.activity.NewSearchActivity;
import com.mivenix.kct.ui.search.activity.SearchResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search: a word goes to the history and opens the results, whose news tab lists the server's matches (an event too). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void wordIsKeptAndItsResultsListed() {
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        idle(500);
        EditText input = search.findViewById(R.id.input_search);
        input.setText("江滩");
        // the typing has the focus (Robolectric keeps the activity's focus apart from the views')
        input.requestFocus();
        shadowOf(search).setCurrentFocus(input);
        search.findViewById(R.id.search_commit).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("江滩", opened.getStringExtra("key_word"));
        assertNotNull("the word in the history", find(search.findViewById(R.id.tv_tags_hot), "江滩"));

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
}
