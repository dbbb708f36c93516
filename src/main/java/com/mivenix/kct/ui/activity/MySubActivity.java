/*
 * Lists the service accounts the user subscribes to, counting ten rows per page, with
 * pull-to-refresh, load-more and an empty view that retries. onCreate binds the views, wires the
 * adapter and listeners, and then loadData asks MySubPresenterImpl for page 1. The presenter
 * answers through the MySubView callbacks: refreshListData replaces the list and addMoreListData
 * appends to it. mCurrentPage and mLoadingMore are shared by all these paths: refresh resets the
 * page to 1, load-more raises it and sets the flag, and a failed load-more lowers it again.
 * Returning from the detail screen with result 2 reloads the list.
 */
package com.mivenix.kct.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseSubsListEntity;
import com.mivenix.kct.bean.SubsListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.impl.MySubPresenterImpl;
import com.mivenix.kct.ui.activity.base.StatusBarActivity;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.MySubView;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的订阅页面
 */
public class MySubActivity extends StatusBarActivity
        implements MySubView, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener   {

    @InjectView(R.id.my_sub_back)
    ImageView my_sub_back;

    @InjectView(R.id.my_sub_title)
    TextView my_sub_title;

    /**
     * 数据加载刷新
     */
    @InjectView(R.id.my_sub_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 数据加载到ListView
     */
    @InjectView(R.id.my_sub_list_view)
    LoadMoreListView mListView;

    @InjectView(R.id.loading_ll)
    LinearLayout loading_ll;


    @InjectView(R.id.empty_ll)
    LinearLayout empty_ll;

    @InjectView(R.id.empty_rl_tv)
    TextView empty_rl_tv;

    /**
     * listview数据适配器
     */
    private ListViewDataAdapter<SubsListEntity> mListViewAdapter;

    private MySubPresenterImpl mySubPresenterImpl;

    /**
     * Holds the page last requested, counted from 1; the load-more checks compare the row count
     * with mCurrentPage * 10.
     */
    private int mCurrentPage;

    /**
     * True only from onLoadMore until addMoreListData or a failure callback runs, so a failed
     * load-more can be told apart from a failed first load or refresh.
     */
    private boolean mLoadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sub);
        // The views must be bound before initViewsAndEvents sets listeners on them and before
        // loadData touches loading_ll.
        ButterKnife.inject(this);
        initViewsAndEvents();
        loadData();

    }

    /**
     * Starts from page 1 with a fresh presenter each time, including retries from the empty view.
     * When offline, only the toast and the empty view appear, and loading_ll stays visible.
     */
    private void loadData() {

        loading_ll.setVisibility(View.VISIBLE);

        //加载的当前页数
        mCurrentPage = 1;
        //初始化presenter
        mySubPresenterImpl = new MySubPresenterImpl(this,this);

        if (NetUtils.isNetworkConnected(MySubActivity.this)) {
            // The first request runs 200 ms later, posted on the refresh layout; if that layout is
            // null, no request is made.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The first page passes EVENT_REFRESH_DATA and false. Refresh passes EVENT_REFRESH_DATA and true.
                        // Load-more passes EVENT_LOAD_MORE_DATA and true.
                        mySubPresenterImpl.loadListData(null, Constants.EVENT_REFRESH_DATA, "mySub", mCurrentPage, false);

                    }
                },200);
            }
        } else {
            Toast.makeText(MySubActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            empty_ll.setVisibility(View.VISIBLE);
        }
    }

    private void initViewsAndEvents() {

        mListViewAdapter = new ListViewDataAdapter<SubsListEntity>();
        ViewHolderCreator<SubsListEntity> viewHolderCreator = new ViewHolderCreator<SubsListEntity>() {
            @Override
            public ViewHolderBase<SubsListEntity> createViewHolder(int position) {
                return new ViewHolderBase<SubsListEntity>() {
                    private TextView mItemTitle ;
                    private CircleImageView mItemImage;
                    private TextView sub_count_tv ;
                    private TextView is_sub_tv ;
                    private ImageView lock_iv;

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
                    public void showData(int position, SubsListEntity itemData) {

                       if(itemData!=null) {
                           mItemTitle.setText(itemData.getService_name());
                           // For example, a service count of 5 shows as 文章5篇.
                           sub_count_tv.setText("文章"+itemData.getService_count()+"篇");
                           //直接采用异步线程下载图片
                           ImageLoader.getInstance().displayImage(itemData.getService_img ( ), mItemImage);
                       }

                    }
                };
            }
        };

        mListViewAdapter.setViewHolderCreator(viewHolderCreator);
        mListView.setAdapter(mListViewAdapter);

        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);

        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));

        mSwipeRefreshLayout.setOnRefreshListener(this);

        my_sub_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the empty view hides it and reruns loadData, which resets the page to 1 and
        // shows loading_ll again.
        empty_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empty_ll.setVisibility(View.GONE);
                loadData();
            }
        });
    }


    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p/>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped row's entity by position and passes both to the presenter's
        // onItemClickListener, then notifies the adapter of any change.
        if (mListViewAdapter != null) {
            SubsListEntity subsListEntity = mListViewAdapter.getDataList ( ).get (position);
            mySubPresenterImpl.onItemClickListener(position, subsListEntity);
            mListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The flag is set before the request so a failure callback can undo the increment, e.g.
        // page 2 becomes 3 here and goes back to 2 if the request fails.
        mLoadingMore = true;
        mCurrentPage++;
        mySubPresenterImpl.loadListData(null, Constants.EVENT_LOAD_MORE_DATA, "mySub", mCurrentPage, true);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Reloads from page 1, and the result replaces the list in refreshListData; mLoadingMore
        // is left as it is.
        mCurrentPage = 1;
        mySubPresenterImpl.loadListData(null, Constants.EVENT_REFRESH_DATA, "mySub", mCurrentPage, true);
    }

    /**
     * Both loading hooks do nothing; loadData shows loading_ll and refreshListData hides it
     * instead.
     */
    @Override
    public void showLoading(String loadingMsg) {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * 数据加载刷新
     *
     * @param detailListEntity
     */
    @Override
    public void refreshListData(ResponseSubsListEntity detailListEntity) {
        // The spinners stop and the list is shown before the response is checked, so a null
        // response still ends the loading state but leaves the rows unchanged.
        loading_ll.setVisibility(View.GONE);
        if (mListView != null && (mListView.getVisibility() == View.INVISIBLE || mListView.getVisibility() == View.GONE)) {
            mListView.setVisibility(View.VISIBLE);
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        List<SubsListEntity> list;
        if (detailListEntity != null && detailListEntity.getItem() != null) {
            // An empty page shows the empty view with its message and still clears the adapter
            // below; this method never hides an empty view shown earlier.
            if(detailListEntity.getItem().size() == 0) {
                empty_ll.setVisibility(View.VISIBLE);
                empty_rl_tv.setText("您还没有订阅任何服务号，赶紧订阅吧~");
            }
            list = detailListEntity.getItem();

            if (mListViewAdapter != null) {
                mListViewAdapter.getDataList().clear();
                mListViewAdapter.getDataList().addAll(list);
                mListViewAdapter.notifyDataSetChanged();

            }

            if (mListView != null) {
                // Load-more is allowed only when the rows exceed mCurrentPage * 10: on page 1, 10
                // rows give 10 > 10, which is false, so it stays off, while 11 rows turn it on.
                if(mListViewAdapter.getDataList().size() > mCurrentPage * 10) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }

            }

        }
    }

    /**
     * 上拉加载数据
     *
     * @param detailListEntity
     */
    @Override
    public void addMoreListData(ResponseSubsListEntity detailListEntity) {
        // Clears the flag and ends the load-more footer first, then appends the new rows to the
        // existing ones. A null response leaves both the rows and the load-more setting unchanged.
        mLoadingMore = false;
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }

        if (detailListEntity != null && detailListEntity.getItem() != null) {

            if (mListViewAdapter != null) {
                mListViewAdapter.getDataList().addAll(detailListEntity.getItem());
                mListViewAdapter.notifyDataSetChanged();
            }

            // Applies the same rule as refreshListData with the raised page: on page 2, 20 rows in
            // total give 20 > 20, which is false, and load-more turns off.
            if (mListViewAdapter.getDataList().size() > mCurrentPage * 10) {
                mListView.setCanLoadMore(true);
            } else {
                mListView.setCanLoadMore(false);
            }
        }
    }

    @Override
    public void toSubDetail(int position, SubsListEntity entity) {
        // Only the entity's wid is passed on; onActivityResult checks request code 112 to decide
        // whether to refresh.
        Intent intent = new Intent(this, SubNewsListActivity.class);
        intent.putExtra("wid",entity.getWid ());
        startActivityForResult(intent, 112);
    }


    @Override
    public void showError(String errorMsg) {
        // The error, exception and network-error callbacks show the empty view unless a load-more
        // failed, and tapping it retries through loadData.
        if (!handleLoadMoreFailure()) {
            empty_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showException(String message) {
        if (!handleLoadMoreFailure()) {
            empty_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        if (!handleLoadMoreFailure()) {
            empty_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false outside a load-more, which lets the caller show the empty view. During a
     * load-more it clears the flag, steps the page back (3 to 2) so the next onLoadMore asks for
     * page 3 again, and ends the footer.
     */
    private boolean handleLoadMoreFailure() {
        if (!mLoadingMore) {
            return false;
        }
        mLoadingMore = false;
        mCurrentPage--;
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the detail screen opened with 112 reloads page 1; any other
        // result keeps the list as it is.
        if (resultCode == 2 && requestCode == 112) {
            onRefresh();
        }
    }
}
