/*
 * Drives a BaoLiao channel list page. loadListData sets up the loading indicator and asks
 * BaoLiaoListInteractorImpl for a page by id, load type and page number. Results arrive in this
 * same object's callbacks: onSuccess routes the response's data to a list refresh or an append,
 * depending on the code, and both failure callbacks clear the indicator and show the message. A
 * tapped item is passed with its position to the view's navigation.
 */
package com.mivenix.kct.presenter.impl;

import android.content.Context;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.BaoLiaoListEntity;
import com.mivenix.kct.bean.ResponseBaoLiaoDataEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.interactor.BaoLiaoListInteractor;
import com.mivenix.kct.interactor.impl.BaoLiaoListInteractorImpl;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.presenter.BaoLiaoListPresenter;
import com.mivenix.kct.view.BaoLiaoListView;

/**
 * Description:爆料频道列表页
 */

public class BaoLiaoListPresenterImpl implements BaoLiaoListPresenter, BaseMultiLoadedListener<ResponseBaoLiaoDataEntity> {

    private BaoLiaoListView baoLiaoListView = null;

    private Context mContext = null;

    private BaoLiaoListInteractor baoLiaoListInteractor = null;

    public BaoLiaoListPresenterImpl(Context context, BaoLiaoListView view) {
        mContext = context;
        baoLiaoListView = view;
        // The presenter passes itself as the listener, so the interactor's codes EVENT_REFRESH_DATA and EVENT_LOAD_MORE_DATA
        // arrive in onSuccess.
        baoLiaoListInteractor = new BaoLiaoListInteractorImpl(this);
    }

    @Override
    public void onError(String message) {
        baoLiaoListView.hideLoading();
        baoLiaoListView.showError(message);
    }

    @Override
    public void onException(String message) {
        baoLiaoListView.hideLoading();
        baoLiaoListView.showError(message);
    }

    @Override
    public void onSuccess(int code, ResponseBaoLiaoDataEntity baoLiaoEntity) {
        // For codes other than EVENT_REFRESH_DATA and EVENT_LOAD_MORE_DATA, this only hides the indicator and leaves the list
        // unchanged.
        baoLiaoListView.hideLoading();
        // EVENT_REFRESH_DATA: 刷新, EVENT_LOAD_MORE_DATA: 加载更多
        if (code == Constants.EVENT_REFRESH_DATA) {
            // The response must not be null for either of the two handled codes, since getData is
            // read from it directly.
            baoLiaoListView.refreshListData(baoLiaoEntity.getData());
        } else if (code == Constants.EVENT_LOAD_MORE_DATA) {
            baoLiaoListView.addMoreListData(baoLiaoEntity.getData());
        }
    }

    @Override
    public void loadListData(String id, int loadType, int page, boolean isSilentLoad) {
        // Clearing first means a silent load never leaves an earlier indicator on screen; a
        // non-silent load shows the common loading text.
        baoLiaoListView.hideLoading();
        if (!isSilentLoad) {
            baoLiaoListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        baoLiaoListInteractor.getCommonListData(id, loadType, page);
    }

    @Override
    public void onItemClickListener(int position, BaoLiaoListEntity data) {
        baoLiaoListView.navigateToNewsDetail(position, data);
    }
}
