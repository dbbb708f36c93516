/*
 * Binds the back image, the title text and the content frame of WangLuoBaoLiaoActivity through
 * findRequiredView, so a missing id fails at bind time. reset sets those three fields back to
 * null.
 */
package com.mivenix.kct.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class WangLuoBaoLiaoActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, WangLuoBaoLiaoActivity target, Object source)
    {
        target.topback = ((ImageView)finder.findRequiredView(source, R.id.topback, "field 'topback'"));
        // The title field reads the layout id title, not title_tv.
        target.title_tv = ((TextView)finder.findRequiredView(source, R.id.title, "field 'title_tv'"));
        target.searchresult_framelayout = ((FrameLayout)finder.findRequiredView(source, R.id.searchresult_framelayout, "field 'searchresult_framelayout'"));
    }
    
    public static void reset(WangLuoBaoLiaoActivity target)
    {
        target.topback = null;
        target.title_tv = null;
        target.searchresult_framelayout = null;
    }
}
