/*
 * Form screen for adding or editing a receiver address: a name, a phone number, a
 * province/city/county area and a detail line. The "comeFrom" intent extra picks the mode, and
 * edit mode fills every field from a serialized UserReceiveAddress. The area comes from a bottom
 * picker dialog. That dialog is fed with area data read from CacheUtils or, when the cache is
 * empty, downloaded and then cached. Saving checks the inputs in order, then posts them through
 * Api.addUserAddress or Api.editUserAddress, and a reply whose "suc" is "1" closes the screen.
 */
package com.mivenix.kct.ui.user;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.AreaListBean;
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.bean.UserReceiveAddress;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.user.listeners.OnAreaPickedListener;
import com.mivenix.kct.utils.CacheUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_add_useraddress)
public class AddUserAddressActivity extends BaseActivityByDust {

    /**
     * ADD is also the default when the extra is missing.
     */
    private static final int ADD = 0;    // 增加用户收货地址
    private static final int EDIT = 1;   // 编辑用户收货地址

    /**
     * Any value other than ADD or EDIT sets no header text, and save then does nothing after its
     * checks pass.
     */
    private int comeFrom;   // 是新增地址还是编辑地址

    /**
     * Stays null when no user info is stored, and is passed unchanged to both API calls.
     */
    private String userId;
    private String receiverName;
    private String receiverPhone;
    /**
     * Province, city and county joined with no separator. This is the only area field that the
     * save check looks at.
     */
    private String belongArea;
    private String receiverDetailAddress;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;

    @ViewInject(R.id.user_address_receivername)
    private EditText user_receivername;

    @ViewInject(R.id.text_belongarea)
    private TextView text_belongarea;

    @ViewInject(R.id.user_address_receiver_detailaddress)
    private EditText user_detailaddress;

    @ViewInject(R.id.user_address_receiverphone)
    private EditText user_receiverphone;

    @ViewInject(R.id.useraddress_belongArea)
    private LinearLayout useraddress_belongArea;

    private UserReceiveAddress userReceiveAddress;
    /**
     * The three parts are kept separately because the API takes them apart, while belongArea
     * serves only for display and the check.
     */
    private String belongProvince;
    private String belongCity;
    private String belongCounty;

    @Override
    protected void initEventAndData() {
        if (new SharedUser(this).readUserInfo() != null) {
            // Appending "" turns the id into a String.
            userId = new SharedUser(this).readUserInfo().getUserId() + "";
        }
        Intent intent = getIntent();
        comeFrom = intent.getIntExtra("comeFrom", ADD);
        if (comeFrom == ADD) {
            userHeaderText.setText("\u65b0\u589e\u5730\u5740");
        } else if (EDIT == comeFrom) {   // 编辑
            userHeaderText.setText("\u7f16\u8f91\u5730\u5740");
            // Edit mode needs this extra, because the lines below use it without a null check.
            userReceiveAddress = (UserReceiveAddress) intent.getSerializableExtra("userReceiveAddress");

            user_receivername.setText(userReceiveAddress.getReceiverName());
            user_receiverphone.setText(userReceiveAddress.getPhone());

            belongProvince = userReceiveAddress.getProvince();
            belongCity = userReceiveAddress.getCity();
            belongCounty = userReceiveAddress.getCounty();
            // For example, province "P", city "C" and county "X" give "PCX".
            belongArea = belongProvince + belongCity + belongCounty;
            text_belongarea.setText(belongArea);
            user_detailaddress.setText(userReceiveAddress.getDetailAddress());
        }
        userAddressAdd.setText("\u4fdd\u5b58");
    }

