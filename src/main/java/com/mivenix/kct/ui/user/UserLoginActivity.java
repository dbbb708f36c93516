/*
 * Runs the login screen, which offers SMS-code login, one-key login through JVerification, and QQ,
 * WeChat or Weibo login through Umeng. At startup the READ_PHONE_STATE permission and the SIM
 * state decide which form initView shows, and tv_login_type switches between the forms later. Code
 * login goes from memberLogin to getUserInfo. Third-party login goes from authListener to a
 * per-platform map extractor, then to thirdPlatformLogin, then to getUserInfo with isThirdLogin
 * set. Both paths store the access and refresh tokens before loading the profile, then post login
 * events and finish after 200 ms, or open the bind-phone screen, whose result comes back through
 * onActivityResult.
 */
package com.mivenix.kct.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.PhoneUtils;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.NewLoginBean;
import com.mivenix.kct.bean.Result;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.JPushHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.jiguangutils.JGLoginUtils;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.dialog.PhoneStatePermissionDialog;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.LogUtil;
import com.mivenix.kct.utils.SharedPreferenceUtils;
import com.mivenix.kct.utils.Utils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tj.basesharelibrary.UMLoginUtil;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @description 登录界面
 */

public class UserLoginActivity extends BaseActivityByDust {

    /**
     * Visible only in the one-key form; showOneKeyLoginView and showPhoneLoginView toggle it
     * opposite to ll_phone_login.
     */
    @ViewInject(R.id.btn_one_key_login)
    private TextView btn_one_key_login;
    @ViewInject(R.id.ll_phone_login)
    private LinearLayout ll_phone_login;
    //登录方式切换
    @ViewInject(R.id.tv_login_type)
    private JTextView tv_login_type;
    //一键登录
    private boolean isOneKeyLogin = true;
    //S手机号码输入框点击搜索是否存在该手机号码
    private boolean isCurrentInputPhoneExist=false;
    private String weixinUnionid = "";
    private boolean isExist = false;
    //验证码登录
    @ViewInject(R.id.tv_phone_num)
    private EditText tv_phone_num;
    @ViewInject(R.id.tv_phone_code)
    private EditText tv_phone_code;
    @ViewInject(R.id.tv_get_code)
    private TextView tv_get_code;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.iv_logo)
    private JImageView iv_logo;
    @ViewInject(R.id.btn_login)
    private TextView btn_login;
    //登录协议
    @ViewInject(R.id.cb_agreement1)
    private CheckBox cb_agreement1;
    //一键登录协议
    @ViewInject(R.id.cb_agreement2)
    private CheckBox cb_agreement2;

    /**
     * Row holding cb_agreement2; isAgreeChecked uses its visibility to decide which agreement
     * checkbox applies to the current form.
     */
    @ViewInject(R.id.ll_agreement2)
    private LinearLayout ll_agreement2;

    @ViewInject(R.id.jt_privacy)
    private TextView jt_privacy;
    @ViewInject(R.id.jt_clause)
    private TextView jt_clause;
    @ViewInject(R.id.jt_privacy1)
    private TextView jt_privacy1;
    @ViewInject(R.id.jt_clause1)
    private TextView jt_clause1;



    private Tencent mTencent;
    private String usablePhone;
    @Override
    protected int getLayout() {
        return R.layout.activity_userlogin;
    }

    private static final String TAG = "UserLoginActivity";

    private static final String UTF_8 = "UTF-8";

    /**
     * Broadcast action sent each time a login succeeds, in memberLogin, in getUserInfo for
     * third-party logins that already have a bound phone, and in memberOneKeyLogin.
     */
    public static final String LOGIN_SUCCESS = "success";

    /**
     * Seconds left in the SMS-code resend countdown; handlerTime decrements it once per second.
     */
    private int recLen;
    private SharedUser shareUser;

    /**
     * Hides the code-login form and shows the one-key button with its own agreement row. The
     * switch label then offers the other mode, "手机号登录".
     */
    private void showOneKeyLoginView() {
        //一键登录
        ll_phone_login.setVisibility(View.GONE);
        btn_one_key_login.setVisibility(View.VISIBLE);
        ll_agreement2.setVisibility(View.VISIBLE);
        tv_login_type.setText("手机号登录");
        userHeaderText.setText("登录");
        userAddressAdd.setVisibility(View.GONE);
    }

    /**
     * Reverse of showOneKeyLoginView. Focus moves to the phone field so the user can type at once.
     * The switch label now reads "一键登录", which the tv_login_type click handler reads to decide the
     * next mode.
     */
    private void showPhoneLoginView() {
        //手机验证码登录
        ll_phone_login.setVisibility(View.VISIBLE);
        btn_one_key_login.setVisibility(View.GONE);
        ll_agreement2.setVisibility(View.GONE);
        tv_login_type.setText("一键登录");
        userHeaderText.setText("登录");
        tv_phone_num.requestFocus();
        userAddressAdd.setVisibility(View.VISIBLE);
    }

    private PhoneStatePermissionDialog mPhoneStatePermissionDialog;
    /**
     * Result of hasSimCard, kept so initView and the mode switch can check for a SIM without
     * querying TelephonyManager again.
     */
    private boolean mHasSimCard;

    @Override
    protected void initEventAndData() {
        // One-key login needs both READ_PHONE_STATE and a SIM. Without the permission, initView
        // sets up the phone-login view here and runs again once the permission request is granted.
        isOneKeyLogin = hasPermission(Manifest.permission.READ_PHONE_STATE);
        if (isOneKeyLogin) {
            mHasSimCard = hasSimCard(context);
            isOneKeyLogin = mHasSimCard;
            initView();
        } else {
            initView();
            // Time of the last permission prompt, stored as a millisecond string. The default "0"
            // makes the gap huge on first run, so the explanation dialog appears.
            String value = ConfigKeep.getString("permission_read_phone_state_request_time_jimu_news_integration", "0");
            long requestTimes = Long.parseLong(value == null ? "0" : value);
            long temp = System.currentTimeMillis();
            // 距上次请求超过两天才再次弹出权限说明
            boolean isShowPhonePermission = (temp - requestTimes) > 172800000L;
            if (isShowPhonePermission) {
                // The dialog is built once and reused. The listener is attached again before each
                // show, and the isShowing check prevents a second show while it is already
                // visible.
                if (mPhoneStatePermissionDialog == null) {
                    mPhoneStatePermissionDialog = new PhoneStatePermissionDialog(UserLoginActivity.this,
                            "尊敬的用户:\\n\\n\\t\\t\\t\\t《掌上资讯》APP为了保证您能完好体验APP的一键登录功能，需要开启您的读取手机状态信息权限\n\\n\\n\\t\\t\\t\\t是否开启读取手机状态信息权限？");
                }
                if (!mPhoneStatePermissionDialog.isShowing()) {
                    mPhoneStatePermissionDialog.setOnBtnClickListener(new PhoneStatePermissionDialog.OnBtnClickListener() {
                        @Override
                        public void clickOk() {
                            mPhoneStatePermissionDialog.dismiss();
                            requestPermission();
                        }

                        @Override
                        public void clickNo() {
                            mPhoneStatePermissionDialog.dismiss();
                            // Refusing still records the time, so the two-day quiet period applies
                            // after a "no" as well.
                            ConfigKeep.putString("permission_read_phone_state_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
                        }
                    });
                    mPhoneStatePermissionDialog.show();
                }

            }

        }
    }

    /**
     * 判断是否已有权限（仅6.0及以上）
     *
     * @param permission 权限名称
     * @return true=已有权限，false=没有权限
     */
    public static boolean hasPermission(String permission) {
        // Both conditions are needed: below Android 6.0 this returns false even though no runtime
        // check is possible, and from 6.0 on it reflects the current grant.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                App.getInstance().getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Stamps the request time before asking, so the explanation dialog in initEventAndData
        // stays hidden for two days whatever the user chooses.
        ConfigKeep.putString("permission_read_phone_state_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));

        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one combined Permission for the single requested permission.
        // Only a grant changes state here.
        rxPermissions
                .requestEachCombined(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            mHasSimCard = hasSimCard(context);
                            isOneKeyLogin = mHasSimCard;
                            initView();
                    } else {
                        ToastUtils.showToast("App所需权限（读取手机状态信息权限）未授权，如要使用一键登录，请授权！");
                        // 用户拒绝了该权限
                    }
                    }
        });
    }

    /**
     * Called from initEventAndData and again after a permission grant. It applies the gray
     * styling, picks the form and wires the agreement links.
     */
    private void initView() {
        GrayUitls.setGray(iv_logo);
        GrayUitls.setViewGray(btn_one_key_login, this);
        GrayUitls.setViewGray(btn_login, this);
        if (mHasSimCard && isOneKeyLogin) {
            showOneKeyLoginView();
        } else {
            showPhoneLoginView();
        }

        // The agreement rows under both forms open the same two UserAboutUsActivity pages: type 3
        // for the privacy links and type 2 for the clause links.
        jt_privacy.setOnClickListener(v -> startActivity(new Intent(context, UserAboutUsActivity.class).putExtra("type", 3)));
        jt_clause.setOnClickListener(v -> startActivity(new Intent(context, UserAboutUsActivity.class).putExtra("type", 2)));
        jt_privacy1.setOnClickListener(v -> startActivity(new Intent(context, UserAboutUsActivity.class).putExtra("type", 3)));
        jt_clause1.setOnClickListener(v -> startActivity(new Intent(context, UserAboutUsActivity.class).putExtra("type", 2)));
    }


    /**
     * xUtils routes clicks on these view ids here. The first argument to
     * QianChuanBPHelper.loginButtonClick and loginFailure identifies the method: 0 for code login
     * and 1 for one-key here, and 3, 2 and 4 in the QQ, WeChat and Weibo branches.
     */
    @Event(value = {R.id.btn_login, R.id.btn_one_key_login, R.id.tv_login_type, R.id.tv_get_code, R.id.qq_login, R.id.weixin_login, R.id.sina_login})
    private void onLoginOrRegistClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                QianChuanBPHelper.loginButtonClick(0);
                // Trimmed phone number and SMS code. The checks below run in order (empty phone,
                // phone format, empty code, agreement) and only the first failure is shown and
                // reported.
                String userEmail = tv_phone_num.getText().toString().trim();
                String userPwd = tv_phone_code.getText().toString().trim();
                if (TextUtils.isEmpty(userEmail)) {
                    showToast("请输入手机号");
                    QianChuanBPHelper.loginFailure(0, "请输入手机号");
                } else if (!Utils.isAllMobileNumber(userEmail)) {
                    showToast("手机号码格式不正确");
                    QianChuanBPHelper.loginFailure(0, "手机号码格式不正确");
                } else if (TextUtils.isEmpty(userPwd)) {
                    showToast("请输入验证码");
                    QianChuanBPHelper.loginFailure(0, "请输入验证码");
                } else if(!cb_agreement1.isChecked()) {
                    ToastUtils.showToast("您尚未阅读并同意《用户协议》和《隐私政策》");
                    QianChuanBPHelper.loginFailure(0, "您尚未阅读并同意《用户协议》和《隐私政策》");
                    break;
                }else {
                    memberLogin(userEmail, userPwd);
                }
                break;
            case R.id.btn_one_key_login:
                QianChuanBPHelper.loginButtonClick(1);
                if(!cb_agreement2.isChecked()) {
                    ToastUtils.showToast("您尚未阅读并同意《用户协议》和《隐私政策》");
                    QianChuanBPHelper.loginFailure(1, "您尚未阅读并同意《用户协议》和《隐私政策》");
                    break;
                }
                // 判断设备是否有sim卡，如果sim卡可用则可以初始化sdk
                boolean simCardReady = PhoneUtils.isSimCardReady();
                if (!simCardReady) {
                    ToastUtils.showToast("没有检测到可用sim卡");
                    QianChuanBPHelper.loginFailure(1, "没有检测到可用sim卡");
                    break;
                }
                // 判断当前网络环境是否支持认证，注意移动蜂窝数据开启，并且当前Wi-Fi没有连接的情况下认证才可能成功
                boolean checkVerifyEnable = JVerificationInterface.checkVerifyEnable(this);
                if (!checkVerifyEnable) {
                    ToastUtils.showToast("当前网络环境不支持");
                    QianChuanBPHelper.loginFailure(1, "当前网络环境不支持");
                    break;
                }
                // JGLoginUtils takes over the one-key flow from here; this handler does nothing
                // more.
                new JGLoginUtils(this).showOneKeyLoginDialog();
                break;
            case R.id.tv_login_type:
                {
                    // The label shows the mode to switch to. The text "一键登录" means the code form
                    // is showing and the user wants one-key login; any other text switches to the
                    // code form. A break anywhere in this block leaves the whole switch.
                    isOneKeyLogin = "一键登录".equals(tv_login_type.getText().toString());
                    if (isOneKeyLogin) {
                        boolean has = hasPermission(Manifest.permission.READ_PHONE_STATE);
                        if (has) {
                            showOneKeyLoginView();
                        } else {
                            // Without the permission the screen stays in the code form and the
                            // mode flag is set back to match it.
                            isOneKeyLogin = false;
                            ToastUtils.showToast("一键登录所需权限（读取手机状态信息权限）未授权，如要使用，请授权！");
                            break;
                        }
                    } else {
                        showPhoneLoginView();
                        break;
                    }

                    // After switching to the one-key form, the dialog opens at once if a SIM is
                    // ready, the one-key agreement is checked and the network supports
                    // verification. Otherwise only a toast is shown.
                    if (PhoneUtils.isSimCardReady()) {
                        if(!cb_agreement2.isChecked()) {
                            ToastUtils.showToast("您尚未阅读并同意《用户协议》和《隐私政策》");
                            break;
                        }
                        if (!JVerificationInterface.checkVerifyEnable(this)) {
                            ToastUtils.showToast("当前网络环境不支持");
                        } else {
                            new JGLoginUtils(this).showOneKeyLoginDialog();
                        }
                    } else {
                        // The toast shows only if setup also found no SIM. If setup found one but
                        // it is not ready now, nothing is shown.
                        if (!mHasSimCard)
                            ToastUtils.showToast("没有检测到可用sim卡");
                    }
                    break;
                }
            case R.id.tv_get_code:
                {
                    // The agreement check comes first, so no code is requested and no countdown
                    // starts without consent.
                    if(!cb_agreement1.isChecked()) {
                        ToastUtils.showToast("您尚未阅读并同意《用户协议》和《隐私政策》");
                        break;
                    }
                    String userEmail1 = tv_phone_num.getText().toString().trim();
                    if (TextUtils.isEmpty(userEmail1)) {
                        showToast("请输入手机号");
                    } else if (!Utils.isAllMobileNumber(userEmail1)) {
                        showToast("手机号码格式不正确");
                    } else {
                        // Starts a 60-second countdown: the label shows 60 now, handlerTime shows
                        // 59 after one second and so on, and after 60 seconds the button is reset.
                        // Removing queued ticks before sending keeps only one countdown chain
                        // running.
                        recLen = recLen_num;
                        Message msg;
                        msg = handlerTime.obtainMessage(1);
                        handlerTime.removeMessages(1);
                        handlerTime.sendMessageDelayed(msg, 1000);// send message
                        tv_get_code.setText("(" + recLen + ")秒后重新获取");
                        // Together with the countdown text this blocks repeat taps until
                        // handlerTime makes the button clickable again.
                        tv_get_code.setClickable(false);
                        tv_get_code.setTextSize(10);
                        getAuthCode(userEmail1);
                    }
                    break;
                }
            case R.id.qq_login:
                // isAgreeChecked returns true when consent is missing, so each third-party branch
                // returns before starting authorization.
                if (isAgreeChecked()) return;
                //qq登录
                Tencent.setIsPermissionGranted(true);
                QianChuanBPHelper.loginButtonClick(3);
                UMLoginUtil.doLogin(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.weixin_login:
                if (isAgreeChecked()) return;
                //微信登录
                QianChuanBPHelper.loginButtonClick(2);
                UMLoginUtil.doLogin(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.sina_login:
                if (isAgreeChecked()) return;
                //微博登录
                QianChuanBPHelper.loginButtonClick(4);
                UMLoginUtil.doLogin(this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.useterms:
                //使用条款
                OpenHandler.openWebView(this, ServerAddress.of("https://203.0.113.10:38084/zcxy/zcxy.html"), 0, "", "");
                break;
        }
    }

    /**
     * Checks the checkbox of the form that is showing: cb_agreement2 while the one-key row is
     * visible, cb_agreement1 otherwise. It returns true, after a toast, when that box is
     * unchecked, so callers can return early.
     */
    private boolean isAgreeChecked() {
        //协议是否勾选，未勾选时返回true
        boolean check = (ll_agreement2.getVisibility() != View.VISIBLE && cb_agreement1.isChecked()) ||
                (ll_agreement2.getVisibility() == View.VISIBLE && cb_agreement2.isChecked());
        if (!check) ToastUtils.showToast("您尚未阅读并同意《用户协议》和《隐私政策》");
        return !check;
    }

    //通过UMAuthListener接口获得用户信息
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("UmengAuth:","onStart");
        }

        /**
         * @desc 授权成功的回调
         */
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            //授权成功后，通过友盟SDK直接获得的用户信息封装在map中
            Log.e("UmengAuth:","onComplete");
            // Each platform uses different map keys, so each case has its own extractor that reads
            // the keys its platform uses.
            switch (share_media){
                case QQ:
                    getQQUserInfo(map);
                    break;
                case WEIXIN:
                    getWxUserInfo(map);
                    break;
                case SINA:
                    getWeiBoUserInfo(map);
                    break;
                default:
                    break;
            }
        }

        /**
         * @desc 授权失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.e("UmengAuth:","onError");
            showToast("授权登录失败");
            QianChuanBPHelper.loginFailure(QianChuanBPHelper.LoginMethod.parseShareMedia2LoginMethod(share_media), "授权登录失败");
        }

        /**
         * @desc 授权取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("UmengAuth:","onCancel");
            showToast("授权登录取消");
            QianChuanBPHelper.loginFailure(QianChuanBPHelper.LoginMethod.parseShareMedia2LoginMethod(share_media), "授权登录取消");
        }
    };

    /**
     * SMS-code login. Success broadcasts and toasts at once, stores both tokens, then getUserInfo
     * loads the profile with isThirdLogin false and platformType -1. Failures shown by the server
     * message or by an exception are reported as method 0. onFinished closes the progress dialog
     * whatever the outcome.
     */
    private void memberLogin(String userName, String userPwd) {
        shareUser = new SharedUser(this);
        showDialog("正在登录，请稍候...");
        Api.login(userName, userPwd, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // A null parse result is ignored silently. A parse exception lands in the
                    // catch block and is reported as a server error.
                    NewLoginBean loginBean = new Gson().fromJson(result, NewLoginBean.class);
                    if (null != loginBean) {
                        if (loginBean.getSuc() == 1) {
                            sendBroadcast(new Intent(LOGIN_SUCCESS));
                            showToast("登录成功");
                            ToastUtils.showToastCustom(context.getString(R.string.login_success),
                                    JsonParser.getPoints(result));
                            String token = loginBean.getData().getAccessToken();
                            // The tokens are saved before getUserInfo runs, so the later profile
                            // request comes after the new login is stored.
                            SPUtils.put(context, "user_access_token_jimu_news_integration", token);
                            SPUtils.put(context, "user_refresh_token_jimu_news_integration", loginBean.getData().getRefreshToken());
                            UserLoginActivity.this.getUserInfo(token);
                        } else {
                            showToast(loginBean.getMessage());
                            QianChuanBPHelper.loginFailure(0, loginBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    QianChuanBPHelper.loginFailure(0, "服务器异常，请稍后重试");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                QianChuanBPHelper.loginFailure(0, "服务器异常，请稍后重试");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }
    /**
     * When set, it receives Tencent result data forwarded from onActivityResult.
     */
    private IUiListener qqiUiListener;
    private void getUserInfo(String accessToken) {
        getUserInfo(accessToken, false, -1);
    }

    /**
     * Profile of the last login. The delayed runnables read it after the callback that set it has
     * returned.
     */
    private User user;

    /**
     * Loads the profile for a new login. The raw response is cached first. On success the user is
     * marked logged in. A third-party user without a bound phone is sent to the bind screen, and
     * nothing is posted and the screen does not finish. Otherwise LoginEvent and the LiveEventBus
     * refresh are posted and the activity finishes after 200 ms. A failed result or an exception
     * falls through to the failure report.
     */
    private void getUserInfo(String accessToken, boolean isThirdLogin, int platformType) {
        AuthTokenObserver observer = new AuthTokenObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Cancelling the loading dialog disposes the subscription, so a late response does
                // not run onSuccess on a screen the user abandoned.
                showOperateLoading("正在加载，请稍后...", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (!d.isDisposed()) {
                            d.dispose();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String response) {
                dismissOperateLoading();
                try {
                    SPUtils.put(context, "user_information_news_integration", response);
                    Result result = JsonParser.getResult(response);
                    if (result.isSuccess()) {
                        user = JsonParser.memberLogin(response);
                        QianChuanBPHelper.loginSuccess(QianChuanBPHelper.LoginMethod.parsePlatformType2LoginMethod(platformType), user.getUserId());
                        user.setIsLogined(true);
                        // Phone-code logins already broadcast and toasted in memberLogin. Only
                        // third-party logins do it here, and only after the bound-phone check
                        // passes.
                        if (isThirdLogin) {
                            if (!user.isBindPhone()) {
                                //没有绑定手机
                                Intent intent = new Intent(UserLoginActivity.this, UserLoginBindPhoneActivity.class);
                                // REQUEST_CODE_BIND_PHONE ties the bind screen's result to
                                // onActivityResult, which finishes this screen on RESULT_OK.
                                startActivityForResult(intent, REQUEST_CODE_BIND_PHONE);
                                return;
                            } else {
                                sendBroadcast(new Intent(LOGIN_SUCCESS));
                                showToast("登录成功");
                                ToastUtils.showToastCustom(context.getString(R.string.login_success),
                                        JsonParser.getPoints(response));
                            }
                        }
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                        // The 200 ms delay lets the posted events go out before the activity
                        // finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BuryingPointHelper.appUserLogin(user);
                                UserLoginActivity.this.finish();
                            }
                        }, 200L);

                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the result is not a success or parsing threw, since the success
                // path returns earlier.
                QianChuanBPHelper.loginFailure(QianChuanBPHelper.LoginMethod.parsePlatformType2LoginMethod(platformType), "获取用户信息失败");
            }

            @Override
            public void onFailure(Throwable ex) {
                dismissOperateLoading();
                QianChuanBPHelper.loginFailure(QianChuanBPHelper.LoginMethod.parsePlatformType2LoginMethod(platformType), "获取用户信息失败");
            }
        };
        BaseAuthTokenApi.getMemberInform(observer);
    }

    /**
     * Matched in onActivityResult to tell the bind-phone result apart from SDK authorization
     * results.
     */
    private static final int REQUEST_CODE_BIND_PHONE = 1001;

    /**
     * Logs in with a one-key token. Unlike the other paths it builds the user from the login
     * response itself, saves it through SharedUser and sets the push alias instead of calling
     * getUserInfo. After 200 ms it finishes, and on first install it opens InputCodeActivity when
     * the user has no inviter code.
     */
    private void memberOneKeyLogin(String loginToken) {
        shareUser = new SharedUser(this);
        Api.loginOneKey(loginToken, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    Result loginBean = JsonParser.getResult(result);
                    if (loginBean.isSuccess()) {
                        sendBroadcast(new Intent(LOGIN_SUCCESS));
                        showToast("登录成功");
                        ToastUtils.showToastCustom(context.getString(R.string.login_success),
                                JsonParser.getPoints(result));
                        user = JsonParser.memberLogin(result);
                        user.setIsLogined(true);
                        user.setThirdPartyUser(false);
                        shareUser.writeUserInfo(user);
                        JPushHelper.setAlias();
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                boolean isFirstInstall = SharedPreferenceUtils.getBoolean(context, "isFirstInstall_jmNews", true);
                                if (isFirstInstall && TextUtils.isEmpty(user.getInviterInvitationCode())) {
                                    startActivity(new Intent(context, InputCodeActivity.class));
                                }
                                // The first-install flag is cleared whether or not the invite
                                // screen was shown, so the prompt appears at most once.
                                SharedPreferenceUtils.putBoolean(context, "isFirstInstall_jmNews", false);
                            }
                        }, 200L);
                    } else {
                        showToast(loginBean.getMsg());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * Length of the resend countdown in seconds, also the value recLen is reset to when the
     * countdown ends.
     */
    private int recLen_num=60;

    /**
     * Runs on the main looper, so it can update tv_get_code directly. Each what == 1 message is
     * one tick and schedules the next until recLen reaches 0. At 0 it resets recLen and makes the
     * button clickable again.
     */
    final Handler handlerTime = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    if (recLen > 0) {
                        tv_get_code.setText(String.format("(%d)秒后重新获取",recLen));
                        Message message = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(message, 1000);// send message
                    } else {
                        recLen = recLen_num;
                        tv_get_code.setText("重新获取验证码");
                        tv_get_code.setClickable(true);
                    }
                    super.handleMessage(msg);
                    break;
            }
        }
    };
    /**
     * Requests an SMS code for the phone and node code. On success focus moves to the code field.
     * A server-side failure shows the server message, and the countdown already started keeps
     * running either way.
     */
    private void getAuthCode(String phone) {
        Api.getAuthCode(phone, ConfigKeep.getNodeCode(),new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    Result loginBean = JsonParser.getResult(result);
                    if (loginBean.isSuccess()) {
                        showToast("发送成功");
                        tv_phone_code.requestFocus();
                    } else {
                        showToast(loginBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Exchanges third-party identity data for app tokens. A null body, a null parse or a suc other
     * than 1 each close the loading dialog, toast and report failure. On success the shared User
     * instance is flagged as a third-party login, both tokens are saved, and getUserInfo continues
     * with isThirdLogin true.
     */
    private void thirdPlatformLogin(String externalUserId, String nickname, String head, int partnerType, int
            gender, String openId, String unionId) {
        showOperateLoading("正在加载，请稍后...");
        Api.thirdPlatformLogin(externalUserId, nickname, head, partnerType, gender, openId,
                unionId, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        if (null == json) {
                            dismissOperateLoading();
                            showToast("登录失败");
                            QianChuanBPHelper.loginFailure(QianChuanBPHelper.LoginMethod.parsePlatformType2LoginMethod(partnerType), "登录失败");
                            return;
                        }
                        NewLoginBean loginBean = new Gson().fromJson(json, NewLoginBean.class);
                        if (null == loginBean) {
                            dismissOperateLoading();
                            showToast("登录失败");
                            QianChuanBPHelper.loginFailure(QianChuanBPHelper.LoginMethod.parsePlatformType2LoginMethod(partnerType), "登录失败");
                            return;
                        }
                        if (loginBean.getSuc() != 1) {
                            dismissOperateLoading();
                            showToast(loginBean.getMessage());
                            QianChuanBPHelper.loginFailure(QianChuanBPHelper.LoginMethod.parsePlatformType2LoginMethod(partnerType), loginBean.getMessage());
                            return;
                        }

                        User user = User.getInstance();
                        user.setIsLogined(true);
                        user.setThirdPartyUser(true);
                        // Only QQ and WeChat set a per-platform flag. Every platform, Weibo
                        // included, records partnerType through setPlatformFlag.
                        if (partnerType == ThirdPlatform.PlatformType.QQ.value()) {
                            user.setIsQQLogin(true);
                            LogUtil.e(TAG, "onSuccess:第三方登录 QQ");
                        } else if (partnerType == ThirdPlatform.PlatformType.WeiXin.value()) {
                            user.setIsWXLogin(true);
                            LogUtil.e(TAG, "onSuccess:第三方登录 Wx");
                        }
                        user.setPlatformFlag(partnerType);
                        String token = loginBean.getData().getAccessToken();
                        SPUtils.put(context, "user_access_token_jimu_news_integration", token);
                        SPUtils.put(context, "user_refresh_token_jimu_news_integration", loginBean.getData().getRefreshToken());
                        UserLoginActivity.this.getUserInfo(token, true, partnerType);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        dismissOperateLoading();
                        QianChuanBPHelper.loginFailure(QianChuanBPHelper.LoginMethod.parsePlatformType2LoginMethod(partnerType), "登录失败");
                        showToast("登录失败");
                        ex.printStackTrace();
                        Log.e(TAG, "onError: " + ex.getMessage());
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                    }

                });
    }

    /**
     * Leaving through the back button posts LOGIN_CANCEL so listeners waiting for a login result
     * are told the user gave up.
     */
    @Event(value = {R.id.back})
    private void onBackClicked(View v) {
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_CANCEL, "登录取消"));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here with the same cancel event as the back button, so
        // the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_CANCEL, "登录取消"));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Event(value = R.id.text_forgetPwd)
    private void onClickForgetPwd(View v) {
        Intent intent = new Intent();
        intent.setClass(this, UserForgetPwdActivity.class);
        startActivity(intent);
    }

    /**
     * The bind-phone result with RESULT_OK finishes this screen and, on first install, opens
     * InputCodeActivity after 200 ms. Every other result goes to the Tencent listener when both
     * are present, and to UMShareAPI so Umeng authorization can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_BIND_PHONE) {
            finish();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isFirstInstall = SharedPreferenceUtils.getBoolean(context, "isFirstInstall_jmNews", true);
                    if (isFirstInstall) {
                        startActivity(new Intent(context, InputCodeActivity.class));
                    }
                    SharedPreferenceUtils.putBoolean(context, "isFirstInstall_jmNews", false);
                }
            }, 200L);

        } else {

            if (data != null && qqiUiListener != null) {
                Tencent.handleResultData(data, qqiUiListener);
            }
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);


        }
    }

    /**
     * The QQ map supplies openid, nickname, avatar and gender. The openid is passed as both the
     * open id and the union id, with "qq" as the external user id.
     */
    private void getQQUserInfo(Map<String, String> data) {
        String id = data.get("openid");
        String accessToken = data.get("accessToken");
        String userName = data.get("nickname");
        String userImage = data.get("figureurl_qq_2");
        // Gender text is converted through User.Sex into the numeric value the login call takes.
        String userSex = data.get("gender");//如果想得到男女标识，可以在这获得gender然后根据各平台返回的信息进行比对，获取相应的值

        thirdPlatformLogin("qq", userName, userImage, ThirdPlatform.PlatformType.QQ.value(), User.Sex.parse
                (userSex).value(), id, id);
    }

    /**
     * Reads WeChat's name, icon and gender keys. Both id arguments are taken from the "openid"
     * entry.
     */
    private void getWxUserInfo(Map<String, String> data) {
        String name = data.get("name");
        String iconurl = data.get("iconurl");
        String gender = data.get("gender");
        String openid = data.get("openid");
        String unionid = data.get("openid");

        thirdPlatformLogin("weChat", name, iconurl, ThirdPlatform.PlatformType.WeiXin.value(), User.Sex.parse
                (gender).value(), openid, unionid);
    }

    /**
     * Weibo uses screen_name, avatar_large and uid. The uid fills both id arguments.
     */
    public void getWeiBoUserInfo(Map<String, String> data) {
        String userName = data.get("screen_name");
        String userImage = data.get("avatar_large");
        String userSex = data.get("gender");
        String uid = data.get("uid");

        thirdPlatformLogin("weibo", userName, userImage, ThirdPlatform.PlatformType.Weibo.value(), User.Sex.parse
                (userSex).value(), uid, uid);
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Every SIM state except ABSENT and UNKNOWN counts as present; a PIN-locked or not-ready
        // SIM, for example, returns true.
        int simState = tm.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        Log.d("try", result?"有SIM卡":"无SIM卡");

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng instance for this activity and drops any pending countdown ticks, so
        // handlerTime does not update tv_get_code after the screen is gone.
        UMShareAPI.get(this).release();
        handlerTime.removeCallbacksAndMessages(null);
    }

}
