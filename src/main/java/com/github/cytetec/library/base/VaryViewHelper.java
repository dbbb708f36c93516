package com.github.cytetec.library.base;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a message (loading, empty, error, no network) in the place of the loading target view
 * of a base screen, and puts the target back on restore. Without a target view it does nothing.
 */
class VaryViewHelper {

    private final View targetView;
    private TextView messageView;

    VaryViewHelper(View targetView) {
        this.targetView = targetView;
    }

    void show(String message, View.OnClickListener onClickListener) {
        if (targetView == null || !(targetView.getParent() instanceof ViewGroup) && messageView == null) {
            return;
        }
        if (messageView == null) {
            messageView = new TextView(targetView.getContext());
            messageView.setGravity(Gravity.CENTER);
            ViewGroup parent = (ViewGroup) targetView.getParent();
            parent.addView(messageView, parent.indexOfChild(targetView), targetView.getLayoutParams());
        }
        messageView.setText(message);
        messageView.setOnClickListener(onClickListener);
        messageView.setVisibility(View.VISIBLE);
        targetView.setVisibility(View.GONE);
    }

    void restore() {
        if (targetView == null) {
            return;
        }
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
        targetView.setVisibility(View.VISIBLE);
    }

    /** A base screen's message shown (or its target put back) when the screen has a loading target. */
    static void toggle(VaryViewHelper helper, boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (helper == null) {
            return;
        }
        if (toggle) {
            helper.show(msg, onClickListener);
        } else {
            helper.restore();
        }
    }

    static String or(String message, String fallback) {
        return TextUtils.isEmpty(message) ? fallback : message;
    }
}
