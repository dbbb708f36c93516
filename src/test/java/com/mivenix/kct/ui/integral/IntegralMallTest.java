/*
 * Walks the points mall end to end against the StandIn rule's server. The points page starts the
 * mall, a good's page and the order form; the address screens supply an address through an
 * activity result; the order then appears in the points detail and the order list. Screens started
 * normally are taken with next. The one started for a result is built by hand, and its result is
 * delivered back with receiveResult. The shows helper polls with layout passes until a text
 * appears or goes.
 */
package com.mivenix.kct.ui.integral;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.layOut;
import static com.mivenix.kct.Screens.next;
import static com.mivenix.kct.Screens.rowWithText;
import static com.mivenix.kct.Screens.texts;
import static com.mivenix.kct.Screens.toast;
import static com.mivenix.kct.Screens.until;
import static com.mivenix.kct.Screens.waitFor;
import static com.mivenix.kct.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.integral.activity.IntegralMainActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.activity.AddUserAddressActivity;
import com.tj.tjjifeng.activity.MyOrderListActivity;
import com.tj.tjjifeng.activity.OrderCommitActivity;
import com.tj.tjjifeng.activity.OrderDetailActivity;
import com.tj.tjjifeng.activity.ProductDetailActivity;
import com.tj.tjjifeng.activity.UserAddressActivity;
import com.tj.tjjifeng.activity.UserIntegralActivity2;
import com.tj.tjjifeng.activity.UserIntegralDetailActivity;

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
 * 积分商城 from the points page: the goods the stand-in holds, those the member's points buy; one ordered through
 * its page and order form (an address added), its points in the points detail, my orders, a sent order's receipt
 * confirmed on its page; and a category from the older mall's popup.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralMallTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void aGoodThePointsBuyIsOrderedFromThePointsPageAndASentOrderIsTaken() {
        server.login("13800000001");
        TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(RuntimeEnvironment.getApplication(), "我的积分");
        Activity points = next(UserIntegralActivity2.class);
        ((View) withText(points.getWindow().getDecorView(), "积分商城").getParent()).performClick();
        Activity mall = next(com.tj.tjjifeng.activity.IntegralMainActivity.class);
        View root = mall.getWindow().getDecorView();
        shows(root, "不粘锅", true);
        // The filter hides 不粘锅, which the logged-in member's points do not buy, while 洗衣液 stays
        // for the next step.
        mall.findViewById(R.id.my_convertible).performClick();
        shows(root, "不粘锅", false);

        // the good tapped opens its page, whose 兑换 opens the order form
        rowWithText(root, "洗衣液").performClick();
        Activity good = next(ProductDetailActivity.class);
        assertEquals("剩余40个", waitFor(good, "剩余").getText().toString());
        assertEquals("快递", ((TextView) good.findViewById(R.id.product_detail_deliveryType)).getText().toString());
        withText(good.getWindow().getDecorView(), "兑换").performClick();
        Activity form = next(OrderCommitActivity.class);
        // Idles so the form's own loading fills in the total before it is read.
        idle(1000);
        assertEquals("120积分", ((TextView) form.findViewById(R.id.product_total)).getText().toString());
        // sent by express, it wants an address: added from the form and chosen in the list
        withText(form.getWindow().getDecorView(), "添加收货地址").performClick();
        // The address list is started for a result. Its intent builds the list screen here and
        // later keys the result handed back to the form.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The controller is kept so the list screen can be paused and resumed after the add screen
        // closes.
        ActivityController<UserAddressActivity> shown = Robolectric.buildActivity(UserAddressActivity.class, pick.intent).setup();
        shown.get().findViewById(R.id.userAddressAdd).performClick();
        Activity add = next(AddUserAddressActivity.class);
        ((EditText) add.findViewById(R.id.user_address_receivername)).setText("李明");
        ((EditText) add.findViewById(R.id.user_address_receiverphone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.user_address_receiver_detailaddress)).setText("中北路1号");
        add.findViewById(R.id.useraddress_belongArea).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        // Confirms the area picker without choosing anything; the form's address below starts with
        // 湖北省武汉市武昌区, the area the picker gave.
        ShadowDialog.getLatestDialog().findViewById(R.id.complete_addresspicker).performClick();
        add.findViewById(R.id.userAddressAdd).performClick();
        until(add::isFinishing);
        // Pausing and resuming runs the list's onResume, as coming back from the add screen would,
        // so the new address is loaded.
        shown.pause().resume();
        RecyclerView addresses = shown.get().findViewById(R.id.userAddressList);
        // Layout runs inside the poll because RecyclerView creates child rows only on a layout
        // pass.
        until(() -> {
            layOut(shown.get().getWindow().getDecorView());
            return addresses.getChildCount() > 0;
        });
        addresses.getChildAt(0).performClick();
        // Delivers the list's result intent, set by the row click, to the form with RESULT_OK
        // under the request's intent.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(shown.get()).getResultIntent());
        assertEquals("湖北省武汉市武昌区中北路1号", ((TextView) form.findViewById(R.id.address)).getText().toString());
        assertEquals("李明", ((TextView) form.findViewById(R.id.linkMan)).getText().toString());
        // the member's 120 points buy it: the form is sent (addOrderForm) and closes
        assertEquals(View.GONE, form.findViewById(R.id.notice).getVisibility());
        withText(form.getWindow().getDecorView(), "提交订单").performClick();
        toast("订单提交成功");
        assertTrue(until(form::isFinishing));

        // its points left the score (the points detail), and it is in my orders beside the one sent before
        ((View) withText(points.getWindow().getDecorView(), "明细").getParent()).performClick();
        View detail = next(UserIntegralDetailActivity.class).getWindow().getDecorView();
        shows(detail, "兑换洗衣液", true);
        assertNotNull(rowWithText(detail, "-120"));
        mall.findViewById(R.id.my_integral_order).performClick();
        Activity orders = next(MyOrderListActivity.class);
        RecyclerView list = ((SmartRefreshView) orders.findViewById(R.id.smartRefreshView)).getRecyclerView();
        // Two orders: the new one and one sent before, which the server already holds for this
        // member.
        assertTrue("the new order and the one sent before", until(() -> list.getAdapter().getItemCount() == 2));
        // the sent one's row opens its page: sent, and taken once its receipt is confirmed
        layOut(orders.getWindow().getDecorView());
        // Position 1 holds the order sent before. The layout above binds the holders, so
        // findViewHolderForAdapterPosition does not return null.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity order = next(OrderDetailActivity.class);
        waitFor(order, "已发货");
        withText(order.getWindow().getDecorView(), "确认收货").performClick();
        toast("确认收货成功");
        assertTrue(until(order::isFinishing));
        // The same row is tapped again after the order page closes; its page must now read 已兑换 and
        // offer no 确认收货.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        order = next(OrderDetailActivity.class);
        waitFor(order, "已兑换");
        assertNull(withText(order.getWindow().getDecorView(), "确认收货"));
    }

    /** More goods asked for (there are no more), then 我能兑换: the tab shows its own goods, not the list before it. */
    @Test
    public void theConvertibleTabAfterMoreGoodsShowsItsOwnGoods() {
        server.login("13800000001");
        TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(RuntimeEnvironment.getApplication(), "我的积分");
        Activity points = next(UserIntegralActivity2.class);
        ((View) withText(points.getWindow().getDecorView(), "积分商城").getParent()).performClick();
        Activity mall = next(com.tj.tjjifeng.activity.IntegralMainActivity.class);
        View root = mall.getWindow().getDecorView();
        shows(root, "不粘锅", true);
        ((SmartRefreshView) mall.findViewById(R.id.tj_srv)).getSmartRefreshLayout().autoLoadMore();
        idle(1500);
        mall.findViewById(R.id.my_convertible).performClick();
        shows(root, "不粘锅", false);
        assertNotNull(rowWithText(root, "洗衣液"));
    }

    /** The member's only address taken away elsewhere: back on the address list, its row is gone too. */
    @Test
    public void theAddressListShowsNoneOnceTheLastAddressIsGone() {
        server.login("13800000001");
        // Adds the member's only address at the server, with the name URL-encoded as UTF-8, before
        // the list screen loads it.
        server.call("addAddress?memberId=1&phone=13800000001&nice=" + java.net.URLEncoder.encode("李明", java.nio.charset.StandardCharsets.UTF_8), null);
        ActivityController<UserAddressActivity> shown = Robolectric.buildActivity(UserAddressActivity.class).setup();
        View root = shown.get().getWindow().getDecorView();
        shows(root, "李明", true);
        server.call("deleteAddress?addressId=1", null);
        // Resuming makes the list load again; the server now answers with no address, shown as the
        // toast 暂无收货地址.
        shown.pause().resume();
        toast("暂无收货地址");
        shows(root, "李明", false);
    }

    @Test
    public void aCategoryOfThePopupShowsItsGoods() {
        // This is the app's own IntegralMainActivity, not the library's one used above, and it is
        // opened without logging in.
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

    /**
     * Polls, laying out root on each pass, until a row with the words is present or absent as
     * shown asks. The result of until is ignored; the final assertion decides, and its message
     * holds the screen's texts from texts(root).
     */
    private static void shows(View root, String words, boolean shown) {
        until(() -> {
            layOut(root);
            return (rowWithText(root, words) != null) == shown;
        });
        assertEquals(texts(root).toString(), shown, rowWithText(root, words) != null);
    }
}
