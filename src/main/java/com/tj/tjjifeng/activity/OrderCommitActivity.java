/*
 * Confirms an exchange of one product for points, for a chosen quantity. The product arrives as
 * the intent extra product and fills in the name, price, image and total. deliveryType 1 shows the
 * pickup section, and deliveryType 2 shows the delivery-address section. For a signed-in user, the
 * point balance and saved addresses are fetched in parallel; the balance disables the submit
 * button when it is too low, and the addresses fill the delivery section. A quantity control
 * recalculates the total and re-checks the balance. Submitting sends the order, then closes the
 * screen shortly after success. UserAddressActivity, started with request code 1, can replace the
 * chosen address.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.http.retrofit.TokenExpirationException;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.AddAndSubView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 商品订单提交页面
 */
public class OrderCommitActivity extends JBaseActivity implements ImageLoaderInterface {
    private ImageButton back;
    private TextView product_commit;
    private RelativeLayout deliveryType2;
    private TextView add_address, tv_address, tv_linkMan, tv_phoneNumber, product_name, integral, product_total;
    private ImageView product_img;
    private LinearLayout linear_addsubview;
    /**
     * These values are written by setAdderssInfo for display only; addOrderForm reads the address,
     * contact name and phone from userAddress instead.
     */
    private String address = "示例大街", linkMan, phoneNumber;
    /**
     * total is the price times the quantity in points; commodityNumber starts at 1 and is the
     * quantity sent with the order.
     */
    private int total, commodityNumber = 1;
    private TextView notice, pickUpAddress, merchantName;
    private LinearLayout deliveryType1;

    private Product product;
    /**
     * The delivery address that gets submitted: the default address or the first saved one from
     * getUserAddresses, or the one picked in UserAddressActivity.
     */
    private UserReceiveAddress userAddress;
    private User user;
    /**
     * Point balance from signAndScore. It stays 0 until that reply arrives, or for good when the
     * user is not signed in, so any positive total then counts as too high.
     */
    private int user_Integal;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_product_commit_activity;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        linear_addsubview = findViewById(R.id.linear_addsubview);//添加数量加减框
        notice = findViewById(R.id.notice);

        deliveryType1 = findViewById(R.id.deliveryType1);
        pickUpAddress = findViewById(R.id.pickUpAddress);
        merchantName = findViewById(R.id.merchantName);

        deliveryType2 = findViewById(R.id.deliveryType2);
        tv_linkMan = findViewById(R.id.linkMan);
        tv_phoneNumber = findViewById(R.id.phoneNumber);
        tv_address = findViewById(R.id.address);
        add_address = findViewById(R.id.add_address);

        product_total = findViewById(R.id.product_total);
        product_name = findViewById(R.id.product_name);
        product_img = findViewById(R.id.product_img);
        integral = findViewById(R.id.product_integral);//积分（文本）
        product_commit = findViewById(R.id.product_commit);
        back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        product_commit.setOnClickListener(v -> addOrderForm());
        add_address.setOnClickListener(v -> startActivityForResult(new Intent(this, UserAddressActivity.class), 1));
        deliveryType2.setOnClickListener(v -> startActivityForResult(new Intent(this, UserAddressActivity.class), 1));

        user = User.getInstance();
        // Both requests run only for a signed-in user; otherwise the delivery section keeps its
        // layout defaults and no balance is loaded.
        if (user.isLogined()) {
            getScoreDetails();//获取用户的积分信息
            getUserAddresses();
        }

        // When the extra is missing, product stays null, and addOrderForm then refuses to submit.
        Serializable serializable = getIntent().getSerializableExtra("product");
        if (serializable != null)
            product = (Product) serializable;

        if (product != null) {
            product_name.setText(product.getName());
            integral.setText(product.getPrice() + "积分");
            String url = "";
            if (product.getPics() != null && product.getPics().size() > 0)
                url = product.getPics().get(0);
            GlideUtils.loadImage(product_img, url, "options");
            product_total.setText(product.getPrice() + "积分");

            // For pickup (1), the address section and the add-address button are hidden and the
            // merchant's pickup address is shown. For delivery (2), only the pickup section is
            // hidden, and getUserAddresses later fills or replaces the address area. Any other
            // value leaves both sections as the layout defines them.
            if (product.getDeliveryType() == 1) {
                deliveryType2.setVisibility(View.GONE);
                deliveryType1.setVisibility(View.VISIBLE);
                add_address.setVisibility(View.GONE);

                pickUpAddress.setText(product.getPickUpAddress());
                merchantName.setText(product.getMerchantName());
            } else if (product.getDeliveryType() == 2) {
                deliveryType1.setVisibility(View.GONE);
            }
        }

