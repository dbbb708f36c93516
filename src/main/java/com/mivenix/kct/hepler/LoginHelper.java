/*
 * Runs the login flows: SMS code, one-key login, and QQ, WeChat or Weibo authorization. Each flow
 * shows a loading text on the activity and calls a login API with a GetTokenCallback. On a
 * successful token response, that callback calls getUserInfo with the access and refresh tokens.
 * getUserInfo dismisses the loading, marks the user logged in, stores the profile body and both
 * tokens in shared preferences, writes the SharedUser cache, and then reports to OnLoginCallback.
 * Failures at either request reach onFailure with the login type and a message. The loading
 * helpers ignore a null, finishing or destroyed activity.
 */
package com.mivenix.kct.hepler;

import android.text.TextUtils;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.NewLoginBean;
import com.mivenix.kct.bean.Result;
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.jiguangutils.JGLoginUtils;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.tj.basesharelibrary.UMLoginUtil;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.SPUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 登录助手
 */

public class LoginHelper {

    /**
     * loginMethod (int):登录方式：0.短信登录,1.极光登录,2.微信登录,3.QQ登录,4.微博登录
     */
    public static final int LOGIN_TYPE_PHONE_SMS_CODE = 0;
    /**
     * Internal login type codes. The three third-party codes come from ThirdPlatform, and
     * parseLoginMethod turns any of these into the loginMethod numbers listed above.
     */
    public static final int LOGIN_TYPE_ONE_KEY = 4;
    public static final int LOGIN_TYPE_THIRD_WEXIN = ThirdPlatform.PlatformType.WeiXin.value();
    public static final int LOGIN_TYPE_THIRD_QQ = ThirdPlatform.PlatformType.QQ.value();
    public static final int LOGIN_TYPE_THIRD_WEIBO = ThirdPlatform.PlatformType.Weibo.value();

    /**
     * True only for the QQ, WeChat and Weibo codes; getUserInfo uses it to mark the user as a
     * third-party account and record the platform code.
     */
    public static boolean isThirdLogin(int loginType) {
        return loginType == LOGIN_TYPE_THIRD_WEXIN || loginType == LOGIN_TYPE_THIRD_QQ || loginType == LOGIN_TYPE_THIRD_WEIBO;
    }

    /**
     * Maps an internal login type to the loginMethod numbering: SMS 0, one-key 1, WeChat 2, QQ 3,
     * Weibo 4, and 7 for anything else. Branches are tested in order, so if two constants share a
     * value the earlier branch wins; an input of 4, for example, first meets LOGIN_TYPE_ONE_KEY
     * and returns 1.
     */
    public static int parseLoginMethod(int loginMethod) {
        if (loginMethod == LOGIN_TYPE_PHONE_SMS_CODE) {
            return 0;
        } else if (loginMethod == LOGIN_TYPE_ONE_KEY) {
            return 1;
        } else if (loginMethod == LOGIN_TYPE_THIRD_QQ) {
            return 3;
        } else if (loginMethod == LOGIN_TYPE_THIRD_WEXIN) {
            return 2;
        } else if (loginMethod == LOGIN_TYPE_THIRD_WEIBO) {
            return 4;
        } else {
            return 7;
        }
    }

    /**
     * The loading text stays up across both requests and is dismissed by GetTokenCallback on
     * failure or by getUserInfo afterwards.
     */
    public static void loginBySmsCode(BaseActivityByDust context, String phone, String smsCode, final OnLoginCallback callback) {
        showLoading(context, "正在登录，请稍后...");
        Api.login(phone, smsCode, new GetTokenCallback(context, LOGIN_TYPE_PHONE_SMS_CODE, callback));
    }

