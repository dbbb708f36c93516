/*
 * Loads the channel list for one numeric type from MMSApi and shows it in a RecyclerView inside a
 * SwipeRefreshLayout. onViewCreated restores the type from the arguments, sets up the list and
 * adapter in init, then starts the first load. Each pull-to-refresh repeats the same request. A
 * successful response replaces the adapter's contents, and the end of every request stops the
 * refresh spinner. Tapping a row's content view opens the live detail screen for the Channel
 * stored in that view's tag.
 */
package com.mivenix.kct.ui.television.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.api.MMSApi;
import com.mivenix.kct.bean.Channel;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.television.adapter.TVListAdapter;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows the live channel list for one channel type, with pull-to-refresh. The type is held in a
 * field and in the arguments, so create the fragment through newInstance.
 */
public class TVListNewFragment extends BaseFragment {

    @ViewInject(R.id.fragment_video_list)
    private RecyclerView recyclerView;

    @ViewInject(R.id.tvaudio_refresh_layout)
    private SwipeRefreshLayout refreshLayout;

    private TVListAdapter adapter;

    /**
     * Holds the last parsed response and stays null until the first successful load.
     */
    private ArrayList<Channel> tvlivelist;

    /**
     * The channel type sent with the request; setType sets it, and newInstance also copies it into
     * the arguments.
     */
    private int type;
    /**
     * 下拉刷新事件监听
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // A refresh sends the whole request again rather than fetching only changes.
            getTVLiveList();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout parameters declared on the root of the XML are not
        // applied.
        return inflater.inflate(R.layout.fragment_video_tv_list, null);
    }

    public static TVListNewFragment newInstance(int type) {

        TVListNewFragment fragment = new TVListNewFragment();
        fragment.setType(type);
        Bundle args = new Bundle();
        // The type is kept in the arguments so it survives when the system recreates the fragment
        // through its no-argument constructor, which leaves the field at 0.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The field is the fallback value, so a missing "type" key keeps whatever setType
            // stored.
            type = getArguments().getInt("type", type);
        }

        // init must run before the load because the success callback writes into the adapter that
        // init creates.
        init();

        getTVLiveList();

    }

    private void init() {

        refreshLayout.setOnRefreshListener(refreshListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(false);
        adapter = new TVListAdapter(getLifecycleActivity());
        // The adapter passes row clicks to TvListClickListener.
        adapter.setOnClickListener1(new TvListClickListener());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取直播列表
     */
    private void getTVLiveList() {
        try {
            MMSApi.listChannel(type, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    tvlivelist = JsonParser.listChannel(json);

                    // The list is cleared before the check, so a null or empty result leaves the
                    // adapter empty and shows a toast instead.
                    adapter.clearList();
                    if (tvlivelist != null && tvlivelist.size() > 0) {
                        adapter.setChannelList(tvlivelist);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("\u6682\u65e0\u6570\u636e");
                    }
                }

                // Failures and cancellations leave the adapter as it was; only onFinished reacts
                // to them.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Stops the spinner whatever the outcome, whether the load came from a pull or
                    // from onViewCreated.
                    if (refreshLayout != null)
                        refreshLayout.setRefreshing(false);
                }
            });
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * Appends to the adapter each channel in the last response whose type equals chaneType. It
     * needs a successful load first, because tvlivelist is iterated without a null check.
     */
    private void addData(int chaneType) {
        for (Channel cla : tvlivelist) {
            if (cla.getChanneType() == chaneType) {
                adapter.addItem(cla);
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public class TvListClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Rows must carry their Channel as the view tag; the cast fails for any other tag
            // type.
            Channel channel = (Channel) view.getTag();
            // Only the content view opens a screen; clicks on other ids do nothing.
            switch (view.getId()) {
                case R.id.content:  // 视频详情页面
                    OpenHandler.openLiveDetailActivity(getLifecycleActivity(), channel);
                    break;
            }

        }
    }
}
