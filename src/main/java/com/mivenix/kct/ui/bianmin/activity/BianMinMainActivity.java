/*
 * Shows the child columns of a fixed parent channel as a three-column grid that the user can pull
 * to refresh. onCreate wires up the views and the adapter, then starts the first load, and each
 * refresh repeats the same request. A successful response is parsed with the node code from
 * ConfigKeep and handed to the adapter. Tapping a cell opens the column stored in that cell's tag.
 */
package com.mivenix.kct.ui.bianmin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.base.BaseActivity;
import com.mivenix.kct.ui.bianmin.adapter.ChildColumnAdapter;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.view.MyGridLayoutManager;
import com.mivenix.kct.view.SpacesItemDecoration;
import com.tj.tjbase.common.ConfigKeep;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 便民
 */
@ContentView(R.layout.activity_bianmin_main)
public class BianMinMainActivity extends BaseActivity {

  @ViewInject(R.id.title)
  private TextView title;

  @ViewInject(R.id.swipe_refresh_layout)
  private SwipeRefreshLayout swipeRefreshLayout;

  @ViewInject(R.id.loading_layout)
  private RelativeLayout loading;

  @ViewInject(R.id.base_recycler_view)
  private RecyclerView recyclerView;


  private ChildColumnAdapter adapter;

  private List<Column> columns;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // init must run before the request so the adapter exists when onSuccess hands it the parsed
    // columns.
    init();
    getChildColumn();
  }

  private void init() {
    title.setText("便民");
    swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    adapter = new ChildColumnAdapter(this);
    adapter.setItemClickListener(new ItemClickListener());
    recyclerView.setHasFixedSize(false);
    recyclerView.setLayoutManager(new MyGridLayoutManager(this, 3));
    recyclerView.addItemDecoration(new SpacesItemDecoration(10));
    recyclerView.setAdapter(adapter);
  }


  @Event(value = {R.id.back})
  private void onClickBack(View v) {
    finish();
  }

  SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      getChildColumn();
    }
  };

  private void getChildColumn() {
    // 612 is the parent id whose children fill the grid.
    Api.listChannelByParentId(612, new Callback.CommonCallback<String>() {
      @Override
      public void onCancelled(Callback.CancelledException cex) {
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        // An error only shows a toast, and the list keeps its previous contents.
        Toast.makeText(BianMinMainActivity.this, "加载失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onFinished() {
        // Runs after both success and error, so the full-screen loading view is hidden and the
        // refresh spinner stopped either way. The null check returns early if view injection left
        // the field empty.
        if (swipeRefreshLayout == null) {
          return;
        }
        loading.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
      }

      @Override
      public void onSuccess(String result) {
        // Each success replaces the whole list, so a refresh does not append duplicates.
        columns = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
        adapter.setColumnList(columns);
        adapter.notifyDataSetChanged();
      }
    });
  }

  public class ItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // ChildColumnAdapter sets this tag when it binds the cell; a cell without a Column tag is
      // ignored.
      Column column = (Column) v.getTag();
      if (column != null) {
        OpenHandler.openMultipleContent(BianMinMainActivity.this, column);
      }
    }

  }
}
