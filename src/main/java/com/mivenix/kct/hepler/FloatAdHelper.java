/*
 * Drives a floating ad view. getFloatAdData fetches the ad JSON unless the user has hidden the ad,
 * and the caller passes the response body to handleFloatAdData, which fills a ConvenientBanner
 * inside the given parent or hides it. A static copy of the last parsed response lets an identical
 * repeat response return without rebuilding the banner. hideFloatAd empties and stops the banner,
 * collapses the parent and clears that copy. Each banner page is an ImageView whose click records
 * a play count and then opens a target chosen by the item's ad type.
 */
package com.mivenix.kct.hepler;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.FloatButtonAdBean;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 悬浮广告助手
 */

public class FloatAdHelper {

    /**
     * Last parsed response, shared by every caller. It is compared with each new response and
     * reset to null on hide, so the next response is shown again.
     */
    private static FloatButtonAdBean sLastFloatAdData;

    /**
     * 获取悬浮广告
     */
    public static void getFloatAdData(View parent, Callback.CommonCallback<String> callback) {
        // The app-wide hide flag, set by the close button, suppresses both the request and the
        // view; the callback gets nothing from this call.
        if (App.getInstance().isHideFloatAd()) {
            // 被手动隐藏
            hideFloatAd(parent);
            return;
        }
        Api.getFloatAd(callback);
    }

    private static Callback.Cancelable cancelable;

    /**
     * Cancels the stored request if it is still running and drops the reference, so a second call
     * does nothing.
     */
    private static void cancelRequest() {
        if (cancelable != null) {
            if (!cancelable.isCancelled()) {
                cancelable.cancel();
            }
            cancelable = null;
        }
    }

    /**
     * 处理悬浮广告数据
     */
    public static void handleFloatAdData(String body, View parent) {
        // A failed response returns before any view work, so the current view state stays as it
        // was instead of being hidden.
        if (!JsonParser.isSuccess(body)) {
            return;
        }
        if (parent == null) {
            return;
        }
        ConvenientBanner<FloatButtonAdBean.DataBean.JsonArrayBean> banner = parent.findViewById(R.id.float_ad_banner);
        FloatButtonAdBean floatAd = new Gson().fromJson(body, FloatButtonAdBean.class);
        // An equal response skips all view work, so a banner already set up keeps its pages and
        // turning; the stored copy is still replaced with the newest object.
        if (sLastFloatAdData != null && sLastFloatAdData.equals(floatAd)) {
            // 和上次一样
            sLastFloatAdData = floatAd;
            return;
        }
        // If the response then proves empty, the hide call below clears this again, so only a
        // displayed response stays cached.
        sLastFloatAdData = floatAd;
        if (floatAd == null) {
            hideFloatAd(parent);
            return;
        }
        FloatButtonAdBean.DataBean data = floatAd.getData();
        if (data == null) {
            hideFloatAd(parent);
            return;
        }
        List<FloatButtonAdBean.DataBean.JsonArrayBean> items = data.getJsonArray();
        if (items == null || items.isEmpty()) {
            hideFloatAd(parent);
            return;
        }
        // 有广告数据，显示悬浮广告
        if (App.getInstance().isHideFloatAd()) {
            // 本地标志位隐藏了悬浮广告，直接返回
            hideFloatAd(parent);
            return;
        }
        parent.setVisibility(View.VISIBLE);
        // 点击 X 符号将本地标志位设为 true，隐藏悬浮广告
        parent.findViewById(R.id.float_ad_hide).setOnClickListener(v -> {
            // The flag is set before hiding, so later getFloatAdData calls skip the request while
            // the flag stays set.
            App.getInstance().setHideFloatAd(true);
            hideFloatAd(parent);
        });
        // 设置广告数据
        boolean canLoop = items.size() > 1;
        // Looping and auto-turning need at least two pages. With one item the banner stays still;
        // with three it loops and starts turning.
        banner.setCanLoop(canLoop);
        // 隐藏指示点
        banner.setPointViewVisible(false);
        // 隐藏底部渐变阴影
        banner.setShowBottomShade(false);
        // 设置数据
        banner.setPages(new BannerHolderCreator(), items);

        // 设置自动切换
        if (items.size() > 1) {
            banner.startTurning();
        }
    }

    /**
     * 隐藏悬浮广告
     */
    public static void hideFloatAd(View parent) {
        // Clearing the cached response here means the next handleFloatAdData call with the same
        // data redraws the banner instead of returning early.
        cancelRequest();
        sLastFloatAdData = null;
        if (parent == null) {
            return;
        }
        parent.clearAnimation();
        parent.setVisibility(View.GONE);
        ConvenientBanner<FloatButtonAdBean.DataBean.JsonArrayBean> banner = parent.findViewById(R.id.float_ad_banner);
        // Swapping in an empty page list and stopping automatic turning leaves nothing cycling
        // while the parent is gone.
        banner.setPages(new BannerHolderCreator(), new ArrayList<>());
        banner.setCanLoop(false);
        banner.stopTurning();
    }

    private static class FloatAdItemClickListener implements View.OnClickListener {
        private final FloatButtonAdBean.DataBean.JsonArrayBean floatAdItem;

        private FloatAdItemClickListener(FloatButtonAdBean.DataBean.JsonArrayBean item) {
            floatAdItem = item;
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // Every click is counted through clickPlayCount before the switch, including ad types
            // that open nothing.
            BaseApi.clickPlayCount(context, "", "", "", floatAdItem.getId(),
                    floatAdItem.getTitle(), 18, floatAdItem.getEditor(), floatAdItem.getEditorId(), null);
            // Types 1, 2, 3 and 11 open a web page, a content item, the Baoliao list or a WeChat
            // mini program; any other type only records the click.
            switch (floatAdItem.getFloatAdtype()) {
                case 1:
                    // 打开内置 webView
                    OpenHandler.openWebView(v.getContext(), floatAdItem.getLinkUrl(),
                            floatAdItem.getIsLinkShare(),
                            floatAdItem.getTitle(), floatAdItem.getTitle());
                    break;
                case 2:
                    // 打开内容
                    OpenHandler.openContent(context, floatAdItem.toContent());
                    break;
                case 3:
                    // 打开爆料页
                    if (User.isAlreadyLogined()) {
                        context.startActivity(new Intent(context, NewBaoliaoMainListActivity.class));
                    } else {
                        OpenHandler.openUserLoginActivity(context);
                    }
                    break;
                case 11:
                    // 打开微信小程序
                    OpenHandler.openWxMiniProgram(context, floatAdItem.getWechatAppletGhid(), floatAdItem.getWechatPath());
                    break;
                default:
                    break;
            }
        }
    }

    private static class BannerHolderCreator implements CBViewHolderCreator<BannerHolder> {

        @Override
        public BannerHolder createHolder() {
            return new BannerHolder();
        }

    }

    private static class BannerHolder implements Holder<FloatButtonAdBean.DataBean.JsonArrayBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // One ImageView per holder: it is created on first use and returned again on later
            // calls.
            if (imageView == null) {
                imageView = new ImageView(context);
            }
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, FloatButtonAdBean.DataBean.JsonArrayBean data) {
            GlideUtils.loaderFloatAdImage(context, data.getIconUrl(), imageView);
            // A new listener is set on each bind, so a holder bound again to another item opens
            // that item rather than the earlier one.
            imageView.setOnClickListener(new FloatAdItemClickListener(data));
        }

    }
}
