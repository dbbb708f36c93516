/*
 * Builds a horizontally scrolling row of tabs from a ViewPager's adapter and keeps the row and the
 * pager in step. setupWithViewPager registers a page listener and builds one tab per page. A page
 * whose ColumnPagerAdapter flag is 1 and whose picture address is not empty becomes a Glide-loaded
 * image tab; any other page becomes a centred text tab with its title. Tapping a tab moves the
 * pager and reports a select or a reselect to the listener. Every selection, from a tap or a
 * swipe, recolours the text tabs and scrolls the strip to centre the chosen tab. Tabs are built
 * only when setupWithViewPager runs, so later adapter changes need another call.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.mivenix.kct.ui.composite.adapter.ColumnPagerAdapter;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;

/**
 * The home's column strip: one tab a page of its ViewPager. A column that asks for its picture
 * (ColumnPagerAdapter.getPageTitleImageIsShow 1, with a picture address) shows the picture,
 * the others their name; the selected tab takes the select colour.
 */
public class ImageTextSlidingTabLayout extends HorizontalScrollView {

    /**
     * The single child a HorizontalScrollView allows; every tab is added to this row.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;

    /**
     * Kept as a field so the same instance can be removed when another pager is attached.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }
    };

    public ImageTextSlidingTabLayout(Context context) {
        this(context, null);
    }

    public ImageTextSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // WRAP_CONTENT width lets the row grow past the screen, so the scroll view can scroll it.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager vp) {
        // Unhooks from the previous pager so its page changes no longer move this strip.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        vp.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the count is 0, so the loop never touches the null adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        // 10dp of padding around each tab's content, e.g. 30px at density 3.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View tab;
            String image = null;
            if (adapter instanceof ColumnPagerAdapter
                    && ((ColumnPagerAdapter) adapter).getPageTitleImageIsShow(i) == 1) {
                image = ((ColumnPagerAdapter) adapter).getPageTitleImage(i);
            }
            if (!TextUtils.isEmpty(image)) {
                ImageView imageTab = new ImageView(getContext());
                Glide.with(getContext()).load(image).into(imageTab);
                tab = imageTab;
            } else {
                TextView textTab = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                textTab.setText(title == null ? "" : title);
                textTab.setGravity(Gravity.CENTER);
                tab = textTab;
            }
            tab.setPadding(padding, padding, padding, padding);
            // Copied to a final local so the click lambda captures this tab's own index.
            final int position = i;
            tab.setOnClickListener(v -> {
                // Only a tab other than the current page moves the pager. onTabSelect is reported
                // here, while setCurrentItem also fires pageListener, which does the recolouring
                // and scrolling.
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabSelection(viewPager.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            // Image tabs only get the selected state; the text colours apply to text tabs.
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? textSelectColor : textUnselectColor);
            }
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the strip, e.g. tab left 500, tab width 200 and strip width 1000
            // give 500 - 400 = 100; the scroll view keeps the target within its scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /**
     * The default look sits on the plain bar (white); a custom theme shows its top picture
     * through the strip.
     */
    public void setInDefaultBgMode(boolean defaultBgMode) {
        setBackgroundColor(defaultBgMode ? Color.WHITE : Color.TRANSPARENT);
    }

    public void setTextSelectColor(int color) {
        // Recolours at once when a pager is attached; otherwise the colour takes effect when the
        // tabs are next built.
        textSelectColor = color;
        if (viewPager != null) {
            updateTabSelection(viewPager.getCurrentItem());
        }
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        if (viewPager != null) {
            updateTabSelection(viewPager.getCurrentItem());
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
