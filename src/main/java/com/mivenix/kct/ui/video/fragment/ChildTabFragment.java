/*
 * Shows the child columns of one video column as a two-column grid and opens a list screen for the
 * child the user taps. newInstance stores the parent id both in the field and in the arguments.
 * onViewCreated reads the argument back, then init sets up the refresh listener, node code,
 * adapter and grid before getVideoColumn sends the request, so the callback finds the adapter
 * ready. Pull-to-refresh runs the same request again, and the list from each response replaces the
 * previous one.
 */
package com.mivenix.kct.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.video.activity.VideoChildListActivity;
import com.mivenix.kct.ui.video.adapter.ChildTabAdapter;
import com.mivenix.kct.view.MyGridLayoutManager;
import com.mivenix.kct.view.SpacesItemDecoration;
import com.tj.tjbase.common.ConfigKeep;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频栏目中 有子栏目的子栏目展示的 fragment
 */
@ContentView(R.layout.common_base_recyclerview)
public class ChildTabFragment extends BaseFragment {


    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set by newInstance through setColumnId and its arguments. getVideoColumn sends it as the parent id whose
     * child columns are listed.
     */
    private int column_id;

    private List<Column> columns;

    private ChildTabAdapter adapter;

    private String nodeCode;

    public void setColumnId(int column_id) {
        this.column_id = column_id;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The argument takes priority, and the field set by setColumnId is only the fallback;
            // a fragment the system recreates after a restore gets only its arguments back, not
            // the field.
            column_id = getArguments().getInt("column_id", column_id);
        }
        // init has to run before the request because onSuccess uses the adapter and nodeCode that
        // init assigns.
        init();
        getVideoColumn();
    }

    public static ChildTabFragment newInstance(int column_id) {
        ChildTabFragment fragment = new ChildTabFragment();
        fragment.setColumnId(column_id);
        Bundle args = new Bundle();
        args.putInt("column_id", column_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // The node code is read once here and then passed to the parser on every load and refresh.
        nodeCode = ConfigKeep.getNodeCode();

        adapter = new ChildTabAdapter(getLifecycleActivity());
        adapter.setItemClickListener(new ItemClickListener());
        recyclerView.setHasFixedSize(false);
        // Two spans per row, so for example five child columns fill three rows and the last row
        // has one cell.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);


    }

    private void getVideoColumn() {
        Api.listChannelByParentId(column_id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The parsed list replaces the old one instead of being appended; if parsing
                    // throws, the grid keeps showing the previous columns.
                    columns = JsonParser.listChannelByParentId(result, nodeCode);
                    adapter.setColumnList(columns);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the current grid as it is, and onFinished still stops the
            // refresh spinner.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // 视图销毁后 swipeRefreshLayout 可能为空
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getVideoColumn();
        }
    };


    public class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only views whose tag holds a Column start the child screen; taps on anything else
            // are ignored.
            Column column = (Column) v.getTag();
            if (column != null) {
                Intent intent = new Intent(getLifecycleActivity(), VideoChildListActivity.class);
                intent.putExtra("columnId", column.getId());
                intent.putExtra("columnName", column.getName());
                // This flag tells the next screen whether the chosen child has children of its
                // own.
                intent.putExtra("existSubcolumn", column.isExistSubcolumn());
                getLifecycleActivity().startActivity(intent);
            }
        }
    }
}
