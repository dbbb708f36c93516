/*
 * Builds a screen with a title bar and a four-tab pager, each tab a MyHelperFragment given one of
 * the tab-type constants that it filters its list by. initEventAndData binds the views, fills the
 * parallel title and fragment lists, passes them to the page adapter, and then wires the indicator
 * to the pager.
 */
package com.mivenix.kct.ui.deputy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.mivenix.kct.R
import com.mivenix.kct.ui.base.BaseActivityByDust
import com.mivenix.kct.ui.pager.adapter.CustomPageAdapter
import com.mivenix.kct.utils.ViewPageIndicatorUtil
import net.lucode.hackware.magicindicator.MagicIndicator

class MyHelperActivity : BaseActivityByDust() {
    private val TAG = "MyHelperActivity"
    private lateinit var indicator: MagicIndicator
    private lateinit var web_title: TextView
    private lateinit var btn_share: ImageView
    private lateinit var viewPage: ViewPager
    /**
     * titles and mFragments are parallel: the title at index i labels the fragment at index i, so
     * the two must always be added to together.
     */
    private var titles: ArrayList<String> = ArrayList()
    private var mFragments: ArrayList<MyHelperFragment> = ArrayList()
    private var mPageAdapter: CustomPageAdapter? = null
    // 返回按钮
    private lateinit var iv_search: ImageView

    override fun initEventAndData() {
        iv_search = findViewById(R.id.iv_search)
        web_title = findViewById(R.id.web_title)
        btn_share = findViewById(R.id.btn_share)
        viewPage = findViewById(R.id.viewPage)
        indicator = findViewById(R.id.indicator)

        iv_search.setImageResource(R.drawable.icon_live_back)
        iv_search.setOnClickListener { finish() }
        web_title.text = "我的帮办"
        btn_share.visibility = View.INVISIBLE

        // The adapter is created on the still-empty lists and only receives the filled ones
        // through recreateItems below.
        mPageAdapter = CustomPageAdapter(supportFragmentManager, mFragments, titles)
        viewPage.adapter = mPageAdapter

        titles.add("全部")
        mFragments.add(MyHelperFragment.newInstance(TAB_ALL))
        titles.add("跟进中")
        mFragments.add(MyHelperFragment.newInstance(TAB_FOLLOWING_UP))
        titles.add("处理中")
        mFragments.add(MyHelperFragment.newInstance(TAB_PROCESSING))
        titles.add("已处理")
        mFragments.add(MyHelperFragment.newInstance(TAB_PROCESSED))

        mPageAdapter?.recreateItems(mFragments, titles)
        // With four tabs the limit is 3, so every tab besides the current one stays loaded and
        // keeps its list while the user swipes.
        viewPage.offscreenPageLimit = mFragments.size - 1

        // This runs last so the indicator is built from the final title list.
        ViewPageIndicatorUtil.initFrontPageIndicator(this, indicator, viewPage, titles)
    }

    override fun getLayout(): Int {
        return R.layout.activity_my_helper
    }
}
