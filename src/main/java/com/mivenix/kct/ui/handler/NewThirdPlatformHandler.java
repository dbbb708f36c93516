/*
 * Binds or unbinds the current user's QQ, WeChat or Weibo account. It first runs a third-party
 * authorization through UMLoginUtil, then reports the returned openid and nickname to the server.
 * bind(type, callback) or unbind(type, callback) stores the callback and the action in fields.
 * authListener.onComplete then passes the authorization data to a per-platform handler, which
 * calls doUnbind or the four-argument bind; a WeChat bind goes through checkBindState first and
 * asks for confirmation in BindThirdPlatformHintDialog when that check does not report success.
 * doUnbind and the four-argument bind update the local User when the server state is 1 and report
 * the outcome through the Callback, while authorization failure or cancellation and a failed
 * binding check only show a toast.
 */
package com.mivenix.kct.ui.handler;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.tj.basesharelibrary.UMLoginUtil;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.SimpleUMAuthListener;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 用户绑定或解绑第三方账号
 */
public class NewThirdPlatformHandler {

    /**
     * 0：解绑  1：绑定
     */
    private static int actionType;
    /**
     * Hosts the authorization screens and the dialog; the loading indicator is shown only when
     * this activity is a BaseActivityByDust.
     */
    private final AppCompatActivity activity;
    /**
     * Set by each bind(type, ...) or unbind(type, ...) call and read later by the auth handlers,
     * so a second call before authorization completes replaces the receiver of the first result.
     */
    private Callback callback;

    /**
     * Initializes the share SDK with platform credentials each time a handler is built, before any
     * authorization this handler starts.
     */
    public NewThirdPlatformHandler(AppCompatActivity activity) {
        this.activity = activity;
        TJBase.getInstance().initUMShare("YOUR_UMENG_APPKEY", "xiaomi",
                "YOUR_WEIXIN_APPID", "YOUR_WEIXIN_SECRET",
                "YOUR_QQ_APPID", "YOUR_QQ_APPKEY",
                "YOUR_WEIBO_APPKEY", "YOUR_WEIBO_SECRET");
    }

