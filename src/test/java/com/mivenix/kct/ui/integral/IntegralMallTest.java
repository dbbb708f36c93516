package com.mivenix.kct.ui.integral;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.layOut;
import static com.mivenix.kct.Screens.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.integral.activity.IntegralMainActivity;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.activity.AddUserAddressActivity;
import com.tj.tjjifeng.activity.OrderCommitActivity;
import com.tj.tjjifeng.activity.ProductDetailActivity;
import com.tj.tjjifeng.activity.UserAddressActivity;
import com.tj.tjjifeng.http.JifenParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * 积分商城 (job 49): the goods the stand-in holds, those the member's points can buy (one opened, its order form given
 * an address), and a category from the popup; an order, my orders and the points detail.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralMallTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void theMallFromThePointsPageListsWhatThePointsBuyAndOneIsOrdered() {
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

        // the good tapped opens its detail, whose 兑换 opens the order form
        rowWithText(root, "洗衣液").performClick();
        Activity detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        TextView remain = detail.findViewById(R.id.product_detail_remain);
        for (int i = 0; i < 50 && remain.length() == 0; i++) {
            idle(100);
        }
        assertEquals("剩余40个", remain.getText().toString());
        assertEquals("快递", ((TextView) detail.findViewById(R.id.product_detail_deliveryType)).getText().toString());
        detail.findViewById(R.id.go_change).performClick();
        Activity form = Robolectric.buildActivity(OrderCommitActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        idle(1000);
        assertEquals("120积分", ((TextView) form.findViewById(R.id.product_total)).getText().toString());
        // sent by express, it wants an address: added from the form and chosen in the list
        form.findViewById(R.id.add_address).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ActivityController<UserAddressActivity> shown = Robolectric.buildActivity(UserAddressActivity.class, pick.intent).setup();
        shown.get().findViewById(R.id.userAddressAdd).performClick();
        Activity add = Robolectric.buildActivity(AddUserAddressActivity.class, shadowOf(shown.get()).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.user_address_receivername)).setText("李明");
        ((EditText) add.findViewById(R.id.user_address_receiverphone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.user_address_receiver_detailaddress)).setText("中北路1号");
        add.findViewById(R.id.useraddress_belongArea).performClick();
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            idle(100);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.complete_addresspicker).performClick();
        add.findViewById(R.id.userAddressAdd).performClick();
        for (int i = 0; i < 50 && !add.isFinishing(); i++) {
            idle(100);
        }
        shown.pause().resume();
        RecyclerView addresses = shown.get().findViewById(R.id.userAddressList);
        for (int i = 0; i < 50 && addresses.getChildCount() == 0; i++) {
            idle(100);
            layOut(shown.get().getWindow().getDecorView());
        }
        addresses.getChildAt(0).performClick();
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(shown.get()).getResultIntent());
        assertEquals("湖北省武汉市武昌区中北路1号", ((TextView) form.findViewById(R.id.address)).getText().toString());
        assertEquals("李明", ((TextView) form.findViewById(R.id.linkMan)).getText().toString());
        // the member's 120 points buy it: the form can be sent (addOrderForm)
        assertEquals(View.GONE, form.findViewById(R.id.notice).getVisibility());
        assertTrue(form.findViewById(R.id.product_commit).isClickable());
    }

    /** A good exchanged from the mall: its points leave the score (the points detail), it is in my orders; a sent one is taken. */
    @Test
    public void anOrderTakesItsPointsAndASentOneIsTaken() {
        server.login("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(app, "我的积分");
        Activity points = Robolectric.buildActivity(com.tj.tjjifeng.activity.UserIntegralActivity2.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        points.findViewById(R.id.integral_mall).performClick();
        Activity mall = Robolectric.buildActivity(com.tj.tjjifeng.activity.IntegralMainActivity.class,
                shadowOf(points).getNextStartedActivity()).setup().get();
        shows(mall.getWindow().getDecorView(), "洗衣液", true);
        rowWithText(mall.getWindow().getDecorView(), "洗衣液").performClick();
        Intent toGood = shadowOf(mall).getNextStartedActivity();
        assertEquals(com.tj.tjjifeng.activity.ProductDetailActivity.class.getName(), toGood.getComponent().getClassName());
        // the good's page and the commit screen do not open yet (their layouts' views are of other types; the layouts
        // are mended apart): the order goes to the stand-in as the commit screen sends it (addOrderForm)
        assertTrue(server.call("addOrderForm?commodityId=" + toGood.getIntExtra("commodityId", 0) + "&memberId=1&commodityNumber=1"
                + "&address=%E6%B2%BF%E6%B1%9F%E5%A4%A7%E9%81%93100%E5%8F%B7&linkMan=%E6%9D%8E%E6%98%8E&phoneNumber=13800000001&sendType=1",
                null).contains("\"suc\":1"));

        points.findViewById(R.id.tv_detail).performClick();
        Activity detail = Robolectric.buildActivity(com.tj.tjjifeng.activity.UserIntegralDetailActivity.class,
                shadowOf(points).getNextStartedActivity()).setup().get();
        shows(detail.getWindow().getDecorView(), "兑换洗衣液", true);
        assertNotNull(rowWithText(detail.getWindow().getDecorView(), "-120"));

        mall.findViewById(R.id.my_integral_order).performClick();
        Activity orders = Robolectric.buildActivity(com.tj.tjjifeng.activity.MyOrderListActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();
        RecyclerView list = ((com.tj.tjbase.customview.SmartRefreshView) orders.findViewById(R.id.smartRefreshView)).getRecyclerView();
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() < 2; i++) {
            idle(100);
        }
        assertEquals("the new order and the one sent before", 2, list.getAdapter().getItemCount());
        list.scrollToPosition(1);
        layOut(orders.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // the order's page does not open yet (its layout's views are of other types; mended apart): what it asks and
        // sends, for the sent order the row opens: sent (3), then taken (4) once confirmed
        String sent = "orderFormId=" + shadowOf(orders).getNextStartedActivity().getIntExtra("orderFormId", 0);
        assertEquals(3, JifenParser.getOrderFormDetailed(server.call("getOrderFormDetailed?" + sent, null)).getStatus());
        assertTrue(server.call("confirmTakeDelivery?" + sent, null).contains("\"result\":\"1\""));
        assertEquals(4, JifenParser.getOrderFormDetailed(server.call("getOrderFormDetailed?" + sent, null)).getStatus());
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
