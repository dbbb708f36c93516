/*
 * Shows a title-less prompt dialog built from the dialog_bind_phone_notice layout, with xUtils
 * injection wiring the close and OK views to the two handlers. Closing only dismisses the dialog,
 * while OK dismisses it and then starts UserBindPhoneActivity from the context passed to the
 * constructor.
 */
package com.mivenix.kct.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.user.UserBindPhoneActivity;

import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 绑定手机号提示对话框
 */
public class BindPhoneDialog extends Dialog {

    /**
     * Kept because starting the activity needs the constructor's context; each of the three
     * constructors sets it before calling init().
     */
    private Context mContext;

    public BindPhoneDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public BindPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    protected BindPhoneDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_bind_phone_notice, null);
        setContentView(inflate);
        // Binds the @Event methods below to views found in the inflated layout; without it neither
        // button responds.
        x.view().inject(this, inflate);
    }

    @Event({R.id.iv_close})
    private void onClickClose(View view) {
        dismiss();
    }

    @Event({R.id.tv_ok})
    private void onClickOk(View view) {
        dismiss();
        Intent intent = new Intent(mContext, UserBindPhoneActivity.class);
        mContext.startActivity(intent);
    }
}
