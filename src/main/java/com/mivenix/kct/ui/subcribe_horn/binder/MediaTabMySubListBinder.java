/*
 * Binds one row of the media "my subscriptions" tab: name, subscriber count, introduction, avatar
 * and a subscribe button. The button style comes from isSubscribe. A button tap records tracking,
 * sends signed-out users to login, or toggles through MediaSubHandler and restyles through
 * MediaSubHandler.getTextView. A tap anywhere else on the row opens the channel's media detail
 * page. A null bean leaves the row's views unchanged.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.view.CircleImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class MediaTabMySubListBinder extends QuickItemBinder<MediaSubChannelBean> implements View.OnClickListener {

    /**
     * Set only through setVideoHelper; convert here does not read them.
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public void convert(final BaseViewHolder helper, final MediaSubChannelBean content) {
        if (content != null) {
            helper.setText(R.id.media_anthor_title, content.getName());
            // The subscriber count is appended directly after the localized label. For example, a
            // label "Followers " and a count of 12 give "Followers 12".
            helper.setText(R.id.media_num, getContext().getResources().getString(R.string.tjmediasub_subnum) + content.getSubscribeNum());
            helper.setText(R.id.media_info, content.getIntroduce());

            CircleImageView avatar = helper.findView(R.id.media_anthor_photo);
            // An empty icon path shows the default avatar at once. Otherwise the path is loaded as
            // a circle image, with the same default passed as the fallback.
            if (TextUtils.isEmpty(content.getLconImagePath())) {
                avatar.setImageResource(R.mipmap.defaultavatar);
            } else {
                GlideUtils.loadCircleImage(avatar, content.getLconImagePath(), R.mipmap.defaultavatar);
            }

            TextView tvSub = (TextView) helper.getView(R.id.subStateN);
            // A single boolean drives the selected state, background, text colour and label
            // together, so all four always agree.
            boolean isSub = content.isSubscribe();
            tvSub.setSelected(isSub);
            tvSub.setBackgroundResource(isSub ? R.drawable.common_round_media_gery_sub : R.drawable.common_round_media_red_sub);
            tvSub.setTextColor(isSub ? Color.parseColor("#FF999999") : getContext().getResources().getColor(R.color.white));
            tvSub.setText(isSub ? getContext().getResources().getString(R.string.tjmediasub_btn_issub) : getContext().getResources().getString(R.string.tjmediasub_btn_ubsub));
            tvSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 大数据埋点
                    QianChuanBPHelper.clickAttention(content.getId(), content.getCategoryId(), content.getIsSubscribe());
                    boolean alreadyLogined = User.isAlreadyLogined();
                    if (!alreadyLogined) {
                        // Returning here means no subscribe request is sent until the user has
                        // logged in.
                        OpenHandler.openUserLoginIfNeed(tvSub.getContext());
                        return;
                    }
                    MediaSubHandler.isSubscribe(content.getId(), new CallbackInterfaceMediaSub() {
                        @Override
                        public void onComplete(boolean success, int subSuccessStatus) {
                            // The button is restyled from the returned status, and the bean's
                            // subscribe state is updated to match.
                            content.setSubscribe(subSuccessStatus == 1);
                            content.setIsSubscribe(subSuccessStatus);
                            MediaSubHandler.getTextView(getContext(), subSuccessStatus, tvSub);
                        }
                    });
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read at click time from the bean bound to this row.
                    int id = content.getId();
                    OpenHandler.openMediaDetail(tvSub.getContext(), id);
                }
            });
        }
    }


    /**
     * Required by View.OnClickListener, but it does nothing; the row and the button use the
     * listeners set in convert.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.media_sub_tabitem_mysub;
    }
}
