/*
 * JTextView subclass that calls FontScaleUtil.setFontScaleStandardSize whenever its window
 * visibility, its own or an ancestor's visibility, or the screen state changes. pause and carryOn
 * make the same call, so the reset runs on both showing and hiding. mVisible records the latest
 * visibility from each of these callbacks.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.tj.tjbase.utils.FontScaleUtil;

/**
 * Description : 可见状态变化时恢复标准字体缩放的Text
 */
public class JTextTitleView extends JTextView {

    private static final String TAG = "JTextTitleView";

    private boolean mVisible;
    boolean supportChangeFront;

    public JTextTitleView(Context context) {
        super(context);
        initView(context, null);
    }

    public JTextTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JTextTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Runs when the window holding this view is shown or hidden, such as when its activity goes to
     * the background.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == View.VISIBLE;
        if (visibility == View.VISIBLE) {
            carryOn();
        } else {
            pause();
        }
    }

    private void pause() {
        FontScaleUtil.setFontScaleStandardSize(this);
    }

    private void carryOn() {
        FontScaleUtil.setFontScaleStandardSize(this);
    }

    /**
     * Also fires when an ancestor's visibility changes; changedView tells which view changed.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        mVisible = visibility == View.VISIBLE;
        if (visibility == View.VISIBLE) {
            carryOn();
        } else {
            pause();
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mVisible = screenState == View.SCREEN_STATE_ON;
        } else {
            mVisible = screenState == View.SCREEN_STATE_ON;
        }

        // Any state other than SCREEN_STATE_OFF is treated as on.
        if (screenState == View.SCREEN_STATE_OFF) {
            pause();
        } else {
            carryOn();
        }
    }
}
