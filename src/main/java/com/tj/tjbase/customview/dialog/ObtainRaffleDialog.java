/*
 * Shows a fixed-message dialog with a positive button and a close button. The layout is set up in
 * the constructor, so the message can be changed before show. Each button dismisses the dialog
 * first and then calls its listener if one has been set; without a listener, a click only closes
 * the dialog. setHuodongName replaces the layout's message with one built from the event name.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 获得抽奖机会: tells the user that reading, commenting or signing up for an event won a chance to
 * draw; the positive button goes to the draw, the close button leaves it.
 */
public class ObtainRaffleDialog extends Dialog {

    private OnClickPositiveListener onClickPositiveListener;
    private OnClickCloseListener onClickCloseListener;
    private final TextView messageView;

    public ObtainRaffleDialog(Context context) {
        super(context);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_obtain_raffle);
        messageView = findViewById(R.id.obtain_raffle_message);
        findViewById(R.id.obtain_raffle_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means a listener that opens another screen finds
                // this dialog already closed.
                dismiss();
                if (onClickPositiveListener != null) {
                    onClickPositiveListener.onClickPositive();
                }
            }
        });
        findViewById(R.id.obtain_raffle_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickCloseListener != null) {
                    onClickCloseListener.onClickClose();
                }
            }
        });
    }

    /**
     * The chance was won by signing up for this event.
     */
    public void setHuodongName(String huodongName) {
        // A null or empty name keeps the message the layout already shows.
        if (!TextUtils.isEmpty(huodongName)) {
            messageView.setText(getContext().getString(R.string.obtain_raffle_huodong, huodongName));
        }
    }

    public void setOnClickPositiveListener(OnClickPositiveListener onClickPositiveListener) {
        this.onClickPositiveListener = onClickPositiveListener;
    }

    public void setOnClickCloseListener(OnClickCloseListener onClickCloseListener) {
        this.onClickCloseListener = onClickCloseListener;
    }

    public interface OnClickPositiveListener {
        void onClickPositive();
    }

    public interface OnClickCloseListener {
        void onClickClose();
    }
}
