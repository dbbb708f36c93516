/*
 * Shows the subscribed self-media content feed in a RecyclerView whose adapter is wrapped by
 * HeaderAndFooterWrapper, with a header row of recommended self-media accounts. initEvent sets up
 * the list, the header's view holder and the refresh callbacks, and starts the recommend request,
 * while getDataForNet loads the first content page. Pull-to-refresh runs both requests again and
 * load-more fetches only content; the two share page and mRecommendList. Each time a content page
 * arrives, the header is attached or removed depending on whether mRecommendList holds anything at
 * that moment. Item clicks copy a ContentBean into a Content and open it.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseFragment;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.listener.EmptyViewClickListener;
import com.mivenix.kct.net.ComParamsHelper;
import com.mivenix.kct.net.RetrofitHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.news.HeaderAndFooterWrapper;
import com.mivenix.kct.ui.subcribe_horn.adapters.MediaContentListAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentDataBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaListDataBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MeidaListBean;
import com.mivenix.kct.ui.subcribe_horn.viewHolder.RecommendMediaSubViewHolder;
import com.mivenix.kct.utils.DeviceUtils;
import com.mvp.library.helper.RxHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订阅号
 */

public class NewSubcriceFragment extends MvpBaseFragment {


    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private LinearLayoutManager linearLayoutManager;
    private MediaContentListAdapter adapter;
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private RecommendMediaSubViewHolder topMediaSubViewHolder;
    /**
     * Backing list given to MediaContentListAdapter; click positions are used as indexes into it.
     */
    private List<ContentBean> mContentList = new ArrayList<>();
    /**
     * Shared page cursor: setFirstPage on refresh, retry and the first load, nextPage on
     * load-more, rollBackPage on error.
     */
    private Page page = new Page();
    private View headerView = null;

    /**
     * Recommended accounts, plus one trailing "更多" entry with id -1 whenever any accounts arrive.
     */
    private List<MeidaListBean> mRecommendList = new ArrayList<>();
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_new_subscribe_horn;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MediaContentListAdapter(getLifecycleActivity(), mContentList);
        // myOnItemClickListener is a field initializer, so it already exists when it is passed
        // here.
        adapter.setMyOnItemClickListener(myOnItemClickListener);
        // The RecyclerView gets the wrapper rather than the adapter, so headers added to the
        // wrapper appear above the content rows.
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter,getContext());
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        // Inflated without a parent; it is attached only through headerAndFooterWrapper once
        // content arrives.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_media_top_recommend_sub_list, null);
        topMediaSubViewHolder = new RecommendMediaSubViewHolder(getContext(), headerView);
        topMediaSubViewHolder.setOnItemClickListener(new RecommendMediaSubViewHolder.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Ignores positions outside mRecommendList, for example a click reported after a
                // new reply has cleared the list.
                if (position < 0 || position >= mRecommendList.size()) {
                    return;
                }
                MeidaListBean meidaListBean = mRecommendList.get(position);
                if (meidaListBean != null) {
                    OpenHandler.openMediaDetail(getContext(),meidaListBean.getId());
                }
            }

            @Override
            public void ontoSubMoreClick(View view) {
                OpenHandler.openMyTabSubMediaActivity(getContext(),0);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to the first page and starts both requests in parallel; load-more
                // fetches only the next content page.
                page.setFirstPage();
                getListAllSelfMediaRecommend();
                listMySubscribeContent();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                listMySubscribeContent();
            }
        });
        // Only the recommend list starts here; content is loaded by getDataForNet.
        getListAllSelfMediaRecommend();
    }

    private void getListAllSelfMediaRecommend() {
        HashMap<String, Object> params = new HashMap<>();
        User user = User.getInstance();
        // Users who are not logged in are sent userId 0; deviceId is always sent.
        params.put("userId",user.isLogined()?user.getUserId():0);
        params.put("deviceId",DeviceUtils.getAndroidID());
        params.put("redisRandomMenber",6);
        RetrofitHelper.getBaseApi().getRecommendSubscribeSelfMedia(params)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaListDataBean mediaListDataBean) {
                        List<MeidaListBean> list = mediaListDataBean.getList();
                        // The list is cleared before the reply is checked, so an empty or null
                        // list leaves mRecommendList empty and the holder is not set up again.
                        mRecommendList.clear();
                        if (list !=null && list.size()>0) {
                            mRecommendList.addAll(list);

                            // Adds a synthetic last entry named "更多" with id -1, so 3 returned
                            // accounts give a list of 4.
                            MeidaListBean meidaListBean = new MeidaListBean();
                            meidaListBean.setName("更多");
                            meidaListBean.setId(-1);
                            mRecommendList.add(meidaListBean);
                            if (topMediaSubViewHolder != null) {
                                topMediaSubViewHolder.setup(mRecommendList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and mRecommendList keeps its previous contents.
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void getDataForNet(boolean isLoadMore) {
        page.setFirstPage();
        listMySubscribeContent();
    }

    /**
     * Requests the page that page points to, with the node code and paging parameters added by
     * ComParamsHelper.
     */
    private void listMySubscribeContent() {
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setNodeCode(params);
        ComParamsHelper.setPage(params, page);
        RetrofitHelper
                .getBaseApi()
                .findSelfMediaContentRecommend(params)
                .compose(RxHelper.handleResult())
                .compose(this.bindToLife())
                .subscribe(new Observer<ContentDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ContentDataBean contentDataBean) {
                        List<ContentBean> contentList = contentDataBean.getList();
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page,adapter,contentList,mContentList);
                        // The header decision uses mRecommendList as it stands when this content
                        // page arrives; during a refresh the recommend request may not have
                        // finished yet.
                        if (mRecommendList != null && mRecommendList.size() >0 ) {
                            headerAndFooterWrapper.addHeaderView(headerView);
                        } else {
                            headerAndFooterWrapper.removeHeaderView(headerView);
                        }
                        // Notifies the wrapper so that an added or removed header shows up.
                        headerAndFooterWrapper.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Undoes the nextPage done by load-more so the next attempt asks for the
                        // same page.
                        page.rollBackPage();
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(),mRefreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        // RxJava calls onComplete only when the stream succeeds, never after
                        // onError, so the empty view is checked only after data arrived; tapping
                        // it reloads the first page.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                page.setFirstPage();
                                listMySubscribeContent();
                            }
                        });
                    }
                });
    }

    @Override
    public void ShowNoData() {

    }

    MediaContentListAdapter.MyOnItemClickListener myOnItemClickListener = new MediaContentListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            // The position is used directly as an index into mContentList.
            ContentBean contentBean = mContentList.get(position);
            if (contentBean != null) {
                Content content = new Content();
                content.setContentType(contentBean.getContentType());
                content.setId(contentBean.getId());
                content.setContentId(contentBean.getContentId());
                content.setTitle(contentBean.getTitle());
                // Fixed values mark the opened content: isSpecialContent 2 and the MEDIA
                // from-flag.
                content.setIsSpecialContent(2);
                content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
                OpenHandler.openContent(getContext(),content);
            }

        }
    };
}
