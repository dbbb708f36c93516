/*
 * Hosts the user's study area as two tabs, study and answering. A fixed pair of fragments sits in
 * a ViewPager linked to a sliding tab bar. The score label opens StudyScoreActivity. Each time the
 * activity resumes, it asks both fragments to reload their data from the network.
 */
package com.tj.study.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tj.study.R;
import com.tj.study.adapter.TabPagerAdapter;
import com.tj.study.fragment.AskListFragment;
import com.tj.study.fragment.StudyListFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 类描述  我的学习：学习和答题两个标签页
 */
public class MineStudyActivity extends JBaseActivity {
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();

    public void clickView(View v) {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.study_activity_mine_study;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The same score view is looked up again below as tvScore, but only this listener acts on
        // it.
        findViewById(R.id.tv_score).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, StudyScoreActivity.class));
            }
        });
        JTextView tvScore = (JTextView) findViewById(R.id.tv_score);


        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // Titles and fragments are added in the same order, so tab 0 is study and tab 1 is
        // answering.
        tabList.add("学习");
        tabList.add("答题");
        fragmentList.add(new StudyListFragment());
        fragmentList.add(new AskListFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(adapter);
        // Linking runs after setAdapter, so the tab bar can read both titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so both lists are requested again each time
        // the user returns to this screen.
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment instanceof AskListFragment) {
                ((AskListFragment) fragment).getDataForNet();
            }
            if (fragment instanceof StudyListFragment) {
                ((StudyListFragment) fragment).getDataForNet();
            }
        }
    }
}
