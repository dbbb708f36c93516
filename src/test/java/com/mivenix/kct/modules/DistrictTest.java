package com.mivenix.kct.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.weather.activity.SelectedCityActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The district tab: the node's first district and its columns; the title opens the district picker,
 * and the district picked there brings its own columns.
 */
@RunWith(RobolectricTestRunner.class)
public class DistrictTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void districtShowsItsColumnsAndAPickedDistrictsOnes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DistrictFragment district = new DistrictFragment();
        // commitNow builds the view at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, district).commitNow();
        ViewPager pager = district.getView().findViewById(R.id.column_view_pager);
        // Polls at most 100 times 30 ms and never fails itself; the asserts after it do.
        waitForColumns(pager);
        assertEquals("江岸区", ((TextView) district.getView().findViewById(R.id.title)).getText().toString());
        assertEquals("[江岸新闻, 江岸服务]", titles(pager).toString());

        district.getView().findViewById(R.id.title).performClick();
        Intent toPicker = shadowOf(host).getNextStartedActivity();
        // The picker is built from the very intent the host started, so it gets the same extras.
        SelectedCityActivity picker = Robolectric.buildActivity(SelectedCityActivity.class, toPicker).setup().get();
        ListView list = picker.findViewById(R.id.selected_city_list);
        // Waits for at least two districts, since position 1 is picked next.
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
            Screens.idle(30);
        }
        list.performItemClick(null, 1, 1);
        // The picker's result code and intent are passed to the host by hand through
        // receiveResult.
        shadowOf(host).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        for (int i = 0; i < 100 && !titles(pager).contains("武昌新闻"); i++) {
            Screens.idle(30);
        }
        // After 武昌新闻 appears, the whole list must be just it: 江岸's columns are gone.
        assertEquals("[武昌新闻]", titles(pager).toString());
    }

    private static void waitForColumns(ViewPager pager) {
        for (int i = 0; i < 100 && pager.getAdapter().getCount() == 0; i++) {
            Screens.idle(30);
        }
    }

    private static List<String> titles(ViewPager pager) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // String.valueOf keeps a null title as "null" instead of failing.
            out.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return out;
    }
}
