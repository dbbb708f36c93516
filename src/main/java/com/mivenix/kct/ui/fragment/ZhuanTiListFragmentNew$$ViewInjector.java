/*
 * Copies layout views into the fragment's fields and clears them again. inject looks up each of
 * ten required views by id in source through the finder and casts it to the field's declared type,
 * while reset sets the same ten fields back to null. inject has to run before the fragment touches
 * any of these fields, and reset drops the view references once the views are no longer used.
 */
package com.mivenix.kct.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.CycleViewPager;
import com.github.cytetec.library.smartlayout.SmartTabLayout;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class ZhuanTiListFragmentNew$$ViewInjector
{
  /**
   * Each lookup passes a label naming the target field, which the finder can use in its message
   * when a required id is missing from source. A cast throws ClassCastException if the view under
   * that id has another type.
   */
  public static void inject(ButterKnife.Finder finder, final ZhuanTiListFragmentNew target, Object source)
  {
    target.mSwipeRefreshLayout = ((XSwipeRefreshLayout)finder.findRequiredView(source, R.id.fragment_news_list_swipe_layout, "field 'mSwipeRefreshLayout'"));
    target.head_vp_rl = ((RelativeLayout)finder.findRequiredView(source, R.id.head_vp_rl, "field 'head_vp_rl'"));
    target.mHeaderViewPager = ((CycleViewPager)finder.findRequiredView(source, R.id.news_list_header_view_pager, "field 'mHeaderViewPager'"));
    target.mHeaderViewIndicator = ((TextView)finder.findRequiredView(source, R.id.news_list_header_view_indicator, "field 'mHeaderViewIndicator'"));
    target.mHeaderViewIndicatorLayout = ((LinearLayout)finder.findRequiredView(source, R.id.news_list_header_view_indicator_layout, "field 'mHeaderViewIndicatorLayout'"));
    target.mHeaderViewTitle = ((TextView)finder.findRequiredView(source, R.id.news_list_header_view_title, "field 'mHeaderViewTitle'"));
    target.mask_iv = ((ImageView)finder.findRequiredView(source, R.id.mask_iv, "field 'mask_iv'"));
    target.zhuanti_tab_smart = ((SmartTabLayout)finder.findRequiredView(source, R.id.zhuanti_tab_smart, "field 'zhuanti_tab_smart'"));
    target.zhuanti_list_vp = ((ViewPager)finder.findRequiredView(source, R.id.zhuanti_list_vp, "field 'zhuanti_list_vp'"));
    target.loading_ll = ((LinearLayout)finder.findRequiredView(source, R.id.loading_ll, "field 'loading_ll'"));
  }

  /**
   * Nulls exactly the fields inject sets, so a view added to inject must also be added here.
   */
  public static void reset(ZhuanTiListFragmentNew target) {
    target.mSwipeRefreshLayout = null;
    target.head_vp_rl = null;
    target.mHeaderViewPager = null;
    target.mHeaderViewIndicator = null;
    target.mHeaderViewIndicatorLayout = null;
    target.mHeaderViewTitle = null;
    target.mask_iv = null;
    target.zhuanti_tab_smart = null;
    target.zhuanti_list_vp = null;
    target.loading_ll = null;
  }
}
