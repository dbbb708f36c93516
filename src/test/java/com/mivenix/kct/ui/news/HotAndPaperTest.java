package com.mivenix.kct.ui.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.composite.adapter.ColumnPagerAdapter;
import com.mivenix.kct.ui.user.HotActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The 24-hour hot list's weather header (the city's temperature now and today's range), and the e-paper column's
 * page (a column of content type 20) listing the papers the e-paper service holds.
 */
@RunWith(RobolectricTestRunner.class)
public class HotAndPaperTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void hotListShowsTheCitysWeatherNow() {
        HotActivity hot = Robolectric.buildActivity(HotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotActivity.class)).setup().get();
        TextView now = hot.findViewById(R.id.today_des);
        for (int i = 0; i < 100 && !now.getText().toString().startsWith("9"); i++) {
            Screens.idle(30);
        }
        assertEquals("9°C", now.getText().toString());
        assertEquals("3°C", ((TextView) hot.findViewById(R.id.today_temperature_low)).getText().toString());
        assertEquals("11°C", ((TextView) hot.findViewById(R.id.today_temperature_high)).getText().toString());
    }

    @Test
    public void paperColumnListsThePapers() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Column paper = new Column();
        paper.setId(40);
        paper.setName("读报");
        paper.setContentType(20);
        Fragment page = new ColumnPagerAdapter(host.getSupportFragmentManager(), host, List.of(paper)).getItem(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = (ListView) page.getView();
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Screens.idle(30);
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("湖北日报", list.getAdapter().getItem(0));
    }
}
