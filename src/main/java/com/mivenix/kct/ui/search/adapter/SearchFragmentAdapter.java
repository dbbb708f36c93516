/*
 * Supplies a pager with one fragment per column. getItem picks a fragment class by matching the
 * column's name against six fixed names and hands that fragment the column's title. An unmatched
 * name or an empty list gets an EmptyFragment instead. Tab titles and the page count come from the
 * same column list, which setContentList replaces wholesale.
 */
package com.mivenix.kct.ui.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.basic.EmptyFragment;
import com.mivenix.kct.ui.search.frament.SearchActivitiesFrament;
import com.mivenix.kct.ui.search.frament.SearchInfoFrament;
import com.mivenix.kct.ui.search.frament.SearchLiveFrament;
import com.mivenix.kct.ui.search.frament.SearchMediaFrament;
import com.mivenix.kct.ui.search.frament.SearchSpecialFrament;
import com.mivenix.kct.ui.search.frament.SearchVideoFrament;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Starts as an empty list rather than null, so getCount returns 0 before any content is set.
     */
    private List<Column> columnList = new ArrayList<>();

    public SearchFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * A null argument leaves the current list unchanged; otherwise the given list is kept by
     * reference.
     */
    public void setContentList(List<Column> contentList) {
        if (contentList == null)
            return;
        this.columnList = contentList;
    }

    @Override
    public Fragment getItem(int position) {
        if(columnList!=null&&columnList.size()>0){
            // Names are compared with equals, so they must match one of the six fixed names
            // exactly to get a dedicated fragment.
            if (columnList.get(position).getName().equals("资讯")) {
                SearchInfoFrament fragment=new SearchInfoFrament();
                // The fragment receives the column's title, while the tab label comes from its
                // name.
                fragment.setTitle(columnList.get(position).getTitle());
                return fragment;
            } else if (columnList.get(position).getName().equals("专题")) {
                SearchSpecialFrament fragment=new SearchSpecialFrament();
                fragment.setTitle(columnList.get(position).getTitle());
                return fragment;
            } else if (columnList.get(position).getName().equals("极目号")) {
                SearchMediaFrament fragment=new SearchMediaFrament();
                fragment.setTitle(columnList.get(position).getTitle());
                return fragment;
            } else if (columnList.get(position).getName().equals("视频")) {
                SearchVideoFrament fragment=new SearchVideoFrament();
                fragment.setTitle(columnList.get(position).getTitle());
                return fragment;
            } else if (columnList.get(position).getName().equals("活动")) {
                SearchActivitiesFrament fragment=new SearchActivitiesFrament();
                fragment.setTitle(columnList.get(position).getTitle());
                return fragment;
            } else if (columnList.get(position).getName().equals("直播")) {
                SearchLiveFrament fragment=new SearchLiveFrament();
                fragment.setTitle(columnList.get(position).getTitle());
                return fragment;
            }
        }
        // Reached both for an empty list and for a column whose name matches none of the branches
        // above.
        return new EmptyFragment();
    }

    @Override
    public int getCount() {
        return columnList == null ? 0 : columnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the name rather than the title, unlike the fragments created in getItem.
        return columnList == null ? null : columnList.get(position).getName();
    }

}
