/*
 * Pairs a TabLayout with a ViewPager of two fragments: position 0 shows the member's sent comments
 * and any other position shows the replies. TITLES sets both the page count and the tab labels, so
 * adding a page means adding a title and a branch in getItem.
 */
package com.mivenix.kct.ui.user;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.user.fragment.ReplyCommentFragment;
import com.mivenix.kct.ui.user.fragment.SendCommentFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的评论: two tabs, the member's own comments (SendCommentFragment) and the replies to them
 * (ReplyCommentFragment). The mine tab opens it only after login.
 */
public class UserCommentActivity extends BaseActivityByDust {

    private static final String[] TITLES = {"我的评论", "回复我的"};

    @ViewInject(R.id.tab_layout)
    private TabLayout tab_layout;
    @ViewInject(R.id.view_pager)
    private ViewPager view_pager;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_comment;
    }

    @Override
    protected void initEventAndData() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the other stays started.
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the pager needs to create a page; FragmentPagerAdapter keeps
                // and reuses the fragments it has created.
                return position == 0 ? new SendCommentFragment() : new ReplyCommentFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Runs after the adapter is set so the tabs are built from its page titles.
        tab_layout.setupWithViewPager(view_pager);
    }

    @Event(R.id.back)
    private void onBack(View view) {
        finish();
    }
}
