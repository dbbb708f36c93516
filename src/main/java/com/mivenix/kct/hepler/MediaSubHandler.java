/*
 * Toggles a user's subscription to a self-media account through Api. isSubscribe asks the server
 * for the current state. It then calls unSubscribeSelfMedia when the reply is a success and
 * subscribeSelfMedia otherwise. Each of those reports the outcome through the optional callback,
 * posts a refresh on LiveEventBus and shows the server's message as a toast.
 */
package com.mivenix.kct.hepler;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.utils.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

public class MediaSubHandler {

    /**
     * 查询是否关注 和 改变订阅状态
     *
     * @param id
     */
    public static void isSubscribe(final int id, final CallbackInterface1 callback) {
        Api.isSubscribe(id, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // A success reply is read as "already subscribed", so this call flips the state: a
                // subscribed account is unsubscribed and any other account is subscribed.
                boolean isSuc = JsonParser.isSuccess(response);
                if (isSuc) {
                    unSubscribeSelfMedia(id, callback);
                } else {
                    subscribeSelfMedia(id, callback);
                }
            }
        });
    }

    /**
     * 订阅媒体
     */
    public static void subscribeSelfMedia(final int id, final CallbackInterface1 callback) {
        Api.subscribeSelfMedia(id, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                boolean isSuc = JsonParser.isSuccess(response);
                if (isSuc) {
                    // Subscription points are added only for logged-in users.
                    if (User.getInstance().isLogined()) {
                        BaseApi.addUnifiedScore("dy", 0, 0, "", "订阅", null);
                    }
                    if (callback != null) {
                        // Passes 1 after subscribing; unSubscribeSelfMedia passes 0.
                        callback.onComplete(true, 1);
                    }
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).
                            post(new MediaSubMessageEvent(1));

                }
                // The server's message is shown on failure too.
                ToastUtils.showToast(JsonParser.getResult(response).getMsg());
            }

        });
    }

    /**
     * 取消订阅媒体
     */
    public static void unSubscribeSelfMedia(final int id, final CallbackInterface1 callback) {
        Api.unSubscribeSelfMedia(id, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Here the toast comes before the success check, so it also shows on failure.
                ToastUtils.showToast(JsonParser.getResult(response).getMsg());
                boolean isSuc = JsonParser.isSuccess(response);
                if (isSuc) {
                    if (callback != null) {
                        callback.onComplete(true, 0);
                    }
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).
                            post(new MediaSubMessageEvent(1));
                }
            }
        });
    }

}
