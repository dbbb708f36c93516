/*
 * Checks the home pager's 问政 column under Robolectric. The test finds the column by its page
 * title, waits for a topic's row, taps it, and builds the started PoliticsDetailsActivity from the
 * recorded intent. It then checks the topic's header title and that its reports list holds two
 * rows, one of them found by its text.
 */
package com.mivenix.kct.ui.politics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.politics.activity.PoliticsDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home's politics column (问政): its topics, and a topic as its row opens it: the topic's title and its reports
 * (the related tab).
 */
@RunWith(RobolectricTestRunner.class)
public class PoliticsTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void politicsColumnListsItsTopicsAndOneShowsItsTitleAndReports() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager columns = null;
        // The condition is re-read each round because homeColumns can give null, a pager without
        // an adapter, or an empty adapter before the home has loaded.
        for (int i = 0; i < 100 && (columns == null || columns.getAdapter() == null || columns.getAdapter().getCount() == 0); i++) {
            Screens.idle(50);
            columns = Screens.homeColumns(main);
        }
        // There is no break, so with duplicate titles the last match is selected. With no match
        // the pager stays where it was, and the row wait below ends with the assertNotNull
        // failing.
        for (int i = 0; i < columns.getAdapter().getCount(); i++) {
            if ("问政".contentEquals(columns.getAdapter().getPageTitle(i))) {
                columns.setCurrentItem(i);
            }
        }
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            Screens.idle(50);
            row = Screens.rowWithText(columns, "问政：老旧小区改造怎么推进");
        }
        assertNotNull("the column's topic", row);
        Screens.tapTaker(Screens.find(row, "问政：老旧小区改造怎么推进")).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started intents, so the detail screen is built from the
        // recorded one by hand.
        PoliticsDetailsActivity topic = Robolectric.buildActivity(PoliticsDetailsActivity.class, opened).setup().get();
        RecyclerView reports = null;
        // Short-circuiting keeps getAdapter from being called while reports is still null.
        for (int i = 0; i < 100 && (reports == null || reports.getAdapter().getItemCount() == 0); i++) {
            Screens.idle(30);
            reports = Screens.find(topic.findViewById(R.id.politics_details_vp), RecyclerView.class);
        }
        assertEquals("问政：老旧小区改造怎么推进活动报道专辑", ((TextView) topic.findViewById(R.id.userHeaderText)).getText().toString());
        assertEquals(2, reports.getAdapter().getItemCount());
        // Measuring with 0 specs (UNSPECIFIED) and laying out at 1080×1920 makes the list bind its
        // rows, so their text can be found.
        reports.measure(0, 0);
        reports.layout(0, 0, 1080, 1920);
        assertNotNull(Screens.find(reports, "老旧小区加装电梯进展"));
    }
}
