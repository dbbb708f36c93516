package com.mivenix.kct.ui.emotionkeyboardview.emotionkeyboardview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: the part of the window's content that the
 * visible frame leaves out at the bottom is the keyboard. The listener hears each change, with the
 * keyboard's height (0 once it is gone), so a spacer view can take its place.
 */
public class KeyboardInfo implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Less than this is the navigation bar, not a keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    private final View rootView;
    private OnSoftKeyboardChangeListener listener;
    private int lastHeight;

    private KeyboardInfo(View rootView) {
        this.rootView = rootView;
    }

    public static KeyboardInfo from(Activity activity) {
        return new KeyboardInfo(activity.getWindow().getDecorView());
    }

    public void setOnKeyboardChangeListener(OnSoftKeyboardChangeListener listener) {
        this.listener = listener;
    }

    public void startListening() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void stopListening() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight() - visible.bottom;
        if (height < MIN_KEYBOARD_HEIGHT_DP * rootView.getResources().getDisplayMetrics().density) {
            height = 0;
        }
        if (height != lastHeight) {
            lastHeight = height;
            if (listener != null) {
                listener.onSoftKeyboardStateChanged(height > 0, height);
            }
        }
    }

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyboardStateChanged(boolean shown, int heightDiff);
    }
}
