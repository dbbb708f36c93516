/*
 * Binds one video entry of a media recommendation list into the shared video item layout. For each
 * row, convert creates a new cover ImageView and option builder and sets up the embedded
 * VodVideoPlayer with the cover and play URL. It wires fullscreen handling through a
 * GSYSampleCallBack and resolveFullBtn. It then copies the bean into a Content object, which
 * drives the comment and like controls and is shared by the click listeners that open the content
 * detail or the share dialog. The imageView and gsyVideoOptionBuilder fields are overwritten on
 * every bind, so they hold only the most recently bound row's objects.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanVideo;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class MediaRecommedListVideoBinder extends QuickItemBinder<ContentBeanVideo> {

    public static final String TAG = MediaRecommedListVideoBinder.class.getSimpleName();
    /**
     * Reassigned with a new view on every convert call, so after a scroll it refers only to the
     * last row bound, not to every visible row.
     */
    ImageView imageView;//封面图
    /**
     * Like imageView, a new builder is created per bind; it is applied once to that row's player
     * through build.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    /**
     * Stores the list owner's shared helper and its builder on this binder; it has no effect on
     * rows already bound.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    /**
     * Fills one row. When item is null, the views are still looked up and the container is still
     * sized to 16:9, but no text, player setup or click listener is applied.
     */
    @Override
    public void convert(final BaseViewHolder helper,final ContentBeanVideo item) {
        RoundedCornerLayout ff = helper.getView(R.id.ff_layout1);
        TextView titleView = helper.getView(R.id.tv_title);
        TextView sourceView = helper.getView(R.id.tv_source);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        TextView tv_look_amount = helper.getView(R.id.tv_look_amount);
        ImageView iv_look = helper.getView(R.id.iv_look);
        VodVideoPlayer gsyVideoPlayer = helper.getView(R.id.video_player);
        JImageView tv_share = helper.getView(R.id.tv_share);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        JImageView video_item_sb = helper.getView(R.id.video_item_sb);
        ImageView iv_pl = helper.getView(R.id.iv_pl);
        // A new cover view per bind keeps each row's thumbnail separate, because the player takes
        // this exact view as its thumb.
        imageView = new ImageView(getContext());
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The container gets a 16:9 proportion before any content is set, so the row keeps its
        // height even while the cover is still loading.
        ViewUtils.setViewRate(ff, 16, 9);

        if (item != null) {

            //显示播放量
            ViewUtils.showLookAmount(tv_look_amount, iv_look, item.getPlayCount());
            showTitle(item, titleView);//设置关键词
            FontScaleUtil.setFontScaleStandardSize(titleView);
            item.getDuration();
            PlayInfoBean playInfo = item.getPlayInfo();
            // Player setup only happens when play info exists. Without it, the row still gets its
            // text, counts and click handlers below.
            if (playInfo != null) {
                String videoUrl = playInfo.getCoverUrl();
                String playUrl = playInfo.getPlayUrl();
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate()
                        .priority(Priority.NORMAL);
                GrayUitls.setGray(imageView);
                // The cover URL falls back to the bean's small picture URL when it is empty. For
                // example, an empty cover with a small picture URL set loads the small picture,
                // and the placeholder shows until it arrives.
                Glide.with(getContext())
                        .load(StringUtil.isEmpty(videoUrl) ? item.getSmallPicUrl() : videoUrl)
                        .apply(options).into(imageView);
                // A View can have only one parent, so any parent is cleared before the player
                // adopts the view as its thumbnail.
                if (imageView.getParent() != null) {
                    ViewGroup vg = (ViewGroup) imageView.getParent();
                    vg.removeView(imageView);
                }
                // This fixed key and value pair is passed to the player as request header data
                // through setMapHeadData.
                Map<String, String> map = new HashMap<>();
                map.put("ee", "33");
                // Touch gestures and auto-rotation are off, and fullscreen is locked to landscape.
                // The play tag TAG together with the adapter position lets the player library tell
                // this row's player apart from other rows. setAutoFullWithSize lets fullscreen
                // orientation follow the video's size.
                gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setThumbImageView(imageView)
                        .setUrl(playUrl)
                        .setVideoTitle(item.getTitle())
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(false)
                        .setLockLand(true)
                        .setNeedLockFull(true)
                        .setPlayTag(TAG)
                        .setMapHeadData(map)
                        .setShowFullAnimation(false)
                        .setNeedShowWifiTip(true)
                        .setPlayPosition(helper.getAdapterPosition())
                        .setAutoFullWithSize(true)
                        .build(gsyVideoPlayer);
                gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                                                       @Override
                                                       public void onAutoComplete(String url, Object... objects) {
                                                           super.onAutoComplete(url, objects);
                                                           Log.e(TAG, "onAutoComplete: ");
                                                           // When playback finishes, a non-null full-window
                                                           // player means the video is still in fullscreen, so
                                                           // its fullscreen button is clicked to return to the
                                                           // list.
                                                           GSYVideoPlayer fullWindowPlayer = gsyVideoPlayer.getFullWindowPlayer();
                                                           if (fullWindowPlayer != null) {
                                                               fullWindowPlayer.getFullscreenButton().performClick();
                                                           }

                                                       }

                                                       @Override
                                                       public void onEnterFullscreen(String url, Object... objects) {
                                                           super.onEnterFullscreen(url, objects);
                                                           // The second callback argument is cast to the player
                                                           // shown in fullscreen. Its FrameLayout parent is
                                                           // painted black so the area around the video is not
                                                           // transparent.
                                                           GSYVideoPlayer mVideoPlayer = ((GSYVideoPlayer) objects[1]);
                                                           ViewParent variablePlayer = mVideoPlayer.getParent();
                                                           if (variablePlayer instanceof FrameLayout) {
                                                               FrameLayout layout = (FrameLayout) variablePlayer;
                                                               Log.e(TAG, "onEnterFullscreen: ");
                                                               layout.setBackgroundColor(Color.BLACK);
                                                           }

                                                           // The cast requires the binder's context to be an
                                                           // Activity; any other context throws
                                                           // ClassCastException. A new OrientationUtils is
                                                           // built on each entry and exit rather than kept per
                                                           // row.
                                                           new OrientationUtils((Activity) getContext(), gsyVideoPlayer).resolveByClick();

                                                       }

                                                       @Override
                                                       public void onQuitFullscreen(String url, Object... objects) {
                                                           super.onQuitFullscreen(url, objects);
                                                           // On leaving fullscreen, a new OrientationUtils
                                                           // brings the activity back to portrait.
                                                           new OrientationUtils((Activity) getContext(), gsyVideoPlayer).backToProtVideo();
                                                       }
                                                   }
                );
                // The inline list player hides its title and back button; the title is shown by
                // titleView instead.
                gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                // Replaces the player's default fullscreen click, so fullscreen always goes
                // through resolveFullBtn.
                gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });

            }

            //开始填数据
            final Content content = new Content();
            content.setSummarySth(item.getSummarySth());
            content.setSummaryStatus(item.isSummaryStatus());
            content.setTitle(item.getTitle());
            content.setSubtitle(item.getSubtitle());
            content.setId(item.getId());
            content.setContentId(item.getContentId());
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setContentType(item.getContentType());
            content.setTopCount(item.getTopCount());
            content.setCommentCount(item.getCommentCount());
            // The formatted time wins and the raw publish time is the fallback. For example, an
            // empty timeStr with publishTime "X" stores "X".
            String timeStr = item.getPublishTimeStr();
            String publishTime = item.getPublishTime();
            if (StringUtil.isEmpty(timeStr)) {
                timeStr = publishTime;
            }
            content.setPublishTime(timeStr);
            content.setAppPublishTime(item.getAppPublishTime());
            content.setSource(item.getSource());
            content.setSubtitle(item.getSubtitle());
            content.setShareUrl(item.getShareUrl());
            content.setSource(item.getSource());
            content.setImgUrl(item.getSmallPicUrl());
            // Likes are supported only when this flag is 1; any other value hides the like button
            // and count.
            int b = item.getLikesSupport();
            content.setLikesSupport(b);
            // Only 1 allows comments; 0 or any other value disables them and hides the comment
            // icon and count.
            int commentEnable = item.getAllowComment();
            content.setIsAllowComment(commentEnable == 1);
            content.setVideo_type(item.getType());

            // An empty like type is replaced by the fixed value "09" before it is stored on
            // Content.
            String likeType = item.getLikeType();
            if (StringUtil.isEmpty(likeType)) {
                likeType = "09";
            }
            content.setLikeType(likeType);

            if (commentEnable == 1) {
                iv_pl.setVisibility(View.VISIBLE);
                tv_comment.setVisibility(View.VISIBLE);
            } else {
                iv_pl.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);
            }

            if (commentEnable == 1) {
                int commentCount = content.getCommentCount();
                // A count of zero or less shows empty text rather than "0". For example, 5 shows
                // "5" and 0 shows "".
                tv_comment.setText(commentCount > 0 ? commentCount + "" : "");
            }

            if (b == 1) {
                video_item_sb.setVisibility(View.VISIBLE);
                tv_zan.setVisibility(View.VISIBLE);
            } else {
                video_item_sb.setVisibility(View.GONE);
                tv_zan.setVisibility(View.GONE);
            }

            if (b == 1) {
                // Runs only when likes are enabled. It hands the like icon and count view to
                // TopHandler with the content's like data and the zero-shows-empty mode.
                TopHandler.easyTop(getContext(), content.toTop(), video_item_sb, tv_zan, TopHandler.TopZeroShowType.ZERO_SHOW_EMPTY, null);
            }

            sourceView.setText(item.getSource());
            tv_time.setText(StringUtil.isEmpty(timeStr) ? publishTime : timeStr);
            // One listener serves the title, the comment icon, the comment count and the whole
            // row. It releases this row's player before opening the detail, so playback stops, and
            // then marks the title as read.
            final View.OnClickListener clickL = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gsyVideoPlayer != null) {
                        gsyVideoPlayer.release();
                    }
                    OpenHandler.openContent(getContext(), content, true);
                    ViewUtils.listAreadyRed(content, titleView);
                }
            };
            titleView.setTag(content);
            titleView.setOnClickListener(clickL);
            // This listener only logs whether the player's bottom bar is shown.
            gsyVideoPlayer.setmBottomLayoutShowListener(new VodVideoPlayer.BottomLayoutShowListener() {
                @Override
                public void shown(View parent, boolean showed) {
                    Log.e(TAG, "shown: ====" + showed);
                }
            });
            // The centre start button goes straight to startPlayLogic.
            gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gsyVideoPlayer.startPlayLogic();
                }
            });

            iv_pl.setTag(content);
            iv_pl.setOnClickListener(clickL);
            tv_comment.setTag(content);
            tv_comment.setOnClickListener(clickL);
            tv_share.setTag(content);
            tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the share dialog for this content, passing 0 as the dialog's extra
                    // argument.
                    OpenHandler.openShareDialog(getContext(), content, 0);
                }
            });
            helper.itemView.setOnClickListener(clickL);
        }
    }


    /**
     * Starts window fullscreen, passing true for both the action-bar and the status-bar flags.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(getContext(), true, true);
    }

    /**
     * Wraps the first occurrence of the keyword in a red font tag and renders it with
     * Html.fromHtml. For title "Rain in city" and keyword "city", begin is 8, giving "Rain in " +
     * "<font color=#FF0000>city</font>" + "". A title without the keyword, or an empty keyword, is
     * set as plain text. A null title is appended as "null".
     */
    private void showTitle(ContentBeanVideo item, TextView titleView) {
        StringBuffer sb = new StringBuffer();
        sb.append(item.getTitle());
        String keyword = item.getKeyword();
        if (!StringUtil.isEmpty(keyword)) {
            String title = sb.toString();
            if (title.contains(keyword)) {
                int begin = title.indexOf(keyword);
                int length = keyword.length();
                String a = title.substring(0, begin);
                String b = title.substring(begin, begin + length);
                String c = title.substring(begin + length);
                StringBuffer bf = new StringBuffer();
                bf.append(a);
                bf.append("<font color=#FF0000>");
                bf.append(b);
                bf.append("</font>");
                bf.append(c);
                Spanned spanned = Html.fromHtml(bf.toString());
                titleView.setText(spanned);
            } else {
                titleView.setText(sb);
            }
        } else {
            titleView.setText(sb);
        }
        FontScaleUtil.setFontScaleStandardSize(titleView);
    }

    /**
     * Layout shared with other video list items; convert expects its view ids, such as
     * video_player and ff_layout1.
     */
    @Override
    public int getLayoutId() {
        return R.layout.common_video_item;
    }
}
