/*
 * Drives a Fuli channel list page. loadListData prepares the indicator and asks
 * FuliListInteractorImpl for the page identified by id, load type and page number. The interactor
 * reports back to this object, whose onSuccess sends the response's data either to a list refresh
 * or to an append, according to the code. Both failure callbacks hide the indicator and show the
 * message, and a tapped item goes with its position to the view's detail navigation.
 */
package com.mivenix.kct.presenter.impl;

import android.content.Context;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.FuliDataEntity;
import com.mivenix.kct.bean.ResponseFuliDataEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.interactor.FuliListInteractor;
import com.mivenix.kct.interactor.impl.FuliListInteractorImpl;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.presenter.FuliListPresenter;
import com.mivenix.kct.view.FuliListView;

/**
 * Description:福利频道列表页
 */

public class FuliListPresenterImpl implements FuliListPresenter, BaseMultiLoadedListener<ResponseFuliDataEntity> {
    private FuliListView fuliListView = null;

    private Context mContext = null;

    private FuliListInteractor fuliListInteractor = null;

    public FuliListPresenterImpl(Context context, FuliListView view) {
        mContext = context;
        fuliListView = view;
        // The presenter passes itself as the listener, so the interactor's codes EVENT_REFRESH_DATA and EVENT_LOAD_MORE_DATA
        // arrive in onSuccess.
        fuliListInteractor = new FuliListInteractorImpl(this);
    }

    @Override
    public void onError(String message) {
        fuliListView.hideLoading();
        fuliListView.showError(message);
    }

    @Override
    public void onException(String message) {
        fuliListView.hideLoading();
        fuliListView.showError(message);
    }

    @Override
    public void onSuccess(int code, ResponseFuliDataEntity fuliDataEntity) {
        // For codes other than EVENT_REFRESH_DATA and EVENT_LOAD_MORE_DATA, this only hides the indicator and leaves the list
        // unchanged.
        fuliListView.hideLoading();
        // EVENT_REFRESH_DATA: 刷新, EVENT_LOAD_MORE_DATA: 加载更多
        if (code == Constants.EVENT_REFRESH_DATA) {
            // getData is read without a null check, so the response must be present for both of
            // the handled codes.
            fuliListView.refreshListData(fuliDataEntity.getData());
        } else if (code == Constants.EVENT_LOAD_MORE_DATA) {
            fuliListView.addMoreListData(fuliDataEntity.getData());
        }
    }

    @Override
    public void loadListData(String id, int loadType, int page, boolean isSilentLoad) {
        // Hiding before showing keeps a single indicator on screen; with isSilentLoad true, the
        // load proceeds with no indicator at all.
        fuliListView.hideLoading();
        if (!isSilentLoad) {
            fuliListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        fuliListInteractor.getCommonListData(id, loadType, page);
    }

    @Override
    public void onItemClickListener(int position, FuliDataEntity data) {
        fuliListView.navigateToNewsDetail(position, data);
    }
}
