/*
 * Drags a small floating player by rewriting its layout margins. ACTION_DOWN records the raw
 * screen point and the starting margins. Each ACTION_MOVE adds the finger's offset to those
 * margins and clamps the result to between 0 and the given limits. Every event goes to a
 * GestureDetector first, so double taps reach the callback. Dragging only happens when the view's
 * layout params are MarginLayoutParams.
 */
package com.tj.tjplayer.video.base;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 小窗播放的拖动：手指拖着小窗走，小窗的左上角不超出 marginLeft、marginTop；双击小窗交给 DoubleClickCallback。
 */
public class BaseSmallVideoTouch implements View.OnTouchListener {

    /**
     * 双击了小窗
     */
    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    private final View mView;
    /**
     * Largest leftMargin allowed while dragging, in pixels; mMarginTop is the same for topMargin.
     */
    private final int mMarginLeft;
    private final int mMarginTop;
    private final GestureDetector mGestureDetector;
    /**
     * Raw screen coordinates are used because the view itself moves, so view-relative coordinates
     * would shift under the finger.
     */
    private int mDownX;
    private int mDownY;
    private int mDownLeft;
    private int mDownTop;

    public BaseSmallVideoTouch(View view, int marginLeft, int marginTop, final DoubleClickCallback doubleClickCallback) {
        mView = view;
        mMarginLeft = marginLeft;
        mMarginTop = marginTop;
        mGestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickCallback != null) {
                    doubleClickCallback.onDoubleClick();
                }
                // Returning true marks the double tap as handled for the detector.
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Fed before the layout-params check, so a double tap works even when the view cannot be
        // dragged.
        mGestureDetector.onTouchEvent(event);
        if (!(mView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            // All events are consumed even when dragging is impossible.
            return true;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) event.getRawX();
                mDownY = (int) event.getRawY();
                mDownLeft = lp.leftMargin;
                mDownTop = lp.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at rawX 100 with leftMargin 50, then a move to rawX 160, gives
                // 110; with a limit of 80 the margin becomes 80, and a negative result becomes 0.
                int left = mDownLeft + (int) event.getRawX() - mDownX;
                int top = mDownTop + (int) event.getRawY() - mDownY;
                lp.leftMargin = Math.max(0, Math.min(left, mMarginLeft));
                lp.topMargin = Math.max(0, Math.min(top, mMarginTop));
                // Setting the params again is what makes the parent lay out the view at its new
                // margins.
                mView.setLayoutParams(lp);
                break;
            default:
                break;
        }
        return true;
    }
}
