/*
 * Collects a receiver name, phone, region and detail address, validates them, and sends either an
 * add or an edit request depending on the "comeFrom" intent extra. initEventAndData binds the
 * views through InitView, reads the logged-in user's id, and in edit mode fills the form from the
 * serialized UserReceiveAddress extra. The region is kept as three parts plus their joined display
 * string, set either by that prefill or by the picker dialog, which is built from area JSON read
 * from shared preferences or fetched from the server. Add reads the inputs, checks them in order,
 * and hands off to sendAddAddressToServer or editUserAddress, whose callbacks close the screen
 * when the response's "suc" is "1".
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjjifeng.R;
import com.mivenix.kct.bean.AreaListBean;
import com.tj.tjjifeng.http.JiFengApi;
import com.mivenix.kct.ui.user.listeners.OnAreaPickedListener;
import com.mivenix.kct.ui.user.UserAddressPickerDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.xutils.common.Callback;

public class AddUserAddressActivity extends JBaseActivity {
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText, userAddressAdd, text_belongarea;
    private LinearLayout useraddress_belongArea;
    private EditText user_receivername, user_receiverphone, user_detailaddress;
    /**
     * Form values, copied from the inputs by Add and from the picker; belongArea is only the
     * display string and the target of the region check, while the three parts are what the
     * requests send.
     */
    private String receiverName, receiverPhone, belongProvince, belongCity, belongCounty, belongArea, receiverDetailAddress, userId;
    /**
     * Mode read from the launching intent; any value other than 0 or 1 sets no title and makes Add
     * do nothing once validation passes.
     */
    private int comeFrom;
    private UserReceiveAddress userReceiveAddress;

    @Override
    protected int getLayout() {
        return R.layout.tjjifen_activity_add_useraddress;
    }

    @Override
    protected void initEventAndData() {
        InitView();
        // userId stays null when no user info is stored, and is passed to both requests as it is.
        if (new SharedUser(this).readUserInfo() != null) {
            // Concatenating with an empty string converts the id to the String form the request
            // methods take.
            userId = "" + new SharedUser(this).readUserInfo().getUserId();
        }

        Intent intent = getIntent();
        comeFrom = intent.getIntExtra("comeFrom", 0);
        // 0: add a new address, 1: edit an existing one
        if (comeFrom == 0) {
            userHeaderText.setText("新增地址");
        } else if (1 == comeFrom) {
            userHeaderText.setText("编辑地址");
            // In edit mode this extra is dereferenced at once, so the caller must supply it; its
            // address id is reused later by editUserAddress to name the record being changed.
            userReceiveAddress = (UserReceiveAddress) intent.getSerializableExtra("userReceiveAddress");
            user_receivername.setText(userReceiveAddress.getReceiverName());
            user_receiverphone.setText(userReceiveAddress.getPhone());
            belongProvince = userReceiveAddress.getProvince();
            belongCity = userReceiveAddress.getCity();
            belongCounty = userReceiveAddress.getCounty();
            // Joined the same way the picker joins it, so an existing address passes the region
            // check in Add without reopening the picker.
            belongArea = belongProvince + belongCity + belongCounty;
            text_belongarea.setText(belongArea);
            user_detailaddress.setText(userReceiveAddress.getDetailAddress());
        }
        userAddressAdd.setText("保存");
    }

    /**
     * Binds the views and routes clicks: the region row opens the picker, the back icon closes the
     * screen, and the save button runs Add.
     */
    public void InitView() {
        userHeaderText = findViewById(R.id.userHeaderText);
        userAddressAdd = findViewById(R.id.userAddressAdd);
        useraddress_belongArea = findViewById(R.id.useraddress_belongArea);
        text_belongarea = findViewById(R.id.text_belongarea);
        user_receivername = findViewById(R.id.user_address_receivername);
        user_receiverphone = findViewById(R.id.user_address_receiverphone);
        user_detailaddress = findViewById(R.id.user_address_receiver_detailaddress);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);

        useraddress_belongArea.setOnClickListener(view -> {
            showAddressDialog();
        });

        userHeaderBackIcon.setOnClickListener(view -> {
            finish();
        });

        userAddressAdd.setOnClickListener(view -> {
            Add();
        });
    }

    /**
     * 编辑用户收货地址
     *
     */
   private void editUserAddress() {
        // Sends the existing address id together with the fields that Add stored just before
        // calling this method.
        JiFengApi.editUserAddress(userId, userReceiveAddress.getAddressId(), receiverName, receiverPhone, belongProvince,
                     belongCity,  belongCounty,  receiverDetailAddress, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // A body that fails to parse raises JSONException, which is only
                                // printed, so no toast appears and the screen stays open.
                                JSONObject dataJsonObj = new JSONObject(result);
                                String suc = dataJsonObj.getString("suc");
                                String message = dataJsonObj.getString("message");
                                // Only the string "1" counts as success; any other value shows the
                                // server's message and keeps the form filled for another try.
                                if ("1".equals(suc)) {
                                    ToastUtils.showToast("修改成功");
                                    finish();
                                } else {
                                    ToastUtils.showToast(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Errors and cancellations show the same failure toast and leave the
                            // form as it is.
                            ToastUtils.showToast("编辑失败");
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            ToastUtils.showToast("编辑失败");
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
    }

    /**
     * 提交新增的收货人地址到服务器
     */
    private void sendAddAddressToServer() {
        // Same response handling as editUserAddress, but no address id is sent.
        JiFengApi.addUserAddress(userId, receiverName, receiverPhone, belongProvince, belongCity, belongCounty, receiverDetailAddress,
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject dataJsonObj = new JSONObject(result);
                                String suc = dataJsonObj.getString("suc");
                                String message = dataJsonObj.getString("message");
                                if ("1".equals(suc)) {
                                    ToastUtils.showToast("添加成功");
                                    finish();
                                } else {
                                    ToastUtils.showToast(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtils.showToast("添加失败");
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            ToastUtils.showToast("添加失败");
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
    }

    public void showAddressDialog() {
        // Area JSON is read from this preferences key; an empty or missing value falls through to
        // the network request, and a fetched result is parsed directly without being stored here.
        String areaStr = SPUtils.getString(mContext, "jimu_total_area_data", "");

        if (!StringUtil.isEmpty(areaStr)) {
            //缓存有数据，直接展示dialog
            parseAreaData(areaStr);
        } else {
            //加载地址数据
            JiFengApi.getTotalAreaList(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("wlr", result);
                    parseAreaData(result);
                }

                // A load error shows a message; a cancel is only logged. No dialog appears.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("wlr", "onError");
                    ToastUtils.showToast("获取地区失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    Log.e("wlr", "onCancelled");
                }

                @Override
                public void onFinished() {
                    Log.e("wlr", "onFinished");
                }
            });
        }
    }

    /**
     * Turns area JSON into an AreaListBean and shows the picker as a sheet at the bottom of the
     * screen; when Gson returns null, for example on empty input, no dialog is shown.
     */
    private void parseAreaData(String result) {
        Gson gson = new Gson();
        AreaListBean areaListBean = gson.fromJson(result, AreaListBean.class);

        if (areaListBean != null) {
            UserAddressPickerDialog userAddressPickerDialog = new UserAddressPickerDialog(mContext, new OnAreaPickedListener() {
                @Override
                public void getPickedArea(String province, String city, String county) {
                    belongProvince = province;
                    belongCity = city;
                    belongCounty = county;
                    belongArea = belongProvince + belongCity + belongCounty;
                    text_belongarea.setText(belongArea);
                }
            }, areaListBean);

            Window window = userAddressPickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            userAddressPickerDialog.setCanceledOnTouchOutside(true);
            userAddressPickerDialog.show();

            // These size changes come after show(); with the decor padding removed, the dialog
            // spans the full width and is only as tall as its content.
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * json 转 arraylist 的方法
     *
     * @param str   jsonArraay 字符串
     * @param clazz 对应的 Class
     * @return
     */
    public static <T> ArrayList<T> jsonToArrayList(String str, Class<T> clazz) {
        // Because T is erased at runtime, the array is first read as generic JsonObject elements
        // and each element is then mapped to clazz, so "[{...},{...}]" yields a two-item list of
        // clazz.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(str, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }

    /**
     * Trims the text inputs, then checks name, phone presence, phone format, region and detail
     * address in that order, stopping at the first failure with its own toast.
     */
    public void Add() {
        receiverName = user_receivername.getText().toString().trim();
        receiverPhone = user_receiverphone.getText().toString().trim();
        receiverDetailAddress = user_detailaddress.getText().toString().trim();

        if (TextUtils.isEmpty(receiverName)) {
            ToastUtils.showToast("请输入收货人姓名");
            return;
        }

        if (TextUtils.isEmpty(receiverPhone)) {
            ToastUtils.showToast("请输入收货人手机号码");
            return;
        }
        else if(!Utils.isAllMobileNumber(receiverPhone)){
            ToastUtils.showToast("输入的手机号码格式不正确");
            return;
        }

        // The region has no text field; belongArea stays empty until the picker or the edit
        // prefill sets it.
        if (TextUtils.isEmpty(belongArea)) {
            ToastUtils.showToast("请选择所在地区");
            return;
        }

        if (TextUtils.isEmpty(receiverDetailAddress)) {
            ToastUtils.showToast("请输入收货人详细地址");
            return;
        }

        // The mode read at start picks the request, and both use the fields just validated above.
        if (comeFrom == 0) {
            sendAddAddressToServer();
        } else if (1 == comeFrom) {
            editUserAddress();
        }
    }

}
