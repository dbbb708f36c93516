/*
 * Inflates the avatar layout into a dialog of the given theme and passes clicks on its three views
 * to one listener, which tells them apart by the clicked view's id.
 */
package com.mivenix.kct.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mivenix.kct.R;

/**
 * The avatar sheet: take a picture, choose one, or cancel; each tap goes to the listener.
 */
public class MyChangeAvatarDialog extends Dialog implements View.OnClickListener {
    private MyDialogListener listener;
    private int type;

    public interface MyDialogListener {
        void onClick(View view);
    }

    public MyChangeAvatarDialog(Context context, int theme, MyDialogListener listener, int type) {
        super(context, theme);
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.dialog_change_avatar);
        findViewById(R.id.mydialog_takepic).setOnClickListener(this);
        findViewById(R.id.mydialog_choosepic).setOnClickListener(this);
        findViewById(R.id.mydialog_cancletext).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing here closes the dialog, so the listener must dismiss it itself.
        listener.onClick(v);
    }
}