    /**
     * Parses a JSON array in two steps, first into Gson JsonObjects and then each object into
     * clazz. Two steps are needed because a TypeToken built from the generic T would lose T to
     * erasure, and Gson would then produce maps instead of clazz instances. An empty array yields
     * an empty list.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }

    @Event(R.id.useraddress_belongArea)
    private void onAreaClicked(final View view) {
        // A non-empty cache skips the network request, so the area list is downloaded only while
        // the cache holds nothing.
        String areaData = CacheUtils.readAreaData(context);
        if (!StringUtil.isEmpty(areaData)) {
            parseAreaData(areaData);
        } else {
            Api.getTotalAreaList(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("wlr", result);
                    // The raw JSON is cached, so the next tap parses it without a request.
                    CacheUtils.writeAreaData(context, result);
                    parseAreaData(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Nothing is cached on failure, so the next tap tries the download again.
                    Log.e("wlr", "onError");
                    showToast("\u83b7\u53d6\u5730\u533a\u5931\u8d25");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    Log.e("wlr", "onCancelled");
                }

                @Override
                public void onFinished() {
                    Log.e("wlr", "onFinished");
                }
            });
        }
    }

    private void parseAreaData(String areaData1) {
        // A null result opens no picker and leaves the current area unchanged.
        final AreaListBean areaListBean = new Gson().fromJson(areaData1, AreaListBean.class);
        if (areaListBean != null) {
            Dialog bottomDialog = new UserAddressPickerDialog(this,
                    new OnAreaPickedListener() {
                        @Override
                        public void getPickedArea(String province, String city, String county) {
                            // Picking replaces all three parts together and updates the displayed
                            // area, and that is what lets the area check pass on save.
                            ToastUtils.showToast("\u5f53\u524d\u9009\u4e2d\uff1a" + province + city + county);
                            belongProvince = province;
                            belongCity = city;
                            belongCounty = county;
                            belongArea = belongProvince + belongCity + belongCounty;
                            text_belongarea.setText(belongArea);
                        }
                    }, areaListBean);
            // Bottom gravity, zero decor padding and a MATCH_PARENT width make the picker span the
            // full width along the bottom edge, with its height following its content.
            Window window = bottomDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            bottomDialog.show();
            bottomDialog.setCanceledOnTouchOutside(true);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    @Event(R.id.userAddressHeaderBack)
    private void onBackIconClick(View view) {
        finish();
    }

    @Event(R.id.userAddressAdd)  // 点击保存按钮
    private void OnSaveClick(View view) {
        // The trimmed values are both checked and sent, so input made only of whitespace counts as
        // empty.
        receiverName = user_receivername.getText().toString().trim();
        receiverPhone = user_receiverphone.getText().toString().trim();
        receiverDetailAddress = user_detailaddress.getText().toString().trim();

        // The checks run in this order and stop at the first failure, so the user sees one message
        // at a time.
        if (TextUtils.isEmpty(receiverName)) {
            showToast("\u8bf7\u8f93\u5165\u6536\u8d27\u4eba\u59d3\u540d");
            return;
        }
        if (TextUtils.isEmpty(receiverPhone)) {
            showToast("\u8bf7\u8f93\u5165\u6536\u8d27\u4eba\u624b\u673a\u53f7\u7801");
            return;
        }
        // A non-empty phone number must also pass Utils.isAllMobileNumber.
        if (!Utils.isAllMobileNumber(receiverPhone)) {
            showToast("\u8f93\u5165\u7684\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
            return;
        }
        // Only belongArea is checked, not the three parts; in add mode, only the picker sets it.
        if (TextUtils.isEmpty(belongArea)) {
            showToast("\u8bf7\u9009\u62e9\u6240\u5728\u5730\u533a");
            return;
        }
        if (TextUtils.isEmpty(receiverDetailAddress)) {
            showToast("\u8bf7\u8f93\u5165\u6536\u8d27\u4eba\u8be6\u7ec6\u5730\u5740");
            return;
        }

        if (comeFrom == ADD) {
            sendAddAddressToServer();
        } else if (EDIT == comeFrom) {
            editUserAddress();
        }
    }

    private void editUserAddress() {
        // The edit request sends the stored address's id along with the new values from the form.
        Api.editUserAddress(userId,
                userReceiveAddress.getAddressId(),
                receiverName,
                receiverPhone,
                belongProvince,
                belongCity,
                belongCounty,
                receiverDetailAddress,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String suc = jsonObject.getString("suc");
                            String message = jsonObject.getString("message");
                            // Only the string "1" counts as success. Any other value shows the
                            // server's message and keeps the form open so the user can correct it.
                            if ("1".equals(suc)) {
                                showToast("\u4fee\u6539\u6210\u529f");
                                finish();
                            } else {
                                showToast(message);
                            }
                        } catch (JSONException e) {
                            // A reply that fails to parse is only printed, so the user gets no
                            // message and the screen stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A network error keeps the form filled so the user can save again.
                        showToast("\u7f16\u8f91\u5931\u8d25");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        // Cancellation is reported the same way as an error.
                        showToast("\u7f16\u8f91\u5931\u8d25");
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    // 发送 添加用户地址 数据到服务器
    private void sendAddAddressToServer() {
        // The reply is handled as in editUserAddress: "1" in "suc" closes the screen, and anything
        // else shows the server's message.
        Api.addUserAddress(userId, receiverName, receiverPhone, belongProvince, belongCity, belongCounty, receiverDetailAddress, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    if ("1".equals(suc)) {
                        showToast("\u6dfb\u52a0\u6210\u529f");
                        finish();
                    } else {
                        showToast(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("\u6dfb\u52a0\u5931\u8d25");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showToast("\u6dfb\u52a0\u5931\u8d25");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected int getLayout() {
        // Returns the same layout that @ContentView names on the class.
        return R.layout.activity_add_useraddress;
    }

}
