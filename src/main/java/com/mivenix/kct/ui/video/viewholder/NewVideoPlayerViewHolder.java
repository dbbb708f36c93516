/*
 * Binds one Content to a feed row with an inline player, like, comment and share controls, and
 * tracks the like state. The constructor injects the views and creates a TopDao, a cover ImageView
 * and an option builder, which every later onBind reuses. onBind stores the item in content, which
 * the like and comment handlers read later, so it must run before any click reaches them. A like
 * goes through TopHandler, whose callback bumps the shown count and re-reads the like state from
 * TopDao. A comment tap opens a bottom sheet dialog.
 */
package com.mivenix.kct.ui.video.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.db.TopDao;
import com.mivenix.kct.event.ShareEvent;
import com.mivenix.kct.ui.base.CallbackInterface;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.ViewUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * RecyclerItemBaseHolder is the base class; this class adds its own view injection and binding in
 * onBind.
 */
public class NewVideoPlayerViewHolder extends RecyclerItemBaseHolder {
    public static final String TAG = NewVideoPlayerViewHolder.class.getSimpleName();
    @ViewInject(R.id.tv_share)
    private JImageView shareTV;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_comment)
    private TextView commentAcountTV;
    @ViewInject(R.id.tv_duration)
    private TextView durationTV;
    @ViewInject(R.id.ff_layout1)
    private RoundedCornerLayout FFLayout;
    /**
     * Null until the first onBind. It is replaced on each bind, so click handlers always act on
     * the item currently shown.
     */
    private Content content;
    private Context mContext;
    /**
     * A single cover view per holder; on a rebind it may still sit inside the player from the last
     * bind, which is why onBind detaches it.
     */
    ImageView imageView;
    /**
     * Reused across binds, so onBind sets the same complete set of options each time to overwrite
     * the previous item's values.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    @ViewInject(R.id.video_item_player)
    VodVideoPlayer gsyVideoPlayer;
    /**
     * A new dialog is created and assigned on every comment tap.
     */
    private Dialog purchasedialog;


    //赞分享，播放，评论
    @ViewInject(R.id.tv_duration)
    private TextView tv_duration;


    @ViewInject(R.id.tv_subTitle)
    TextView tv_subTitle;
    @ViewInject(R.id.tv_zan)
    TextView tv_zan;
    @ViewInject(R.id.tv_comment)
    TextView tv_comment;
    //播放次数
    @ViewInject(R.id.tv_play_count)
    TextView tv_play_count;

    //点赞数据控制
    private TopDao topDao;


    /**
     * The context is kept for the thumbnail, dialogs and resources. The 16 by 9 ratio is set after
     * injection, because FFLayout is null before it.
     */
    public NewVideoPlayerViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        x.view().inject(this, itemView);
        topDao = new TopDao();
        imageView = new ImageView(mContext);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        ViewUtils.setViewRate(FFLayout, 16, 9);

    }

    /**
     * The position goes to setPlayPosition, so the player library can tell which row is playing.
     */
    public void onBind(Content item, int position) {
        this.content = item;
        title.setText(item.getTitle() + "");
        // 评论总条数
        int comment_count = item.getCommentCount();
        String duration = item.getDuration();
        // INVISIBLE keeps the label's space, so the row layout does not shift between items with
        // and without a duration.
        if (TextUtils.isEmpty(duration)) {
            durationTV.setVisibility(View.INVISIBLE);
        } else {
            durationTV.setText(duration + "");
            durationTV.setVisibility(View.VISIBLE);
        }

        //评论总数控制显示
        ViewUtils.commentAcountShow(comment_count, commentAcountTV);


        PlayInfoBean playInfoBean = item.getPlayInfoBean();
        String cover_source = playInfoBean.getCoverUrl();
        String video_Url = playInfoBean.getPlayUrl();
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderRoundImage(cover_source, imageView, 2);

        // Android refuses to add a view that already has a parent, and the reused thumbnail may
        // still be attached from the last bind.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }

        Map<String, String> map = new HashMap();
        map.put("ee", "33");
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(video_Url)
                .setVideoTitle(item.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(map)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(false)
                .setPlayPosition(position)
                .setAutoFullWithSize(true)
                .build(gsyVideoPlayer);


        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //全屏按钮直接进入横屏全屏
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });


        // Runs after content has been set above, because it builds the TopDao lookup key from
        // content.
        initContentZanState();


        tv_subTitle.setText(item.getSubtitle());
        tv_zan.setText(item.getTopCount() + "");
        tv_comment.setText(item.getCommentCount() + "");

        tv_play_count.setText(item.getPlayCount() + "次播放");//播放量

        // Tapping the title opens the item through OpenHandler using the bound item.
        View.OnClickListener titleClickListener = v -> {
            OpenHandler.openContent(mContext, item);
        };

        title.setOnClickListener(titleClickListener);


        gsyVideoPlayer.setmBottomLayoutShowListener(new VodVideoPlayer.BottomLayoutShowListener() {
            @Override
            public void shown(View view, boolean b) {
                Log.e(TAG, "shown: ====" + b);
                // The duration shows only while the controls are shown and a duration exists: with
                // b true and a duration of "" it stays INVISIBLE.
                tv_duration.setVisibility(b && !TextUtils.isEmpty(duration) ? View.VISIBLE : View.INVISIBLE);
                tv_play_count.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            }
        });


        tv_zan.setOnClickListener(v -> {
            this.onZanClick();
        });


        gsyVideoPlayer.setNeedShowWifiTip(false);


        // Every centre-button start goes through the network check: it plays at once when mobile
        // playback is allowed, or after the confirm dialog otherwise.
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断 是否是移动网络播放
                boolean showWifi = Utils.isCanMobileNetPlay(mContext);
                Log.e(TAG, "showWifi11: canMobileNetPlay=" + showWifi);

                if (showWifi) {

                    gsyVideoPlayer.startPlayLogic();
                } else {
                    DialogUtils.showConfirmDialog(mContext,
                            "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消",
                            new DialogSingleCallBack() {
                                @Override
                                public void confirm(int which) {
                                    // After confirmation playback starts, and the consent is saved
                                    // through ConfigKeep.
                                    if (gsyVideoPlayer != null) {
                                        gsyVideoPlayer.startPlayLogic();
                                    }
                                    ConfigKeep.setAllowPlay(true);
                                }

                                @Override
                                public void cancle() {
                                }
                            });

                }

            }
        });

        tv_comment.setOnClickListener(v -> {

            this.onCommentClick();

        });


        // A toast is shown first, then a ShareEvent is posted on the SHARE_EVENT channel, not the
        // video channel used by NewVideoListAdapter.
        shareTV.setOnClickListener(v -> {


            ToastUtils.showToast("分享");

            LiveEventBus.get(ShareEvent.SHARE_EVENT)
                    .post(new ShareEvent(mContext, item));
        });


    }


    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //横屏
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);

    }

    /**
     * If the callback reports the like as handled, the label shows the item's stored count plus
     * one; a count of 12 shows "13". The icon is then refreshed from TopDao. Any Throwable from
     * TopHandler is only printed, leaving the label and icon unchanged.
     */
    private void onZanClick() {

        try {
            TopHandler.handleTop(this.content, new CallbackInterface() {
                @Override
                public void onComplete(boolean isHand) {
                    if (isHand) {
                        tv_zan.setText(content.getTopCount() + 1 + "");
                    }
                    initContentZanState();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Checks TopDao for this item's Top record and sets the like icon to match. Any exception,
     * including a null content before binding, is printed and leaves the icon as it was.
     */
    private void initContentZanState() {

        try {
            boolean db = this.topDao.exist(this.content.toTop());
            setTopBackg(db);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Puts the icon to the left of the like count: icon_dz_r when a like is stored, icon_dz
     * otherwise.
     */
    private void setTopBackg(boolean have) {
        if (have) {
            tv_zan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_dz_r), null, null, null);
        } else {
            tv_zan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_dz), null, null, null);
        }

    }


    private void onCommentClick() {
        // Clicks that arrive before the first onBind are ignored, since no item is bound yet.
        if (this.content == null) return;
        Log.e("TAg", "PPPP");
        PurchaseView();
    }

    /**
     * Builds a new bottom sheet dialog from newdiglog_purchase on each call. Back and taps outside
     * close it.
     */
    private void PurchaseView() {
        purchasedialog = new Dialog(mContext, R.style.ShowDialog);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = null;
        // Inflated with a null root, so the layout's own root size parameters are dropped; the
        // window attributes below set the size instead.
        layout = inflater.inflate(R.layout.newdiglog_purchase, null);

        purchasedialog.setCancelable(true);
        purchasedialog.setCanceledOnTouchOutside(true);

        Window window = purchasedialog.getWindow();


        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        // Clearing the decor view's padding lets the dialog reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height, anchored at the bottom by the gravity set above.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        // The content is set before show, so the dialog opens with the inflated layout already in
        // place.
        purchasedialog.setContentView(layout);
        purchasedialog.show();

    }
}