    public static void loginByThird(final BaseActivityByDust context, SHARE_MEDIA platform, OnLoginCallback callback) {
        // Authorization runs in the third-party SDK. Only onComplete goes on to the server login,
        // while error and cancel report failure straight to the callback.
        UMLoginUtil.doLogin(context, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // 解析第三方登录信息
                switch (platform) {
                    // Each platform's map is read by its own helper; a platform outside these
                    // three ends the flow with no callback.
                    case QQ:
                        getQQUserInfo(context, data, callback);
                        break;
                    case WEIXIN:
                        getWxUserInfo(context, data, callback);
                        break;
                    case SINA:
                        getWeiBoUserInfo(context, data, callback);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The platform is turned back into a login type, so the failure carries the
                    // same code a completed login would.
                    callback.onFailure(parseShareMediaToLoginType(platform), "授权登录失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onFailure(parseShareMediaToLoginType(platform), "授权登录取消");
                }
            }
        });
    }

    /**
     * Returns -1 for platforms not handled here, so a failure for such a platform is reported with
     * type -1.
     */
    private static int parseShareMediaToLoginType(SHARE_MEDIA shareMedia) {
        switch (shareMedia) {
            /**qq*/
            case QQ:
                return LOGIN_TYPE_THIRD_QQ;
            /**微信*/
            case WEIXIN:
                return LOGIN_TYPE_THIRD_WEXIN;
            /**微博*/
            case SINA:
                return LOGIN_TYPE_THIRD_WEIBO;
            default:
                return -1;
        }
    }

    // 微博授权登录信息
    private static void getWeiBoUserInfo(BaseActivityByDust context, Map<String, String> data, OnLoginCallback callback) {
        // Reads name, gender, iconurl and uid from the authorization map; gender is converted to a
        // sex code through User.Sex.parse before sending.
        String nickname = data.get("name");
        String gender = data.get("gender");
        // 头像
        String headUrl = data.get("iconurl");
        // 用户编号
        String userId = data.get("uid");
        int sex = User.Sex.parse(gender).value();
        // The single uid fills both openId and unionId for Weibo.
        String openId = userId;
        String unionId = userId;
        thirdPlatformLogin(context, "weibo", nickname, headUrl, ThirdPlatform.PlatformType.Weibo.value(),
                sex, openId, unionId, callback);
    }

    // 微信授权登录信息
    private static void getWxUserInfo(BaseActivityByDust context, Map<String, String> data, OnLoginCallback callback) {
        String nickname = data.get("name");
        String gender = data.get("gender");
        // 头像
        String headUrl = data.get("iconurl");
        // Both ids sent to the server come from the openid key.
        String openId = data.get("openid");
        String unionId = data.get("openid");
        int sex = User.Sex.parse(gender).value();
        thirdPlatformLogin(context, "weChat", nickname, headUrl, ThirdPlatform.PlatformType.WeiXin.value(),
                sex, openId, unionId, callback);
    }

    // QQ授权登录信息
    private static void getQQUserInfo(BaseActivityByDust context, Map<String, String> data, OnLoginCallback callback) {
        String nickname = data.get("name");
        String gender = data.get("gender");
        // 头像
        String headUrl = data.get("iconurl");
        // 用户编号
        String userId = data.get("uid");
        int sex = User.Sex.parse(gender).value();
        // As with Weibo, the QQ uid fills both id fields.
        String openId = userId;
        String unionId = userId;
        thirdPlatformLogin(context, "qq", nickname, headUrl, ThirdPlatform.PlatformType.QQ.value(),
                sex, openId, unionId, callback);
    }

    /**
     * Public entry for a server login with third-party profile data. thirdPlatform is both sent to
     * the server and kept as the login type, so isThirdLogin marks the user only when it is one of
     * the ThirdPlatform codes above.
     */
    public static void thirdPlatformLogin(BaseActivityByDust context, String thirdPartySourceStr,
                                          String thirdUserName, String thirdUserHead, int thirdPlatform, int thirdUserSex,
                                          String thirdOpenId, String thirdUnionId, OnLoginCallback callback) {
        showLoading(context, "正在登录...");
        Api.thirdPlatformLogin(thirdPartySourceStr, thirdUserName, thirdUserHead, thirdPlatform, thirdUserSex,
                thirdOpenId, thirdUnionId, new GetTokenCallback(context, thirdPlatform, callback));
    }

    public static void loginByOneKey(final BaseActivityByDust context, OnLoginCallback callback) {
        // The listener is registered before the dialog opens, and loading appears only once the
        // listener receives a login token.
        JGLoginUtils loginUtils = new JGLoginUtils(context);
        loginUtils.setOnOneKeyLoginListener(loginToken -> {
            showLoading(context, "正在登录...");
            Api.loginOneKey(loginToken, new GetTokenCallback(context, LOGIN_TYPE_ONE_KEY, callback));
        });
        loginUtils.showOneKeyLoginDialog();
    }

    private static void getUserInfo(final BaseActivityByDust context,
                                    final String accessToken,
                                    final String refreshToken,
                                    int loginMethod,
                                    final OnLoginCallback callback) {
        // The access token from the login step authorizes this profile request; nothing is stored
        // unless it succeeds.
        Api.getMemberInform(accessToken, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String body) {
                Result result = JsonParser.getResult(body);
                // Loading is dismissed before the result is checked, so every server answer, good
                // or bad, closes it.
                dismissLoading(context);
                if (result.isSuccess()) {
                    User user = JsonParser.memberLogin(body);
                    if (user != null) {
                        // Only QQ, WeChat and Weibo logins get the platform flag and third-party
                        // mark; SMS and one-key users keep what parsing produced.
                        if (isThirdLogin(loginMethod)) {
                            user.setPlatformFlag(loginMethod);
                            user.setThirdPartyUser(true);
                        }
                        user.setIsLogined(true);
                        // The raw profile JSON and both tokens are saved under fixed preference
                        // keys before the SharedUser cache is written and the caller is told.
                        SPUtils.put(context, "user_information_news_integration", body);
                        SPUtils.put(context, "user_access_token_jimu_news_integration", accessToken);
                        SPUtils.put(context, "user_refresh_token_jimu_news_integration", refreshToken);

                        // 初始化用户信息缓存
                        new SharedUser(TJBase.getInstance().getContext()).writeUserInfo(user);
                        // onSuccess runs last, after the preference and SharedUser writes.
                        if (callback != null) {
                            callback.onSuccess(accessToken, refreshToken, loginMethod, user);
                        }
                    } else if (callback != null) {
                        callback.onFailure(loginMethod, "登录失败");
                    }
                } else {
                    if (callback != null) {
                        String msg = result.getMsg();
                        // An empty server message falls back to a generic failure text.
                        callback.onFailure(loginMethod, TextUtils.isEmpty(msg) ? "登录失败" : msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading(context);
                if (callback != null) {
                    // A transport failure closes loading and reports a fixed network message with
                    // the same login type.
                    callback.onFailure(loginMethod, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Result sink for every flow; loginMethod carries the internal login type, not the
     * parseLoginMethod number.
     */
    public interface OnLoginCallback {
        void onSuccess(String accessToken, String refreshToken, int loginMethod, User user);

        void onFailure(int loginMethod, String errorMsg);
    }

    /**
     * Handles the first, token-issuing response of every flow and hands a success on to
     * getUserInfo.
     */
    private static class GetTokenCallback implements Callback.CommonCallback<String> {

        /**
         * The activity is held weakly so a pending request does not keep a closed screen alive;
         * the loading helpers skip it once it is gone.
         */
        private final WeakReference<BaseActivityByDust> ctxRef;
        private final OnLoginCallback callback;
        private final int loginType;

        public GetTokenCallback(BaseActivityByDust context, int loginType, OnLoginCallback callback) {
            ctxRef = new WeakReference<>(context);
            this.callback = callback;
            this.loginType = loginType;
        }

        @Override
        public void onSuccess(String body) {
            NewLoginBean newLoginBean = GsonTool.fromJson(body, NewLoginBean.class);
            // A suc value of 1 marks success. Loading stays up here and is closed by getUserInfo
            // after the profile request.
            if (newLoginBean.getSuc() == 1) {
                String accessToken = newLoginBean.getData().getAccessToken();
                String refreshToken = newLoginBean.getData().getRefreshToken();
                // 获取用户信息
                getUserInfo(ctxRef.get(), accessToken, refreshToken, loginType, callback);
            } else {
                // Any other suc value ends the flow: loading is closed and the server message, or
                // a generic text when empty, goes to onFailure.
                dismissLoading(ctxRef);
                if (callback != null) {
                    String msg = newLoginBean.getMessage();
                    callback.onFailure(loginType, TextUtils.isEmpty(msg) ? "登录失败" : msg);
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A network failure on the token request ends the flow here, without a profile
            // request.
            dismissLoading(ctxRef);
            if (callback != null) {
                callback.onFailure(loginType, "网络异常，请稍后重试");
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {

        }
    }

    /**
     * Skips the dialog when the activity is null, finishing or destroyed, since a callback can
     * arrive after the screen has closed.
     */
    private static void showLoading(BaseActivityByDust context, String text) {
        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            context.showOperateLoading(text);
        }
    }

    /**
     * Resolves the weak reference first; a collected activity yields null, which the overload
     * below ignores.
     */
    private static void dismissLoading(WeakReference<BaseActivityByDust> ref) {
        dismissLoading(ref.get());
    }

    /**
     * Same guard as showLoading, so a late response after the screen closed does nothing here.
     */
    private static void dismissLoading(BaseActivityByDust context) {
        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            context.dismissOperateLoading();
        }
    }
}
