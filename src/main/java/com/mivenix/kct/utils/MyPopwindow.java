/*
 * Shows a popup anchored to the bottom of the screen and fades the host activity's window behind
 * it. show inflates the layout, records the window's current alpha and starts drakRun to lower it
 * step by step. On dismiss, lightRun raises the alpha back. impl.initPopwindowEvent then receives
 * the inflated view to wire its contents, so init must be called before show. Both runnables
 * update the shared alpha field, and the handler applies each step to the window.
 */
package com.mivenix.kct.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mivenix.kct.R;

public class MyPopwindow {

    private PopupWindow window;
    private Activity context;
    /**
     * The window alpha captured when show runs; both fade limits are derived from it.
     */
    private float alphaNow;
    /**
     * The alpha applied at the current fade step, moved by 0.02 on each tick.
     */
    private float alpha = 1f;
    private MyPopwindowImpl impl;

    /**
     * Both message kinds set the window alpha to the Float in msg.obj. The what value only tells
     * dimming steps apart from restoring steps.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    backgroundAlpha((Float) msg.obj);
                    break;
                case 1:
                    backgroundAlpha((Float) msg.obj);
                    break;
            }
        }
    };

    Runnable drakRun = new Runnable() {

        @Override
        public void run() {
            // Dimming continues while another 0.02 step stays above half the starting alpha. From
            // 1.0 it steps down about every 5 ms until it reaches about 0.5, roughly 25 steps.
            if (alpha >= 0.02f + alphaNow * 0.5) {
                Message message = new Message();
                message.what = 0;
                alpha -= 0.02f;
                message.obj = alpha;
                handler.sendMessage(message);
                handler.postDelayed(this, 5);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    Runnable lightRun = new Runnable() {

        @Override
        public void run() {
            // Brightening goes up in 0.02 steps until alpha is within 0.02 of the starting alpha,
            // then it stops rescheduling.
            if (alpha <= alphaNow - 0.02f) {
                Message message = new Message();
                message.what = 1;
                alpha += 0.02f;
                message.obj = alpha;
                handler.sendMessage(message);
                handler.postDelayed(this, 5);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    public MyPopwindow(Activity context) {
        this.context = context;
    }

    public void setAlphaNow(float alpha){
        this.alphaNow = alpha;
    }

    public void setAlpha(float alpha){
        this.alpha = alpha;
    }

    public void init(MyPopwindowImpl impl) {
        this.impl = impl;
    }

    /**
     * Changes the alpha of the activity's own window, which dims the content behind the popup,
     * since the popup has its own window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public void show(int layoutID, int parent) {
        View view = View.inflate(context,layoutID, null);

        // The popup is full width and as tall as its content. It is focusable, with a transparent
        // background and outside touches enabled, so touching outside it dismisses it.
        window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.bottompopwindow_anim_style);

        alphaNow = context.getWindow().getAttributes().alpha;
        alpha = context.getWindow().getAttributes().alpha;

        // Cancels any restore fade left running from an earlier dismiss, so the two runnables do
        // not both change alpha at once.
        handler.removeCallbacks(lightRun);
        handler.postDelayed(drakRun, 5);
        //显示
        window.showAtLocation((View) context.findViewById(parent), Gravity.BOTTOM, 0, 0);
        //消失
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Stops an unfinished dim before restoring, so the fade back starts from wherever
                // dimming had reached.
                handler.removeCallbacks(drakRun);
                handler.postDelayed(lightRun, 5);
            }
        });

        // impl must already be set through init, or this call throws a NullPointerException.
        impl.initPopwindowEvent(view);
    }

    public void dismiss() {
        if(window != null){
            window.dismiss();
        }
    }

}
