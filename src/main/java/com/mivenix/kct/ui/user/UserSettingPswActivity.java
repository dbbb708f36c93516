/*
 * Collects a new password twice and, when both entries match, submits it with the third-party
 * sign-up details the launching screen passed as Intent extras. initEventAndData reads those
 * extras once, and onClickSubmit checks the entries before calling submitInfoPws. On a successful
 * response, submitInfoPws builds the logged-in user from the JSON, marks the QQ or WeChat flag,
 * saves the user through SharedUser and closes the screen. A failed result shows the server's
 * message; network errors, cancellation and completion do nothing.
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
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 登陆用户信息完善界面
 * 登陆用户信息完善之设置密码界面
 */
public class UserSettingPswActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.et_set_pwd)
    private EditText et_set_pwd;
    @ViewInject(R.id.pwdconfirm)
    private EditText pwdconfirm;
    @ViewInject(R.id.btn_submit)
    private TextView btn_submit;
    /**
     * Sign-up data from the previous screen, read from Intent extras in initEventAndData and
     * passed unchanged to Api.thirdPlatformSetPassword.
     */
    private String mobilephone;
    private String authCode;
    private String weixinUnionid;
    private String headerimg;
    private String openid;
    private String nodeCode;
    /**
     * Compared with ThirdPlatform.PlatformType values after a successful submit; it is 0 when the
     * extra is missing.
     */
    private int platformFlag;
    private String invitationCodeStr;

    private String nickname;//昵称
    private int gender;//性别

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("设置密码");
        nickname=getIntent().getStringExtra("nickname");
        // A missing gender extra gives 0.
        gender=getIntent().getIntExtra("gender",0);
        mobilephone=getIntent().getStringExtra("mobilephone");
        authCode=getIntent().getStringExtra("authCode");
        weixinUnionid=getIntent().getStringExtra("weixinUnionid");
        headerimg=getIntent().getStringExtra("headerimg");
        openid=getIntent().getStringExtra("openid");
        nodeCode=getIntent().getStringExtra("nodeCode");
        platformFlag=getIntent().getIntExtra("platformFlag",0);
        invitationCodeStr=getIntent().getStringExtra("invitationCode");
        ViewUtils.setColorToCurrentTheme(btn_submit);

    }

    @Event(R.id.btn_submit)
    private void onClickSubmit(View view) {
        // Both entries are trimmed, so surrounding spaces are ignored and a spaces-only password
        // counts as empty.
        String pwd = et_set_pwd.getText().toString().trim();
        String pwdCon = pwdconfirm.getText().toString().trim();
        // Only the first field is tested for emptiness; an empty confirmation then fails the
        // equality check below.
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入确认密码");
            return;
        }
        if (!pwd.equals(pwdCon)) {
            showToast("输入的两次密码不一致");
            return;
        }
        //提交密码
        submitInfoPws(pwd);
    }

    private void submitInfoPws(String pwd) {
        // The positional arguments must follow the order of Api.thirdPlatformSetPassword's
        // parameters, since several are Strings and a swap would still compile.
        Api.thirdPlatformSetPassword(gender,nickname, weixinUnionid, headerimg, mobilephone, openid, nodeCode, authCode, pwd, platformFlag, invitationCodeStr, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Result result = JsonParser.getResult(json);
                if (result.isSuccess()) {
                    User user = User.getInstance();
                    // The stored user is the one parsed from this response, not the existing
                    // singleton instance.
                    user = JsonParser.thirdPlatformLogin(json);
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true);
                    // A platformFlag that matches neither QQ nor WeChat leaves both login flags
                    // unset.
                    if (platformFlag == ThirdPlatform.PlatformType.QQ.value()) {
                        user.setIsQQLogin(true);
                    } else if (platformFlag == ThirdPlatform.PlatformType.WeiXin.value()) {
                        user.setIsWXLogin(true);
                    }
                    // The user is saved before the screen finishes, so the next screen can read
                    // the logged-in state.
                    SharedUser p = new SharedUser(context);
                    p.writeUserInfo(user);

                    // The success toast also shows the points value parsed from the same JSON.
                    ToastUtils.showToastCustom(context.getString(R.string.login_success), JsonParser.getPoints(json));
                    UserSettingPswActivity.this.finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            // Errors are ignored, so the screen stays open and the user can tap submit again.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Leaves without submitting, and nothing is saved.
     */
    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_setting_psw;
    }
}
