/*
 * A dialog that lets the user choose one of four text zoom percentages, saves the choice through
 * ConfigKeep and marks the current one with a check icon. init inflates the layout, injects the
 * views and @Event click handlers through xUtils, and then reads the saved zoom to show the
 * matching check mark. Each option handler saves its value, refreshes the marks, dismisses the
 * dialog and then tells the listener the new zoom.
 */
package com.mivenix.kct.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.mivenix.kct.R;
import com.tj.tjbase.common.ConfigKeep;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设置文字大小Dialog
 */
public class TextSizeSetupDialog extends Dialog {


    @ViewInject(R.id.checked_small)
    private ImageView checkedSmall;

    @ViewInject(R.id.checked_middle)
    private ImageView checkedMiddle;

    @ViewInject(R.id.checked_large)
    private ImageView checkedLarge;

    @ViewInject(R.id.checked_super_large)
    private ImageView checked_super_large;

    private Activity activity;

    /**
     * Zoom percentages: 90 small, 100 middle, 110 large and 200 super large.
     */
    public static final int TEXT_ZOOM_SMALL = 90;
    public static final int TEXT_ZOOM_MIDDLE = 100;
    /**
     * Used when no zoom is stored; it equals TEXT_ZOOM_MIDDLE, so an unset value shows the middle
     * check mark.
     */
    public static final int TEXT_ZOOM_DEFAULT = 100;
    public static final int TEXT_ZOOM_LARGE = 110;
    public static final int TEXT_ZOOM_SUPER_LARGE = 200;
    private onTextSizeSetupChangeListener onTextSizeSetupChangeListener;

    public TextSizeSetupDialog(Context context) {
        this(context, 0);
    }

    /**
     * The theme argument is not passed on; this constructor always uses R.style.MyDialogStyle.
     */
    public TextSizeSetupDialog(Context context, int theme) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    protected TextSizeSetupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_text_size_setup, null);
        setContentView(contentView);
        // Injection must follow setContentView and come before initCheckedState, which needs the
        // check views to be non-null.
        x.view().inject(this, contentView);
        initCheckedState();
    }


    private void initCheckedState() {
        int textZoom = ConfigKeep.getTextZoom(TEXT_ZOOM_DEFAULT);
        // A stored value outside the four constants matches no case, so every check mark keeps its
        // visibility from the layout.
        switch (textZoom) {
            case TEXT_ZOOM_SMALL:
                checkedSmall.setVisibility(View.VISIBLE);
                checkedMiddle.setVisibility(View.GONE);
                checkedLarge.setVisibility(View.GONE);
                checked_super_large.setVisibility(View.GONE);
                break;
            case TEXT_ZOOM_MIDDLE:
                checkedSmall.setVisibility(View.GONE);
                checkedMiddle.setVisibility(View.VISIBLE);
                checkedLarge.setVisibility(View.GONE);
                checked_super_large.setVisibility(View.GONE);
                break;
            case TEXT_ZOOM_LARGE:
                checkedSmall.setVisibility(View.GONE);
                checkedMiddle.setVisibility(View.GONE);
                checkedLarge.setVisibility(View.VISIBLE);
                checked_super_large.setVisibility(View.GONE);
                break;
            case TEXT_ZOOM_SUPER_LARGE:
                checkedSmall.setVisibility(View.GONE);
                checkedMiddle.setVisibility(View.GONE);
                checkedLarge.setVisibility(View.GONE);
                checked_super_large.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Event(R.id.small_text)
    private void onClickSmallText(View view) {
        ConfigKeep.setTextZoom(TEXT_ZOOM_SMALL);
        // The marks are refreshed before dismissing, so the same dialog shows the new choice if it
        // is opened again.
        initCheckedState();
        dismiss();
        // The listener is optional and is called after dismiss with the zoom constant just saved.
        if (onTextSizeSetupChangeListener != null) {
            onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_SMALL);
        }
    }

    @Event(R.id.middle_text)
    private void onClickMiddleText(View view) {
        ConfigKeep.setTextZoom(TEXT_ZOOM_MIDDLE);
        initCheckedState();
        dismiss();
        if (onTextSizeSetupChangeListener != null) {
            onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_MIDDLE);
        }
    }

    @Event(R.id.large_text)
    private void onClickLargeText(View view) {
        ConfigKeep.setTextZoom(TEXT_ZOOM_LARGE);
        initCheckedState();
        dismiss();
        if (onTextSizeSetupChangeListener != null) {
            onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_LARGE);
        }
    }

    @Event(R.id.super_large_text)
    private void onClickSuperLargeText(View view) {
        ConfigKeep.setTextZoom(TEXT_ZOOM_SUPER_LARGE);
        initCheckedState();
        dismiss();
        if (onTextSizeSetupChangeListener != null) {
            onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_SUPER_LARGE);
        }
    }

    @Event(R.id.close)
    private void onClickClose(View view) {
        // Closing saves nothing and does not call the listener.
        dismiss();
    }

    public void setOnTextSizeSetupChangeListener(TextSizeSetupDialog.onTextSizeSetupChangeListener onTextSizeSetupChangeListener) {
        this.onTextSizeSetupChangeListener = onTextSizeSetupChangeListener;
    }

    /**
     * Receives one of the TEXT_ZOOM_ values after it has been saved.
     */
    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int zoom);
    }
}
