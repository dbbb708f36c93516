/*
 * A confirm or cancel prompt with a caller-supplied message, opened only through the static
 * showDialog. onCreate inflates the layout, fills in the message and wires both buttons. Each
 * button first closes the dialog and then reports the choice to the optional OnHintClickListener.
 */
package com.mivenix.kct.ui.search.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.R;

public class HistoryDeleteHintDialog extends Dialog {
    private String message;
    private TextView tvMessage;
    private TextView tvConfirm;
    private TextView tvCancel;
    private OnHintClickListener onHintClickListener;

    /**
     * The listener is stored before create(), so the click handlers wired in onCreate can reach
     * it. Calling create() runs onCreate before show().
     */
    public static void showDialog(Context context, String message, OnHintClickListener listener) {
        HistoryDeleteHintDialog dialog = new HistoryDeleteHintDialog(context, message);
        dialog.setOnHintClickListener(listener);
        dialog.create();
        dialog.show();
    }

    /**
     * The constructor is private, so showDialog is the only way to build one.
     */
    private HistoryDeleteHintDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            //设置Dialog背景透明
            getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
        }
        setContentView(R.layout.dialog_history_delete_hint);
        tvMessage = findViewById(R.id.tv_hint_message);
        // The message is set only here, so it cannot be changed after the dialog has been created.
        tvMessage.setText(message);
        tvConfirm = findViewById(R.id.tv_hint_confirm);
        tvCancel = findViewById(R.id.tv_hint_cancel);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback can open
                // another dialog without this one still on screen.
                dismiss();
                if (onHintClickListener != null) {
                    onHintClickListener.onConfirmClick();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onHintClickListener != null) {
                    onHintClickListener.onCancelClick();
                }
            }
        });
    }

    public void setOnHintClickListener(OnHintClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
    }

    public interface OnHintClickListener {
        void onConfirmClick();

        /**
         * Cancel defaults to doing nothing, so callers only have to handle confirm.
         */
        default void onCancelClick() {}
    }
}
