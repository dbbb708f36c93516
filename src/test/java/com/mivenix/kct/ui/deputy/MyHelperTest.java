package com.mivenix.kct.ui.deputy;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.layOut;
import static org.junit.Assert.assertEquals;


import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.tj.tjbase.customview.SmartRefreshView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "我的帮办": the member's tips sorted into tabs by how far they have been dealt with. */
@RunWith(RobolectricTestRunner.class)
public class MyHelperTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void tabsFilterTheMembersTipsByDealStatus() {
        // member 1 has one tip being dealt with (dealStatus 1) and one not yet taken up (0)
        server.signIn(1);
        MyHelperActivity activity = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        layOut(activity.getWindow().getDecorView());
        idle(2000);
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPage)).getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < tabs.getCount(); i++) {
            SmartRefreshView list = tabs.getItem(i).getView().findViewById(R.id.refreshLayout);
            shown.append(tabs.getPageTitle(i)).append(list.getRecyclerView().getAdapter().getItemCount()).append(' ');
        }
        assertEquals("全部2 跟进中1 处理中1 已处理0 ", shown.toString());
        // a row is as tall as its content: one screen shows both tips
        layOut(activity.getWindow().getDecorView());
        SmartRefreshView all = tabs.getItem(0).getView().findViewById(R.id.refreshLayout);
        assertEquals(2, all.getRecyclerView().getChildCount());
    }
}
