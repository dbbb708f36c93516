/*
 * Shows one tab of the member's disclosure list, fetched page by page through
 * Api.listDiscloseMaterialByMemberId and filtered by the tab type passed in through newInstance.
 * initView sets up the list, its refresh, load-more and retry handlers and an event-bus listener,
 * then starts the first load. Every load goes through requestData. It parses the response, filters
 * it into mDataList and passes it with the shared Page to SmartRefreshHelp, along with mList, the
 * list the adapter shows.
 */
package com.mivenix.kct.ui.deputy

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.mivenix.kct.R
import com.mivenix.kct.api.Api
import com.mivenix.kct.bean.bangban.DeputyBean
import com.mivenix.kct.bean.bangban.DeputyDataBean
import com.mivenix.kct.ui.adapter.DeputyListAdapter
import com.mivenix.kct.ui.handler.OpenHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tj.tjbase.base.JBaseFragment
import com.tj.tjbase.bean.Page
import com.tj.tjbase.customview.SmartRefreshView
import com.tj.tjbase.helper.SmartRefreshHelp
import org.xutils.common.Callback

/**
 * This is the Bundle key for the tab type. The values 0 to 3 match the order in which the activity
 * adds the tabs.
 */
const val TAB_TYPE = "tab_type"
const val TAB_ALL = 0
const val TAB_FOLLOWING_UP = 1
const val TAB_PROCESSING = 2
const val TAB_PROCESSED = 3

class MyHelperFragment : JBaseFragment() {
    private val TAG = "MyHelperFragment"
    private lateinit var refreshLayout: SmartRefreshView
    private val page = Page()
    private val mList: MutableList<DeputyBean> = ArrayList()
    private var adapter: DeputyListAdapter? = null
    /**
     * This stays TAB_ALL when there are no arguments. Bundle.getInt returns 0 for a missing key,
     * so a missing tab type also ends up as TAB_ALL.
     */
    private var tabType: Int? = TAB_ALL
    /**
     * Holds only the filtered rows from the latest response. mList, which the adapter was built
     * on, is what the screen shows.
     */
    private var mDataList: MutableList<DeputyBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tabType = it.getInt(TAB_TYPE)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(tabType: Int): MyHelperFragment {
            val fragment = MyHelperFragment()
            val bundle = Bundle()
            bundle.putInt(TAB_TYPE, tabType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initEventAndData() {
        initView()
    }

    private fun initView() {
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.setLayoutManager(LinearLayoutManager(mContext))
        adapter = DeputyListAdapter(mList)
        refreshLayout.setAdapter(adapter)
        adapter?.setOnItemClickListener { _, _, position ->
            val id = mList[position].id
            OpenHandler.openBaoliaoNewDetailActivity(context, "$id")
        }
        refreshLayout.setOnRefreshListener(object : SmartRefreshView.RefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page.setFirstPage()
                requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request. If the request fails, onError rolls it
                // back, so the next load-more asks for the same page again.
                page.nextPage()
                requestData()
            }
        })
        // This resets to the first page, just like a pull to refresh, but shows the loading state
        // first.
        refreshLayout.setOnReTryListener {
            refreshLayout.showLoading()
            page.setFirstPage()
            requestData()
        }
        refreshLayout.showLoading()
        page.setFirstPage()
        requestData()
        eventBus()
    }

    private fun eventBus() {
        // Any post on this key reloads from the first page. The observer follows this
        // fragment's lifecycle.
        LiveEventBus.get("refresh_mine_like_list", String::class.java)
            .observe(this, {
                page.setFirstPage()
                requestData()
            })
    }

    private fun requestData() {
        Api.listDiscloseMaterialByMemberId(
            page,
            object : Callback.CommonCallback<String> {
                override fun onSuccess(result: String) {
                    try {
                        Log.i(TAG, "listDiscloseMaterialByPublish:$result")
                        val dataBean: DeputyDataBean =
                            GsonUtils.fromJson(result, DeputyDataBean::class.java)
                        val list: List<DeputyBean> = dataBean.data.list
                        // It is cleared on every response, so each page is filtered on its own. In
                        // TAB_ALL the next step replaces it with the response list itself.
                        mDataList.clear()
                        // Each tab keeps only items with a matching dealStatus: following up
                        // is 0, processing is 1 and processed is 2. TAB_ALL keeps the whole
                        // response. The filter runs on each fetched page, so one page can add
                        // fewer rows than the page size, or none.
                        when (tabType) {
                            TAB_ALL -> mDataList = list as MutableList<DeputyBean>
                            TAB_FOLLOWING_UP -> for (bean in list) {
                                if (bean.dealStatus == 0) {
                                    mDataList.add(bean)
                                }
                            }
                            TAB_PROCESSING -> for (bean in list) {
                                if (bean.dealStatus == 1) {
                                    mDataList.add(bean)
                                }
                            }
                            TAB_PROCESSED -> for (bean in list) {
                                if (bean.dealStatus == 2) {
                                    mDataList.add(bean)
                                }
                            }
                        }
                        // Nothing in this class changes mList directly. It is only handed to
                        // SmartRefreshHelp here and in onFinished, together with the page and the
                        // filtered rows.
                        SmartRefreshHelp.showListData(
                            refreshLayout,
                            page,
                            adapter,
                            mDataList,
                            mList
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    page.rollBackPage()
                }
                override fun onCancelled(cex: Callback.CancelledException) {}
                // This runs after both success and error, so the refresh or load-more state is
                // always ended here. onError itself only rolls the page back.
                override fun onFinished() {
                    SmartRefreshHelp.finishRefresh(refreshLayout, mList)
                }
            })
    }

    override fun getLayout(): Int = R.layout.fragment_my_helper
}
