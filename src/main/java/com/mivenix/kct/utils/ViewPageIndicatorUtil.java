/*
 * Sets up two page tab strips that follow a ViewPager. The first method builds a MagicIndicator
 * CommonNavigator. Its adapter makes one colour-blending title per entry of the given list, plus a
 * rounded line indicator. ViewPagerHelper then ties pager scrolling to the strip, and tapping a
 * title moves the pager. The second method makes a Material TabLayout take its tabs from the
 * pager's own page titles, with the same grey, red and main-colour resources.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.TJBase;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ViewPageIndicatorUtil {
    public static void initFrontPageIndicator(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<String> mTitleDataList) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode makes the titles share the navigator's width instead of scrolling as a row.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setBackgroundResource(R.drawable.shape_tr_r8_ffffff);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives zero tabs rather than failing; getTitleView reads the
                // same list by index.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours set
                // below as the pager scrolls between pages.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setPadding(0, 0, 0, 0);
                // The app-wide font comes from TJBase; when none is set, the title keeps its
                // default typeface and paint.
                Typeface font = TJBase.getInstance().getFontType();
                if (font != null) {
                    colorTransitionPagerTitleView.setTypeface(font);
                    TextPaint textPaint = colorTransitionPagerTitleView.getPaint();
                    // Fake bold follows the font's bold flag, so a bold font renders heavy and a
                    // regular one does not.
                    textPaint.setFakeBoldText(font.isBold());
                }
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context,R.color.color_797979));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context,R.color.color_e02020));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index is captured per title, so each tap selects exactly the page
                        // its title stands for.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Height and corner radius are given as 2 dp and converted to pixels for the
                // current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setMode(1);
                indicator.setColors(ContextCompat.getColor(context,R.color.main_color));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        // The navigator must be attached before bind, because bind forwards the pager's scroll and
        // selection events to the indicator.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /** The media/circle tab strip: one tab per pager page, titled by the pager's titles, same colours as the front page. */
    public static void initMediaCircleIndicator(Context context, TabLayout tabLayout, ViewPager viewPager) {
        // This builds the tabs from the pager adapter's page titles, so the adapter must already
        // be set for tabs to appear.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.color_797979),
                ContextCompat.getColor(context, R.color.color_e02020));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.main_color));
    }
}
