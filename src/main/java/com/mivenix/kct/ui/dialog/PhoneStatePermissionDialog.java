/*
 * Shows a permission notice for phone state that cannot be cancelled, and reports the pressed
 * button to an optional listener. It can replace the layout's message text with a string from the
 * caller. The string constructors first run the matching basic constructor, whose init() builds
 * the window at four fifths of the screen width and binds the handlers. Only after that do they
 * write the text into dialog_message. Each handler dismisses the dialog before calling the
 * listener.
 */
package com.mivenix.kct.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.ScreenUtils;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class PhoneStatePermissionDialog extends Dialog {

    private Context mContext;
    private OnBtnClickListener mOnBtnClickListener;
    /**
     * Null until a string constructor assigns it, and that happens only after init() has finished.
     */
    private String text;

    public PhoneStatePermissionDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PhoneStatePermissionDialog(Context context,String s) {
        this(context);
        this.text = s;
        // init() has already run, so the message is applied here
        if (!TextUtils.isEmpty(text)) {
            ((TextView) findViewById(R.id.dialog_message)).setText(text);
        }
    }

    public PhoneStatePermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    public PhoneStatePermissionDialog(Context context, String s ,int themeResId) {
        this(context, themeResId);
        this.text = s;
        // A null or empty string leaves whatever message the layout defines.
        if (!TextUtils.isEmpty(text)) {
            ((TextView) findViewById(R.id.dialog_message)).setText(text);
        }
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_phone_state_permmision, null);
        if (!TextUtils.isEmpty(text)){
            TextView message = inflate.findViewById(R.id.dialog_message);
            message.setText(text);
        }
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width is four fifths of the screen, for example 720 * 4 / 5 = 576 pixels; the height
        // follows the content.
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
        // The dialog is dismissed before the listener runs, whichever button is pressed; without a
        // listener the press only closes it.
        dismiss();
        if (mOnBtnClickListener != null) {
            mOnBtnClickListener.clickOk();
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void clickNo();

        void clickOk();
    }
}
