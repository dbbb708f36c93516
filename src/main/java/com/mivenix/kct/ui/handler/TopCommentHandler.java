/*
 * Sends a like for one comment to the server through Api.addTopDataComment and reports the outcome
 * through the caller's AddCancleZanCallback. A reply with suc == 1 stores the server's topCount on
 * the comment and passes it on. A parse error or a network error gives the callback false with the
 * comment's unchanged count. A toast is shown for every reply that reaches onSuccess, but not on
 * onError.
 */
package com.mivenix.kct.ui.handler;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.AddCancleZanCallback;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.ToastUtils;

/**
 * 评论点赞
 */
public class TopCommentHandler {

    /**
     * Likes one comment on the server. The callback gets suc == 1 and the server's new count; the
     * comment keeps that count so a rebound row shows it.
     */
    public static void handleTop(final Comment comment, final AddCancleZanCallback callback) {
        // A null comment sends no request, and the callback is never called.
        if (comment == null) return;
        Api.addTopDataComment(comment.getId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                boolean success = false;
                // Starts from the local count, so a failed or unreadable reply hands back the
                // count the row already shows.
                int topCount = comment.getTopCount();
                try {
                    // If either read throws, the catch treats it as a failure; because setTopCount
                    // and success = true come after the topCount read, a throw there leaves both
                    // the comment and success untouched.
                    int suc = new JSONObject(result).getInt("suc");
                    if (suc == 1) {
                        topCount = JsonParser.filterData(result).getInt("topCount");
                        comment.setTopCount(topCount);
                        success = true;
                        ToastUtils.showToast("点赞成功");
                    } else {
                        ToastUtils.showToast("点赞失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("点赞失败");
                }
                // Sits outside the try, so the caller hears back once per reply, whatever the
                // parse did.
                if (callback != null) {
                    callback.onComplete(success, topCount);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network failure: no toast here, and the count reported is the comment's current
                // one.
                if (callback != null) {
                    callback.onComplete(false, comment.getTopCount());
                }
            }
        });
    }
}
