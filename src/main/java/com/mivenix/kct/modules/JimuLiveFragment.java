/*
 * Shows a paged, pull-to-refresh list of live contents, with an optional preview header above it.
 * All loading goes through requestData, which uses the shared page: refresh and retry reset it to
 * the first page, load-more advances it, and reload keeps it. Each success records the request
 * time, may flash a tip with the server's new-item count, adds or removes the preview header, and
 * merges the page into mContentList through SmartRefreshHelp. Errors hide the spinner and show the
 * reload button.
 */
package com.mivenix.kct.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.listener.AnimationListenerAdapter;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.liveroom.adapter.LiveList2Adapter;
import com.mivenix.kct.ui.news.HeaderAndFooterWrapper;
import com.mivenix.kct.ui.viewholder.LiveTopPreviewViewHolder;
import com.mivenix.kct.view.ItemDivider;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_main_live_subordinate)
public class JimuLiveFragment extends BaseFragment {
  private LiveList2Adapter adapter;
  private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
  @ViewInject(R.id.tv_head_tips)
  private JTextView mTvHeadTips;
  @ViewInject(R.id.btn_reload)
  private TextView reload;
  @ViewInject(R.id.loading_layout)
  private RelativeLayout progressBarMiddle;
  @ViewInject(R.id.smart_refresh_layout)
  private SmartRefreshView smartRefreshView;
  LinearLayoutManager linearLayoutManager;
  /**
   * Shared by every request. It is reset on refresh or retry, advanced on load-more and left as it
   * is on reload.
   */
  private Page page = new Page();
  private LiveTopPreviewViewHolder previewLiveHolder;
  private View previewHeaderView = null;

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Backing list passed to the adapter and handed to SmartRefreshHelp.showListData on each
   * success, so the adapter reads whatever that helper puts here.
   */
  List<Content> mContentList = new ArrayList<>();

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The page size must be set before the first requestData call below.
    page.setPageSize(20);
    linearLayoutManager = new LinearLayoutManager(getContext());
    smartRefreshView.setLayoutManager(linearLayoutManager);
    adapter = new LiveList2Adapter(getLifecycleActivity(), mContentList);
    ItemDivider itemDivider = new ItemDivider(context, R.drawable.item_video_divider);
    smartRefreshView.getRecyclerView().addItemDecoration(itemDivider);
    // Inflated once with no parent and reused. It is only attached to the wrapper when a response
    // carries preview items.
    previewHeaderView = LayoutInflater.from(context).inflate(R.layout.live_top_preview_layout, null);
    previewLiveHolder = new LiveTopPreviewViewHolder(previewHeaderView, context);
    // The wrapper, not the inner adapter, is set on the view, so header changes and data changes
    // are announced through the wrapper's notifyDataSetChanged.
    headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, context);
    smartRefreshView.setAdapter(headerAndFooterWrapper);
    smartRefreshView.setOnReTryListener(
        new SmartRefreshView.OnReTryListener() {
          @Override
          public void onRetry() {
            page.setFirstPage();
            requestData();
          }
        });
    smartRefreshView.setOnRefreshListener(
        new SmartRefreshView.RefreshListener() {
          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            page.setFirstPage();
            requestData();
          }

          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {
            page.nextPage();
            requestData();
          }
        }
    );

    // First load: start from page one and show the middle spinner until the request ends.
    page.setFirstPage();
    progressBarMiddle.setVisibility(View.VISIBLE);
    requestData();
  }

  //点击重新加载
  @Event(R.id.btn_reload)
  private void onClickReload(View v) {
    // Retries with the current page value, without resetting it.
    progressBarMiddle.setVisibility(View.VISIBLE);
    requestData();
  }

  @Event(R.id.title_bar_back_btn)
  private void onClickBack(View v) {
    requireActivity().onBackPressed();
  }

  private void requestData() {
    // Hidden at the start of each request and shown again only by onError.
    reload.setVisibility(View.GONE);
    Api.getLiveList(2, page, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        // Stored before any parsing, so the time is recorded even if the body later fails to
        // parse.
        ConfigKeep.putString("last_request_time_for_jimu_live", System.currentTimeMillis() + "");
        try {
          JSONObject jsonObject = JsonParser.filterData(result);
          // A missing newCount key throws JSONException, which is caught. The tip is then skipped,
          // but the list is still processed below.
          int newInt = jsonObject.getInt("newCount");
          if (newInt != 0) {
            mTvHeadTips.setVisibility(View.VISIBLE);
            mTvHeadTips.setText("已为您刷新" + newInt + "条内容");
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_home_header_scale);
            // Clearing first restarts the scale animation if a previous tip is still running; the
            // listener hides the tip when the animation ends.
            mTvHeadTips.clearAnimation();
            mTvHeadTips.startAnimation(animation);
            animation.setAnimationListener(new AnimationListenerAdapter() {
              @Override
              public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mTvHeadTips.setVisibility(View.GONE);
              }
            });
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        List<Content> previewLiveList = JsonParser.getLiveYuYueList(result);
        List<Content> list = JsonParser.getColumnHomePageData(result, true);
        boolean flag = previewLiveList == null || previewLiveList.isEmpty();
        if (!flag) {
          // Removing before adding keeps the header from being added twice across repeated loads.
          headerAndFooterWrapper.removeHeaderView(previewHeaderView);
          headerAndFooterWrapper.addHeaderView(previewHeaderView);
          previewLiveHolder.setup(previewLiveList);
        } else {
          // An empty preview list removes the header only on the first page, so load-more pages
          // keep a header shown by page one.
          if (page.isFirstPage()) {
            headerAndFooterWrapper.removeHeaderView(previewHeaderView);
          }
        }

        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, list, mContentList);
        // Refreshes through the wrapper so that both the header rows and the list items are
        // rebound.
        headerAndFooterWrapper.notifyDataSetChanged();

        progressBarMiddle.setVisibility(View.GONE);
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        // The list is left as it was; only the spinner is hidden and the reload button offered.
        progressBarMiddle.setVisibility(View.GONE);
        reload.setVisibility(View.VISIBLE);

      }

      @Override
      public void onCancelled(CancelledException cex) {

      }

      @Override
      public void onFinished() {
        // Runs after both success and error, so the refresh or load-more indicator always stops.
        SmartRefreshHelp.finishRefresh(smartRefreshView);
      }
    });
  }

  @Override
  public void initImmersionBar() {
    super.initImmersionBar();
    // Uses dark status-bar text on a white status bar and fits status_bar_view as the title bar.
    ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.status_bar_view).statusBarColor(R.color.white).init();
  }

  @Override
  public boolean immersionBarEnabled() {
    return true;
  }
}
