/*
 * Binds a mobile number to an account that has just signed in through a third-party platform, and
 * finishes that login. "Get code" asks the server whether the number can be bound for the current
 * platform, and only then requests a code and starts a 120-second countdown. "Bind" runs the same
 * check and then the bind request. On success it saves the returned user as logged in, posts a
 * LoginEvent and finishes with RESULT_OK. The shared flag needToClearInfo decides whether
 * onDestroy logs the user out, so leaving without a successful bind undoes the partial login.
 */
package com.mivenix.kct.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Result;
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserLoginBindPhoneActivity extends BaseActivityByDust {

    private static final String TAG = "UserLoginBindPhoneActivity";

    @ViewInject(R.id.bind_phone)
    private EditText bind_phone;

    @ViewInject(R.id.phonecode)
    private EditText phonecode;

    @ViewInject(R.id.et_inviterInvitationCode)
    private EditText etInviterInvitationCode;

    @ViewInject(R.id.tv_getphonecode)
    private TextView tv_getphonecode;// 获取验证码

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.btn_bind)
    private TextView btn_bind;


    /**
     * Seconds left in the resend countdown, reset to recLen_num when a countdown starts and when
     * it ends.
     */
    private int recLen;

    /**
     * While true, onDestroy calls User.logout. A successful bind sets it false, and so does a
     * confirmed abandon, which has already logged out itself.
     */
    private boolean needToClearInfo = true;

    private String strBindPhone;//手机号码

    public static final String LOGIN_SUCCESS = "success";

    /**
     * Guards against overlapping bind attempts: set in onClickBind and cleared on every path that
     * ends an attempt (failed validation, failed check, or the bind request's onFinished); a path
     * that skipped the reset would leave the button dead.
     */
    private final AtomicBoolean isBindClick = new AtomicBoolean(false);

    private User user;
    /**
     * Captured once from the User singleton in initview and sent with both the binding check and
     * the bind request.
     */
    private int userId;
    private int platformFlag;


    @Override
    protected int getLayout() {
        return R.layout.activity_user_bind_phone;
    }

    @Override
    protected void initEventAndData() {
        initview();
    }

    private void initview() {
        userHeaderText.setText("绑定手机号");

        user = User.getInstance();
        userId = user.getUserId();
        platformFlag = user.getPlatformFlag();
        ThirdPlatform.PlatformType.parseValue(platformFlag);

        ViewUtils.setColorToCurrentTheme(btn_bind);


        // Validates only when the field loses focus and only shows a toast; it does not block
        // later actions.
        bind_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    strBindPhone = bind_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(strBindPhone)) {
                        showToast("请输入手机号");
                    } else {
                        if (!Utils.isAllMobileNumber(strBindPhone)) {
                            showToast("手机号码格式不正确");
                        }
                    }
                }
            }
        });

    }

    /**
     * 获取验证码：先检查手机号绑定状态，再发送验证码
     */
    @Event(R.id.tv_getphonecode)
    private void onClickGetPwd(View view) {
        // Read fresh here rather than relying on the focus listener; only emptiness is checked,
        // not format.
        strBindPhone = bind_phone.getText().toString().trim();
        if (TextUtils.isEmpty(strBindPhone)) {
            showToast("请输入手机号");
        } else {
            isMobilePhoneExistBeforeGetCode(strBindPhone);
        }

    }

    /**
     * 检查手机号绑定状态，通过后获取验证码
     *
     * @param mobilePhone
     */
    private void isMobilePhoneExistBeforeGetCode(final String mobilePhone) {
        // On the success path this loading view stays open and getAuthCode's onFinished closes it;
        // the failure branches below close it themselves.
        showOperateLoading("正在发送验证码...");
        Api.checkPhoneBindingThirdPlat(mobilePhone, platformFlag, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    Result result = JsonParser.getResult(response);
                    // A successful check means the server accepts this number for this platform;
                    // only then is a code requested.
                    if (result.isSuccess()) {
                        getAuthCode(mobilePhone);
                    } else {
                        dismissOperateLoading();
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    dismissOperateLoading();
                    showToast("发送失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dismissOperateLoading();
                showToast("发送失败");
            }
        });

    }


    /**
     * 检查手机号绑定状态，通过后绑定手机号
     *
     * @param mobilePhone
     */
    private void isMobilePhoneExistBeforeBind(final String mobilePhone, final String authCode, final String invitationCodeStr) {
        // On the success path neither the loading view nor isBindClick is reset here;
        // setBindPhone's onFinished does both.
        showOperateLoading("正在绑定手机号...");

        Api.checkPhoneBindingThirdPlat(mobilePhone, platformFlag, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    Result result = JsonParser.getResult(response);
                    if (result.isSuccess()) {
                        setBindPhone(mobilePhone, authCode, invitationCodeStr);
                    } else {
                        showToast(result.getMsg());
                        dismissOperateLoading();
                        isBindClick.set(false);
                    }
                } catch (Exception e) {
                    showToast("绑定失败");
                    dismissOperateLoading();
                    isBindClick.set(false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast("绑定失败");
                dismissOperateLoading();
                isBindClick.set(false);
            }
        });

    }

    /**
     * 验证码重新获取倒计时
     */

    private int recLen_num = 120;
    /**
     * Uses the main looper, so handleMessage may touch views. Each what=1 message decrements
     * recLen and reposts itself one second later: starting at 120 it shows 119, 118 and so on, and
     * when it reaches 0 the button is re-enabled and recLen is reset.
     */
    final Handler handlerTime = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    if (recLen > 0) {
                        tv_getphonecode.setText("(" + recLen + ")秒后重新获取");
                        Message message = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(message, 1000);
                    } else {
                        recLen = recLen_num;
                        tv_getphonecode.setText("重新获取验证码");
                        tv_getphonecode.setClickable(true);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows the full count at once and posts the first tick after 1000 ms, so a start at 120 shows
     * 120 and then 119. It is called only after the code was sent successfully.
     */
    private void startCountDown() {
        recLen = recLen_num;
        Message message = handlerTime.obtainMessage(1);
        handlerTime.sendMessageDelayed(message, 1000);
        tv_getphonecode.setText(String.format("(%d)秒后重新获取", recLen));
        tv_getphonecode.setClickable(false);
    }

    @Event(R.id.btn_bind)
    private void onClickBind(View view) {
        // 防止重复点击
        if(!isBindClick.compareAndSet(false, true)) {
            // compareAndSet flips false to true atomically, so a second tap while a bind is in
            // flight returns here.
            return;
        }

        String mobilePhone = bind_phone.getText().toString().trim();
        String authCode = phonecode.getText().toString().trim();//验证码
        String invitationCodeStr = etInviterInvitationCode.getText().toString().trim();//邀请码

        if (TextUtils.isEmpty(mobilePhone)) {
            showToast("请输入手机号");
            isBindClick.set(false);
            return;
        }

        if (TextUtils.isEmpty(authCode)) {
            showToast("请输入验证码");
            isBindClick.set(false);
            return;
        }

        hideKeyBoard();

        // bind前先检查手机号是否绑定
        isMobilePhoneExistBeforeBind(mobilePhone, authCode, invitationCodeStr);

    }

    /**
     * 绑定手机号
     */
    private void setBindPhone(final String mobilePhone, final String authCode,final String invitationCodeStr) {

        Api.boundMobilephoneByDust(userId, platformFlag, mobilePhone, authCode, invitationCodeStr, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Unlike the other handlers, this parse is not wrapped in a try block.
                Result ret = JsonParser.getResult(result);
                if (ret.isSuccess()) {

                    User.getInstance();
                    // The user built from the bind response, shadowing the field, becomes the
                    // stored logged-in user.
                    User user = JsonParser.thirdPlatformLogin(result);

                    // Cleared before finish() so that onDestroy does not log out the user just
                    // saved.
                    needToClearInfo = false;
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true);
                    // Only QQ and WeiXin set a platform-specific login flag; any other platform
                    // gets neither.
                    if (platformFlag == ThirdPlatform.PlatformType.QQ.value()) {
                        user.setIsQQLogin(true);
                    } else if (platformFlag == ThirdPlatform.PlatformType.WeiXin.value()) {
                        user.setIsWXLogin(true);
                    }
                    new SharedUser(context).writeUserInfo(user);

                    ToastUtils.showToastCustom(context.getString(R.string.login_success),
                            JsonParser.getPoints(result));

                    //通知更新个人主页
                    EventBus.getDefault().post(new LoginEvent(LoginEvent.THIRD_PLATFORM_LOGIN, "第三方登录成功"));
                    setResult(RESULT_OK);
                    finish();

                } else {
                    // Left true so that leaving the screen logs out the partly logged-in
                    // third-party user.
                    needToClearInfo = true;
                    // 绑定错误
                    showToast(ret.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                needToClearInfo = true;
                showToast("绑定失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Runs after both success and error, so the loading view and the click guard are reset
            // here once for every outcome.
            @Override
            public void onFinished() {
                dismissOperateLoading();
                isBindClick.set(false);
            }
        });

    }

    /**
     * Does nothing unless the input method is active and a focused view with a window token
     * exists.
     */
    public void hideKeyBoard() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMgr.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            // 隐藏键盘
            inputMgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Event(R.id.userLeftButton)
    private void onBackClicked(View view) {
        onBackPressed();
    }

    // 获取验证码
    private void getAuthCode(String mobilePhone) {
        // The loading view opened by the binding check is closed in onFinished, whatever the
        // result of this request.
        Api.getAuthCode(mobilePhone, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Result result = JsonParser.getResult(response);
                    if (result.isSuccess()) {
                        showToast("发送成功");
                        startCountDown();
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("发送失败");
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                dismissOperateLoading();
            }
        });

    }

    /**
     * Does not call super; leaving the screen goes through the dialog. Confirming logs out,
     * returns RESULT_CANCELED and finishes. Declining keeps the screen open with needToClearInfo
     * true.
     */
    @Override
    public void onBackPressed() {
        // 弹窗确认放弃登录
        AbandonLoginHintDialog.showAbandonLoginHintDialog(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        needToClearInfo = false;
                        User.logout(UserLoginBindPhoneActivity.this);
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        needToClearInfo = true;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (needToClearInfo) {
            User.logout(this);
        }
        // Drops pending countdown ticks so the handler does not update views after the activity is
        // gone.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
