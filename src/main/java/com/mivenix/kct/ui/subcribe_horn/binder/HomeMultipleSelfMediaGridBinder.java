/*
 * Draws one cell of a self-media channel grid and lets a logged-in user toggle the follow state
 * from the cell's button. convert fills the cell from the bean and installs a click listener on
 * the follow button. That listener calls MediaSubHandler.isSubscribe with the channel id. The
 * callback repaints the button and writes the returned state back into the same bean, so a later
 * rebind of this item shows the new state.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.SelfMediaJsonBean;
import com.mivenix.kct.hepler.MediaSubHandler;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class HomeMultipleSelfMediaGridBinder extends QuickItemBinder<SelfMediaJsonBean.MediaJsonArrayBean> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, SelfMediaJsonBean.MediaJsonArrayBean mediaJsonArrayBean) {
        CircleImageView channelImgView= (CircleImageView) baseViewHolder.getView(R.id.channel_img);
        final int id = mediaJsonArrayBean.getId();
        final Context context = getContext();
        // An id of -1 marks the "all channels" entry rather than a real channel: the media block
        // is hidden, the channel_all view is shown, and no avatar is loaded.
        if(id==-1){
            baseViewHolder.getView(R.id.ll_media).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.channel_all).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.ll_media).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.channel_all).setVisibility(View.GONE);
            GlideUtils.loaderCircleHead(context,mediaJsonArrayBean.getLconImagePath(),channelImgView);
        }
        baseViewHolder.setText(R.id.channel_title,mediaJsonArrayBean.getName());
        // A value of 0 means not followed; any other value is drawn as followed, with the muted
        // subtitle colour.
        if (mediaJsonArrayBean.getIsSubscribe() == 0) {
            baseViewHolder.setText(R.id.channel_sub, "+ 关注");
            baseViewHolder.setTextColor(R.id.channel_sub, context.getResources().getColor(R.color.main_color));
        } else {
            baseViewHolder.setText(R.id.channel_sub, "√ 已关注");
            baseViewHolder.setTextColor(R.id.channel_sub, context.getResources().getColor(R.color.base_subtitle_color));
        }
        // The id and context are captured as finals, so the click always acts on the channel bound
        // here.
        baseViewHolder.getView(R.id.channel_sub).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a login, the login screen opens and no subscription request is sent.
                if (!User.isAlreadyLogined()) {
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    return;
                }

                // The label and colour change only when the callback arrives, and they follow the
                // isSubscribe value it passes in.
                MediaSubHandler.isSubscribe(id, new CallbackInterface1() {
                    @Override
                    public void onComplete(boolean success, int isSubscribe) {

                        if (isSubscribe == 0) {
                            baseViewHolder.setText(R.id.channel_sub, "+ 关注");
                            baseViewHolder.setTextColor(R.id.channel_sub, context.getResources().getColor(R.color.main_color));
                        } else {
                            baseViewHolder.setText(R.id.channel_sub, "√ 已关注");
                            baseViewHolder.setTextColor(R.id.channel_sub, context.getResources().getColor(R.color.base_subtitle_color));
                        }
                        // Writing the state back to the bean keeps the item consistent when it is
                        // scrolled away and bound again.
                        mediaJsonArrayBean.setIsSubscribe(isSubscribe);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_recommend_item_follow_grid;
    }
}
