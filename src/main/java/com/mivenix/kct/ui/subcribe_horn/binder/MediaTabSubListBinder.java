/*
 * Binds one followed-channel row: it fills the title, subscriber count, introduction and avatar
 * from a MediaSubChannelBean, and styles the follow button from the bean's subscribe flag. Tapping
 * the button when logged in sends the channel id to MediaSubHandler.isSubscribe; its callback
 * writes the result back into the bean and restyles the button. Tapping while logged out opens
 * login instead. Tapping anywhere else on the row opens the channel's detail page.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.view.CircleImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 达人主页-关注
 */
public class MediaTabSubListBinder extends QuickItemBinder<MediaSubChannelBean> implements View.OnClickListener {

    /**
     * Set only through setVideoHelper; the binding code in this class does not read either helper.
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public MediaTabSubListBinder() {
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void convert(BaseViewHolder holder, MediaSubChannelBean content) {
        // A null bean skips all binding, so the recycled row keeps the texts and listeners from
        // its previous item.
        if (content != null) {

            holder.setText(R.id.media_anthor_title, content.getName());//标题
            // The localized label and the subscriber count are joined by string concatenation, so
            // a count of 25 is shown right after the label text.
            holder.setText(R.id.media_num, getContext().getResources().getString(R.string.tjmediasub_subnum) + content.getSubscribeNum());//订阅数
            holder.setText(R.id.media_info, content.getIntroduce());//简介

            CircleImageView ivAnthor = holder.findView(R.id.media_anthor_photo);
            // A null or empty path shows the default avatar at once; otherwise the same default is
            // passed to Glide as its fallback image.
            if (TextUtils.isEmpty(content.getLconImagePath())) {
                ivAnthor.setImageResource(R.mipmap.defaultavatar);
            } else {
                GlideUtils.loadCircleImage(ivAnthor, content.getLconImagePath(), R.mipmap.defaultavatar);
            }
            final TextView tvSub = holder.getView(R.id.subStateN);
            // This one flag sets four properties together: selected state, label, background
            // drawable and text colour. Subscribed rows get the grey-named drawable and a fixed
            // colour string; unsubscribed rows get the red-named drawable and white text.
            boolean issub = content.isSubscribe();
            tvSub.setSelected(issub);
            tvSub.setText(getContext().getResources().getString(issub ? R.string.tjmediasub_btn_issub : R.string.tjmediasub_btn_ubsub));
            tvSub.setBackgroundResource(issub ? R.drawable.common_round_media_gery_sub : R.drawable.common_round_media_red_sub);
            tvSub.setTextColor(issub ? Color.parseColor("#FF999999") : getContext().getResources().getColor(R.color.white));
            //关注
            tvSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (User.isAlreadyLogined()) {
                        // The callback's position argument drives the update and isSub is not
                        // read. For example, position 1 sets the subscribe flag to true and stores
                        // 1; position 0 sets it to false and stores 0.
                        MediaSubHandler.isSubscribe(content.getId(), new CallbackInterfaceMediaSub() {
                            @Override
                            public void onComplete(boolean isSub, int position) {
                                // The button is redrawn from the position value the handler
                                // reports, and the bean's subscribe state is updated to match.
                                content.setSubscribe(position == 1);
                                content.setIsSubscribe(position);
                                // After a tap, the button's look comes from this handler call and
                                // not from the styling above, which runs only when the row is
                                // bound.
                                MediaSubHandler.getTextView(getContext(), position, tvSub);
                            }
                        });
                    } else {
                        // No subscribe request is sent while logged out; login is opened from the
                        // button's context.
                        OpenHandler.openUserLoginIfNeed(tvSub.getContext());
                    }
                }
            });

            //跳转达人主页
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row click passes only the bean id. It takes its context from the follow
                    // button because both views belong to the same row.
                    int contentId = content.getId();
                    OpenHandler.openMediaDetail(tvSub.getContext(), contentId);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain media_anthor_title, media_num, media_info, a CircleImageView
        // media_anthor_photo and a TextView subStateN, because convert looks up and casts each of
        // these.
        return R.layout.media_sub_tabitem;
    }
}
