/*
 * Feeds a ViewPager a replaceable list of fragments and their tab titles, with only the current
 * page resumed. recreateItems swaps both lists, and getItemPosition makes the pager throw away
 * every existing page so the new lists take effect.
 */
package com.mivenix.kct.ui.pager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class CustomPageAdapter(fragmentManager: FragmentManager, fragments: List<Fragment>?, titles: List<String>?) :  FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var mFragments: List<Fragment>? = fragments ?: arrayListOf()

    private var mFragmentTitles: List<String> = titles ?: arrayListOf()

    override fun getItem(position: Int): Fragment {
        return mFragments!![position]
    }

    override fun getCount(): Int {
        return mFragments?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are read by the same index as fragments, so the title list needs at least as many
        // entries as the fragment list.
        return mFragmentTitles[position]
    }

    fun recreateItems(fragmentList: List<Fragment>?, titleList: List<String>) {
        mFragments = fragmentList
        mFragmentTitles = titleList
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

}
