/*
 * Presenter between a TuxiuView and a TuxiuListInteractorImpl. loadListData sends the request to
 * the interactor, which reports back through this object's BaseMultiLoadedListener callbacks. Each
 * callback hides the loading view before it passes data or an error message to the view. The
 * presenter keeps the view, context and interactor for its whole life and never clears them.
 */
package com.mivenix.kct.presenter.impl;

import android.content.Context;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseTuxiuListEntity;
import com.mivenix.kct.bean.TuxiuListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.interactor.impl.TuxiuListInteractorImpl;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.presenter.TuxiuListPresenter;
import com.mivenix.kct.view.TuxiuView;

import java.util.List;

public class TuxiuListPresenterImpl implements TuxiuListPresenter, BaseMultiLoadedListener<List<ResponseTuxiuListEntity>> {

    private Context mContext = null;
    private TuxiuView mTuxiuListView = null;
    private CommonListInteractor mCommonListInteractor = null;

    public TuxiuListPresenterImpl(Context context, TuxiuView newsListView) {
        mContext = context;
        mTuxiuListView = newsListView;
        // Passing this routes the interactor's results back into onSuccess, onError and
        // onException.
        mCommonListInteractor = new TuxiuListInteractorImpl(this);
    }

    @Override
    public void loadListData(String tag, int event_tag, String type, int page, boolean isSwipeRefresh) {
        // Any loading view already on screen is hidden first; a swipe refresh then shows none,
        // while every other load shows the common loading message.
        mTuxiuListView.hideLoading();
        if (!isSwipeRefresh) {
            mTuxiuListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        mCommonListInteractor.getCommonListData(tag, event_tag, type, page);
    }

    @Override
    public void onItemClickListener(int position, TuxiuListEntity itemData) {
        mTuxiuListView.navigateToNewsDetail(position, itemData);
    }

    @Override
    public void onSuccess(int event_tag, List<ResponseTuxiuListEntity> datas) {
        // Tag EVENT_REFRESH_DATA replaces the list and tag EVENT_LOAD_MORE_DATA appends to it. Any other tag only hides the
        // loading view and drops the data.
        mTuxiuListView.hideLoading();
        if (event_tag == Constants.EVENT_REFRESH_DATA) {
            mTuxiuListView.refreshListData(datas);
        } else if (event_tag == Constants.EVENT_LOAD_MORE_DATA) {
            mTuxiuListView.addMoreListData(datas);
        }
    }

    @Override
    public void onError(String msg) {
        mTuxiuListView.hideLoading();
        mTuxiuListView.showError(msg);
    }

    /**
     * Handled exactly like onError: the loading view is hidden and the message goes to showError.
     */
    @Override
    public void onException(String msg) {
        mTuxiuListView.hideLoading();
        mTuxiuListView.showError(msg);
    }
}
