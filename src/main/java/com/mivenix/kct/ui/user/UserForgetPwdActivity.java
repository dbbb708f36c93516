/*
 * Resets a forgotten password in two separate server calls. The get-code button sends a
 * verification code to the typed phone number, and the submit button sends the phone, the new
 * password and the code together. Both handlers trim their fields and stop with a toast, before
 * any request, when a required field is empty. Each reply is parsed into a Result whose success
 * flag chooses between a fixed toast and the server's own message. The two handlers share nothing
 * but the phone field, so submit can be pressed without a code having been requested first.
 */
package com.mivenix.kct.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Result;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.tj.tjbase.common.ConfigKeep;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Forgotten password: a code is sent to the phone, then the phone, the code and the new password
 * set the password (Api.userModifyPwd).
 */
public class UserForgetPwdActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_code)
    private EditText et_code;
    @ViewInject(R.id.et_set_pwd)
    private EditText et_set_pwd;

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("忘记密码");
    }

    @Event(R.id.btn_get_code)
    private void onClickGetCode(View view) {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        // Besides the phone number, the code request carries the node code stored in ConfigKeep.
        Api.getAuthCode(phone, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Result result = JsonParser.getResult(json);
                showToast(result.isSuccess() ? "发送成功" : result.getMsg());
            }
        });
    }

    @Event(R.id.btn_submit)
    private void onClickSubmit(View view) {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String pwd = et_set_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
            showToast("请输入手机号、验证码和新密码");
            return;
        }
        // The argument order is phone, new password, then code, not the order the fields appear on
        // screen.
        Api.userModifyPwd(phone, pwd, code, new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Result result = JsonParser.getResult(json);
                if (result.isSuccess()) {
                    showToast("密码已修改");
                    // The screen closes only on success; on failure the typed values stay so the
                    // member can correct them and submit again.
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_forget_pwd;
    }
}
