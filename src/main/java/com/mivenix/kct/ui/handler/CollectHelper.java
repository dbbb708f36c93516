/*
 * Toggles a server-side collection for a Content and reports the result through CollectCallback.
 * Both public entry points first log a click event. They then send the cancel request when the
 * collected flag is 1 and the add request otherwise. Only the add path awards score to logged-in
 * users and logs how long the round trip took. The result is true only when the reply's "suc"
 * field equals 1; request errors give false.
 */
package com.mivenix.kct.ui.handler;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.base.CallbackInterface;
import com.mivenix.kct.ui.base.CollectCallback;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.ToastUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class CollectHelper {
    /**
     * Reads the collected state from the content itself. The callback is called without a null
     * check, so it must not be null. Any flag other than 1, such as 0, counts as not collected and
     * triggers an add.
     */
    public static void collecteHandler(final Content content, int i, final CollectCallback callback) {
        QianChuanBPHelper.collectionClick(content.getEditorId(), content.getEditor(), content.getContentId(), content.getContentType(), 0);
        final int isCollect = content.getIsCollect();
        // The time is taken before the request so the add path can report elapsed time; a reply
        // that arrives 350 ms later logs 350.
        final long time = System.currentTimeMillis();
        if (isCollect == 1) {
            // Cancel results go to oncancel and add results go to onAdd, so the caller can tell
            // which toggle happened from which method fires.
            cancelMemberCollectByContent(content, i, new CallbackInterface() {
                @Override
                public void onComplete(boolean data) {
                    callback.oncancel(data);
                }
            });
        } else {
            addCollecteByContent(content, i,
                    time, new CallbackInterface() {
                        @Override
                        public void onComplete(boolean data) {
                            callback.onAdd(data);
                        }
                    });
        }
    }

    /**
     * Sends the add request and turns the reply into one onComplete call. onCancelled and
     * onFinished do nothing, so a cancelled request never reaches the callback.
     */
    private static void addCollecteByContent(final Content content,
                                             int i, final long inTime, final CallbackInterface callback) {
        Api.addCollectByContent(content.getContentType(),
                content.getContentId(), i,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply without a numeric "suc" lands in the catch below, which
                            // reports false to the callback without a toast.
                            int suc = jsonObject.getInt("suc");
                            if (suc==1) {
                                // Score is awarded only when the server confirmed with suc 1 and
                                // the user is logged in.
                                if (User.getInstance().isLogined()) {
                                    BaseApi.addUnifiedScore("sc", content.getContentType(), content.getContentId(), content.getTitle(), "收藏", null);
                                }
                                long outTime = System.currentTimeMillis();
                                QianChuanBPHelper.collectSuccess(content.getContentId(), content.getTitle(), content.getContentType(), outTime - inTime, content.getChannelName());
                                ToastUtils.showToast("收藏成功");
                            } else {
                                ToastUtils.showToast("收藏失败");
                            }
                            // This runs after the toast, so the user sees the message even when no
                            // callback was given.
                            if (callback != null) {
                                callback.onComplete(suc ==1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onComplete(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (callback != null) {
                            callback.onComplete(false);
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
     * Handles the reply the same way as the add path, but with no score and no timing. A null
     * callback is allowed here.
     */
    public static void cancelMemberCollectByContent(Content content,
                                                    int i, final CallbackInterface callback) {
        Api.cancelCollectByContent(
                content.getContentType(), content.getContentId(), i,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int suc = jsonObject.getInt("suc");
                            if (suc==1) {
                                ToastUtils.showToast("取消收藏成功");
                            } else {
                                ToastUtils.showToast("取消收藏失败");
                            }
                            if (callback != null) {
                                callback.onComplete(suc==1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onComplete(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (callback != null) {
                            callback.onComplete(false);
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
     * Follows the same flow as collecteHandler, but the collected state comes from the isCollect
     * argument instead of the content. The callback must not be null.
     */
    public static void collectNewsHandler(Content content, int isCollect, int i, final CollectCallback callback) {
        long time = System.currentTimeMillis();
        QianChuanBPHelper.collectionClick(content.getEditorId(), content.getEditor(), content.getContentId(), content.getContentType(), 0);
        if (isCollect == 1) {
            cancelMemberCollectByContent(content, i, new CallbackInterface() {
                @Override
                public void onComplete(boolean data) {
                    callback.oncancel(data);
                }
            });
        } else {
            addCollecteByContent(content, i, time, new CallbackInterface() {
                @Override
                public void onComplete(boolean data) {
                    callback.onAdd(data);
                }
            });
        }
    }
}
