/*
 * Shows one category's subscription service accounts in a pull-to-refresh list that can load more
 * pages, and lets the user subscribe to each account. Loading is deferred until the view exists
 * and the fragment is visible. List requests go through MySubPresenterImpl, and results come back
 * through the MySubView callbacks refreshListData, addMoreListData and the error methods. The page
 * counter mCurrentPage is shared by refresh, load-more and failure rollback. Subscribing posts a
 * Volley request straight from the fragment, guarded by the subing flag, and refreshes the list on
 * success or when the detail screen returns result code 2.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseSubsListEntity;
import com.mivenix.kct.bean.SubsListEntity;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.impl.MySubPresenterImpl;
import com.mivenix.kct.ui.activity.LoginActivity;
import com.mivenix.kct.ui.activity.SubNewsListActivity;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.MySubView;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SubsListFragment extends Fragment implements MySubView, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {
    /**
     * Category id passed to every loadListData call and shown in ch. getInstance sets it directly,
     * and it is also kept in the arguments because a fragment the system recreates gets only its
     * arguments back.
     */
    public String mCatid;// 栏目id
    /**
     * Set in onViewCreated; initData needs both this flag and isUIVisible to be true before it
     * loads.
     */
    private boolean isViewCreated; // 界面是否已创建完成
    private boolean isUIVisible;    // 是否对用户可见
    private MySubPresenterImpl subPresenterImpl;
    private TextView ch;
    private XSwipeRefreshLayout mSwipeRefreshLayout;
    LoadMoreListView mListView;
    private ListViewDataAdapter<SubsListEntity> mListViewAdapter;
    /**
     * One-based page number: loadData and onRefresh reset it to 1, onLoadMore increments it, and
     * onLoadFailed rolls it back.
     */
    private int mCurrentPage;
    private LinearLayout loading_ll;
    private LinearLayout empty_ll;
    private TextView empty_rl_tv;
    /**
     * True while a subscribe request is in flight so repeated taps are ignored; every outcome path
     * of subscribe resets it to false.
     */
    private boolean subing=false;

    /**
     * The public no-argument constructor is what the framework uses to recreate the fragment.
     */
    public SubsListFragment() {

    }

    public static SubsListFragment getInstance(String catid) {
        SubsListFragment f = new SubsListFragment();
        f.mCatid=catid;
        Bundle args = new Bundle();
        args.putString("catid", catid);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subs_list, container, false);
        ch = (TextView) view.findViewById(R.id.ch);
        mSwipeRefreshLayout = (XSwipeRefreshLayout) view.findViewById(R.id.fragment_subs_list_swipe_layout);
        mListView = (LoadMoreListView) view.findViewById(R.id.fragment_subs_list_list_view);
        loading_ll = (LinearLayout) view.findViewById(R.id.loading_ll);
        empty_ll = (LinearLayout) view.findViewById(R.id.empty_rl);
        empty_rl_tv = (TextView) view.findViewById(R.id.empty_rl_tv);
        // Only reads the arguments when the field is unset, which is the case after the system
        // recreates the fragment rather than getInstance building it.
        if (mCatid == null && getArguments() != null) {
            mCatid = getArguments().getString("catid");
        }
        initListener();
        ch.setText(mCatid);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before initData so that a visibility hint that arrived earlier than the
        // view can now trigger the first load.
        isViewCreated = true;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("newslistfragmentnewm", "setUserVisibleHint()");
        // When the hint arrives before onCreateView, initData does nothing, and onViewCreated
        // repeats the attempt once the view exists.
        if (isVisibleToUser) {
            isUIVisible = true;
            initData();
        } else {
            isUIVisible = false;
        }
    }

    private void initListener() {
        // Tapping the empty or error state hides it and retries a full load from page 1.
        empty_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                empty_ll.setVisibility(View.GONE);
                loadData();
            }
        });
    }

    // 视图已创建且对用户可见时才加载一次数据
    private void initData() {
        Log.i("newslistfragmentnewm", "initData()");
        // Both flags are cleared after loading, so later visibility changes neither rebuild the
        // adapter nor reload until onViewCreated and a new visible hint occur again.
        if (isViewCreated && isUIVisible) {
            initViewsAndEvents();
            loadData();
            isViewCreated = false;
            isUIVisible = false;
            Log.i("newslistfragmentnewm", "可见,加载数据");
        }
    }


    /**
     * A new presenter is created on every call and replaces the one that refresh, load-more and
     * item clicks use. The request passes false as its last argument, whereas onRefresh and
     * onLoadMore pass true.
     */
    private void loadData() {
        loading_ll.setVisibility(View.VISIBLE);
        mCurrentPage = 1;
        subPresenterImpl = new MySubPresenterImpl(getContext(), this);
        if (NetUtils.isNetworkConnected(getContext())) {
            if (mSwipeRefreshLayout != null) {

                // The first page is requested 200 ms later through the swipe layout's handler. If
                // the layout is null, no request is sent and loading_ll stays visible.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        subPresenterImpl.loadListData(null, Constants.EVENT_REFRESH_DATA, mCatid, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            // With no network, a toast is shown and the empty view appears so the user can tap it
            // to retry.
            Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            empty_ll.setVisibility(View.VISIBLE);
        }
    }

    private void initViewsAndEvents() {

        // A fresh adapter is built on each initial load, and its holders bind SubsListEntity items
        // to my_sub_list_item rows.
        mListViewAdapter = new ListViewDataAdapter<SubsListEntity>();
        ViewHolderCreator<SubsListEntity> viewViewHolderCreator = new ViewHolderCreator<SubsListEntity>() {
            @Override
            public ViewHolderBase<SubsListEntity> createViewHolder(int viewType) {
                return new ViewHolderBase<SubsListEntity>() {
                    private TextView mItemTitle;

                    private CircleImageView mItemImage;
                    private TextView sub_count_tv;
                    private TextView is_sub_tv;


                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        View view = layoutInflater.inflate(R.layout.my_sub_list_item, null);

                        mItemTitle = (TextView) view.findViewById(R.id.sub_title_title);
                        mItemImage = (CircleImageView) view.findViewById(R.id.sub_image);
                        sub_count_tv = (TextView) view.findViewById(R.id.sub_count_tv);
                        is_sub_tv = (TextView) view.findViewById(R.id.is_sub_tv);
                        return view;
                    }

                    @Override
                    public void showData(final int position, final SubsListEntity itemData) {
                        if (itemData != null) {
                            mItemTitle.setText(itemData.getService_name());
                            sub_count_tv.setText("文章" + itemData.getService_count() + "篇");
                            ImageLoader.getInstance().displayImage(itemData.getService_img(), mItemImage);
                            // An is_subscribe value of 1 shows the filled "subscribed" badge. Any
                            // other value shows the outlined button, and tapping it calls
                            // subscribe with the item's wid and position.
                            if (itemData.getIs_subscribe() == 1) { // 已订阅
                                is_sub_tv.setText("已订阅");
                                is_sub_tv.setTextColor(getResources().getColor(R.color.white));
                                is_sub_tv.setBackground(getResources().getDrawable(R.drawable.red_round));
                                // The listener is cleared because ListView reuses row views, and
                                // this holder may have last bound an unsubscribed item whose click
                                // listener is still attached.
                                is_sub_tv.setOnClickListener(null);
                            } else {
                                is_sub_tv.setText("订阅");
                                is_sub_tv.setTextColor(getResources().getColor(R.color.theme_color));
                                is_sub_tv.setBackground(getResources().getDrawable(R.drawable.red_line_round));
                                is_sub_tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        subscribe(itemData.getWid(),position);
                                    }
                                });
                            }

                        }

                    }
                };
            }
        };
        mListViewAdapter.setViewHolderCreator(viewViewHolderCreator);

        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);

        // Sets the colours of the refresh spinner and makes this fragment the refresh callback.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_1), getResources().getColor(R.color.gplus_color_3), getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListViewAdapter != null) {
            // position indexes the adapter's list directly. The presenter receives the item and
            // decides the response, and toSubDetail is the view callback for opening an account.
            final SubsListEntity subsListEntity = mListViewAdapter.getDataList().get(position);
            subPresenterImpl.onItemClickListener(position, subsListEntity);
            mListViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent. If the request fails, onLoadFailed
        // steps it back so the same page is requested again.
        mCurrentPage++;
        subPresenterImpl.loadListData(null, Constants.EVENT_LOAD_MORE_DATA, mCatid, mCurrentPage, true);
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        subPresenterImpl.loadListData(null, Constants.EVENT_REFRESH_DATA, mCatid, mCurrentPage, true);
    }

    @Override
    public void refreshListData(ResponseSubsListEntity entity) {
        loading_ll.setVisibility(View.GONE);
        if (mListView != null && (mListView.getVisibility() == View.INVISIBLE || mListView.getVisibility() == View.GONE)) {
            mListView.setVisibility(View.VISIBLE);
        }
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
        // If the entity or its item list is null, the old rows remain, and only the indicators
        // above have changed.
        if (entity != null && entity.getItem() != null) {
            // An empty page shows the empty view with its message, and the list below is still
            // cleared to zero rows.
            if (entity.getItem().size() == 0) {
                empty_ll.setVisibility(View.VISIBLE);
                empty_rl_tv.setText("服务号正在路上~");
            }
            List<SubsListEntity> data = entity.getItem();
            if (mListViewAdapter != null) {
                mListViewAdapter.getDataList().clear();
                mListViewAdapter.getDataList().addAll(data);
                mListViewAdapter.notifyDataSetChanged();
            }
            if (mListView != null) {
                // A full page is taken to be 10 items. On page 1, 10 items enable load-more (10 >=
                // 10), while 7 items disable it.
                if (mListViewAdapter.getDataList().size() >= mCurrentPage * 10) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void addMoreListData(ResponseSubsListEntity entity) {

        if (mListView != null) {
            // The load-more footer is completed first, even when the entity is null.
            mListView.onLoadMoreComplete();
        }

        if (entity != null && entity.getItem() != null) {
            if (mListViewAdapter != null) {
                mListViewAdapter.getDataList().addAll(entity.getItem());
                mListViewAdapter.notifyDataSetChanged();
            }
            // The check uses the same 10-per-page threshold on the cumulative size. On page 3, 30
            // rows keep load-more on, while 26 rows turn it off.
            if (mListViewAdapter.getDataList().size() >= mCurrentPage * 10) {
                mListView.setCanLoadMore(true);
            } else {
                mListView.setCanLoadMore(false);
            }
        }
    }

    @Override
    public void toSubDetail(int position, SubsListEntity subsListEntity) {
        Intent intent = new Intent(getContext(), SubNewsListActivity.class);
        intent.putExtra("wid", subsListEntity.getWid());
        // Request code 111 is the one onActivityResult checks before refreshing.
        startActivityForResult(intent,111);
    }

    @Override
    public void showError(String error) {
        onLoadFailed();
        empty_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showException(String msg) {
        onLoadFailed();
        empty_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        onLoadFailed();
        empty_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Stops every progress indicator. For pages above 1, it steps the counter back: a failed page
     * 3 leaves it at 2, so the next onLoadMore asks for 3 again. Page 1 is never decremented below
     * 1.
     */
    private void onLoadFailed() {
        if (loading_ll != null) {
            loading_ll.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }
    }

    /**
     * showLoading and hideLoading do nothing, because loading_ll is shown by loadData and hidden
     * by refreshListData or onLoadFailed.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }
    /**
     * Requires a stored user with a non-empty userid; otherwise it offers a login dialog instead.
     * The in-flight check comes after the login check, so a user who is not logged in always sees
     * the dialog.
     */
    private void subscribe(final int wid,final int position) {
        UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
        if (userinfoEntity!=null&& !TextUtils.isEmpty(userinfoEntity.getUserid())){
            if (subing){
                return;
            }
            subing=true;
            final String userid=userinfoEntity.getUserid();
            // The flag must be reset before returning, or the subscribe button would stay locked
            // for the life of the fragment.
            if (!VolleyHelper.isNetworkConnected(getContext())){
                Toast.makeText(getContext(),"网络未连接",Toast.LENGTH_SHORT).show();
                subing=false;
                return;
            }
            try {
                // The user id and wid are sent as form fields of the POST through the getParams
                // override, with wid converted to its decimal string.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userid);
                params.put("wid", wid+"");
                StringRequest request = new StringRequest(Request.Method.POST,
                        ServerAddress.of("http://www.newsapp.example/index.php?m=app&c=weixin&a=service_subscribe"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject son = new JSONObject(response);
                                    // Success is the string status "200". On success, onRefresh
                                    // reloads page 1 so that the item is redrawn with the
                                    // subscribed badge.
                                    if (son.getString("status").equals("200")) {
                                        onRefresh();
                                        Toast.makeText(getContext(), "订阅成功", Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(getContext(), "订阅失败，请稍后再试", Toast.LENGTH_SHORT).show();

                                    }
                                    // The flag is cleared after both the success and failure
                                    // branches. The catch below also clears it when the response
                                    // is not JSON or has no status field.
                                    subing=false;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getContext(), "订阅失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                    subing=false;
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getContext(), "订阅失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        subing=false;
                    }
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        return params;
                    }
                };
                // Caching is disabled for this request, and it is queued on the shared queue from
                // VolleyHelper.
                request.setShouldCache(false);
                VolleyHelper.getInstance().getRequestQueue().add(request);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(),"订阅失败，请稍后再试",Toast.LENGTH_SHORT).show();
                subing=false;
            }

        }else {
            // Confirming opens LoginActivity and cancelling dismisses the dialog. The subscription
            // is not retried after login.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示");
            builder.setMessage("您还未登录，请先登录吧");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 111 is the request started by toSubDetail, and 2 is the result
        // that makes the list reload from page 1 through the current presenter.
        if (resultCode==2 && requestCode==111){
            onRefresh();
        }
    }
}
