/*
 * Drives the like (点赞) feature for content and comments: it builds a Top from Content, checks a
 * local TopDao record, sends add or cancel requests through Api with xUtils callbacks, and redraws
 * icon and count views from the server's reply. The easyTop methods first query the server state
 * to paint the view, then install a click listener that re-queries that state and picks cancel
 * when already liked or add otherwise, posting a VideoTopEvent after that query. A successful add
 * is reported through TJAppProviderImplWrap with the time elapsed since the request started.
 */
package com.mivenix.kct.ui.handler;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Top;
import com.mivenix.kct.db.TopDao;
import com.mivenix.kct.event.VideoTopEvent;
import com.mivenix.kct.ui.base.AddCancleZanCallback;
import com.mivenix.kct.ui.base.CallbackInterface;
import com.mivenix.kct.ui.base.ComZanStateCallback;
import com.mivenix.kct.ui.base.ZanStateCallback;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.view.view.ShineButton;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 点赞控制器
 */

public class TopHandler {
    /**
     * Checks only the local TopDao record for the Top built from content, not the server; a
     * DbException goes to the caller.
     */
    public static boolean exist(Content content) throws DbException {
        TopDao topDao = new TopDao();
        Top top = content.toTop();
        return topDao.exist(top);
    }

    /**
     * 点赞处理，已点过赞时不提示
     */
    public static void handleTopNoToast(Content content, CallbackInterface ci) {
        // A null content is ignored; when the local record already exists nothing happens at all,
        // and any exception from the conversion or the DAO is only printed.
        if (content == null) return;
        try {
            TopDao topDao = new TopDao();
            Top top = content.toTop();
            if (!topDao.exist(top)) {
                addTopDateByContent(top, ci);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleTop(Content content, CallbackInterface ci) {
        if (content == null) return;
        try {
            TopDao topDao = new TopDao();
            Top top = content.toTop();
            // The click is reported before the duplicate check, so a repeated tap on already-liked
            // content is reported too.
            clickTop(top);
            // Only the local database decides whether this is a duplicate; the server is not asked
            // here.
            if (topDao.exist(top)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(top, ci);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a like click through the app provider with the Top's identifiers and a trailing 0L;
     * the member id is passed as text.
     */
    public static void clickTop(final Top top) {
        TJAppProviderImplWrap.getInstance().QianChuanClickSupportHelp(top.getId(), top.getTitle(), top.getContentType(), top.getContentId(), String.valueOf(top.getMemberId()), top.getMemberName(), 0L);
    }

    /**
     * Reports a successful like with the time since inTime: a request started at 1000 ms and
     * answered at 1350 ms reports 350. Nothing is reported when isSeccess is false.
     */
    public static void clickTopSuccess(Top top, boolean isSeccess, long inTime) {
        if (isSeccess) {
            Log.i("ssss", "hinaDataUp: " + top.getId());
            long outTime = System.currentTimeMillis();
            TJAppProviderImplWrap.getInstance().QianChuanSupportSuccessHelp(top.getChannelName(), top.getContentType(), top.getId(), outTime - inTime);
        }
    }

    /**
     * 以内容点赞
     */

    public static void addTopDateByContent(final Top top, final CallbackInterface callback) {
        // inTime is captured before the request so clickTopSuccess measures the full round trip.
        try {
            final long inTime = System.currentTimeMillis();
            Api.addTopDataByContent(top.getContentType(), top.getContentId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int suc = jsonObject.getInt("suc");
                        // Only suc == 1 counts as success: the score is added for logged-in users,
                        // the Top is stored locally so later exist checks find it, and the success
                        // is reported.
                        if (suc == 1) {
                            if (User.getInstance().isLogined()) {
                                BaseApi.addUnifiedScore("dz", top.getContentType(), top.getContentId(), "", "点赞", null);
                            }
                            new TopDao().addTop(top);
                            ToastUtils.showToast("点赞成功");
                            clickTopSuccess(top, true, inTime);
                        } else {
                            ToastUtils.showToast("点赞失败");
                        }

                        // The callback receives whether suc was 1; if parsing fails before this
                        // point it is not called.
                        if (callback != null) {
                            callback.onComplete(suc == 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network error reports false to the callback without any toast.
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
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * 更新点赞前端显示
     */
    public static void easyTop(final Top top, final ShineButton ic_top, final TextView tv_top, final ComZanStateCallback comZanStateCallback) {
        // The first query paints the current state and count; the click listener below is
        // installed right away, without waiting for that reply.
        queryZanState(top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean updateView, boolean shouldZan, int topCount) {
                updateTopView(topCount, ic_top, tv_top, shouldZan);
                if (comZanStateCallback != null) {
                    comZanStateCallback.onComplete(shouldZan, topCount);
                }
            }
        });

        ic_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTop(top);
                // Each click asks the server for the current state instead of reading the button,
                // so the choice between cancel and add follows the server.
                queryZanState(top, new ZanStateCallback() {
                    @Override
                    public void onComplete(boolean updateView, boolean shouldZan, int topCount) {
                        // queryZanState passes updateView as true on every call, so the branch
                        // turns on shouldZan: liked leads to cancel, otherwise add.
                        if (updateView && shouldZan) {
                            // 如果是"已点赞" 点击后就是"取消点赞"操作
                            // 取消点赞
                            cancleZan(top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean success, int topCount) {
                                    // The button is unchecked and the count taken from the cancel
                                    // reply.
                                    updateTopView(topCount, ic_top, tv_top, false);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(false, topCount);
                                    }
                                }
                            });

                        } else {
                            // 确定点赞
                            addZan(top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean success, int topCount) {
                                    updateTopView(topCount, ic_top, tv_top, true);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(true, topCount);
                                    }
                                }
                            });

                        }
                        // The event carries the state read before this click, not the state after
                        // it, and is posted before the add or cancel reply arrives.
                        EventBus.getDefault().post(new VideoTopEvent(shouldZan, top));
                    }
                });
            }
        });
    }

