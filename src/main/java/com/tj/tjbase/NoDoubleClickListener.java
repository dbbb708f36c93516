/*
 * Drops clicks that come less than one second after the last accepted one; subclasses put their
 * work in onNoDoubleClick.
 */
package com.tj.tjbase;

import android.view.View;

/**
 * 防连点：距上次响应不足 1 秒的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes. Clicks at t, t+400 and t+1000 ms
        // give two calls, because dropped clicks don't move the timer and >= lets exactly 1000 ms
        // through.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
