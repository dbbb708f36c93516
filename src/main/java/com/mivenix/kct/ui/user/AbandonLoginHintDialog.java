/*
 * Shows a modal dialog with two buttons, each of which closes the dialog and then passes the click
 * to an optional listener. showAbandonLoginHintDialog stores both listeners on a new instance
 * before creating and showing it. Instances built through the plain constructors have no
 * listeners, so their buttons only close the dialog.
 */
package com.mivenix.kct.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.mivenix.kct.R;

/**
 * 放弃登录提示
 */
public class AbandonLoginHintDialog extends Dialog {

    /**
     * These are read when a button is clicked, so a null value means the button just closes the
     * dialog.
     */
    private View.OnClickListener onCancelClickListener;
    private View.OnClickListener onContinueClickListener;

    public static void showAbandonLoginHintDialog(Context context,
                                                  View.OnClickListener onCancelClickListener,
                                                  View.OnClickListener onContinueClickListener) {
        AbandonLoginHintDialog abandonLoginHintDialog = new AbandonLoginHintDialog(context);
        abandonLoginHintDialog.onCancelClickListener = onCancelClickListener;
        abandonLoginHintDialog.onContinueClickListener = onContinueClickListener;
        // create runs onCreate, which sets the layout and binds both buttons before show displays
        // the dialog.
        abandonLoginHintDialog.create();
        abandonLoginHintDialog.show();
    }

    public AbandonLoginHintDialog(Context context) {
        super(context);
    }

    public AbandonLoginHintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AbandonLoginHintDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_abandon_login_hint);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener runs after it has closed and can
                // open another screen without this dialog still on top.
                dismiss();
                if(onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
            }
        });

        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onContinueClickListener != null) {
                    onContinueClickListener.onClick(v);
                }
            }
        });
    }
}
