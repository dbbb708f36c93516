package com.mivenix.kct.ui.deputy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.ServerAddress;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** "我的帮办": the member's tips sorted into tabs by how far they have been dealt with. */
@RunWith(RobolectricTestRunner.class)
public class MyHelperTest {
    private StandInServer server;
    private String address;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        address = System.getProperty(ServerAddress.PROPERTY);
        System.setProperty(ServerAddress.PROPERTY, server.address());
    }

    @After
    public void stopServer() {
        if (address == null) {
            System.clearProperty(ServerAddress.PROPERTY);
        } else {
            System.setProperty(ServerAddress.PROPERTY, address);
        }
        server.stop();
        User.getInstance().setIsLogined(false);
    }

    @Test
    public void tabsFilterTheMembersTipsByDealStatus() {
        // member 1 has one tip being dealt with (dealStatus 1) and one not yet taken up (0)
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
        MyHelperActivity activity = Robolectric.buildActivity(MyHelperActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle(2000);
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPage)).getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < tabs.getCount(); i++) {
            SmartRefreshView list = tabs.getItem(i).getView().findViewById(R.id.refreshLayout);
            shown.append(tabs.getPageTitle(i)).append(list.getRecyclerView().getAdapter().getItemCount()).append(' ');
        }
        assertEquals("全部2 跟进中1 处理中1 已处理0 ", shown.toString());
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
