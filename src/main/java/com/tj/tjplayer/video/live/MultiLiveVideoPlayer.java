/*
 * Shows up to four live streams at once: one player in the main slot and up to three smaller sub
 * players, all picked from a list adapter, with a danmaku overlay and orientation handling on top.
 * setVideoList hands the list to the adapter and starts one item in the main slot through
 * resetVideoPlayer; list taps either restart with that stream alone or add a sub player via
 * addVideoPlayer. lastMainMSV records which player sits in the main slot; tapping a sub player
 * swaps it in, and deleting the main player promotes the first sub. Sub players are muted once
 * prepared or when swapped out. The host Activity must forward configuration changes and the
 * pause, resume and release calls.
 */
package com.tj.tjplayer.video.live;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.SquareView;
import com.tj.tjplayer.video.custom.CustomManager;
import com.tj.tjplayer.video.danmaku.DanmakuLayout;
import com.tj.tjplayer.video.danmaku.DanmakuShowListener;
import com.tj.tjplayer.video.live.adapter.LiveVideoListAdapter;

import java.util.List;

public class MultiLiveVideoPlayer extends FrameLayout {

    private static final String TAG = "MLiveVideoPlayer";
    private SquareView myPlayer;
    private FrameLayout playerContainer;
    private FrameLayout mainPlayerContainer;
    private LinearLayoutCompat subPlayerContainer;
    private SquareView subPlayerSquare;
    private ImageView fullScreen;
    private ImageView ivMultiArrow;
    private RecyclerView recyclerView;
    private ImageView back;
    /**
     * Set only by onConfigurationChanged; drives the back handling and the fullscreen toggle
     * direction.
     */
    private boolean isLand;
    private OrientationEventListener mOrietationEventListener;
    /**
     * Last orientation bucket (0 to 3) that was acted on; -1 means none yet, so the first reading
     * always requests an orientation.
     */
    private int mLastOrientation = -1;
    private LayoutInflater inflater;
    /**
     * The player currently in the main slot; null until resetVideoPlayer runs, and initDelete
     * dereferences it.
     */
    private MLiveVideoPlayer lastMainMSV;
    private ImageView danmaToggle;
    private DanmakuLayout danmakuLayout;
    private DanmakuShowListener mDanmakuShowListener;
    private LiveVideoListAdapter adapter;
    /**
     * Passed to the adapter once in init and to every later cover image load.
     */
    private int defaultImgRes;

    /**
     * Assigned before init so the adapter built there gets this value; the other constructors
     * leave it at 0.
     */
    public MultiLiveVideoPlayer(@NonNull Context context, int defaultImgRes) {
        super(context);
        this.defaultImgRes = defaultImgRes;
        init(context);
    }

