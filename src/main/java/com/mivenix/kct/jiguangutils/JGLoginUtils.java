/*
 * Runs a carrier one-key login for a host activity through the JVerification SDK, then optionally
 * trades the resulting token with the app's server. showOneKeyLoginDialog builds the dialog UI
 * from the screen size, initializes the SDK if needed (with one retry), and calls
 * jVerificationLogin. That method's callback maps each result code to a toast and, for most codes,
 * a failure report. On the token code the SDK content is Base64-encoded and either handed to an
 * OnOneKeyLoginListener or sent to memberOneKeyLogin. memberOneKeyLogin stores the access and
 * refresh tokens and calls getUserInfo, which persists the profile, broadcasts login events and
 * finishes the activity after a short delay.
 */
package com.mivenix.kct.jiguangutils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.NewLoginBean;
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.user.InputCodeActivity;
import com.mivenix.kct.utils.ToastUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.http.safetyapi.binary.Base64;
import com.tj.tjbase.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Each instance is bound to one activity, which supplies the Context for every SDK call,
 * preference write and view it creates, and which is finished after a successful profile fetch.
 */
public class JGLoginUtils {

    /**
     * Owned by the caller; it is also the activity that gets finished and that starts
     * InputCodeActivity after login.
     */
    private AppCompatActivity mAct;
    /**
     * Assigned in showOneKeyLoginDialog before login starts and read later by the auth-page
     * listener to check whether the privacy box is ticked.
     */
    private JVerifyUIConfig mDialogPortraitConfig;
    /**
     * Holds the shorter screen side in pixels, filled by getDialogPortraitConfig regardless of the
     * current orientation.
     */
    private int winWidth;
    private int winHeight;
    public static final String LOGIN_SUCCESS = "success";
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object must
     * be built on a thread that has one (normally the main thread); both delayed runnables run
     * there.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept as a field so the 200 ms runnable in getUserInfo can read the inviter code of the user
     * parsed just before.
     */
    private User user;

    public JGLoginUtils(AppCompatActivity mAct) {
        this.mAct = mAct;
    }

    /** Hands the carrier's (Base64) token to its caller instead of trading it here. */
    public interface OnOneKeyLoginListener {
        void onLoginToken(String loginToken);
    }

    /**
     * When non-null, the success token goes only to this listener and memberOneKeyLogin is never
     * called, so the caller takes over the server exchange.
     */
    private OnOneKeyLoginListener mOnOneKeyLoginListener;

    public void setOnOneKeyLoginListener(OnOneKeyLoginListener listener) {
        mOnOneKeyLoginListener = listener;
    }

