package com.mivenix.kct.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.mivenix.kct.ui.basic.MainActivity;
import com.tj.tjbase.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The 帮办 tab of the home screen: the server's service categories with their services; a service opens its target. */
@RunWith(RobolectricTestRunner.class)
public class BangBanTabTest {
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
    public void serviceTabListsServicesAndOpensTips() {
        User.getInstance().setUserId(1);
        // A signed-in member always has a name (the mine tab shows it).
        User.getInstance().setUsername("member1");
        User.getInstance().setIsLogined(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = main.findViewById(R.id.main_view_pager);
        for (int i = 0; i < 100 && tabs.getAdapter() == null; i++) {
            idle(50);
        }
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            if ("帮办".contentEquals(tabs.getAdapter().getPageTitle(i))) {
                tabs.setCurrentItem(i);
            }
        }
        RecyclerView categories = null;
        for (int i = 0; i < 100 && (categories == null || categories.getAdapter().getItemCount() == 0); i++) {
            idle(50);
            categories = main.findViewById(R.id.rv_service_category);
        }
        assertEquals(2, categories.getAdapter().getItemCount());
        View service = null;
        for (int i = 0; i < 100 && service == null; i++) {
            idle(50);
            service = withText(categories, "我要爆料");
        }
        assertNotNull("the service 我要爆料", service);
        assertNotNull(withText(categories, "便民服务"));
        // the tapped cell is the service's row, whose parent holds the click
        while (!service.hasOnClickListeners()) {
            service = (View) service.getParent();
        }
        // this member holds no server token, so the mine tab's signed-in calls sign it out and open
        // the login screen: sign in again and drop the screens opened before the tap
        User.getInstance().setIsLogined(true);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        service.performClick();
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            idle(50);
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(NewBaoliaoMainListActivity.class.getName(), opened.getComponent().getClassName());
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
