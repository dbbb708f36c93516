package com.mivenix.kct.ui.deputy;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.api.ServerAddress;
import com.tj.tjbase.customview.SmartRefreshView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "我的帮办": the member's tips sorted into tabs by how far they have been dealt with; the 帮办 更多 page's channel
 * lists and 我的帮办 ask again for a next page that failed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHelperTest {
    @Rule
    public final StandIn server = new StandIn();

    /** The seed with 20 more published tips of member 2 in channel 6 (求助), older than its own: more than a page (20) of them. */
    @BeforeClass
    public static void moreTips() throws Exception {
        com.mivenix.kct.ui.baoliao.TipsTest.moreTips();
    }

    @AfterClass
    public static void seedAsItWas() {
        System.clearProperty("kct.server.seed");
    }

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

    /** The 帮办 更多 page's list of channel 6 (by class): a next page that fails on the network is asked for again. */
    @Test
    public void channelListAsksAgainForTheNextPageThatFailed() {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        DeputyFragment channel = DeputyFragment.newInstance(6, "求助", 0, true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel).commitNow();
        assertNextPageAskedAgain(channel.getView().findViewById(R.id.refreshLayout), server);
    }

    /** 我的帮办's 全部 (by class, member 2): a next page that fails on the network is asked for again. */
    @Test
    public void myTipsAskAgainForTheNextPageThatFailed() {
        server.signIn(2);
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        MyHelperFragment mine = MyHelperFragment.newInstance(MyHelperFragmentKt.TAB_ALL);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertNextPageAskedAgain(mine.getView().findViewById(R.id.refreshLayout), server);
    }

    /** The first page's 20 tips; a load-more while the server is away, then one when it is back, brings the 21st. */
    public static void assertNextPageAskedAgain(SmartRefreshView list, StandIn server) {
        assertTrue(Screens.until(() -> list.getRecyclerView().getAdapter().getItemCount() == 20));
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:9");
        list.getSmartRefreshLayout().autoLoadMore();
        idle(1500);
        assertEquals(20, list.getRecyclerView().getAdapter().getItemCount());
        System.setProperty(ServerAddress.PROPERTY, server.address());
        list.getSmartRefreshLayout().autoLoadMore();
        assertTrue(Screens.until(() -> list.getRecyclerView().getAdapter().getItemCount() == 21));
    }
}
