/*
 * Passes the subscribe toggle on to another MediaSubHandler class, and styles a follow button from
 * a subscription state.
 */
package com.tj.tjbase.function.handler;

import android.content.Context;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 自媒体订阅（关注）
 */
public class MediaSubHandler {

    /**
     * 切换订阅：已订阅则取消，未订阅则订阅；结果回调新的状态（1 已订阅，0 未订阅）
     */
    public static void isSubscribe(int id, final CallbackInterfaceMediaSub callback) {
        // The method reference adapts this package's callback to the delegate's callback type and
        // passes both values through unchanged.
        com.mivenix.kct.hepler.MediaSubHandler.isSubscribe(id, callback::onComplete);
    }

    /**
     * 按订阅状态设置关注按钮：1 显示“已关注”（灰），其它显示“+关注”（红）
     */
    public static void getTextView(Context context, int isSubscribe, TextView textView) {
        // Only 1 counts as subscribed; 0, negative values and any other value get the unfollowed
        // style.
        if (isSubscribe == 1) {
            textView.setText("已关注");
            textView.setBackgroundResource(R.drawable.common_round_media_gery_sub);
            textView.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
        } else {
            textView.setText("+关注");
            textView.setBackgroundResource(R.drawable.common_round_media_red_sub);
            textView.setTextColor(context.getResources().getColor(R.color.main_color));
        }
    }
}
