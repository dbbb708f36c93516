/*
 * Shows a title-less prompt about whether a topic carries vote rights. Tapping outside it or the
 * close view just dismisses it, while the OK view dismisses it and passes the tapped view to an
 * optional listener.
 */
package com.mivenix.kct.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mivenix.kct.R;

import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 专题绑定是否拥有投票权的提示对话框
 */
public class SpecialBindVoteDialog extends Dialog {

    private Context mContext;
    private OnConfirmClickListener mOnConfirmClickListener;

    public SpecialBindVoteDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), on every show, so the dialog is
        // centered and spans the full width while its height follows the content.
        super.show();
        // 设置宽度为屏宽
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_special_bind_vote, null);
        setContentView(inflate);
        // xUtils injection links the two @Event methods to views in the inflated layout.
        x.view().inject(this, inflate);
    }

    @Event({R.id.iv_close})
    private void onClickClose(View view) {
        dismiss();
    }

    @Event({R.id.tv_ok})
    private void onClickOk(View view) {
        dismiss();
        // The listener is optional; without one, OK only closes the dialog.
        if (mOnConfirmClickListener != null) {
            mOnConfirmClickListener.OnConfirmClick(view);
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }


    public interface OnConfirmClickListener {
        void OnConfirmClick(View view);
    }
}
