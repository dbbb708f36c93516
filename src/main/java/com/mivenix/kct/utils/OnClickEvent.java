/*
 * Click listener base that calls singleClick only when more than five seconds have passed since
 * the previous click on any instance.
 */
package com.mivenix.kct.utils;

import android.view.View;

public abstract class OnClickEvent implements View.OnClickListener{

    /**
     * Shared by all subclasses, so a tap on one view blocks taps on every other view.
     */
    public static long lastTime = 0;

    /**
     * 是否执行点击事件
     */
    public boolean onDoubleClick(){
        long currentTime = System.currentTimeMillis();
        long time = currentTime - lastTime;
        // Blocked taps still reset lastTime: of taps at 0, 3000 and 7000 ms, only the first runs,
        // since 7000 − 3000 = 4000.
        boolean isClick = time > 5000;
        lastTime = System.currentTimeMillis();
        return isClick;
    }

    //设置统一方法触发
    @Override
    public void onClick(View v) {
        if (!onDoubleClick()){
            return;
        }
        singleClick(v);
    }

    //实现单击方法
    public abstract void singleClick(View v);
}