    /**
     * 绑定
     *
     * @param type
     * @param callback
     */
    public void bind(ThirdPlatform.PlatformType type, Callback callback) {
        // Only records the intent; the server request happens later, in authListener, once
        // authorization completes.
        this.callback = callback;
        // actionType is static, so it is shared by all instances, and the value set here is the
        // one the auth handlers read when authorization completes.
        actionType = 1;
        // A type other than QQ, WeiXin or Weibo starts nothing, and the callback is never called.
        switch (type) {
            case QQ:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.QQ, authListener);
                break;
            case WeiXin:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case Weibo:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.SINA, authListener);
                break;
        }
    }

    /**
     * 解绑
     *
     * @param type
     * @param callback
     */
    public void unbind(ThirdPlatform.PlatformType type, Callback callback) {
        // Unbinding also runs a full authorization, because the openid sent to the server is taken
        // from the authorization data rather than from the stored binding.
        this.callback = callback;
        actionType = 0;
        switch (type) {
            case QQ:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.QQ, authListener);
                break;
            case WeiXin:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case Weibo:
                UMLoginUtil.doLogin(activity, SHARE_MEDIA.SINA, authListener);
                break;
        }
    }

    //解绑第三方账号
    private void doUnbind(String openId, String nickname, final ThirdPlatform.PlatformType platformType, final Callback callback) {
        // Sends actionType, which unbind set to 0, to the same server call that binding uses, so
        // the value alone decides whether the binding is removed.
        showOperateLoading("正在解绑，请稍后...");
        Api.boundOrRemoveBoundOpenid(User.getInstance().getUserId(), openId, nickname, platformType.value(), actionType, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dismissOperateLoading();
                // JsonParser.boundOrRemoveBoundOpenid yields the server state; only 1 counts as
                // success, and every other value takes the failure branch.
                int state = JsonParser.boundOrRemoveBoundOpenid(result);
                if (state == 1) {
                    ToastUtils.showToast("解绑成功");
                    // Updates the in-memory User so that code reading the bound platforms sees the
                    // removal without reloading.
                    User.getInstance().removeBindThirdPlatform(platformType);
                    // parseShareMedia returns null only for a type outside the three platforms,
                    // and in that case the SDK authorization is left untouched.
                    SHARE_MEDIA shareMedia = parseShareMedia(platformType);
                    if (shareMedia != null) {
                        //解绑成功后删除该平台的授权
                        UMAuthListener authListener = new SimpleUMAuthListener();
                        // Clears the SDK's stored authorization for this platform;
                        // SimpleUMAuthListener receives the outcome, which is not checked here.
                        UMShareAPI.get(activity).deleteOauth(activity, shareMedia, authListener);
                    }

                    if (callback != null) {
                        callback.onResultReturn(true);
                    }

                } else {
                    ToastUtils.showToast("解绑失败");
                    if (callback != null) {
                        callback.onResultReturn(false);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The loading indicator has to be dismissed here as well, because onFinished does
                // nothing beyond the base call.
                dismissOperateLoading();
                ToastUtils.showToast("网络异常，请稍后再试");
                if (callback != null) {
                    callback.onResultReturn(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    //绑定第三方账号
    public void bind(String openId, String nickname, final ThirdPlatform.PlatformType platformType, final Callback callback) {
        // Public, so it can be called directly, but it sends whatever the static actionType holds;
        // the auth handlers reach it after bind(type, callback) has set that value to 1.
        showOperateLoading("正在绑定，请稍后...");
        // Fetched once, so the success handler updates the same User instance that supplied the
        // userId.
        final User user = User.getInstance();
        Api.boundOrRemoveBoundOpenid(user.getUserId(), openId, nickname, platformType.value(), actionType, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dismissOperateLoading();
                int state = JsonParser.boundOrRemoveBoundOpenid(result);
                if (state == 1) {
                    ToastUtils.showToast("绑定成功");
                    // Builds the local record from the values sent to the server, not from the
                    // response, which is parsed only for its state.
                    ThirdPlatform bindThirdPlatform = new ThirdPlatform();
                    bindThirdPlatform.setPlatformType(platformType);
                    bindThirdPlatform.setOpenid(openId);
                    bindThirdPlatform.setNickname(nickname);
                    user.addBindThirdPlatform(bindThirdPlatform);
                    if (callback != null) {
                        callback.onResultReturn(true);
                    }

                } else {
                    ToastUtils.showToast("绑定失败");
                    if (callback != null) {
                        callback.onResultReturn(false);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ToastUtils.showToast("网络异常，请稍后再试");
                dismissOperateLoading();
                if (callback != null) {
                    callback.onResultReturn(false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    /**
     * 显示数据操作中的Loadding提示
     */
    private void showOperateLoading(String message) {
        // For activities that are not a BaseActivityByDust, this and dismissOperateLoading do
        // nothing.
        if (activity instanceof BaseActivityByDust) {
            BaseActivityByDust baseActivityByDust = (BaseActivityByDust) activity;
            baseActivityByDust.showOperateLoading(message);
        }
    }

    /**
     * 隐藏数据操作中的Loadding提示
     */
    private void dismissOperateLoading() {
        if (activity instanceof BaseActivityByDust) {
            BaseActivityByDust baseActivityByDust = (BaseActivityByDust) activity;
            baseActivityByDust.dismissOperateLoading();
        }
    }


    /**
     * Called only for a WeChat bind, which is why both bind calls below pass WeiXin whatever
     * bindType holds. On the success path the loading indicator stays up, because bind shows it
     * again and dismisses it when its own request ends.
     */
    private void checkBindState(String openId, int bindType, String nickName) {
        showOperateLoading("正在绑定，请稍后...");
        Api.checkBindingThirdPlat(openId, bindType, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A success result is taken to mean the openid is free, so binding goes ahead
                // without asking; any other result leads to the rebind question.
                if (JsonParser.isSuccess(result)) {
                    bind(openId, nickName, ThirdPlatform.PlatformType.WeiXin, callback);
                } else {
                    dismissOperateLoading();
                    // create() runs before the setters so that onCreate has inflated the layout
                    // and found the TextViews; without it, the setters' null checks would skip
                    // every text and listener.
                    final BindThirdPlatformHintDialog bindThirdPlatformHintDialog = new BindThirdPlatformHintDialog(activity);
                    bindThirdPlatformHintDialog.create();
                    // parsePlatformType turns bindType into a display name, for example
                    // WeiXin.value() into 微信, and gives an empty string for an unknown value.
                    bindThirdPlatformHintDialog.setTitle("该" + parsePlatformType(bindType) + "已绑定其他账号")

                            .setContent("如改绑到当前账号，原账号信息可能会被清空，确认改绑吗?")

                            .setConfirm("改绑", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bindThirdPlatformHintDialog.dismiss();
                                    // Confirming rebinds the account; actionType is still 1 from
                                    // bind(type, callback), so the server request binds the openid
                                    // to the current user.
                                    bind(openId, nickName, ThirdPlatform.PlatformType.WeiXin, callback);
                                }
                            })

                            .setCancel("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancelling only closes the dialog; the callback is not
                                    // called.
                                    bindThirdPlatformHintDialog.dismiss();
                                }
                            })
                            .show();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a toast is shown; the callback is not told about this failure.
                dismissOperateLoading();
                ToastUtils.showToast("网络异常，请稍后再试");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Receives one result for each server request made by doUnbind or the four-argument bind; the
     * value is true only when the server state is 1.
     */
    public interface Callback {
        void onResultReturn(boolean isSuccess);
    }

    private interface OnCheckBindStateCallback {
        void onSuccess(boolean isBinded);

        void onError(Throwable ex);
    }


    /**
     * Reads the openid and screen_name keys from the QQ authorization data; a missing key gives
     * null, which is passed on unchanged. An actionType other than 0 or 1 does nothing.
     */
    private void getQQUserInfo(Map<String, String> data) {
        String openId = data.get("openid");
        String nickName = data.get("screen_name");
        if (actionType == 1) {
            bind(openId, nickName, ThirdPlatform.PlatformType.QQ, callback);
        } else if (actionType == 0) {
            doUnbind(openId, nickName, ThirdPlatform.PlatformType.QQ, callback);
        }

    }


    /**
     * Unlike QQ and Weibo, a WeChat bind first checks whether the openid is already bound to
     * another account.
     */
    private void getWxUserInfo(Map<String, String> data) {
        String openId = data.get("openid");
        String nickName = data.get("screen_name");
        if (actionType == 1) {
            checkBindState(openId, ThirdPlatform.PlatformType.WeiXin.value(), nickName);
        } else if (actionType == 0) {
            doUnbind(openId, nickName, ThirdPlatform.PlatformType.WeiXin, callback);
        }
    }

    /**
     * The Weibo uid value is sent to the server in the openid position.
     */
    public void getWeiBoUserInfo(Map<String, String> data) {
        String openid = data.get("uid");
        String nickName = data.get("screen_name");
        if (actionType == 1) {
            bind(openid, nickName, ThirdPlatform.PlatformType.Weibo, callback);
        } else if (actionType == 0) {
            doUnbind(openid, nickName, ThirdPlatform.PlatformType.Weibo, callback);
        }


    }

    private String parsePlatformType(int type) {
        if (type == ThirdPlatform.PlatformType.WeiXin.value()) {
            return "微信";
        } else if (type == ThirdPlatform.PlatformType.Weibo.value()) {
            return "微博";
        } else if (type == ThirdPlatform.PlatformType.QQ.value()) {
            return "QQ";
        } else {
            return "";
        }
    }

    /**
     * Reverses the mapping used in bind and unbind; its result is used only to delete the SDK
     * authorization after a successful unbind.
     */
    private SHARE_MEDIA parseShareMedia(ThirdPlatform.PlatformType type) {
        if (type == ThirdPlatform.PlatformType.WeiXin) {
            return SHARE_MEDIA.WEIXIN;
        } else if (type == ThirdPlatform.PlatformType.Weibo) {
            return SHARE_MEDIA.SINA;
        } else if (type == ThirdPlatform.PlatformType.QQ) {
            return SHARE_MEDIA.QQ;
        }
        return null;
    }

    /**
     * Confirmation dialog with a title, a content line and two text buttons. Its setters return
     * the dialog for chaining and do nothing until onCreate has bound the views.
     */
    private static class BindThirdPlatformHintDialog extends Dialog {

        private TextView tvDialogTitle;
        private TextView tvDialogContent;
        private TextView tvDialogConfirm;
        private TextView tvDialogCancel;

        public BindThirdPlatformHintDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Each id below has to exist in dialog_bind_third_platform_hint; otherwise
            // findViewById returns null and the matching setter is skipped.
            setContentView(R.layout.dialog_bind_third_platform_hint);
            tvDialogTitle = (TextView) findViewById(R.id.tv_dialog_title);
            tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
            tvDialogConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);
            tvDialogCancel = (TextView) findViewById(R.id.tv_dialog_cancel);

        }

        public BindThirdPlatformHintDialog setTitle(String title) {
            if (tvDialogTitle != null)
                tvDialogTitle.setText(title);
            return this;
        }

        public BindThirdPlatformHintDialog setContent(String content) {
            if (tvDialogContent != null)
                tvDialogContent.setText(content);
            return this;
        }

        public BindThirdPlatformHintDialog setConfirm(String content, View.OnClickListener listener) {
            if (tvDialogConfirm != null) {
                tvDialogConfirm.setText(content);
                tvDialogConfirm.setOnClickListener(listener);
            }
            return this;
        }

        public BindThirdPlatformHintDialog setCancel(String content, View.OnClickListener listener) {
            if (tvDialogCancel != null) {
                tvDialogCancel.setText(content);
                tvDialogCancel.setOnClickListener(listener);
            }
            return this;
        }
    }


    /**
     * Shared by all three platforms: onComplete picks the handler by platform, and that handler
     * reads actionType to choose between binding and unbinding. Platforms other than QQ, WEIXIN
     * and SINA are ignored.
     */
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("UmengAuth:", "onStart");

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("UmengAuth:", "onComplete");
            switch (platform) {
                case QQ:
                    getQQUserInfo(data);
                    break;
                case WEIXIN:
                    getWxUserInfo(data);
                    break;
                case SINA:
                    getWeiBoUserInfo(data);
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("UmengAuth:", "onError");
            // Authorization failure and cancellation end the flow with a toast, with no server
            // request and no callback.
            ToastUtils.showToast("授权登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("UmengAuth:", "onCancel");
            ToastUtils.showToast("授权登录取消");
        }
    };


}
