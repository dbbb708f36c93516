/*
 * Binds one recommended media channel as a grid cell with an avatar, a name and a follow button.
 * The button's label and colour follow getIsSubscribe, where 0 means not followed and any other
 * value means followed. A tap records a tracking event, then sends signed-out users to
 * UserLoginActivity. Signed-in users toggle the follow through MediaSubHandler.isSubscribe, and
 * the callback restyles the same button from its result.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.hepler.MediaSubHandler;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class MediaSubRecomGridBinder extends QuickItemBinder<MediaSubChannelBean> {
    @Override
    public void convert(final BaseViewHolder helper, final MediaSubChannelBean item) {
        CircleImageView imageView = helper.getView(R.id.channel_img);
        GlideUtils.loadCircleImage(imageView, item.getLconImagePath());
        helper.setText(R.id.channel_title,item.getName());
        Context context = getContext();
        // Only 0 gives the "+ 关注" style in main_color; any other value shows "√ 已关注" in the
        // subtitle colour.
        if(item.getIsSubscribe() == 0){
            helper.setText(R.id.channel_sub,"+ 关注");
            helper.setTextColor(R.id.channel_sub,context.getResources().getColor(R.color.main_color));
        }else{
            helper.setText(R.id.channel_sub,"√ 已关注");
            helper.setTextColor(R.id.channel_sub,context.getResources().getColor(R.color.base_subtitle_color));
        }

        // The id is captured at bind time and is the value sent in the toggle request.
        final int id = item.getId();

        helper.getView(R.id.channel_sub).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 大数据埋点
                        QianChuanBPHelper.clickAttention(item.getId(),item.getCategoryId(),item.getIsSubscribe());
                        if(!User.isAlreadyLogined()){
                            // A signed-out user is sent to UserLoginActivity and no request is
                            // made; the button keeps its current style.
                            Intent intent = new Intent(context, UserLoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            MediaSubHandler.isSubscribe(id, new CallbackInterface1() {
                                @Override
                                public void onComplete(boolean success, int obj) {
                                    // The button text and colour follow the result, with 0
                                    // meaning not followed. The bean's isSubscribe is updated to
                                    // match.
                                    item.setIsSubscribe(obj);
                                    // This repeats the bind-time rule on the callback's value, so
                                    // a later rebind of the same bean shows the same state.
                                    if (obj == 0) {
                                        helper.setText(R.id.channel_sub,"+ 关注");
                                        helper.setTextColor(R.id.channel_sub,context.getResources().getColor(R.color.main_color));
                                    } else {
                                        helper.setText(R.id.channel_sub,"√ 已关注");
                                        helper.setTextColor(R.id.channel_sub,context.getResources().getColor(R.color.base_subtitle_color));
                                    }
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_recommend_item_follow_grid;
    }
}
