/*
 * Binds a self-media block from the item's SelfMediaJsonBean. The first media account supplies the
 * name, a circular avatar and a click target that opens its detail page, and its article list
 * feeds a horizontally paged ViewPager. A follow button shows and toggles the subscription state:
 * Api.isSubscribe fetches it at bind time, and a tap leads either to the login screen or to
 * doSubscribeOrCancle, which calls MediaSubHandler, updates the button and the bean, and posts a
 * MediaSubEvent. mBoundMedia ties the asynchronous reply to the item the holder shows at that
 * moment.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.SelfMediaJsonBean;
import com.mivenix.kct.event.MediaSubEvent;
import com.mivenix.kct.hepler.MediaSubHandler;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.listener.NoDoubleClickListener;
import com.mivenix.kct.modules.MultipleSelfMediaPagerAdapter;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自媒体布局
 */
public class SingleSelfMediaViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout mLlSelfMedia;
    private JImageView selfMediaAvatar;
    private JTextView tvSource;
    private JTextView mSubStateTv;
    private ViewPager mRecycleView;
    /**
     * Holds the media entry most recently bound to this holder. The Api.isSubscribe callback
     * compares it by reference, so a reply for a row that has since been rebound is dropped.
     */
    private SelfMediaJsonBean.MediaJsonArrayBean mBoundMedia;

    public SingleSelfMediaViewHolder(View itemView) {
        super(itemView);
        mLlSelfMedia = (LinearLayout) itemView.findViewById(R.id.ll_self_media);
        selfMediaAvatar = (JImageView) itemView.findViewById(R.id.self_media_avatar);
        tvSource = (JTextView) itemView.findViewById(R.id.tv_source);
        mSubStateTv = (JTextView) itemView.findViewById(R.id.sub_state_tv);
        mRecycleView = (ViewPager) itemView.findViewById(R.id.recycleView);
    }

    public void setContent(Content singleNews, Context context) {

        SelfMediaJsonBean selfMediaJsonBean = singleNews.getSelfMediaJsonBean();
        List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArray = selfMediaJsonBean.getMediaJsonArray();
        // Only the first media entry is used. With an empty array no view is touched, so the
        // holder keeps whatever the previous bind left.
        if (mediaJsonArray.size() > 0) {
            //自媒体信息设置
            SelfMediaJsonBean.MediaJsonArrayBean mediaJsonArrayBean = mediaJsonArray.get(0);
            tvSource.setText(mediaJsonArrayBean.getName());
            GlideUtils.loaderCircleHead(context, mediaJsonArrayBean.getLconImagePath(), selfMediaAvatar);
            GrayUitls.setGray(selfMediaAvatar);
            // The listeners set here replace those of the previous bind and capture this bind's
            // media entry.
            mLlSelfMedia.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    OpenHandler.openMediaDetail(context, mediaJsonArrayBean.getId());
                }
            });

            //自媒体资讯
            List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> selfMediaListJsonBeans = mediaJsonArrayBean.getSelfMediaListJson();
            if (selfMediaListJsonBeans.size() > 0) {
                //设置viewPager
                mRecycleView.setVisibility(View.VISIBLE);
                // This keeps two pages on each side of the current one built and puts a 20-pixel
                // gap between pages; a new adapter is created on every bind.
                mRecycleView.setOffscreenPageLimit(2);
                mRecycleView.setPageMargin(20);
                MultipleSelfMediaPagerAdapter pagerAdapter = new MultipleSelfMediaPagerAdapter(context, selfMediaListJsonBeans);
                mRecycleView.setAdapter(pagerAdapter);
            } else {
                mRecycleView.setVisibility(View.GONE);
            }
            //是否已经订阅
            mBoundMedia = mediaJsonArrayBean;
            Api.isSubscribe(mediaJsonArrayBean.getId(), new CallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    // The holder may be recycled for another item before the network reply
                    // arrives, and this reference check keeps a stale reply from overwriting the
                    // button.
                    if (mBoundMedia != mediaJsonArrayBean) {
                        return;
                    }
                    // A successful response counts as already followed and gives the grey '已关注'
                    // style; any other response gives the red '+关注' style.
                    boolean success = JsonParser.isSuccess(response);
                    if (success) {
                        mSubStateTv.setText("已关注");
                        mSubStateTv.setBackgroundResource(R.drawable.common_round_media_gery_sub);
                        mSubStateTv.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
                    } else {
                        mSubStateTv.setText("+关注");
                        mSubStateTv.setBackgroundResource(R.drawable.common_round_media_red_sub);
                        mSubStateTv.setTextColor(context.getResources().getColor(R.color.main_color));

                    }
                }
            });
            mSubStateTv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Following needs a signed-in user, so a tap without login opens the login
                    // screen and makes no subscription call.
                    if (!User.isAlreadyLogined()) {
                        Intent intent = new Intent(context, UserLoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        doSubscribeOrCancle(mediaJsonArrayBean,context);
                    }
                }
            });
        }

    }

    /**
     * Passes the media id to MediaSubHandler.isSubscribe. On success, result id 1 means followed
     * and any other id means not followed, and both the bean's isSubscribe flag and the button are
     * set to match. A failed call changes nothing and posts no event.
     */
    private void doSubscribeOrCancle(SelfMediaJsonBean.MediaJsonArrayBean mediaJsonArrayBean,Context context) {
        MediaSubHandler.isSubscribe(mediaJsonArrayBean.getId(), new CallbackInterface1() {
            @Override
            public void onComplete(boolean success, int resultId) {
                if (success) {
                    if (resultId == 1) {//已关注
                        mediaJsonArrayBean.setIsSubscribe(1);
                        mSubStateTv.setText("已关注");
                        mSubStateTv.setBackgroundResource(R.drawable.common_round_media_gery_sub);
                        mSubStateTv.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
                    } else {
                        mediaJsonArrayBean.setIsSubscribe(0);
                        mSubStateTv.setText("+关注");
                        mSubStateTv.setBackgroundResource(R.drawable.common_round_media_red_sub);
                        mSubStateTv.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                    // Posted only after a successful call, so subscribers on the default EventBus
                    // receive the new resultId unchanged.
                    EventBus.getDefault().post(new MediaSubEvent(resultId));
                }
            }
        });
    }
}
