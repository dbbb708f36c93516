/*
 * Binds ZujiActivity's back image and content frame through findRequiredView, and reset nulls both
 * fields again.
 */
package com.mivenix.kct.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class ZujiActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, ZujiActivity target, Object source)
    {
        target.topback = ((ImageView)finder.findRequiredView(source, R.id.topback, "field 'topback'"));
        target.searchresult_framelayout = ((FrameLayout)finder.findRequiredView(source, R.id.searchresult_framelayout, "field 'searchresult_framelayout'"));
    }
    
    public static void reset(ZujiActivity target)
    {
        target.topback = null;
        target.searchresult_framelayout = null;
    }
}
