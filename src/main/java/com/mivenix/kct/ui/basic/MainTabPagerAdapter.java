/*
 * Backs a ViewPager with a fixed list of fragments and dresses the matching TabLayout tabs with a
 * custom item view holding a title, a static icon and a Lottie animation. setTabLayoutAndTitles
 * must run first: it inflates each tab's view and records its title, icon and animation views in
 * three parallel lists indexed by tab position. setTabLayoutPositionTitle and setAllTabLayoutTitle
 * later restyle tabs through those lists, taking names and pictures from the MainTabBean list.
 */
package com.mivenix.kct.ui.basic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.view.GuideView;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MainTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Tab data read by position; it needs at least one entry per fragment, because getPageTitle
     * and the tab setup index it with page positions.
     */
    private ArrayList<MainTabBean> mTabList = new ArrayList<>();
    private List<Fragment> fragmentList;
    private TabLayout tabLayout;
    private Context context;
    /**
     * These three lists stay parallel: entry i of each belongs to the same tab, and they are
     * filled only in setTabLayout.
     */
    List<JTextView> mTabTextView = new ArrayList<>();               //tab  textView
    List<JImageView> mTabImageView = new ArrayList<>();             //选择、未选择图标
    List<LottieAnimationView> mLottieAnimationView = new ArrayList<>();//Lottie动画
    private GuideView mGuideView;

    public MainTabPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, ArrayList<MainTabBean> titles) {
        // With this behavior the pager calls setUserVisibleHint on fragments as pages change.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragmentList = fragmentList;
        mTabList = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone; a null list yields zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only delegates, so FragmentPagerAdapter's detach-on-destroy handling applies unchanged.
        super.destroyItem(container, position, object);
    }

    /**
     * 设置tablayout的样式和title
     */
    public void setTabLayoutAndTitles(Context context, TabLayout tableLayout, boolean isSelect) {
        // Kept in fields because setTabLayout reads tabLayout, and its non-selected branch reads
        // this context.
        this.context = context;
        this.tabLayout = tableLayout;
        setTabLayout(context, isSelect);
    }

    /*设置Tablayout  item*/
    private void setTabLayout(Context context, boolean isSelect) {
        // Expects tabLayout to already hold tabs at indices 0 to getCount() - 1.
        for (int i = 0; i < this.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.main_tab_item);
            }
            // Only the first tab's item view is flagged selected, so it starts in the selected
            // drawable state.
            if (i == 0) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    View mainTabItem = tabView.findViewById(R.id.main_tab_item);
                    mainTabItem.setSelected(true);
                }

            }
            if (tab.getCustomView() != null) {
                // The tab's own view, the parent of the custom view, is tagged with its index so
                // the position can be read back with getTag.
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
            }

            View tabView = tab.getCustomView();
            if (tabView != null) {
                JTextView tabTitle = tabView.findViewById(R.id.main_tab_title);
                JImageView tabIcon = tabView.findViewById(R.id.main_tab_icon);
                LottieAnimationView mainTabAnimationView = tabView.findViewById(R.id.main_tab_animation_view);
                // Turning looping off makes each playAnimation call run the animation once and
                // stop.
                mainTabAnimationView.loop(false);
                // The tab came from getTabAt(i), so its position equals i.
                MainTabBean mainTabBean = mTabList.get(tab.getPosition());
                tabTitle.setText(mainTabBean.getName());

                if (isSelect) {//是否选择==是
                    /*加载默认的选择图片或选择Url图片*/
                    Object temp = mainTabBean.getCheckedPicUrl();
                    int selectIcon = mainTabBean.getSelectIcon();
                    // A non-empty checked picture URL wins; with an empty one the bundled
                    // selectIcon resource is loaded instead.
                    Glide.with(tabIcon.getContext()).load(StringUtil.isEmpty((String) temp) ? selectIcon : temp).into(tabIcon);
                    // Under the grey theme a selected title keeps the normal text color instead of
                    // main_color.
                    if (GrayUitls.isThemeGrey()) {
                        tabTitle.setTextColor(tabIcon.getContext().getResources().getColor(R.color.main_tab_text_color_normal));
                    } else {
                        tabTitle.setTextColor(tabIcon.getContext().getResources().getColor(R.color.main_color));
                    }
                } else {
                    tabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
                    /*加载默认的未选择图片或未选择Url图片*/
                    Object temp = mainTabBean.getUncheckPicUrl();
                    int unSelectIcon = mainTabBean.getUnSelectIcon();
                    Glide.with(tabIcon.getContext()).load(StringUtil.isEmpty((String) temp) ? unSelectIcon : temp).into(tabIcon);
                }
                // Added only for tabs whose custom view exists, in tab order; this is what later
                // methods rely on when they index by position.
                mTabTextView.add(tabTitle);
                mTabImageView.add(tabIcon);
                mLottieAnimationView.add(mainTabAnimationView);
            }
        }
    }

    /**
     * Restyles one tab; currentItem must be a valid index into both mTabList and the three view
     * lists.
     */
    public void setTabLayoutPositionTitle(boolean isSelect, int currentItem) {
        MainTabBean mainTabBean = mTabList.get(currentItem);
        JTextView tabTitle = mTabTextView.get(currentItem);
        tabTitle.setText(mainTabBean.getName());
        JImageView tabIcon = mTabImageView.get(currentItem);
        LottieAnimationView animationView = mLottieAnimationView.get(currentItem);
        // Takes the context from the tab view, so the context field set earlier is not needed
        // here.
        Context context = tabTitle.getContext();
        if (isSelect) {
            Object temp = mainTabBean.getCheckedPicUrl();
            int selectIcon = mainTabBean.getSelectIcon();
            Glide.with(context).load(StringUtil.isEmpty((String) temp) ? selectIcon : temp).into(tabIcon);

            // In the grey theme the static selected icon stays visible; otherwise the animation
            // view replaces the icon.
            if (GrayUitls.isThemeGrey()) {
                tabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
                tabIcon.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
            } else {
                tabTitle.setTextColor(context.getResources().getColor(R.color.main_color));
                animationView.setVisibility(View.VISIBLE);
                tabIcon.setVisibility(View.GONE);
                // The asset name uses the 1-based position: currentItem 2 loads "data3.json" from
                // the assets.
                animationView.setAnimation("data" + (currentItem + 1) + ".json");
                animationView.playAnimation();
            }
        } else {
            tabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
            /*加载默认的未选择图片或未选择Url图片*/
            Object temp = mainTabBean.getUncheckPicUrl();
            int unSelectIcon = mainTabBean.getUnSelectIcon();
            Glide.with(context).load(StringUtil.isEmpty((String) temp) ? unSelectIcon : temp).into(tabIcon);

            // Deselecting reverts to the static unselected icon and hides the animation view.
            animationView.clearAnimation();
            tabIcon.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图标
     */
    public void setAllTabLayoutTitle(ArrayList<MainTabBean> mainTabBeans) {
        // Replacing the list makes later titles and pictures come from the new beans.
        this.mTabList = mainTabBeans;
        // Bounded by the recorded tab views, so mainTabBeans needs at least that many entries;
        // every tab, the current one included, gets its unselected picture.
        for (int i = 0; i < mTabTextView.size(); i++) {
            MainTabBean mainTabBean = mainTabBeans.get(i);
            Object temp = mainTabBean.getUncheckPicUrl();
            int unSelectIcon = mainTabBean.getUnSelectIcon();
            mTabTextView.get(i).setText(mainTabBean.getName());
            Glide.with(mTabTextView.get(i).getContext()).load(StringUtil.isEmpty((String) temp) ? unSelectIcon : temp).into(mTabImageView.get(i));
        }
    }
}
