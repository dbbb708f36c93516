/*
 * Draws one followed-channel cell in the horizontal list that MediaFollowTopBinder builds, with a
 * follow toggle on each cell. convert shows either a real channel (avatar and name) or the -1
 * "more" entry, and sets the follow button's label from the bean. A click on the button sends
 * MediaSubHandler.isSubscribe for the channel id. The callback repaints the button and stores the
 * returned state in the bean, so rebinding shows the same state. The parent adapter's item click,
 * set in MediaFollowTopBinder, handles taps on the cell itself.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.hepler.MediaSubHandler;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.subcribe_horn.adapters.MediaSubFollowHListAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaMoreLoginListener;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 自定义单类型布局，含有点击事件
 */
public class MediaFollowSubMyBinder extends QuickItemBinder<MediaSubChannelBean> implements View.OnClickListener {

    private MediaSubFollowHListAdapter listAdapter;
    private OnClickMediaDetailListener clickMediaDetailListener;

    private OnClickMediaMoreLoginListener clickMediaMoreLoginListener;

    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaSubChannelBean mediaSubChannelBean) {
        CircleImageView channelImgView = (CircleImageView) baseViewHolder.getView(R.id.channel_img);
        final int id = mediaSubChannelBean.getId();
        // An id of -1 is the "more" entry: the media block is hidden and channel_all is shown.
        // MediaFollowTopBinder's item click opens the my-subscriptions screen for this id.
        if (id == -1) {
            baseViewHolder.getView(R.id.ll_media).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.channel_all).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.ll_media).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.channel_all).setVisibility(View.GONE);
            GlideUtils.loadCircleImage(channelImgView, mediaSubChannelBean.getLconImagePath());
        }
        baseViewHolder.setText(R.id.channel_title, mediaSubChannelBean.getName());
        final Context context = getContext();
        // 0 means not followed; any other value is drawn as followed.
        if (mediaSubChannelBean.getIsSubscribe() == 0) {
            baseViewHolder.setText(R.id.channel_sub, "+ 关注");
            baseViewHolder.setTextColor(R.id.channel_sub, context.getResources().getColor(R.color.main_color));

        } else {
            baseViewHolder.setText(R.id.channel_sub, "√ 已关注");
            baseViewHolder.setTextColor(R.id.channel_sub, context.getResources().getColor(R.color.base_subtitle_color));
        }
        baseViewHolder.getView(R.id.channel_sub).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a login, this opens the login screen and sends no request.
                if (!User.isAlreadyLogined()) {
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    return;
                }

                MediaSubHandler.isSubscribe(id, new CallbackInterface1() {
                    @Override
                    public void onComplete(boolean success, int isSubscribe) {

                        // The callback looks up the context with getContext() when it runs, while
                        // the click handler above uses the context captured at bind time.
                        if (isSubscribe == 0) {
                            baseViewHolder.setText(R.id.channel_sub, "+ 关注");
                            baseViewHolder.setTextColor(R.id.channel_sub, getContext().getResources().getColor(R.color.main_color));
                        } else {
                            baseViewHolder.setText(R.id.channel_sub, "√ 已关注");
                            baseViewHolder.setTextColor(R.id.channel_sub, getContext().getResources().getColor(R.color.base_subtitle_color));
                        }
                        // Saving the returned state in the bean keeps later rebinds of this cell
                        // in step with the button.
                        mediaSubChannelBean.setIsSubscribe(isSubscribe);
                    }
                });
            }
        });
    }

    /**
     * This layout is shared with the other grid binders, so the view ids used in convert must
     * exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_recommend_item_follow_grid;
    }

    @Override
    public void onClick(View v) {

    }
}
