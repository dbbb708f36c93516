/*
 * Shows a dialog with a cancel button and a continue button. The static showAutoLoginHintDialog
 * helper stores two optional click listeners, then creates and shows the dialog. onCreate inflates
 * the layout and wires each button to close the dialog first and then call its listener.
 */
package com.mivenix.kct.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivenix.kct.R;

/**
 * 自动登录提示弹窗
 */
public class AutoLoginHintDialog extends Dialog {

    private View.OnClickListener onCancelClickListener;
    private View.OnClickListener onContinueClickListener;

    /**
     * The listeners are stored in fields and read only at click time. Either may be null, in which
     * case that button just closes the dialog.
     */
    public static void showAutoLoginHintDialog(Context context, View.OnClickListener onCancelClickListener, View.OnClickListener onContinueClickListener) {
        AutoLoginHintDialog dialog = new AutoLoginHintDialog(context);
        dialog.onCancelClickListener = onCancelClickListener;
        dialog.onContinueClickListener = onContinueClickListener;
        dialog.create();
        dialog.show();
    }

    public AutoLoginHintDialog(@NonNull Context context) {
        super(context);
    }

    public AutoLoginHintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AutoLoginHintDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_login_hint);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the dialog is already closing even if the
                // listener throws or opens another screen.
                dismiss();
                if (onCancelClickListener != null) onCancelClickListener.onClick(v);
            }
        });

        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoLoginHintDialog.this.dismiss();
                if (onContinueClickListener != null) onContinueClickListener.onClick(v);
            }
        });
    }
}
