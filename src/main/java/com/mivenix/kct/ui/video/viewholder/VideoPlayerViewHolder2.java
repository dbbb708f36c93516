/*
 * Binds a feed item that plays its video inline. onBind fills title, duration, counts and subtitle
 * from a Content. It then configures the embedded player with a thumbnail and the play URL, and
 * wires taps for title, like, comment, share, fullscreen and the center start button. The
 * constructor creates one thumbnail ImageView, one option builder and one TopDao per holder, and
 * each bind reuses them. The bound Content is kept in a field, so the like and comment handlers
 * act on the current item. The like icon is read from TopDao on bind and read again after each
 * like request completes.
 */
package com.mivenix.kct.ui.video.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoPlayerViewHolder2 extends RecyclerItemBaseHolder {

    /**
     * Also used as the player's play tag in onBind.
     */
    public static final String TAG = VideoPlayerViewHolder2.class.getSimpleName();
    @ViewInject(R.id.ff_layout1)
    private RoundedCornerLayout FFLayout;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_duration)
    private TextView tv_duration;
    /**
     * durationTV and tv_duration are injected from the same id, so both name one view.
     */
    @ViewInject(R.id.tv_duration)
    private TextView durationTV;
    @ViewInject(R.id.tv_comment)
    private TextView commentAcountTV;
    @ViewInject(R.id.tv_share)
    private JImageView shareTV;


    /**
     * tv_comment and commentAcountTV share an id; both the count formatter and the plain count
     * below write to this one view, and the later plain count is what remains.
     */
    @ViewInject(R.id.tv_comment)
    TextView tv_comment;
    @ViewInject(R.id.tv_zan)
    TextView tv_zan;
    @ViewInject(R.id.tv_play_count)
    TextView tv_play_count;
    @ViewInject(R.id.tv_subTitle)
    TextView tv_subTitle;

    private Content content;

    private TopDao topDao;

    private Context mContext;

    ImageView imageView;

    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    @ViewInject(R.id.video_item_player)
    VodVideoPlayer gsyVideoPlayer;

    /**
     * inject runs before setViewRate, because FFLayout is null until injection.
     */
    public VideoPlayerViewHolder2(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        x.view().inject(this, itemView);
        topDao = new TopDao();

        // A single thumbnail view is reused for every bind of this holder.
        imageView = new ImageView(context);

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        ViewUtils.setViewRate(FFLayout, 16, 9);
    }

    public void onBind(final Content content, int position) {
        this.content = content;
        title.setText("" + content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        int commentCount = content.getCommentCount();
        String duration = content.getDuration();
        if (TextUtils.isEmpty(duration)) {
            // INVISIBLE rather than GONE keeps the layout's space when there is no duration.
            durationTV.setVisibility(View.INVISIBLE);
        } else {
            durationTV.setText("" + duration);
            durationTV.setVisibility(View.VISIBLE);
        }
        ViewUtils.commentAcountShow(commentCount, commentAcountTV);

        PlayInfoBean playInfoBean = content.getPlayInfoBean();

        String imgUrl = playInfoBean.getCoverUrl();
        String videoUrl = playInfoBean.getPlayUrl();

        //增加封面
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        GlideUtils.loaderRoundImage(imgUrl, imageView, 2);

        // The thumbnail may still sit in the player's layout from the previous bind; Android
        // rejects adding a view that already has a parent, so it is detached first.
        if (imageView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) imageView.getParent();
            viewGroup.removeView(imageView);
        }

        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");

        // The play tag and adapter position together mark which row owns the playback. Touch
        // gestures, caching while playing and the wifi tip are turned off.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setVideoTitle(content.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(false)
                .setPlayPosition(position)
                .setAutoFullWithSize(true)
                .build(gsyVideoPlayer);
        // The player's own title and back button are hidden after build, since the row shows its
        // own title.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        // Replaces the default fullscreen handling with resolveFullBtn.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接横屏
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        initContentZanState();

        tv_subTitle.setText(content.getSubtitle());
        tv_zan.setText("" + content.getTopCount());
        tv_comment.setText("" + content.getCommentCount());
        tv_play_count.setText(content.getPlayCount() + "次播放");
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openContent(mContext, content);
            }
        });
        gsyVideoPlayer.setmBottomLayoutShowListener(new VodVideoPlayer.BottomLayoutShowListener() {
            @Override
            public void shown(View v, boolean isShown) {
                Log.e(TAG, "shown: ====" + isShown);
                // The duration shows only while the controls show and the duration is non-empty;
                // for example, shown=true with an empty duration keeps it INVISIBLE. The duration
                // used is the value captured in this bind.
                tv_duration.setVisibility(isShown && !TextUtils.isEmpty(duration) ? View.VISIBLE : View.INVISIBLE);
                tv_play_count.setVisibility(isShown ? View.VISIBLE : View.INVISIBLE);
            }
        });

        tv_zan.setOnClickListener(v -> onZanClick());
        // The built-in wifi tip is off because the center start listener below does its own
        // network check.
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean canMobileNetPlay = Utils.isCanMobileNetPlay(mContext);
                Log.e(TAG, "showWifi11: canMobileNetPlay=" + canMobileNetPlay);
                // If mobile playback is allowed, playback starts at once; otherwise a confirm
                // dialog asks first. Confirming starts playback and records the permission through
                // ConfigKeep, while cancelling does nothing.
                if (canMobileNetPlay) {
                    gsyVideoPlayer.startPlayLogic();
                } else {
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int type) {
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

        tv_comment.setOnClickListener(v -> onCommentClick());

        // Posts the context and the bound Content on the video share channel for subscribers to
        // handle.
        shareTV.setOnClickListener(v -> LiveEventBus.get(ShareEvent.SHARE_EVENT_VIDEO).post(new ShareEvent(mContext, content)));

    }

    /**
     * 全屏按钮触发
     *
     * @param gsyVideoPlayer
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer gsyVideoPlayer) {
        gsyVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * 点赞
     */
    private void onZanClick() {
        try {
            // On success the label shows the stored count plus one: a topCount of 12 shows 13. The
            // stored count is not updated, so a rebind shows 12 again. The icon is refreshed from
            // TopDao whatever the result.
            TopHandler.handleTop(content, new CallbackInterface() {
                @Override
                public void onComplete(boolean isSuccess) {
                    if (isSuccess){
                        tv_zan.setText(""+(content.getTopCount()+1));
                    }
                    initContentZanState();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 内容点赞状态
     */
    private void initContentZanState() {
        boolean isTop = false;
        // If the lookup throws, setTopBackg is skipped and the icon keeps its previous state.
        try {
            isTop = topDao.exist(content.toTop());
            setTopBackg(isTop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞图标
     */
    private void setTopBackg(boolean isTop) {
        // The liked icon is drawn when TopDao has this item; otherwise the plain icon is drawn,
        // always to the left of the count.
        if (isTop) {
            Drawable forng = mContext.getResources().getDrawable(R.mipmap.icon_dz_r);
            tv_zan.setCompoundDrawablesWithIntrinsicBounds(forng, null, null, null);
        } else {
            Drawable forng = mContext.getResources().getDrawable(R.mipmap.icon_dz);
            tv_zan.setCompoundDrawablesWithIntrinsicBounds(forng, null, null, null);
        }
    }

    private void onCommentClick() {
        if (content == null) {
            return;
        }
    }

}
