/*
 * Shows one tab of the member's collected content as a paged list with pull-to-refresh, load-more,
 * retry, removal of single items, a clear-all action and an edit mode. The tab type read from the
 * arguments selects which collection each Api call uses. mContentList is changed in place and each
 * change is followed by an adapter notify call. Edit mode is broadcast as a CollectTabEvent on the
 * default EventBus, and this fragment also subscribes to that event, so registered subscribers
 * stay in the same mode. Each resume shows the loading state and reloads from the first page.
 */
package com.mivenix.kct.ui.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.event.CollectTabEvent;
import com.mivenix.kct.ui.base.CallbackInterface;
import com.mivenix.kct.ui.handler.CollectHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.view.SpacesInnerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;

public class MineCollectFragment extends JBaseFragment {

    /**
     * Shown only while edit mode is on, and hidden otherwise.
     */
    RelativeLayout include_whole;
    JTextView jt_empty;
    JTextView jt_cancel;
    private SmartRefreshView smartRefreshView;
    /**
     * Stays 0 when the fragment is created without arguments.
     */
    private int tabType;
    private boolean isEdit = false;
    /**
     * Never reassigned, only cleared and refilled, and it is the list handed to the adapter.
     */
    private List<Content> mContentList = new ArrayList<>();
    private MineCollectAdapter adapter;
    /**
     * Created in initView; onResume calls setFirstPage on it, so it relies on initEventAndData
     * having run first.
     */
    private Page page;

    //-----------------------------------------------静态方法-----------------------------------------------------------

    public static MineCollectFragment newInstance(int type) {
        // The "tabType" key must match the one read back in onCreate.
        Bundle bundle = new Bundle();
        bundle.putInt("tabType", type);
        MineCollectFragment fragment = new MineCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            tabType = arguments.getInt("tabType");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine_collect;
    }

    @Override
    protected void initEventAndData() {
        // findView must run first because initView attaches listeners to the views it finds; the
        // fragment registers on the EventBus before any tab event can be posted from here.
        findView();
        initEventBus();
        initView();

        adapter = new MineCollectAdapter(mContext, mContentList, isEdit);
        adapter.setmOnItemListener(new MineCollectAdapter.OnItemListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The position indexes mContentList directly, so it must match the order the
                // adapter shows.
                Content content = mContentList.get(position);
                toCancelCollect(content, position);
            }

            @Override
            public void onItemClick(View view, int position) {
                Content content = mContentList.get(position);
                OpenHandler.openContent(requireContext(), content);
            }
        });
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesInnerItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_12)));
    }

    @Override
    public void onResume() {
        super.onResume();
        smartRefreshView.showLoading();
        // Reloading on every resume means changes made on a content screen opened from here show
        // up on return.
        page.setFirstPage();
        requestData();
    }

    private void toCancelCollect(final Content content, final int position) {
        // The item is removed by object rather than by position, because the list can change
        // before the request completes.
        CollectHelper.cancelMemberCollectByContent(content, content.isSpecialContent(), new CallbackInterface() {
            @Override
            public void onComplete(boolean ok) {
                if (ok) {
                    mContentList.remove(content);
                    adapter.notifyDataSetChanged();
                    // Removing the last item switches the view to the no-data state.
                    if (mContentList.isEmpty()) {
                        smartRefreshView.showNoData();
                    }
                }
            }
        });
    }

    private void findView() {
        include_whole = (RelativeLayout) findViewById(R.id.include_whole);
        jt_empty = (JTextView) findViewById(R.id.jt_empty);
        jt_cancel = (JTextView) findViewById(R.id.jt_cancel);
        smartRefreshView = (SmartRefreshView) findViewById(R.id.smartRefreshView);
    }

    private void initView() {
        page = new Page();
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // With no item animator, each notifyDataSetChanged redraws at once without change
        // animations.
        smartRefreshView.getRecyclerView().setItemAnimator(null);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshl) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshl) {
                page.nextPage();
                requestData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                smartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });


        //一键清空
        jt_empty.setOnClickListener(v -> {
            // Clears the whole collection for this tab only; success requires "suc" to equal 1.
            Api.deleteMyMemberCollect(tabType, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("suc") == 1) {
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                            smartRefreshView.showNoData();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached when "suc" is not 1 or the response is not valid JSON.
                    ToastUtils.showToast("一键清空失败");
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("一键清空失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }
            });
        });
        jt_cancel.setOnClickListener(v -> {
            // The local state is changed first, and then other subscribers are told.
            isEdit = !isEdit;
            adapter.setIsEdit(isEdit);
            adapter.notifyDataSetChanged();
            include_whole.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // This fragment is registered too, so it receives its own event and applies the same
            // state a second time.
            EventBus.getDefault().post(new CollectTabEvent(isEdit));
        });
    }

    //请求收藏列表
    private void requestData() {
        Api.getMemberCollecta(tabType, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Both a null and an empty result count as no data.
                List<Content> list = JsonParser.getMineCollectList(result);
                // A first-page result replaces the list and a later page is appended: for example,
                // 10 items on page one give 10 rows, then an empty page two leaves 10 rows and
                // shows the no-more-data footer.
                if (page.isFirstPage()) {
                    smartRefreshView.finishRefresh();
                    if (list == null || list.isEmpty()) {
                        smartRefreshView.showNoData();
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        smartRefreshView.hideLoading();
                        mContentList.clear();
                        mContentList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (list == null || list.isEmpty()) {
                        smartRefreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        mContentList.addAll(list);
                        adapter.notifyDataSetChanged();
                        smartRefreshView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A first-page failure shows the network error with an empty list; a later failure
                // rolls the page back so the next load-more asks for the failed page again.
                if (page.isFirstPage()) {
                    smartRefreshView.showNetError();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    page.rollBackPage();
                    smartRefreshView.finishLoadMore();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Subscribe
    public void onEventCollectThread(CollectTabEvent event) {
        // Applies edit mode sent by this fragment or by other subscribers, but does not post
        // again, so no event loop forms.
        isEdit = event.isEdit();
        adapter.setIsEdit(isEdit);
        adapter.notifyDataSetChanged();
        include_whole.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    public void initEventBus() {
        EventBus.getDefault().register(this);
    }

    public void removeEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with registering in initEventAndData, so a recreated view
        // registers again without registering twice.
        removeEventBus();
    }
}
