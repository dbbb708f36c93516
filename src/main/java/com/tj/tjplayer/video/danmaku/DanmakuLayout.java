/*
 * Each addDanmaku call creates a TextView in the inner DanmakuView and an ObjectAnimator that
 * moves its translationX from the layer's width to minus the text's width. Animators are kept in
 * running so that pause, resume, seek and release reach every one still on screen; each removes
 * itself and its view when it ends. Items take four rows in turn below the configured margin, and
 * the paused flag makes items added while paused start paused.
 */
package com.tj.tjplayer.video.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕层：addDanmaku 的文字从右向左飘过，一行接一行排开。播放暂停时弹幕停住，继续时接着飘；
 * 关掉显示（setDanmaKuShow(false) 后 resolveDanmakuShow）时整层隐藏。
 */
public class DanmakuLayout extends FrameLayout {

    /**
     * Every item takes 6000 ms to cross no matter its length, so longer texts move faster.
     */
    private static final long DURATION = 6000;
    /**
     * Rows are used in turn, so the fifth item shares the first item's row.
     */
    private static final int ROWS = 4;

    private final DanmakuView danmakuView;
    private DanmakuShowListener danmakuShowListener;
    private boolean danmaKuShow = true;
    private boolean paused;
    private int nextRow;
    private final List<ObjectAnimator> running = new ArrayList<>();

    /**
     * With hadPlay false, items added before onPrepareDanmaku start paused.
     */
    public DanmakuLayout(Context context, boolean hadPlay) {
        super(context);
        danmakuView = new DanmakuView(context);
        addView(danmakuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        paused = !hadPlay;
    }

    /**
     * This constructor leaves paused false, so items move as soon as they are added.
     */
    public DanmakuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        danmakuView = new DanmakuView(context);
        addView(danmakuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public DanmakuView getDanmakuView() {
        return danmakuView;
    }

    public void setDanmakuShowListener(DanmakuShowListener danmakuShowListener) {
        this.danmakuShowListener = danmakuShowListener;
    }

    public void setDanmaKuShow(boolean danmaKuShow) {
        this.danmaKuShow = danmaKuShow;
    }

    public boolean getDanmaKuShow() {
        return danmaKuShow;
    }

    /**
     * 把显示开关交给监听者（它可以改开关），然后按开关显示或隐藏弹幕层
     */
    public void resolveDanmakuShow() {
        if (danmakuShowListener != null) {
            danmakuShowListener.onClickDanmakuShowListener(danmaKuShow);
        }
        // GONE only hides the layer; the animators keep running and still remove their items when
        // they end.
        danmakuView.setVisibility(danmaKuShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Only clears the flag for later items; it does not call resume on animators already paused.
     */
    public void onPrepareDanmaku() {
        danmakuView.prepared = true;
        paused = false;
        resolveDanmakuShow();
    }

    public void setDanmakuStartSeekPosition(int position) {
        danmakuView.startPosition = position;
    }

    /**
     * 直播弹幕不随进度回放：跳到新位置时清掉正在飘的弹幕
     */
    public void resolveDanmakuSeek(int position) {
        danmakuView.startPosition = position;
        clearRunning();
    }

    public void danmakuOnPause() {
        paused = true;
        for (ObjectAnimator animator : running) {
            // ObjectAnimator.pause keeps the current position, so resume carries on from where the
            // item stopped.
            animator.pause();
        }
    }

    public void danmakuOnResume() {
        paused = false;
        for (ObjectAnimator animator : running) {
            animator.resume();
        }
    }

    public void releaseDanmaku() {
        clearRunning();
        // Running items are removed first, and the layer can still take new items afterwards.
        danmakuView.prepared = false;
    }

    /**
     * 加一条弹幕；isLive 为真时是刚发的直播弹幕，加框显示
     */
    public void addDanmaku(boolean isLive, String text) {
        final TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setSingleLine(true);
        if (isLive) {
            item.setBackgroundColor(0x33000000);
        }
        // Rows are 24 dp apart. At density 3 that is 72 px, so the third row, index 2, sits at
        // margin plus 144 px.
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = danmakuView.margin + (nextRow++ % ROWS) * rowHeight;
        danmakuView.addView(item, lp);
        // Before layout getWidth is 0, so the screen width is used as the start point.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Measuring here gives the full text width before layout, which the end value of the
        // animation needs.
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Starts just past the right edge and ends when the text has fully left on the left.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationX", width, -item.getMeasuredWidth());
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        // onAnimationEnd also fires after cancel, so cancelled items clean themselves up too.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animator);
                danmakuView.removeView(item);
            }
        });
        running.add(animator);
        animator.start();
        // The animator is started first because Animator.pause is ignored on an animator that has
        // not started.
        if (paused) {
            animator.pause();
        }
    }

    private void clearRunning() {
        // Iterates over a copy because cancel runs onAnimationEnd, which removes from running;
        // iterating the list itself would throw ConcurrentModificationException.
        for (ObjectAnimator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        // Also drops any item views whose animators already left the list.
        danmakuView.removeAllViews();
    }

    /**
     * 弹幕飘过的那一层
     */
    public static class DanmakuView extends FrameLayout {
        /**
         * Set by onPrepareDanmaku and cleared by releaseDanmaku; read through isPrepared.
         */
        private boolean prepared;
        private long startPosition;
        /**
         * Top offset in pixels added to each new item's row; items already on screen keep their
         * old position.
         */
        private int margin;
        private final Config config = new Config();

        DanmakuView(Context context) {
            super(context);
        }

        public boolean isPrepared() {
            return prepared;
        }

        public Config getConfig() {
            return config;
        }

        /**
         * 弹幕层的设置：离顶部的边距
         */
        public class Config {
            /**
             * As an inner class, Config writes straight to the margin of the DanmakuView that owns
             * it.
             */
            public void setDanmakuMargin(int danmakuMargin) {
                margin = danmakuMargin;
            }
        }
    }
}
