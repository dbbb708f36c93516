/*
 * Builds one DateTimePostListFragment page per circle, passing each circle's id together with the
 * member id given at construction. A null circle list gives zero pages.
 */
package com.mivenix.kct.ui.circle.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivenix.kct.ui.circle.DateTimePostListFragment;
import com.mivenix.kct.ui.circle.bean.Circle;

import java.util.List;

public class PostTabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Circle> circleList;
    private final int memberId;

    public PostTabPagerAdapter(FragmentManager fm, List<Circle> circleList, int memberId) {
        super(fm);
        this.circleList = circleList;
        this.memberId = memberId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks for this position; the pager only asks
        // for positions below getCount.
        return DateTimePostListFragment.newInstance(circleList.get(position).getId(), memberId);
    }

    @Override
    public int getCount() {
        return circleList != null ? circleList.size() : 0;
    }

}
