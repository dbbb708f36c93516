package com.mivenix.kct.presenter.impl;

import android.content.Context;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.ResponseNewsListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.interactor.impl.NewsListInteractorImpl;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.presenter.NewsListPresenter;
import com.mivenix.kct.view.NewsListView;

import java.util.List;

/**
 * Links a news list screen to NewsListInteractorImpl: loads a column's page (EVENT_REFRESH_DATA refreshes the
 * list, EVENT_LOAD_MORE_DATA adds the next page) and hands a tapped item back to the screen to open.
 */
public class NewsListPresenterImpl implements NewsListPresenter, BaseMultiLoadedListener<List<ResponseNewsListEntity>> {

    private Context mContext = null;
    private NewsListView mNewsListView = null;
    private CommonListInteractor mCommonListInteractor = null;

    public NewsListPresenterImpl(Context context, NewsListView view) {
        mContext = context;
        mNewsListView = view;
        mCommonListInteractor = new NewsListInteractorImpl(this);
    }

    @Override
    public void loadListData(String tag, int event_tag, String type, int page, boolean isSwipeRefresh) {
        mNewsListView.hideLoading();
        if (!isSwipeRefresh) {
            mNewsListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        mCommonListInteractor.getCommonListData(tag, event_tag, type, page);
    }

    @Override
    public void onItemClickListener(int position, NewsListEntity data) {
        mNewsListView.navigateToNewsDetail(position, data);
    }

    @Override
    public void onSuccess(int event_tag, List<ResponseNewsListEntity> data) {
        mNewsListView.hideLoading();
        if (event_tag == Constants.EVENT_REFRESH_DATA) {
            mNewsListView.refreshListData(data);
        } else if (event_tag == Constants.EVENT_LOAD_MORE_DATA) {
            mNewsListView.addMoreListData(data);
        }
    }

    @Override
    public void onError(String msg) {
        mNewsListView.hideLoading();
        mNewsListView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mNewsListView.hideLoading();
        mNewsListView.showError(msg);
    }
}