    /**
     * Entry point: call on the UI thread after constructing with a live activity; results arrive
     * only through toasts, the listener, the preference store and the event buses.
     */
    public void showOneKeyLoginDialog() {
        final LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        // 30 * 1000 ms gives a 30-second timeout for the login request.
        settings.setTimeout(30 * 1000);//设置超时时间，单位毫秒
        AuthPageEventListener listener = new AuthPageEventListener() {
            @Override
            public void onEvent(int type, String eventMsg) {
                // When the page reports this event with the privacy box still unticked, the user
                // is told to agree, and the attempt is logged as a failure; the tick itself is not
                // blocked here.
                if (type == 2) { // 复选框事件
                    if (!mDialogPortraitConfig.privacyState()) {
                        ToastUtils.showToast("请勾选同意《服务条款》并授权");
                        QianChuanBPHelper.loginFailure(1, "请勾选同意《服务条款》并授权");
                    }
                }
            }
        };
        settings.setAuthPageEventListener(listener);

        //未初始化时先初始化（失败后再重试一次），成功后调用loginAuth接口进行授权登录
        mDialogPortraitConfig = getDialogPortraitConfig();
        // The config is built and registered just above, before any login call, because the
        // page-event listener reads mDialogPortraitConfig and would fail on null if the page
        // raised an event first.
        JVerificationInterface.setCustomUIWithConfig(mDialogPortraitConfig);
        // If the SDK was initialized earlier, login starts at once; otherwise initialization runs
        // first, each attempt with a 30000 ms timeout.
        boolean init1 = JVerificationInterface.isInitSuccess();
        Log.e("Jverify"," init1 = " + init1);
        if (init1){
            jVerificationLogin(settings);
        }else {
            JVerificationInterface.init(mAct, 30000, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String msg) {
                    Log.e("Jverify"," init2  code= "+code + "/msg= "+msg);
                    // 8000 is the same code the result chain in jVerificationLogin toasts as
                    // initialization success; only that code lets login proceed.
                    if (code == 8000) {
                        jVerificationLogin(settings);
                    } else {
                        // One retry only: if this second init also returns any code other than
                        // 8000, nothing further happens, with no toast and no failure report.
                        JVerificationInterface.init(mAct, 30000, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, String msg) {
                                Log.e("Jverify"," init3  code= "+code + "/msg= "+msg);
                                if (code == 8000) {
                                    jVerificationLogin(settings);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    //用token一键登录
    private void memberOneKeyLogin(String token){
        // Sends the Base64 carrier token to the server; on success, tokens are stored and the
        // profile is fetched, and the result toast is deferred one second.
        Api.loginOneKey(token, new CallBack<String>() {
            // Set once onSuccess runs, so onFinished can tell whether any response body arrived at
            // all.
            private boolean mGotResponse;

            @Override
            public void onSuccess(String result) {
                mGotResponse = true;
                try {
                    Gson gson = new Gson();
                    NewLoginBean newLoginBean = gson.fromJson(result, NewLoginBean.class);
                    // A null parse result still leaves mGotResponse true, so that path produces
                    // neither a toast nor a failure report.
                    if (newLoginBean != null) {
                        final int suc = newLoginBean.getSuc();
                        // Only suc == 1 counts as success; for any other value no tokens are
                        // stored, and the server's message is shown and reported after the delay
                        // instead.
                        if (suc == 1) {
                            String access_token = newLoginBean.getData().getAccessToken();
                            // Both tokens go to preferences under fixed keys before getUserInfo is
                            // called, so the profile request can use the freshly stored
                            // credentials.
                            SPUtils.put(mAct,"user_access_token_jimu_news_integration",access_token);
                            SPUtils.put(mAct,"user_refresh_token_jimu_news_integration",newLoginBean.getData().getRefreshToken());
                            getUserInfo(access_token);
                        }
                        // The toast is posted 1000 ms later on mHandler, and suc is captured as a
                        // final copy for the runnable; for example, with suc 0 the server message
                        // appears one second after the response.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (suc == 1) {
                                    ToastUtils.showToast("登录成功!");
                                } else {
                                    ToastUtils.showToast(newLoginBean.getMessage());
                                    QianChuanBPHelper.loginFailure(1, newLoginBean.getMessage());
                                }
                            }
                        }, 1000);
                    }
                } catch (Exception e) {
                    // A JSON or field error, such as getData() returning null on a success
                    // response, lands here and is reported as a generic server error.
                    e.printStackTrace();
                    QianChuanBPHelper.loginFailure(1, "服务器异常，请稍后重试");
                }
            }

            @Override
            public void onFinished() {
                // Covers the case where the request ends without onSuccess having run, for example
                // on a network error, so every attempt reports something.
                if (!mGotResponse) {
                    QianChuanBPHelper.loginFailure(1, "服务器异常，请稍后重试");
                }
            }
        });
    }


    /**
     * The access_token argument is not read in this body; getMemberInform is called without it.
     */
    private void getUserInfo(String access_token) {
        BaseAuthTokenApi.getMemberInform(new AuthTokenObserver() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The raw response is saved before its success flag is checked, so a failed
                    // response also overwrites the stored profile.
                    SPUtils.put(mAct,"user_information_news_integration",result);
                    // When the parsed result is not successful, nothing else happens here: no
                    // toast, no failure report, and the activity stays open.
                    if (JsonParser.getResult(result).isSuccess()) {
                        // Marks the parsed user as logged in through a non-third-party login
                        // before writing it, so readers of SharedUser see the login state.
                        user = JsonParser.memberLogin(result);
                        user.setIsLogined(true);
                        user.setThirdPartyUser(false);
                        // A success report is sent with the user id before persisting the user and
                        // notifying listeners.
                        QianChuanBPHelper.loginSuccess(1, user.getUserId());
                        SharedUser sharedUser = new SharedUser(mAct);
                        sharedUser.writeUserInfo(user);

                        // 登录成功通知其他页面
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
                        // 登录成功通知其他页面
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));

                        // After 200 ms the activity is finished, and when the user has no inviter
                        // code (null or empty) InputCodeActivity is started using the finishing
                        // activity as its Context.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAct.finish();
                                if (TextUtils.isEmpty(user.getInviterInvitationCode())){
                                    mAct.startActivity(new Intent(mAct,InputCodeActivity.class));
                                }
                            }
                        }, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    QianChuanBPHelper.loginFailure(1, "获取用户信息失败");
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                // A request failure is reported with the same message as a parse exception in
                // onSuccess.
                QianChuanBPHelper.loginFailure(1, "获取用户信息失败");
            }
        });
    }



    /**
     * Opens the SDK auth page with the given settings; the verify callback is moved to the UI
     * thread because it updates toasts, starts network work and may call the listener.
     */
    private void jVerificationLogin(final LoginSettings settings) {

        JVerificationInterface.loginAuth(mAct, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator, final JSONObject object) {

                // If the activity is already finishing, the result is dropped completely: no
                // toast, no report, no token handling.
                if (!mAct.isFinishing()) {
                    mAct.runOnUiThread(new Runnable() {
                        public void run() {
                            Log.e("Jverify", "code=" + code + ", message=" + content);
                            // The one-key flag is cleared for every result code, success or
                            // failure, before the code is examined.
                            AppConfigKeep.setIsShowOneKeyLogin(false);
                            if (code == 6000) {
                                // content is encoded as platform-default bytes and then Base64;
                                // the encoded string is what both the listener and the server
                                // login receive.
                                String token = new String(Base64.encodeBase64(content.getBytes()));
                                Log.e("Jverify", "code=" + code + " ,operator=" + operator);
                                //成功
                                if (mOnOneKeyLoginListener != null) {
                                    // With a listener set, this class does no server login, so
                                    // token storage and getUserInfo are left to the caller.
                                    mOnOneKeyLoginListener.onLoginToken(token);
                                } else {
                                    memberOneKeyLogin(token);
                                }
                            } else if (code == 1000) {
                                // Codes 1000, 2000, 2008, 2009, 3000, 6004, 7000, 7002 and 8000
                                // only show a toast; all other listed codes also report a login
                                // failure with the toasted text.
                                ToastUtils.showToast("手机号验证一致");
                            } else if (code == 1001) {
                                ToastUtils.showToast("手机号验证不一致");
                                QianChuanBPHelper.loginFailure(1, "手机号验证不一致");
                            } else if (code == 1002) {
                                ToastUtils.showToast("未知结果");
                                QianChuanBPHelper.loginFailure(1, "未知结果");
                            } else if (code == 1003) {
                                ToastUtils.showToast("token失效");
                                QianChuanBPHelper.loginFailure(1, "token失效");
                            } else if (code == 1004) {
                                ToastUtils.showToast("SDK发起认证未开启");
                                QianChuanBPHelper.loginFailure(1, "SDK发起认证未开启");
                            } else if (code == 1005) {
                                ToastUtils.showToast("请检查客户端配置的包名与官网对应 Appkey 应用下配置的包名是否一致");
                                QianChuanBPHelper.loginFailure(1, "请检查客户端配置的包名与官网对应 Appkey 应用下配置的包名是否一致");
                            } else if (code == 1006) {
                                ToastUtils.showToast("同一号码自然日内认证消耗超过限制");
                                QianChuanBPHelper.loginFailure(1, "同一号码自然日内认证消耗超过限制");
                            } else if (code == 1007) {
                                ToastUtils.showToast("appKey自然日认证消耗超过限制");
                                QianChuanBPHelper.loginFailure(1, "appKey自然日认证消耗超过限制");
                            } else if (code == 1008) {
                                ToastUtils.showToast("请到官网检查此应用信息中的 appkey，确认无误");
                                QianChuanBPHelper.loginFailure(1, "请到官网检查此应用信息中的 appkey，确认无误");
                            } else if (code == 1009) {
                                ToastUtils.showToast("请到官网检查此应用的应用详情；更新应用中集成的极光SDK至最新");
                                QianChuanBPHelper.loginFailure(1, "请到官网检查此应用的应用详情；更新应用中集成的极光SDK至最新");
                            } else if (code == 1010) {
                                ToastUtils.showToast("同一号码连续两次提交认证间隔过短");
                                QianChuanBPHelper.loginFailure(1, "同一号码连续两次提交认证间隔过短");
                            } else if (code == 1011) {
                                ToastUtils.showToast("应用签名错误，检查签名与Portal设置的是否一致");
                                QianChuanBPHelper.loginFailure(1, "应用签名错误，检查签名与Portal设置的是否一致");
                            } else if (code == 2000) {
                                ToastUtils.showToast("获取token成功");
                            } else if (code == 2001) {
                                ToastUtils.showToast("获取token失败");
                                QianChuanBPHelper.loginFailure(1, "获取token失败");
                            } else if (code == 2002) {
                                ToastUtils.showToast("SDK初始化失败");
                                QianChuanBPHelper.loginFailure(1, "SDK初始化失败");
                            } else if (code == 2003) {
                                ToastUtils.showToast("网络连接不通");
                                QianChuanBPHelper.loginFailure(1, "网络连接不通");
                            } else if (code == 2004) {
                                ToastUtils.showToast("极光服务注册失败");
                                QianChuanBPHelper.loginFailure(1, "极光服务注册失败");
                            } else if (code == 2005) {
                                ToastUtils.showToast("请求超时");
                                QianChuanBPHelper.loginFailure(1, "请求超时");
                            } else if (code == 2006) {
                                ToastUtils.showToast("获取应用配置失败");
                                QianChuanBPHelper.loginFailure(1, "获取应用配置失败");
                            } else if (code == 2007) {
                                ToastUtils.showToast("验证遇到代码异常");
                                QianChuanBPHelper.loginFailure(1, "验证遇到代码异常");
                            } else if (code == 2008) {
                                ToastUtils.showToast("正在获取token中，稍后再试");
                            } else if (code == 2009) {
                                ToastUtils.showToast("正在认证中，稍后再试");
                            } else if (code == 2010) {
                                ToastUtils.showToast("未开启读取手机状态权限");
                                QianChuanBPHelper.loginFailure(1, "未开启读取手机状态权限");
                            } else if (code == 2011) {
                                ToastUtils.showToast("获取配置时代码异常");
                                QianChuanBPHelper.loginFailure(1, "获取配置时代码异常");
                            } else if (code == 2012) {
                                ToastUtils.showToast("获取token时代码异常");
                                QianChuanBPHelper.loginFailure(1, "获取token时代码异常");
                            } else if (code == 2013) {
                                ToastUtils.showToast("网络发生异常");
                                QianChuanBPHelper.loginFailure(1, "网络发生异常");
                            } else if (code == 2014) {
                                ToastUtils.showToast("请求token时发生内部错误");
                                QianChuanBPHelper.loginFailure(1, "请求token时发生内部错误");
                            } else if (code == 2016) {
                                ToastUtils.showToast("当前网络环境不支持认证");
                                QianChuanBPHelper.loginFailure(1, "当前网络环境不支持认证");
                            } else if (code == 2017) {
                                ToastUtils.showToast("运营商配置错误");
                                QianChuanBPHelper.loginFailure(1, "运营商配置错误");
                            } else if (code == 2018) {
                                ToastUtils.showToast("本地不支持的运营商");
                                QianChuanBPHelper.loginFailure(1, "本地不支持的运营商");
                            } else if (code == 3000) {
                                ToastUtils.showToast("获取短信验证码成功");
                            } else if (code == 3001) {
                                ToastUtils.showToast("没有初始化");
                                QianChuanBPHelper.loginFailure(1, "没有初始化");
                            } else if (code == 3002) {
                                ToastUtils.showToast("无效电话号码");
                                QianChuanBPHelper.loginFailure(1, "无效电话号码");
                            } else if (code == 3003) {
                                ToastUtils.showToast("前后两次请求少于设定时间");
                                QianChuanBPHelper.loginFailure(1, "前后两次请求少于设定时间");
                            } else if (code == 3004) {
                                ToastUtils.showToast("请求错误,具体查看错误信息msg");
                                QianChuanBPHelper.loginFailure(1, "请求错误,具体查看错误信息msg");
                            } else if (code == 4001) {
                                ToastUtils.showToast("参数错误。请检查参数，比如是否手机号格式不对");
                                QianChuanBPHelper.loginFailure(1, "参数错误。请检查参数，比如是否手机号格式不对");
                            } else if (code == 4014) {
                                ToastUtils.showToast("功能被禁用");
                                QianChuanBPHelper.loginFailure(1, "功能被禁用");
                            } else if (code == 4018) {
                                ToastUtils.showToast("没有足够的余额");
                                QianChuanBPHelper.loginFailure(1, "没有足够的余额");
                            } else if (code == 4031) {
                                ToastUtils.showToast("不是认证SDK用户");
                                QianChuanBPHelper.loginFailure(1, "不是认证SDK用户");
                            } else if (code == 4032) {
                                ToastUtils.showToast("获取不到用户配置");
                                QianChuanBPHelper.loginFailure(1, "获取不到用户配置");
                            } else if (code == 4033) {
                                ToastUtils.showToast("不是一键登录用户（请在认证设置-一键登录中配置RSA公钥）");
                                QianChuanBPHelper.loginFailure(1, "不是一键登录用户（请在认证设置-一键登录中配置RSA公钥）");
                            } else if (code == 5000) {
                                ToastUtils.showToast("服务器未知错误");
                                QianChuanBPHelper.loginFailure(1, "服务器未知错误");
                            } else if (code == 6001) {
                                ToastUtils.showToast("当前环境不支持一键登录，建议切换手机号验证码方式进行登录！");
                                QianChuanBPHelper.loginFailure(1, "当前环境不支持一键登录，建议切换手机号验证码方式进行登录！");
                            } else if (code == 6002) {
                                ToastUtils.showToast("用户取消获取loginToken");
                                QianChuanBPHelper.loginFailure(1, "用户取消获取loginToken");
                            } else if (code == 6003) {
                                ToastUtils.showToast("未正常添加sdk所需的资源文件");
                                QianChuanBPHelper.loginFailure(1, "未正常添加sdk所需的资源文件");
                            } else if (code == 6004) {
                                ToastUtils.showToast("正在登录中，稍后再试");
                            } else if (code == 6006) {
                                ToastUtils.showToast("预取号结果超时，需要重新预取号");
                                QianChuanBPHelper.loginFailure(1, "预取号结果超时，需要重新预取号");
                            } else if (code == 7000) {
                                ToastUtils.showToast("sdk 预取号成功");
                            } else if (code == 7001) {
                                ToastUtils.showToast("sdk 预取号失败");
                                QianChuanBPHelper.loginFailure(1, "sdk 预取号失败");
                            } else if (code == 7002) {
                                ToastUtils.showToast("正在预取号中，稍后再试");
                            } else if (code == 8000) {
                                ToastUtils.showToast("初始化成功");
                            } else if (code == 8004) {
                                ToastUtils.showToast("初始化失败，详见日志");
                                QianChuanBPHelper.loginFailure(1, "初始化失败，详见日志");
                            } else if (code == 8005) {
                                ToastUtils.showToast("初始化超时，稍后再试");
                                QianChuanBPHelper.loginFailure(1, "初始化超时，稍后再试");
                            } else {
                                // Any code not matched above, including unlisted ones such as 2015
                                // or 6005, falls through to a generic failure toast and report.
                                ToastUtils.showToast("登录失败");
                                QianChuanBPHelper.loginFailure(1, "登录失败");
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Converts pixels to dp by dividing by the display density and rounding half up; for example
     * 1080 px at density 3.0 gives 360.5, truncated to 360.
     */
    private int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    //将dp转换为与之相等的px
    private int dp2Pix(Context context, float dipValue) {
        // Falls back to treating the value as pixels if the density cannot be read.
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // On that failure the dp value is returned truncated, so 10.0f becomes 10 px with no
            // scaling.
            return (int) dipValue;
        }
        // Adds 0.5 before the int cast to round positive values to nearest; for example 50 dp at
        // density 2.75 gives 137.5 + 0.5 = 138 px.
        return (int) (dipValue * scale + 0.5f);
    }

    //动态控件
    private JVerifyUIConfig getDialogPortraitConfig() {
        // 获取当前屏幕信息
        Display defaultDisplay = mAct.getWindowManager().getDefaultDisplay();
        // getSize reports the current orientation, so the larger side is taken as height and the
        // smaller as width; a 2400 x 1080 landscape screen yields winWidth 1080.
        Point outSize = new Point();
        defaultDisplay.getSize(outSize);
        // This swap keeps the dialog sized for portrait even when the dialog is opened in
        // landscape.
        if (outSize.x > outSize.y) {
            winHeight = outSize.x;
            winWidth = outSize.y;
        } else {
            winHeight = outSize.y;
            winWidth = outSize.x;
        }

        // dpi 转换
        int mDialogWidth = px2dip(mAct, winWidth) - 60;
        // The dialog width is the screen width in dp minus 60, so 1080 px at density 3.0 gives 360
        // - 60 = 300 dp, with a height of 300 and zero offsets.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder().setDialogTheme(mDialogWidth, 300, 0, 0, false);
        //logo 是否隐藏
        builder.setLogoHidden(true);
        //设置号码栏 y 偏移，(正数屏幕下移)
        builder.setNumFieldOffsetY(100).setNumberColor(Color.BLACK);
        //设置slogan y偏移，(正数屏幕下移)
        builder.setSloganOffsetY(135).setSloganTextColor(0xFFD0D0D9);
        //设置登录按钮顶部的偏移，(正数屏幕下移)
        builder.setLogBtnOffsetY(170);
        //设置隐私条款顶部的偏移
        builder.setPrivacyOffsetY(15);


        //自定义checkbox选中的路径
        builder.setCheckedImgPath("cb_chosen");
        //自定义checkbox未选中的路径
        builder.setUncheckedImgPath("cb_unchosen");
        //设置号码栏字体颜色(十六进制颜色值)
        builder.setNumberColor(0xFF222328);
        //自定义按钮的背景
        builder.setLogBtnImgPath("shape_round_corner_red_themecolor");
        /**
         * 设置按钮显示文本
         */
        builder.setLogBtnText("一键登录");
        //设置按钮高度
        builder.setLogBtnHeight(44);
        //设置按钮宽度
        builder.setLogBtnWidth(250);

        //隐私条款文字
        builder.setPrivacyText("同意 ", "\n并授权“极目新闻客户端”获取本机号码");
        //设置隐私条款文字宽度
        builder.setPrivacyTextWidth(100);

        /**
         * 设置协议条款部分字体颜色
         * @param privacyTextColor 隐私条款文本字体颜色
         * @param appPrivacyTextColor 应用隐私字体颜色
         */
        builder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);

        /**
         * 设置隐私条款居中
         */
        builder.setPrivacyTextCenterGravity(true);

        //设置复选框的大小
        builder.setPrivacyCheckboxSize(15);

        /**
         * 默认不勾选复选框
         */
        builder.setPrivacyState(false);

        /**
         * 显示复选框
         */
        builder.setPrivacyCheckboxHidden(false);

        //自定义logo动态布局
        LinearLayout mLogoLayout = new LinearLayout(mAct);//创建布局对象
        // The logo container sits 50 dp below the top of the page and is centered horizontally,
        // with RTL layout direction set on its params.
        RelativeLayout.LayoutParams btnParamsLogo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParamsLogo.setMargins(0, dp2Pix(mAct, 50f), 0, 0);
        btnParamsLogo.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        btnParamsLogo.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        btnParamsLogo.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_RTL);
        mLogoLayout.setLayoutParams(btnParamsLogo);

        ImageView logoImg = new ImageView(mAct);
        logoImg.setImageResource(R.mipmap.onekey_logo);
        LinearLayout.LayoutParams btnLayoutParamsLogoImg = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLayoutParamsLogoImg.setMargins(0, 0, 0, 0);
        mLogoLayout.addView(logoImg);
        // The logo is added as a custom view with false as the second argument, while the close
        // button below is added with true.
        builder.addCustomView(mLogoLayout, false, null);

        //右上角关闭按钮
        ImageView dialogClose = new ImageView(mAct);

        // The close button is pinned to the top-right corner with 10 dp top and right margins,
        // converted to pixels through dp2Pix.
        RelativeLayout.LayoutParams btnCloseParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnCloseParams.setMargins(0, dp2Pix(mAct, 10f), dp2Pix(mAct, 10f), 0);
        btnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        btnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        dialogClose.setLayoutParams(btnCloseParams);
        dialogClose.setImageResource(R.mipmap.navbar_btn_close_normal);
        builder.addCustomView(dialogClose, true, null);

        // Both custom views were created with mAct as their Context, so the built config must be
        // used only while that activity is alive.
        return builder.build();
    }

}