    public MultiLiveVideoPlayer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MultiLiveVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiLiveVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MultiLiveVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void setUpOrientationListener(Context context) {
        mOrietationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The sensor reports ORIENTATION_UNKNOWN when the device lies flat, so no
                // orientation is forced then.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Degrees fall into four buckets: 350 or 10 gives bucket 0 (portrait), 90 gives 1
                // (reverse landscape), 180 gives 2 (also portrait), 270 gives 3 (landscape).
                if ((orientation >= 0 && orientation < 45) || orientation >= 315) {
                    // Acting only when the bucket changes keeps small tilts inside one bucket from
                    // requesting the same orientation again and again.
                    if (mLastOrientation == 0) {
                        return;
                    }
                    mLastOrientation = 0;
                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //设置为竖屏
                    }
                } else if (orientation >= 45 && orientation < 135) {
                    if (mLastOrientation == 1) {
                        return;
                    }
                    mLastOrientation = 1;
                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);   //设置为反向横屏
                    }
                } else if (orientation >= 135 && orientation < 225) {
                    if (mLastOrientation == 2) {
                        return;
                    }
                    mLastOrientation = 2;
                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //设置为竖屏
                    }
                } else if (orientation >= 225 && orientation < 315) {
                    if (mLastOrientation == 3) {
                        return;
                    }
                    mLastOrientation = 3;
                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  //设置为横屏
                    }
                }
            }
        };
        // Enabled at construction; pause, resume and release toggle it later.
        mOrietationEventListener.enable();
    }

    /**
     * Returns true when the press was consumed: in landscape it only rotates back to portrait, so
     * the host should skip its own back handling.
     */
    public boolean onBackPressed() {
        Context context = getContext();
        if (context instanceof Activity) {
            if (isLand) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return false;
    }

    private void onBackClicked() {
        // A back press in landscape just returns to portrait; only in portrait does the button
        // finish the Activity.
        if (onBackPressed()) return;
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private void init(@NonNull Context context) {
        setUpOrientationListener(context);
        inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added explicitly, so the findViewById calls below
        // search this view's subtree.
        View inflate = inflater.inflate(R.layout.tjplayer_video_multi, this, false);
        addView(inflate);
        mainPlayerContainer = findViewById(R.id.main_player_container);
        subPlayerContainer = findViewById(R.id.sub_player_container);
        subPlayerSquare = findViewById(R.id.sub_player_square);
        playerContainer = findViewById(R.id.player_container);
        myPlayer = findViewById(R.id.my_player);
        fullScreen = findViewById(R.id.fullscreen);
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).setRequestedOrientation(isLand ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        back = findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        ivMultiArrow = findViewById(R.id.iv_multi_arrow);
        ivMultiArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // recyclerView is assigned further down; the listener reads it only on a click,
                // after init has finished.
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    ivMultiArrow.setImageResource(R.drawable.icon_multi_show);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    ivMultiArrow.setImageResource(R.drawable.icon_multi_hide);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        // The arrow icon is matched to the list's initial visibility from the layout.
        ivMultiArrow.setImageResource(recyclerView.getVisibility() == View.VISIBLE ? R.drawable.icon_multi_hide : R.drawable.icon_multi_show);
        adapter = new LiveVideoListAdapter(defaultImgRes);
        adapter.setOnItemClickListener(new LiveVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A plain tap drops every current player and starts over with this stream alone in
                // the main slot.
                resetVideoPlayer(position, adapter.getItem(position));
            }

            @Override
            public void onItemAddClick(View view, int position) {
                // Three sub players plus the main one make the limit of four named in the message.
                if (subPlayerContainer.getChildCount() >= 3) {
                    Toast.makeText(getContext().getApplicationContext(), "最多只支持4个直播源同时播放！", Toast.LENGTH_LONG).show();
                    return;
                }
                addVideoPlayer(position, adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);

        //-------------------------------弹幕
        danmaToggle = findViewById(R.id.danmuku_toggle);
        danmaToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // danmakuLayout is also assigned below; the click only happens once init is done.
                danmakuLayout.setDanmaKuShow(!danmakuLayout.getDanmaKuShow());
                danmakuLayout.resolveDanmakuShow();
            }
        });
        danmakuLayout = findViewById(R.id.danmuku_layout);
        danmakuLayout.setDanmaKuShow(true);
        danmakuLayout.onPrepareDanmaku();
        danmakuLayout.setDanmakuShowListener(new DanmakuShowListener() {
            @Override
            public void onClickDanmakuShowListener(boolean show) {
                // Keeps the toggle icon in step with the overlay state and passes the change on to
                // the host listener, if any.
                danmaToggle.setImageResource(show ? R.mipmap.icon_danmu_show : R.mipmap.icon_danmu_hide);
                if (mDanmakuShowListener != null) {
                    mDanmakuShowListener.onClickDanmakuShowListener(show);
                }
            }
        });

    }

    public void setDanmakuShowListener(DanmakuShowListener danmakuShowListener) {
        mDanmakuShowListener = danmakuShowListener;
    }

    /**
     * Affects only cover images loaded afterwards; the adapter keeps the value it was built with.
     */
    public void setDefaultImgRes(int defaultImgRes) {
        this.defaultImgRes = defaultImgRes;
    }

    private void addVideoPlayer(int position, LiveVideoModel r) {
        // The sub area is hidden while it holds no players and shown again with the first one.
        if (subPlayerSquare.getVisibility() == GONE) {
            subPlayerSquare.setVisibility(VISIBLE);
        }
        View view = inflater.inflate(R.layout.tjplayer_live_item_sub_player, subPlayerContainer, false);
        final MLiveVideoPlayer msv = view.findViewById(R.id.sub_player);
        // The wrapper keeps the list position it was created for.
        view.setTag(position);
        subPlayerContainer.addView(view);

        initVideoPlayer(msv, position, r.getPath(), r.getTitle(), r.getThumb());
        // Runs after addView so the child count already includes the new player, making both its
        // delete icon and the main one visible; needs lastMainMSV, so adding only works after
        // resetVideoPlayer.
        initDelete(msv);
        adapter.added(position);
    }

    private void initDelete(MLiveVideoPlayer msv) {
        if (msv.getDeleteImage() != null) {
            final ImageView deleteImage = msv.getDeleteImage();
            deleteImage.setVisibility(subPlayerContainer.getChildCount() > 0 ? VISIBLE : GONE);
            // The main player's delete icon is shown only while sub players exist, so deleting the
            // main always has a sub to promote.
            lastMainMSV.getDeleteImage().setVisibility(subPlayerContainer.getChildCount() > 0 ? VISIBLE : GONE);
            deleteImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stream is released before its views are removed.
                    CustomManager customManager = CustomManager.instance().get(msv.getKey());
                    if (customManager != null)
                        customManager.releaseMediaPlayer();
                    // Read before any view moves, so the adapter is told which list position was
                    // freed.
                    int playPosition = msv.getPlayPosition();
                    final ViewGroup childViewGroup = (ViewGroup) msv.getParent();
                    // Decided by the wrapper's parent rather than by player identity, since
                    // onMSVClick swaps players between wrappers; a wrapper inside
                    // subPlayerContainer means a sub player is being deleted.
                    if (childViewGroup.getParent().equals(subPlayerContainer)) {
                        subPlayerContainer.removeView(childViewGroup);
                    } else {
                        // The main wrapper stays in place and the first sub player is moved into
                        // it.
                        childViewGroup.removeView(msv);

                        // 主播放器被删除时，把第一个子播放器移到主位置
                        final ViewGroup nextViewGroup = (ViewGroup) subPlayerContainer.getChildAt(0);
                        subPlayerContainer.removeView(nextViewGroup);
                        final MLiveVideoPlayer firstSubPlayer = (MLiveVideoPlayer) (nextViewGroup.getChildAt(0));
                        // A View can have only one parent, so it is detached from its sub wrapper
                        // before being added to the main one.
                        nextViewGroup.removeView(firstSubPlayer);
                        childViewGroup.addView(firstSubPlayer);

                        lastMainMSV = firstSubPlayer;
                        adapter.setMainPlayerPosition(lastMainMSV.getPlayPosition());
                        CustomManager customManager1 = CustomManager.instance().get(firstSubPlayer.getKey());
                        if (customManager1 != null) {
                            // The promoted player now owns the main slot, so its sound is turned
                            // back on.
                            customManager1.setNeedMute(false);
                        }
                    }
                    // Re-attaches the main delete listener and refreshes its icon; after the last
                    // sub is removed the count is 0 and the icon is hidden.
                    initDelete(lastMainMSV);
                    if (subPlayerContainer.getChildCount() == 0) {
                        subPlayerSquare.setVisibility(GONE);
                    }
                    adapter.removed(playPosition);
                }
            });
        }
    }

    private void resetVideoPlayer(int position, LiveVideoModel r) {
        // All player state is cleared before the views holding the players are removed.
        CustomManager.clearAllVideo();
        mainPlayerContainer.removeAllViews();
        subPlayerContainer.removeAllViews();
        subPlayerSquare.setVisibility(GONE);
        // The adapter forgets every added position before the new main position is marked.
        adapter.resetAdded();

        // With a root given and no attach flag, inflate attaches the layout to mainPlayerContainer
        // and returns mainPlayerContainer itself, so the tag below lands on the container.
        View inflate = inflater.inflate(R.layout.tjplayer_live_item_main_player, mainPlayerContainer);
        inflate.setTag(position);
        final MLiveVideoPlayer msv = inflate.findViewById(R.id.main_player);
        // Assigned before initVideoPlayer, so checks made inside it during setup see the new
        // main player.
        lastMainMSV = msv;
        initVideoPlayer(msv, position, r.getPath(), r.getTitle(), r.getThumb());

        // Tells the adapter which list position is in the main slot.
        adapter.setMainPlayerPosition(lastMainMSV.getPlayPosition());
        initDelete(msv);
        adapter.added(position);
    }

    private void initVideoPlayer(final MLiveVideoPlayer msv, int position, String url, String title, String thumb) {

        // The position is stored on the player so deletes and swaps can report it to the adapter.
        msv.setPlayPosition(position);
        msv.setPlayTag(TAG);

        msv.setUpLazy(url, false, null, null, title);
        if (msv.getBackButton() != null) {
            // Only the main player shows a back button, which is why lastMainMSV must already
            // point at the new main player.
            msv.getBackButton().setVisibility(msv.equals(lastMainMSV) ? VISIBLE : GONE);
            // The click forwards to the Activity's own back handling; the cast assumes the Context
            // is an Activity.
            msv.getBackButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).onBackPressed();
                }
            });
        }
        if (msv.getFullscreenButton() != null) {
            msv.getFullscreenButton().setVisibility(View.GONE);
        }
        if (msv.getTitleTextView() != null) {
            msv.getTitleTextView().setVisibility(View.GONE);
        }
        msv.getThumbImageViewLayout().setOnClickListener(new OnClickListener() {
            private long mLastClickTime;

            @Override
            public void onClick(View v) {
                // On the main player two taps within 1000 ms start playback; for example taps at
                // 5000 and 5600 ms differ by 600, so the second tap starts. On a sub player a tap
                // swaps it into the main slot.
                if (msv == lastMainMSV) {
                    // 主播放器双击封面时开始播放
                    if (System.currentTimeMillis() - mLastClickTime > 1000) {
                        // Updated only on the first tap, so a third tap within a second of the
                        // first also starts playback.
                        mLastClickTime = System.currentTimeMillis();
                    } else {
                        msv.startPlayLogic();
                    }
                } else {
                    onMSVClick(msv);
                }
            }
        });
        // Automatic rotation is switched off in the player because this view's own orientation
        // listener handles rotation.
        msv.setRotateViewAuto(false);
        msv.setLockLand(false);
        msv.setShowFullAnimation(false);
        msv.setAutoFullWithSize(true);
        msv.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickBlank(String url, Object... objects) {
                // A tap on the blank video area also swaps; onMSVClick ignores it for the main
                // player.
                onMSVClick(msv);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // Only the main player keeps its sound; each other player is muted once prepared,
                // so added streams do not mix audio.
                if (msv.equals(lastMainMSV)) {
                    return;
                }
                CustomManager customManager = CustomManager.getCustomManager(msv.getKey());
                customManager.setNeedMute(true);
            }
        });
        msv.setReleaseWhenLossAudio(false);
        msv.setIsTouchWiget(false);
        msv.setNeedLockFull(false);
        msv.loadCoverImage(thumb, defaultImgRes);
        // Playback starts right away; the cover image shows until the stream is ready.
        msv.startPlayLogic();

    }

    private void onMSVClick(MLiveVideoPlayer msv) {
        if (msv.equals(lastMainMSV)) {
            return;
        }

        // 交换主播放器与被点击播放器的位置
        ViewGroup.LayoutParams lp1 = lastMainMSV.getLayoutParams();
        // Layout params are swapped as well, so each player takes on the size of the slot it moves
        // into.
        ViewGroup.LayoutParams lp2 = msv.getLayoutParams();
        lastMainMSV.setLayoutParams(lp2);
        msv.setLayoutParams(lp1);

        // Both parents are captured before any removal, while the players are still attached.
        final ViewGroup vg1 = (ViewGroup) msv.getParent();
        final ViewGroup vg2 = (ViewGroup) lastMainMSV.getParent();
        // Both players are detached before either is added, since addView fails for a child that
        // already has a parent.
        vg2.removeView(lastMainMSV);
        vg1.removeView(msv);
        vg2.addView(msv);
        vg1.addView(lastMainMSV);

        if (lastMainMSV.getFullscreenButton() != null) {
            lastMainMSV.getFullscreenButton().setVisibility(View.GONE);
        }
        if (lastMainMSV.getBackButton() != null) {
            lastMainMSV.getBackButton().setVisibility(View.GONE);
        }

        // The outgoing main player is muted and loses its back button, as sub players do.
        CustomManager customManager2 = CustomManager.getCustomManager(lastMainMSV.getKey());
        customManager2.setNeedMute(true);
        if (lastMainMSV.getDeleteImage() != null) {
            lastMainMSV.getDeleteImage().setVisibility(VISIBLE);
        }

        // From here on lastMainMSV is the player that was clicked, so the lines below set up the
        // new main.
        lastMainMSV = msv;
        adapter.setMainPlayerPosition(lastMainMSV.getPlayPosition());

        if (lastMainMSV.getFullscreenButton() != null) {
            lastMainMSV.getFullscreenButton().setVisibility(View.GONE);
        }
        if (lastMainMSV.getBackButton() != null) {
            lastMainMSV.getBackButton().setVisibility(View.VISIBLE);
        }

        CustomManager customManager = CustomManager.getCustomManager(lastMainMSV.getKey());
        customManager.setNeedMute(false);
        if (lastMainMSV.getDeleteImage() != null) {
            lastMainMSV.getDeleteImage().setVisibility(VISIBLE);
        }
    }

    public void pause() {
        // Nothing is toggled on devices without an orientation sensor.
        if (mOrietationEventListener != null && mOrietationEventListener.canDetectOrientation()) {
            mOrietationEventListener.disable();
        }
        // The overlay is paused only when it is being shown.
        if (danmakuLayout != null && danmakuLayout.getDanmaKuShow()) {
            danmakuLayout.danmakuOnPause();
        }
        CustomManager.onPauseAll();
    }

    public void resume() {
        if (mOrietationEventListener != null && mOrietationEventListener.canDetectOrientation()) {
            mOrietationEventListener.enable();
        }
        if (danmakuLayout != null && danmakuLayout.getDanmaKuShow()) {
            danmakuLayout.danmakuOnResume();
        }
        CustomManager.onResumeAll();
    }

    /**
     * 在Activity中使用播放器时释放
     */
    public void release() {
        if (mOrietationEventListener != null) {
            if (mOrietationEventListener.canDetectOrientation()) {
                mOrietationEventListener.disable();
            }
            // Nulled so a later resume does not re-enable it; nothing recreates the listener.
            mOrietationEventListener = null;
        }
        if (danmakuLayout != null) {
            danmakuLayout.releaseDanmaku();
        }
        CustomManager.clearAllVideo();
    }

    public void setVideoList(List<LiveVideoModel> liveModelList, int firstPlayPosition) {
        // The adapter gets the list even when it is null or empty; then nothing is started and any
        // current players are kept.
        adapter.setLiveModelList(liveModelList);
        if (liveModelList == null || liveModelList.isEmpty()) {
            return;
        }
        // An out-of-range start falls back to the first item: with 3 items, a position of 5 or -1
        // becomes 0.
        if (firstPlayPosition < 0 || firstPlayPosition > liveModelList.size() - 1) {
            firstPlayPosition = 0;
        }
        resetVideoPlayer(firstPlayPosition, liveModelList.get(firstPlayPosition));
    }

    /**
     * The host must call this on each configuration change, since isLand is not updated anywhere
     * else.
     */
    public void onConfigurationChanged(boolean isLand) {
        this.isLand = isLand;
        myPlayer.setMaxHeight(isLand);

        ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
        // In landscape the container fills the width; in portrait it wraps its content.
        layoutParams.width = isLand ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        playerContainer.setLayoutParams(layoutParams);

        fullScreen.setImageResource(isLand ? R.mipmap.tjplayer_shrink : R.mipmap.tjplayer_enlarge);
        // Danmaku margin is 40 in landscape and 20 in portrait.
        danmakuLayout.getDanmakuView().getConfig().setDanmakuMargin(isLand ? 40 : 20);
    }

    /**
     * 发送弹幕
     *
     * @param danmuText 弹幕内容
     * @param delay     延时（当前未使用）
     */
    public void sendDanmu(String danmuText, long delay) {
        if (danmakuLayout != null) {
            // The delay argument is not passed on.
            danmakuLayout.addDanmaku(true, danmuText);
        }
    }

    /**
     * 是否需要弹幕功能
     */
    public void setNeedDanmu(boolean needDanmu) {
        if (needDanmu) {
            danmakuLayout.setDanmaKuShow(true);
            danmakuLayout.danmakuOnResume();
            danmaToggle.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the toggle's space in the layout while hiding it.
            danmaToggle.setVisibility(INVISIBLE);
            danmakuLayout.setDanmaKuShow(false);
            danmakuLayout.danmakuOnPause();
        }
    }

}
