/*
 * Shows a paged list of DeputyBean items for one channel, with pull-to-refresh optional.
 * newInstance packs the arguments and onCreate reads them before initEventAndData builds the
 * views, so channelId and canRefresh are set when the first request goes out. One Page object is
 * shared by the initial load, refresh, load-more, retry and the event bus observer. Each of these
 * resets or advances the page and then calls requestData. The callback parses the response and
 * hands it to SmartRefreshHelp with mList and the adapter.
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
import java.util.ArrayList

/**
 * 人大
 */
class DeputyFragment : JBaseFragment() {
    private val TAG = "DeputyFragment"
    private var channelId = 0
    private var name: String? = null
    private var type = 0
    private var canRefresh = false //是否启用SmartRefreshLayout

    companion object {
        /**
         * Shorter overload that creates the fragment with pull-to-refresh turned off.
         */
        @JvmStatic
        fun newInstance(id: Int, name: String, type: Int): DeputyFragment {
            return newInstance(id, name, type, false)
        }

        @JvmStatic
        fun newInstance(
            id: Int,
            name: String,
            type: Int,
            canRefresh: Boolean
        ): DeputyFragment {
            // Values travel in the arguments Bundle so the system can hand them back when it
            // recreates the fragment.
            val fragment = DeputyFragment()
            val args = Bundle()
            args.putInt(CHANNEL_ID, id)
            args.putString(NAME, name)
            args.putInt(TYPE, type)
            args.putBoolean(CAN_REFRESH, canRefresh)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default, channel 0 with refresh disabled.
        val arguments = this.arguments
        if (null != arguments) {
            channelId = arguments.getInt(CHANNEL_ID)
            name = arguments.getString(NAME)
            type = arguments.getInt(TYPE)
            canRefresh = arguments.getBoolean(CAN_REFRESH)
        }
    }

    private lateinit var refreshLayout: SmartRefreshView
    private var adapter: DeputyListAdapter? = null
    private val page = Page()
    /**
     * mList backs the adapter and is also where item clicks look up ids, so it must stay the same
     * instance while the adapter uses it.
     */
    private val mList: MutableList<DeputyBean> = ArrayList()

    override fun getLayout(): Int {
        return R.layout.fragment_deputy
    }

    override fun initEventAndData() {
        initView()
    }

    private fun initView() {
        refreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.setRefreshEnabled(canRefresh)
        refreshLayout.setLayoutManager(LinearLayoutManager(mContext))
        adapter = DeputyListAdapter(mList)
        refreshLayout.setAdapter(adapter)
        // The clicked item's id is turned into a String for the detail screen.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val baoLiaoId = mList[position].id
            OpenHandler.openBaoliaoNewDetailActivity(context, "" + baoLiaoId)
        }
        refreshLayout.setOnRefreshListener(object : SmartRefreshView.RefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts at the first page, while load-more advances before requesting,
                // which is why onError rolls the page back.
                page.setFirstPage()
                requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page.nextPage()
                requestData()
            }
        })
        // Retry shows the loading state again and reloads from the first page.
        refreshLayout.setOnReTryListener {
            refreshLayout.showLoading()
            page.setFirstPage()
            requestData()
        }
        // The first load runs as soon as the views exist, and the event bus subscription is
        // registered after it.
        refreshLayout.showLoading()
        page.setFirstPage()
        requestData()
        eventBus()
    }

    /**
     * Any post on "refresh_mine_like_list" resets to the first page and re-requests it; the
     * observer is tied to this fragment's lifecycle.
     */
    private fun eventBus() {
        LiveEventBus
            .get("refresh_mine_like_list", String::class.java)
            .observe(this, { t: String ->
                page.setFirstPage()
                requestData()
            })
    }

    /**
     * 请求已发布的爆料列表
     */
    private fun requestData() {
        Log.i(TAG, "channelId:$channelId")
        Api.listDiscloseMaterialByPublish(
            channelId,
            6,
            page,
            object : Callback.CommonCallback<String> {
                override fun onSuccess(result: String) {
                    // A parse failure, such as malformed JSON or a missing data field, is caught
                    // and printed; the page is not rolled back in that case, since only onError
                    // does that.
                    try {
                        Log.i(TAG, "listDiscloseMaterialByPublish:$result")
                        // 解析列表数据
                        val list = GsonUtils.fromJson(result, DeputyDataBean::class.java).data.list
                        SmartRefreshHelp.showListData(
                            refreshLayout,
                            page,
                            adapter,
                            list,
                            mList
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    // Reverses the page change made before the request, so the next load-more asks
                    // for the same page again.
                    page.rollBackPage()
                }

                override fun onCancelled(cex: Callback.CancelledException) {}
                // xUtils calls this after both success and error, so the refresh and loading state
                // is closed either way.
                override fun onFinished() {
                    // 隐藏加载
                    SmartRefreshHelp.finishRefresh(refreshLayout, mList)
                }
            })
    }
}
