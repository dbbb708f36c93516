/*
 * Hosts two list pages in an XViewPager with swiping turned off, so the page changes only through
 * a two-button RadioGroup. The tab buttons' typeface follows the page: the checked button is drawn
 * bold, and the other gets back the typeface rb0 had before it was bolded. A publish button opens
 * BaoLiaoActivity with the "isbl" extra set to true.
 */
package com.mivenix.kct.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.BaoLiaoActivity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.ui.adpter.VPFragmentAdapter;
import com.github.cytetec.library.base.BaseLazyFragment;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.widgets.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoFragment extends BaseFragment {

    /**
     * The typeface rb0 had at setup, used to restore whichever tab button is not checked.
     */
    private Typeface typeface;
    @InjectView(R.id.topback) ImageView topback;
    @InjectView(R.id.bao_liao_fabu) TextView blfabu;
    @InjectView(R.id.baoliaolist_container) XViewPager mViewPager;
    @InjectView(R.id.tabselect)
    RadioGroup tabselect;
    @InjectView(R.id.rb0)
    RadioButton rb0;
    @InjectView(R.id.rb1)
    RadioButton rb1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bao_liao_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // This is read before rb0 is bolded on the next line. If the two lines were swapped, the
        // bold face would be stored and both buttons would stay bold after a switch.
        typeface = rb0.getTypeface();
        rb0.setTypeface(Typeface.DEFAULT_BOLD);
        topback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        blfabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BaoLiaoActivity.class);
                intent.putExtra("isbl", true);
                startActivity(intent);
            }
        });

        tabselect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each case maps a button id to a page index in the order the fragments are added
                // to list below: rb0 to 0 and rb1 to 1. Passing false jumps to the page without
                // the scroll animation.
                switch (i) {
                    case R.id.rb0:
                        mViewPager.setCurrentItem(0, false);
                        rb0.setTypeface(Typeface.DEFAULT_BOLD);
                        rb1.setTypeface(typeface);
                        break;
                    case R.id.rb1:
                        mViewPager.setCurrentItem(1, false);
                        rb1.setTypeface(Typeface.DEFAULT_BOLD);
                        rb0.setTypeface(typeface);
                        break;
                }
            }
        });
        List<BaseLazyFragment> list = new ArrayList<>();
        list.add(new BaoLiaoListFragment());
        list.add(new BaoLiaoReplyListFragment());
        // 禁止ViewPager滑动
        mViewPager.setEnableScroll(false);
        // With a limit equal to the list size (2 here), the pager keeps both pages alive off
        // screen instead of rebuilding them on each tab switch.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), list));
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }
}
