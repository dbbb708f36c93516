package com.mivenix.kct.presenter.impl;

import android.content.Context;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.NewsSearchListEntity;
import com.mivenix.kct.bean.ResponseNewsSearchListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.interactor.impl.NewsSearchListInteractorImpl;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.presenter.NewsSearchListPresenter;
import com.mivenix.kct.view.NewsSearchListView;

/**
 * 新闻搜索列表业务处理实现者
 */
public class NewsSearchListPresenterImpl implements NewsSearchListPresenter,
        BaseMultiLoadedListener<ResponseNewsSearchListEntity> {

    private Context mContext = null;

    private NewsSearchListView mnewsSearchListView = null;

    private CommonListInteractor mCommonListInteractor = null;

    public NewsSearchListPresenterImpl(Context context, NewsSearchListView newsSearchListView) {
        mContext = context;
        mnewsSearchListView = newsSearchListView;
        mCommonListInteractor = new NewsSearchListInteractorImpl(this);
    }
    @Override
    public void onSuccess(int requestCode, ResponseNewsSearchListEntity responseNewsListEntity) {
        // Loading is hidden before the request code is checked. Code EVENT_REFRESH_DATA replaces the list and EVENT_LOAD_MORE_DATA
        // appends to it. Any other code only hides loading and leaves the list as it is.
        mnewsSearchListView.hideLoading();
        // EVENT_REFRESH_DATA: 刷新, EVENT_LOAD_MORE_DATA: 加载更多
        if(requestCode == Constants.EVENT_REFRESH_DATA) {
            mnewsSearchListView.refreshListData(responseNewsListEntity.getData());
        } else if(requestCode == Constants.EVENT_LOAD_MORE_DATA) {
            mnewsSearchListView.addMoreListData(responseNewsListEntity.getData());
        }
    }

    @Override
    public void onError(String error) {
        // Errors and exceptions are handled alike: hide loading, then show the message.
        mnewsSearchListView.hideLoading();
        mnewsSearchListView.showError(error);
    }

    @Override
    public void onException(String message) {
        mnewsSearchListView.hideLoading();
        mnewsSearchListView.showError(message);
    }

    @Override
    public void loadListData(String tag, int event_tag, String keyword, int page, boolean isSilent) {
        // Any earlier indicator is hidden first. A new one is shown only when isSilent is false.
        mnewsSearchListView.hideLoading();
        if(!isSilent) {
            mnewsSearchListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        // All four arguments go to the interactor unchanged. The result comes back through
        // onSuccess with a request code.
        mCommonListInteractor.getCommonListData(tag, event_tag, keyword, page);
    }

    @Override
    public void onItemClickListener(int position, NewsSearchListEntity newsSearchListEntity) {
        mnewsSearchListView.navigateToNewsDetail(position, newsSearchListEntity);
    }
}
