package com.mivenix.kct.ui.home;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.view.HomeFloorSmartRefreshView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home's second floor: pulled open from the first column's list, it shows the floor's services, and a service opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFloorTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void secondFloorListsServicesAndOneOpensTheHotList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFloorSmartRefreshView list = null;
        for (int i = 0; i < 100 && list == null; i++) {
            idle(50);
            list = Screens.find(main.getWindow().getDecorView(), HomeFloorSmartRefreshView.class);
        }
        list.getTwoLevelHeader().openTwoLevel(true);
        Intent opened = shadowOf(main).getNextStartedActivity();
        while (opened != null && !HomeFloorActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("pulling past the first level opens the second floor", opened);
        HomeFloorActivity floor = Robolectric.buildActivity(HomeFloorActivity.class, opened).setup().get();
        View root = floor.getWindow().getDecorView();
        View hot = null;
        RecyclerView grid = floor.findViewById(R.id.rcv_bottom_service);
        for (int i = 0; i < 60 && (hot == null || grid.getAdapter() == null); i++) {
            idle(50);
            Screens.layOut(root);
            hot = Screens.rowWithText(floor.findViewById(R.id.rcv_top_service), "24小时热点");
        }
        assertNotNull("the top strip's service", hot);
        assertEquals("the grid's services (pictures)", 1, grid.getAdapter().getItemCount());
        hot.performClick();
        idle(800);
        assertEquals("com.mivenix.kct.ui.user.HotActivity", shadowOf(floor).getNextStartedActivity().getComponent().getClassName());
    }
}
