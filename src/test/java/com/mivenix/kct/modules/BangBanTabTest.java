package com.mivenix.kct.modules;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.openTab;
import static com.mivenix.kct.Screens.tapTaker;
import static com.mivenix.kct.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.mivenix.kct.ui.basic.MainActivity;
import com.tj.tjbase.bean.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 帮办 tab of the home screen: the server's service categories with their services and the phone row; a service opens its target. */
@RunWith(RobolectricTestRunner.class)
public class BangBanTabTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void serviceTabListsServicesAndOpensTips() {
        server.signIn(1, "member1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, "帮办");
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
        // the phone row below them, labelled and a finger high on a phone's 360x640dp
        View phone = withText(main.findViewById(R.id.main_view_pager), "拨打电话");
        assertEquals(R.id.tv_phone_call, phone.getId());
        assertTrue(phone.hasOnClickListeners() && phone.getHeight() >= 44 * phone.getResources().getDisplayMetrics().density);
        // the tapped cell is the service's row, whose parent holds the click
        service = tapTaker(service);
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
}
