/*
 * Hosts a single MediaMoreFollowListFragment under a titled header whose back icon finishes the
 * activity. When the activity is recreated, the FragmentManager restores the fragment, and the
 * early return stops a second copy being added on top.
 */
package com.mivenix.kct.ui.deputy

import android.widget.ImageView
import android.widget.TextView
import com.mivenix.kct.R
import com.mivenix.kct.ui.base.BaseActivityByDust
import com.mivenix.kct.ui.subcribe_horn.fragments.MediaMoreFollowListFragment

class CommonFragmentContainerActivity : BaseActivityByDust() {
    private lateinit var userHeaderText: TextView
    private lateinit var userHeaderBackIcon: ImageView
    override fun getLayout(): Int {
        return R.layout.activity_common_fragment_container
    }

    override fun initEventAndData() {
        userHeaderText = findViewById(R.id.userHeaderText)
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon)
        userHeaderText.text = "记者"
        userHeaderBackIcon.setOnClickListener { finish() }
        val fragmentManager = supportFragmentManager
        if (fragmentManager.findFragmentById(R.id.comment_fragment_container) != null) return
        val transaction = fragmentManager.beginTransaction()
        val moreFollowListFragment = MediaMoreFollowListFragment.newInstance(114,false)
        transaction.add(R.id.comment_fragment_container, moreFollowListFragment)
        // commitAllowingStateLoss lets the add run even after state was saved, but such a
        // transaction is not kept if the activity is later restored.
        transaction.commitAllowingStateLoss()
    }
}
