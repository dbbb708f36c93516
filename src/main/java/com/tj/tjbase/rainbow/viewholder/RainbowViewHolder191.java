/*
 * Binds a video item in a rainbow list: it sizes the video box to 16:9 of the screen width less
 * 20dp, loads the first image as the cover and shows the duration. Tapping the row opens the
 * content through TJAppProviderImplWrap. Tapping the video box hands a fresh cover view and this
 * row's container to the shared small-video helper, then starts playback in place. The ConfigKeep
 * allow-download flag decides whether a mobile-network prompt (rel_net_mobile_layout) is shown
 * first; its cancel button sets the flag and its play button clears it.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 代号191
 * <p>
 * 1.9.1.1、微信小程序小视频（图片）
 *
 */

public class RainbowViewHolder191 extends BaseRainbowTextViewHolder {

    /**
     * Tag handed to the small-video helper with the adapter position, marking which row owns the
     * player.
     */
    public static final String TAG = "RainbowViewHolder191";
    private TextView tvLength;
    private View rl_video;
    private ImageView ivPhoto;
    private View rlPlay;
    private View tv_cancel_net;
    private View tv_play_net;
    private View rel_net_mobile_layout;
    private FrameLayout frameLayout;
    private LinearLayout llPlayer;
    /**
     * Set only by the inflater constructor, after the delegated constructor has looked up the
     * views.
     */
    private Context mContext;

    public RainbowViewHolder191(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_9_1_1_layout, parent, false));
        mContext = parent.getContext();
    }

    public RainbowViewHolder191(View itemView) {
        super(itemView);
        tvLength = itemView.findViewById(R.id.tv_length);
        rl_video = itemView.findViewById(R.id.rl_video);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        rlPlay = itemView.findViewById(R.id.rl_play);

        tv_cancel_net = itemView.findViewById(R.id.tv_cancel_net);
        tv_play_net = itemView.findViewById(R.id.tv_play_net);
        rel_net_mobile_layout = itemView.findViewById(R.id.rel_net_mobile_layout);
        frameLayout = itemView.findViewById(R.id.fl_video_container);
        llPlayer = itemView.findViewById(R.id.ll_player);
    }


    @Override
    public void setItemData(final RainbowBean rainbowBeanData) {
        super.setItemData(rainbowBeanData);
        /** 网络提示布局重置 */
        rel_net_mobile_layout.setVisibility(View.GONE);
        /** 重置布局宽高 */
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_video.getLayoutParams();
        // Example: a 1080px screen at 3x density gives (1080 - 60) * 9 / 16 = 573 after integer
        // division.
        layoutParams.height = (ViewUtils.getScreenWidth(rl_video.getContext()) - ViewUtils.dp2px(rl_video.getContext(), 20)) * 9 / 16;
        rl_video.setLayoutParams(layoutParams);
        //封面图片Url
        String imgUrl = "";
        // With no images, imgUrl stays the empty string and is passed to Glide unchanged.
        if (rainbowBeanData.getImgList() != null && rainbowBeanData.getImgList().size() > 0) {
            imgUrl = rainbowBeanData.getImgList().get(0);
        }

        //视频逻辑
        JImageView imageView = new JImageView(mContext);
        // This cover view is built new on every bind and given to the helper below; ivPhoto is the
        // cover shown in the row itself.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderRoundImage(imgUrl, imageView, 2);
        GlideUtils.loaderRoundImage(imgUrl, ivPhoto, 2);
        // Assumes every bean bound here is a RainbowVideoBean; any other RainbowBean subtype
        // throws ClassCastException.
        tvLength.setText(((RainbowVideoBean) rainbowBeanData).getDuration());

        //点击条目打开内容
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBeanData);
            }
        });

//--------------------支持列表播放----------------
        if (getSmallVideoHelper() != null) {
            // Registration happens on each bind, with the current adapter position; it is skipped
            // when no helper is set.
            getSmallVideoHelper().addVideoPlayer(getAdapterPosition(), imageView, TAG, frameLayout, rlPlay);
        }

        //填入view中的点击
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item with no play URL ignores the tap.
                if (TextUtils.isEmpty(((RainbowVideoBean) rainbowBeanData).getPlayUrl())) {
                    return;
                }
                if (getSmallVideoHelper() != null && getGsySmallVideoHelperBuilder() != null) {
                    // When playback is refused, isCanMobileNetPlay has already made the prompt
                    // visible, so the tap ends there.
                    if (!isCanMobileNetPlay()) {
                        return;
                    }
                    startListPlay((RainbowVideoBean) rainbowBeanData);
                }
            }
        });

        tv_cancel_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_net_mobile_layout.setVisibility(View.GONE);
                // Setting the flag means the next tap on a mobile network shows the prompt again.
                ConfigKeep.setAllowDownload(true);
            }
        });
        tv_play_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the network check; startListPlay clears the flag, so later taps on this
                // network play without the prompt.
                startListPlay((RainbowVideoBean) rainbowBeanData);
            }
        });


    }

    /**
     * 开始列表播放
     *
     * @param rainbowBeanData
     */
    private void startListPlay(RainbowVideoBean rainbowBeanData) {
        // Clearing the flag makes isCanMobileNetPlay return true from now on, whatever the network
        // type.
        ConfigKeep.setAllowDownload(false);
        rel_net_mobile_layout.setVisibility(View.GONE);
        rlPlay.setVisibility(View.GONE);

        // Position and tag are set before the adapter refresh and the start, and the URL goes on
        // the shared builder before startPlay is called.
        getSmallVideoHelper().setPlayPositionAndTag(getAdapterPosition(), TAG);

        //改全局’去resolve播放前的 当前播放 view ‘的按钮显示
        getAdapter().notifyDataSetChanged();

        getGsySmallVideoHelperBuilder().setUrl(rainbowBeanData.getPlayUrl());

        getSmallVideoHelper().startPlay();
    }

    /**
     * @return 是否允许使用4g播放
     * @description: 判断是否允许使用4g播放
     */
    public boolean isCanMobileNetPlay() {
        // Flag false: returns true and hides the prompt. Flag true on MOBILE: shows the prompt and
        // returns false. Flag true on any other network type: hides the prompt and returns true.
        boolean wifiAutoDownloadEnable = ConfigKeep.isAllowDownload(false);
        NetworkType networkType = Utils.getNetworkType(itemView.getContext());

        if (!wifiAutoDownloadEnable) {//false 可4G
            rel_net_mobile_layout.setVisibility(View.GONE);
            return true;
        }


        if (networkType == NetworkType.MOBILE) {//当前非wifi
            rel_net_mobile_layout.setVisibility(View.VISIBLE);
        } else {
            rel_net_mobile_layout.setVisibility(View.GONE);
            return true;
        }
        return false;

    }


    /**
     * Opens the player fullscreen with the row's context; both boolean flags are passed straight
     * to GSYVideoPlayer.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer videoPlayer) {
        videoPlayer.startWindowFullscreen(itemView.getContext(), true, true);
    }

}
