/*
 * Shows a permission notice that cannot be cancelled, with a title and message given by the
 * caller, sized to four fifths of the screen width, and reports which button was pressed. Both
 * constructors store the strings before init() so they can be written into the inflated layout.
 * Each button dismisses the dialog and then calls the optional listener.
 */
package com.mivenix.kct.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.ScreenUtils;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class TJPermissionDialog extends Dialog {

    private final Context mContext;
    private OnBtnClickListener mOnBtnClickListener;

    /**
     * Final and assigned before init() runs, because init() writes them into the layout.
     */
    private final String title;
    private final String message;

    public TJPermissionDialog(Context context, String title, String message) {
        super(context);
        mContext = context;
        this.title = title;
        this.message = message;
        init();
    }

    public TJPermissionDialog(Context context, int themeResId, String title, String message) {
        super(context, themeResId);
        mContext = context;
        this.title = title;
        this.message = message;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // The back key and outside touches are ignored, so only the two buttons close the dialog.
        setCancelable(false);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_permmision_tj, null);
        ((TextView) inflate.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) inflate.findViewById(R.id.tv_dialog_message)).setText(message);

        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // On a 1080-pixel-wide screen this is 864 pixels; the height follows the content.
        attributes.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        x.view().inject(this, inflate);
    }

    @Event({R.id.iv_close})
    private void onClickClose(View view) {
        dismiss();
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.clickNo();
        }
    }

    @Event({R.id.tv_ok})
    private void onClickOk(View view) {
        dismiss();
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.clickOk();
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        /**
         * clickNo has an empty default, so a listener that only cares about confirmation needs to
         * implement just clickOk.
         */
        default void clickNo(){}
        void clickOk();
    }
}