        AddAndSubView addAndSubView = new AddAndSubView(this);
        linear_addsubview.addView(addAndSubView);
        // The quantity can range up to 2000 and starts at commodityNumber, which is 1.
        addAndSubView.setBuyer_limit(2000);//购买最大数量
        addAndSubView.setNum(commodityNumber);//初始购买数量
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                // For a price of 50 and a quantity of 3, total is 150. With a balance of 120, the
                // notice appears and the button turns grey and unclickable; with 200, the notice
                // is hidden and the button is enabled again.
                total = product.getPrice() * num;
                product_total.setText(total + "积分");
                commodityNumber = num;
                //显示隐藏 提示兑换积分不足文本
                if (user_Integal < total) {
                    notice.setVisibility(View.VISIBLE);
                    product_commit.setClickable(false);
                    product_commit.setBackgroundColor(getResources().getColor(R.color.div_gray));
                } else {
                    notice.setVisibility(View.GONE);
                    product_commit.setClickable(true);
                    product_commit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        });
    }

    private void getUserAddresses() {
        TJAppProviderImplWrap.getInstance().requestGetUserAddresses(user.getUserId(), new AuthTokenObserver() {
            @Override
            public void onSuccess(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String suc = jsonObject.getString("suc");
                    jsonObject.getString("message");
                    // suc is compared as the text "1", so an address list is read only on that
                    // exact value.
                    if ("1".equals(suc)) {
                        List<UserReceiveAddress> list = JifenParser.getAddresses(jsonStr);
                        if (list != null && list.size() > 0) {
                            // The loop overwrites userAddress on each default entry, so the last
                            // address flagged default wins. With no default, the first address is
                            // used; with an empty list, userAddress stays as it was.
                            for (UserReceiveAddress userReceiveAddress : list) {
                                if (userReceiveAddress.isDefaultAddress())
                                    userAddress = userReceiveAddress;
                            }
                            if (userAddress == null)
                                userAddress = list.get(0);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Only delivery products use the address area. Without any address, the area is
                // hidden and the add-address button is shown in its place.
                if (product.getDeliveryType() == 2) {
                    if (userAddress != null) {
                        setAdderssInfo(userAddress);
                    } else {
                        deliveryType2.setVisibility(View.GONE);
                        add_address.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void getScoreDetails() {
        user = User.getInstance();
        if (user != null) {
            try {
                JiFengApi.signAndScore(new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        UserIntegralHomeBean userIntegralHomeBean = new Gson().fromJson(s, UserIntegralHomeBean.class);
                        if (userIntegralHomeBean != null) {
                            UserIntegralHomeBean.DataBean mData = userIntegralHomeBean.getData();
                            if (mData != null) {
                                user_Integal = mData.getTotalScore();
                                // The balance is checked against one unit's price here, and this
                                // path only disables the button; onNumChange is the one that can
                                // re-enable it.
                                if (user_Integal < product.getPrice()) {
                                    notice.setVisibility(View.VISIBLE);
                                    product_commit.setClickable(false);
                                    product_commit.setBackgroundColor(getResources().getColor(R.color.div_gray));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    private void addOrderForm() {
        if (product == null) {
            ToastUtils.showToast("商品不能为空");
            return;
        }

        // These locals shadow the address field. Pickup orders send the pickup address with an
        // empty contact name and phone, and any other delivery type sends all three empty.
        String address = "";//地址
        String contactName = "";//联系人
        String contactPhone = "";//联系电话
        // A delivery order without a chosen address stops here with a toast, before the button is
        // touched or a request is made.
        if (product.getDeliveryType() == 2) {
            if (userAddress == null) {
                ToastUtils.showToast("地址不能为空");
                return;
            }
            address = userAddress.getDetailAddress();
            contactName = userAddress.getReceiverName();
            contactPhone = userAddress.getPhone();
        } else if (product.getDeliveryType() == 1) {
            address = product.getPickUpAddress();
        }

        // Blocks repeat taps while the request is in flight. onComplete makes the button clickable
        // again unless the order was submitted.
        product_commit.setClickable(false);
        // inTime is used to report the request's elapsed milliseconds, along with the message and
        // result code, through QianChuanExchange on success.
        final long inTime = System.currentTimeMillis();
        TJAppProviderImplWrap.getInstance().requestAddOrderForm(product.getId(), commodityNumber, address, contactName,
                contactPhone, 1, new AuthTokenObserver() {
                    // A flag kept for each request, so onComplete only re-enables the button for
                    // this request's own failure or rejection.
                    private boolean submitted;

                    @Override
                    public void onSuccess(String jsonStr) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            int suc = jsonObject.getInt("suc");//校验结果(1-成功)
                            String msg = jsonObject.getString("message");
                            // On success, the button stays disabled and the screen closes after
                            // 800 ms. Any other suc value shows the server's message, and
                            // onComplete re-enables the button.
                            if (suc == 1) {
                                submitted = true;
                                ToastUtils.showToast("订单提交成功");
                                TJAppProviderImplWrap.getInstance().QianChuanExchange(msg, suc, System.currentTimeMillis() - inTime);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 800);
                            } else {
                                ToastUtils.showToast(msg);
                            }
                        } catch (Exception e) {
                            // Parse failures, such as a missing suc or message key or a non-JSON
                            // reply, are handed to the observer's onError.
                            onError(e);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // An expired token produces no failure toast here.
                        if(e instanceof TokenExpirationException){
                            return;
                        }
                        ToastUtils.showToast("订单提交失败");
                    }

                    @Override
                    public void onComplete() {
                        if (!submitted) {
                            product_commit.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Multiplies exactly in decimal and returns the product as a plain string; for example,
     * multiply(3, "1.5") gives "4.5". A b that is not a decimal number makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static String multiply(int a, String b) {
        BigDecimal a_big = new BigDecimal(a);
        BigDecimal b_big = new BigDecimal(b);
        BigDecimal c_big = a_big.multiply(b_big);
        return c_big.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result that carries data replaces userAddress
        // with the address extra, which addOrderForm then submits.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                userAddress = (UserReceiveAddress) data.getSerializableExtra("address");
                setAdderssInfo(userAddress);
            }
        }
    }

    private void setAdderssInfo(UserReceiveAddress addressBean) {
        if (addressBean != null) {
            deliveryType2.setVisibility(View.VISIBLE);
            add_address.setVisibility(View.GONE);
            address = addressBean.getDetailAddress();
            linkMan = addressBean.getReceiverName();
            phoneNumber = addressBean.getPhone();
            // Province, city, county and detail address are joined with no separators, for example
            // "A省B市C区D路1号".
            tv_address.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getCounty() + address);
            tv_linkMan.setText(linkMan);
            tv_phoneNumber.setText(phoneNumber);
        }
    }
}