    /**
     * 更新文章点赞前端显示
     */
    public static void easyTop(final Context context, final Top top, final ImageView ic_top, final TextView tv_top,
                               final ComZanStateCallback comZanStateCallback) {
        // Uses ZERO_HIDE_VIEW, so a zero count hides the text view.
        easyTop(context, top, ic_top, tv_top, TopZeroShowType.ZERO_HIDE_VIEW, comZanStateCallback);
    }


    /**
     * 更新文章点赞前端显示
     */
    public static void easyTop(final Context context, final Top top, final ImageView ic_top, final TextView tv_top, final TopZeroShowType topZeroShowType,
                               final ComZanStateCallback comZanStateCallback) {
        queryZanState(top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean updateView, boolean shouldZan, int topCount) {
                // The Top's like type picks the icon pair drawn by updateTopView.
                updateTopView(context, top.getLikeType(), topCount, ic_top, tv_top, shouldZan, topZeroShowType);
                if (comZanStateCallback != null) {
                    comZanStateCallback.onComplete(shouldZan, topCount);
                }
            }
        });

        ic_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTop(top);
                queryZanState(top, new ZanStateCallback() {
                    @Override
                    public void onComplete(boolean updateView, boolean shouldZan, int topCount) {
                        // Same rule as the ShineButton variant: a liked state from the server
                        // leads to cancel, anything else to add.
                        if (updateView && shouldZan) {
                            // 如果是"已点赞" 点击后就是"取消点赞"操作
                            // 取消点赞
                            cancleZan(top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean success, int topCount) {
                                    updateTopView(context, top.getLikeType(), topCount, ic_top, tv_top, false, topZeroShowType);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(false, topCount);
                                    }
                                }
                            });

                        } else {
                            // 确定点赞
                            addZan(top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean success, int topCount) {
                                    updateTopView(context, top.getLikeType(), topCount, ic_top, tv_top, true, topZeroShowType);
                                    if (comZanStateCallback != null) {
                                        comZanStateCallback.onComplete(true, topCount);
                                    }
                                }
                            });

                        }
                        // Same event as the ShineButton variant, carrying the pre-click state.
                        EventBus.getDefault().post(new VideoTopEvent(shouldZan, top));
                    }
                });
            }
        });
    }


    public static void updateTopView(Context context, String likeType, int topCount, ImageView topicon, TextView toptext, boolean selected) {
        // Uses ZERO_HIDE_VIEW, so a zero count hides the text view.
        updateTopView(context, likeType, topCount, topicon, toptext, selected, TopZeroShowType.ZERO_HIDE_VIEW);
    }

    public static void updateTopView(Context context, String likeType, int topCount, ImageView topicon, TextView toptext, boolean selected, TopZeroShowType topZeroShowType) {
        // likeType must not be null, since a switch on a null String throws NullPointerException;
        // the empty string and unlisted types fall back to the default like icons.
        switch (likeType) {
            case "":
            case "09":
                // Each icon load skips both Glide's memory cache and its disk cache.
                Glide.with(topicon.getContext()).load(selected ? R.mipmap.selected_like_logo : R.mipmap.like_logo).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(topicon);
                break;
            case "10":
                Glide.with(topicon.getContext()).load(selected ? R.mipmap.lazhu_pressed : R.mipmap.lazhu_unpress).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(topicon);
                break;
            case "11":
                Glide.with(topicon.getContext()).load(selected ? R.mipmap.qifu_pressed : R.mipmap.qifu_unpress).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(topicon);

                break;
            default:
                Glide.with(topicon.getContext()).load(selected ? R.mipmap.selected_like_logo : R.mipmap.like_logo).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(topicon);
        }

        // Non-zero counts are shown, capped as text: 1500 shows 999+, 42 shows 42; a negative
        // count also takes this branch.
        if (topCount != 0) {
            toptext.setVisibility(View.VISIBLE);
            toptext.setText(topCount > 999 ? "999+" : topCount + "");
        } else {
            // A zero count is handled by topZeroShowType: hide the view, show it blank, or show 0.
            switch (topZeroShowType) {
                case ZERO_HIDE_VIEW:
                    toptext.setVisibility(View.GONE);
                    break;
                case ZERO_SHOW_EMPTY:
                    toptext.setVisibility(View.VISIBLE);
                    toptext.setText("");
                    break;
                case ZERO_SHOW_NUM:
                    toptext.setVisibility(View.VISIBLE);
                    toptext.setText("0");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chooses how updateTopView displays a zero like count; non-zero counts are shown as numbers
     * whatever is chosen.
     */
    public enum TopZeroShowType {
        //大于0显示数值
        /**
         * 隐藏点赞控件
         * zero_hide_view,
         * 显示空值
         * zero_show_empty,
         * 显示0
         * zero_show_num,
         */

        ZERO_HIDE_VIEW, ZERO_SHOW_EMPTY, ZERO_SHOW_NUM,
    }

    /**
     * 评论点赞
     */
    public static void updateTopView(int topCount, ShineButton ic_top, TextView tv_top, boolean shouldZan) {
        // This variant drives a ShineButton's checked state; at zero it writes 0 but leaves
        // visibility unchanged, so a view hidden earlier stays hidden.
        ic_top.setChecked(shouldZan);
        if (topCount == 0) {
            tv_top.setText("0");
        } else {
            tv_top.setVisibility(View.VISIBLE);
            tv_top.setText(topCount > 999 ? "999+" : topCount + "");
        }
    }

    public static void easyCommentTop(int topCount, TextView tvTop) {
        // Shows 0 rather than hiding the view.
        easyCommentTop(topCount, tvTop, false);
    }

    /**
     * 评论点赞显示 加上是否隐藏0的配置
     *
     * @param topCount   点赞数量
     * @param tvTop      显示的textview
     * @param isHideZero 数量为0时是否隐藏
     */
    public static void easyCommentTop(int topCount, TextView tvTop, boolean isHideZero) {
        // Zero either blanks and hides the view or shows 0 with the view visible.
        if (topCount == 0) {
            tvTop.setText(isHideZero ? "" : "0");
            tvTop.setVisibility(isHideZero ? View.GONE : View.VISIBLE);
        } else {
            tvTop.setVisibility(View.VISIBLE);
            if (topCount > 999) {
                // Unlike updateTopView, large counts keep their value with a plus sign: 1500 shows
                // 1500+.
                tvTop.setText(String.format("%d+", topCount));
            } else {
                tvTop.setText(String.valueOf(topCount));
            }
        }
    }

    /**
     * 超过十万返回十万，超过一万返回几点几w
     */
    public static void lookAmountCount(int readAmount, TextView txt) {
        // Thresholds: 123456 shows 10w+, 12345 shows 1.2w (12345 / 10000 = 1.2345, formatted to
        // one decimal), 999 shows 999, and negative amounts show 0.
        if (readAmount >= 100000) {
            txt.setText("10w+");
        } else if (readAmount >= 10000) {
            float f = (float) readAmount / 10000;
            txt.setText(String.format("%.1fw", f));
        } else {
            txt.setText(Math.max(readAmount, 0) + "");
        }
    }

    /**
     * Holds the userLikes value from the latest state reply; every queryZanState call writes this
     * same static field.
     */
    private static int userLikes;

    /**
     * Asks the server whether the current user liked the content and for its like count; the
     * callback runs only after a parsed reply, with updateView true and shouldZan meaning
     * userLikes == 1. Network errors, cancellation and JSONException leave the callback uncalled.
     */
    public static void queryZanState(Top top, final ZanStateCallback zanStateCallback) {
        Api.setWhetherZan(top.getContentType(), top.getContentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonResult;
                try {
                    // userLikes and topCount are read from the object that JsonParser.filterData
                    // returns.
                    jsonResult = JsonParser.filterData(result);
                    userLikes = jsonResult.getInt("userLikes");
                    int topCount = jsonResult.getInt("topCount");
                    zanStateCallback.onComplete(true, userLikes == 1, topCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Sends the same add request as addTopDateByContent but without the local TopDao write or
     * toasts, and reads the new count from the reply's data field, which is read as a string and
     * parsed again.
     */
    public static void addZan(final Top top, final AddCancleZanCallback addCancleZanCallback) {
        final long inTime = System.currentTimeMillis();
        Api.addTopDataByContent(top.getContentType(), top.getContentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int suc = jsonObject.getInt("suc");
                    // The score is sent only when the server reports suc == 1.
                    if (suc == 1 && User.getInstance().isLogined()) {
                        BaseApi.addUnifiedScore("dz", top.getContentType(), top.getContentId(), "", "点赞", null);
                    }
                    String data = jsonObject.getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    // optInt gives 0 when topCount is absent, so the view then shows its zero
                    // state.
                    int topCount = dataObject.optInt("topCount");
                    // Reported to the app provider only when suc is 1.
                    clickTopSuccess(top, suc == 1, inTime);
                    if (addCancleZanCallback != null) {
                        addCancleZanCallback.onComplete(true, topCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Cancels through Api.deleteCollectByContent and hands back the topCount from the reply's data
     * field; the local TopDao record is not touched here.
     */
    public static void cancleZan(final Top top, final AddCancleZanCallback addCancleZanCallback) {
        try {
            Api.deleteCollectByContent(top.getContentType(), top.getContentId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getInt throws when suc is missing or not a number, which skips the
                        // callback.
                        jsonObject.getInt("suc");
                        String data = jsonObject.getString("data");
                        JSONObject dataObject = new JSONObject(data);
                        int topCount = dataObject.optInt("topCount");
                        if (addCancleZanCallback != null) {
                            addCancleZanCallback.onComplete(true, topCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
