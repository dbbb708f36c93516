/*
 * Shows one points-mall order. initEventAndData binds the views and reads orderFormId from the
 * launching intent, then requests the order detail; on a parsed result, setOrderInfo fills the
 * text and shows or hides sections by status, commodity type and delivery type. The confirm button
 * posts a receipt confirmation for the same orderFormId, toasts the server message, broadcasts
 * GET_SUCCESS and closes the screen after success. Tapping the product header opens
 * ProductDetailActivity for the order's commodity once the order has loaded. The order field stays
 * null until the detail request succeeds, so click handling checks it before use.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class OrderDetailActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Intent action broadcast after a confirm-receipt response is parsed, in both the success
     * branch and the server-error branch.
     */
    public final static String GET_SUCCESS = "success";


    private TextView order_name, integral, serialNumber, commodityNumber, tv_status, change_des, exchangeTime, get_user, get_phone, get_address, pic_address, pick_info,
            expressSerialNumber, expressName;

    private TextView title;

    /**
     * Order id from the launching intent; it is 0 when the extra is absent, and that value is
     * still sent to both requests.
     */
    private int orderFormId;

    private ImageView product_img;

    private LinearLayout wliu_info, lin_time, lin_confirm, lin_change_des, lin_get_info, lin_pick_info;

    /**
     * Parsed order detail, null until getOrderFormDetailed gets a non-null parse; setOrderInfo and
     * the header click both depend on it.
     */
    private IntegralOrderListBean.DataBean.Order order;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integarl_order_detail;
    }

    @Override
    protected void initEventAndData() {
        // Views and orderFormId must be set up before the request, since the request reads
        // orderFormId and its callback writes into the views.
        init();
        getOrderFormDetailed();
    }

    private void init() {
        findViewById(R.id.back).setOnClickListener(this);
        title = (JTextView) findViewById(R.id.title);
        findViewById(R.id.top_rel_img).setOnClickListener(this);
        product_img = findViewById(R.id.product_img);
        order_name = (JTextView) findViewById(R.id.order_name);
        integral = (JTextView) findViewById(R.id.order_integral);
        serialNumber = (JTextView) findViewById(R.id.serialNumber);
        commodityNumber = (JTextView) findViewById(R.id.commodityNumber);
        tv_status = (JTextView) findViewById(R.id.order_status);

        lin_time = findViewById(R.id.lin_time);
        exchangeTime = (JTextView) findViewById(R.id.exchangeTime);

        lin_change_des = findViewById(R.id.lin_change_des);
        change_des = (JTextView) findViewById(R.id.change_des);

        lin_pick_info = findViewById(R.id.lin_pick_info);
        pick_info = (JTextView) findViewById(R.id.pick_info);
        pic_address = (JTextView) findViewById(R.id.pic_address);

        lin_get_info = findViewById(R.id.lin_get_info);

        get_user = (JTextView) findViewById(R.id.get_user);
        get_phone = (JTextView) findViewById(R.id.get_phone);
        get_address = (JTextView) findViewById(R.id.get_address);

        wliu_info = findViewById(R.id.wliu_info);
        expressSerialNumber = (JTextView) findViewById(R.id.expressSerialNumber);
        expressName = (JTextView) findViewById(R.id.expressName);

        lin_confirm = findViewById(R.id.lin_confirm);
        findViewById(R.id.confirm).setOnClickListener(this);

        title.setText("订单详情");
        orderFormId = getIntent().getIntExtra("orderFormId", 0);

    }


    /**
     * 接口请求
     */
    private void getOrderFormDetailed() {
        // Errors, cancellation and a null parse leave the screen with its layout defaults; nothing
        // is retried or shown.
        JiFengApi.getOrderFormDetailed(orderFormId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                order = JifenParser.getOrderFormDetailed(result);
                if (order != null) {
                    setOrderInfo();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    private void confirmTakeDelivery() {

        JiFengApi.confirmTakeDelivery(orderFormId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    // getString throws if result or message is missing, which skips the toast, the
                    // broadcast and the finish and lands in the catch.
                    JSONObject object = JifenParser.filterData(result);
                    String resultStr = object.getString("result");
                    String message = object.getString("message");
                    // Only the string "1" counts as success; for example, result "0" with a
                    // message shows that message and keeps the screen open.
                    if (!TextUtils.isEmpty(resultStr)
                            && resultStr.equals("1")) {
                        ToastUtils.showToast("确认收货成功");
                        // Closing after 800 ms lets the success toast appear before the activity
                        // goes away.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                finish();
                            }
                        }, 800);
                    } else {
                        ToastUtils.showToast(message);
                    }
                    // Sent whether or not the server reported success, as long as both fields
                    // parsed.
                    sendBroadcast(new Intent(GET_SUCCESS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setOrderInfo() {
        order_name.setText(order.getCommodityName());
        GlideUtils.loadImage(product_img, order.getPicUrl(), "options");
        // The price is shown as points, so a price of 200 becomes "200积分".
        integral.setText(order.getPrice() + "积分");
        serialNumber.setText(order.getSerialNumber());
        // Appending an empty string turns the value into text, so a numeric count is not taken as
        // a string resource id by setText.
        commodityNumber.setText(order.getCommodityNumber() + "");

        // The exchange-time row is hidden when the time is null or empty.
        if (!TextUtils.isEmpty(order.getExchangeTime())) {
            lin_time.setVisibility(View.VISIBLE);
            exchangeTime.setText(order.getExchangeTime());
        } else {
            lin_time.setVisibility(View.GONE);
        }

        // Status codes map to labels: 1 not shipped, 2 not redeemed, 3 shipped and 4 redeemed. Any
        // other code keeps the label and color from the layout, and the label may be overwritten
        // below for pick-up orders.
        int status = order.getStatus();
        if (status == 4) {
            tv_status.setText("已兑换");
            tv_status.setTextColor(getResources().getColor(R.color.order_orange));
        } else if (status == 1) {
            tv_status.setText("未发货");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (status == 2) {
            tv_status.setText("未兑换");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (status == 3) {
            tv_status.setText("已发货");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary_blue));
        }

        // Commodity type 1 shows delivery sections chosen by delivery type, and type 2 shows only
        // the HTML description; other types leave every section as the layout sets it.
        if (order.getCommodityType() == 1) {
            change_des.setVisibility(View.GONE);
            lin_change_des.setVisibility(View.GONE);
            // Delivery type 2 shows the recipient's name, phone and address. The tracking number
            // and carrier appear once the status is 3 or 4, and the confirm-receipt button appears
            // only at status 3.
            if (order.getDeliveryType() == 2) {
                lin_get_info.setVisibility(View.VISIBLE);
                lin_pick_info.setVisibility(View.GONE);

                if (status == 3 || status == 4) {
                    wliu_info.setVisibility(View.VISIBLE);
                    expressSerialNumber.setText(order.getExpressSerialNumber());
                    expressName.setText(order.getExpressName());
                    if (status == 3) {
                        lin_confirm.setVisibility(View.VISIBLE);
                    } else {
                        lin_confirm.setVisibility(View.GONE);
                    }
                } else {
                    lin_confirm.setVisibility(View.GONE);
                }
                get_phone.setText(order.getPhoneNumber());
                get_user.setText(order.getLinkMan());
                get_address.setText(order.getDeliveryAddress());
            } else if (order.getDeliveryType() == 1) {
                if (status == 2) {
                    tv_status.setText("未提货");
                }
                lin_get_info.setVisibility(View.GONE);
                lin_pick_info.setVisibility(View.VISIBLE);
                wliu_info.setVisibility(View.GONE);
                lin_confirm.setVisibility(View.GONE);
                pic_address.setText(order.getPickUpAddress());
                pick_info.setText(order.getAuthenticationCode());
            }
        } else if (order.getCommodityType() == 2) {
            change_des.setVisibility(View.VISIBLE);
            lin_change_des.setVisibility(View.VISIBLE);
            lin_get_info.setVisibility(View.GONE);
            lin_pick_info.setVisibility(View.GONE);
            wliu_info.setVisibility(View.GONE);
            lin_confirm.setVisibility(View.GONE);
            // The commodity detail is HTML markup and is rendered as styled text.
            change_des.setText(Html.fromHtml(order.getCommodityDetail()));
        }

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.confirm) {
            confirmTakeDelivery();
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.top_rel_img) {
            // Ignored until the order has loaded, since the commodity id comes from it.
            if (order != null) {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("commodityId", order.getCommodityId());
                startActivity(intent);
            }
        }
    }
}
