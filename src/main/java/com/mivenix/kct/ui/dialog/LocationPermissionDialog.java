/*
 * Shows a title-less location-permission notice that cannot be cancelled, sized to four fifths of
 * the screen width, and reports which button was pressed through an optional listener. init()
 * inflates the layout, makes the window background transparent, sets the size and then injects the
 * click handlers. Each handler dismisses the dialog first and then calls clickNo or clickOk if a
 * listener is set.
 */
package com.mivenix.kct.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.ScreenUtils;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class LocationPermissionDialog extends Dialog {

    private Context mContext;
    private OnBtnClickListener mOnBtnClickListener;

    public LocationPermissionDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LocationPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // With both flags off, the back key and outside touches cannot close the dialog, so it
        // ends only through the two buttons.
        setCancelable(false);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_location_permmision, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The multiplication happens before the integer division, so a 1080-pixel-wide screen
        // gives 1080 * 4 / 5 = 864.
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

    /**
     * May be set after construction or left null, because both handlers check for null before
     * calling it.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void clickNo();

        void clickOk();
    }
}
