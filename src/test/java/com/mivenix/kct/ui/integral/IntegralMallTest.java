package com.mivenix.kct.ui.integral;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.layOut;
import static com.mivenix.kct.Screens.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.integral.activity.IntegralMainActivity;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 积分商城 (job 49): the goods the stand-in holds, those the member's points can buy, and a category from the popup. */
@RunWith(RobolectricTestRunner.class)
public class IntegralMallTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void theMallFromThePointsPageListsWhatThePointsBuy() {
        server.login("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(app, "我的积分");
        Activity points = Robolectric.buildActivity(com.tj.tjjifeng.activity.UserIntegralActivity2.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        points.findViewById(R.id.integral_mall).performClick();
        Activity mall = Robolectric.buildActivity(com.tj.tjjifeng.activity.IntegralMainActivity.class,
                shadowOf(points).getNextStartedActivity()).setup().get();
        View root = mall.getWindow().getDecorView();
        shows(root, "不粘锅", true);
        mall.findViewById(R.id.my_convertible).performClick();
        shows(root, "不粘锅", false);
        assertNotNull(rowWithText(root, "洗衣液"));
    }

    @Test
    public void aCategoryOfThePopupShowsItsGoods() {
        IntegralMainActivity mall = Robolectric.buildActivity(IntegralMainActivity.class).setup().get();
        View root = mall.getWindow().getDecorView();
        shows(root, "洗衣液", true);
        mall.findViewById(R.id.all).performClick();
        idle(200);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) popup.findViewById(R.id.lv1)).performItemClick(null, 1, 1);
        ((ListView) popup.findViewById(R.id.lv2)).performItemClick(null, 1, 1);
        shows(root, "洗衣液", false);
        assertNotNull(rowWithText(root, "不粘锅"));
    }

    private static void shows(View root, String words, boolean shown) {
        for (int i = 0; i < 40 && (rowWithText(root, words) != null) != shown; i++) {
            idle(100);
            layOut(root);
        }
        assertEquals(com.mivenix.kct.Screens.texts(root).toString(), shown, rowWithText(root, words) != null);
    }
}
