/*
 * Links a BaoLiaoDetailView to a BaoLiaoDetailInteractorImpl that is built with this presenter as
 * its listener. loadBaoLiaoDetail passes gid and type straight on, and the result returns through
 * the single-result callbacks. A non-null response has its inner data handed to the view, and both
 * failure callbacks hide the indicator and show the message.
 */
package com.mivenix.kct.presenter.impl;

import com.mivenix.kct.bean.ResponseBaoLiaoDetailDataEntity;
import com.mivenix.kct.interactor.BaoLiaoDetailInteractor;
import com.mivenix.kct.interactor.impl.BaoLiaoDetailInteractorImpl;
import com.mivenix.kct.listeners.BaseSingleLoadedListener;
import com.mivenix.kct.presenter.BaoLiaoDetailPresenter;
import com.mivenix.kct.view.BaoLiaoDetailView;

/**
 * Description:爆料详情Presenter
 */

public class BaoLiaoDetailPresenterImpl implements BaoLiaoDetailPresenter, BaseSingleLoadedListener<ResponseBaoLiaoDetailDataEntity> {

    private BaoLiaoDetailView blDetailView = null;
    private BaoLiaoDetailInteractor blDetailInteractor = null;

    public BaoLiaoDetailPresenterImpl(BaoLiaoDetailView view) {
        blDetailInteractor = new BaoLiaoDetailInteractorImpl(this);
        blDetailView = view;
    }

    @Override
    public void loadBaoLiaoDetail(String gid, String type) {
        // Nothing is shown on the view before the request starts.
        blDetailInteractor.loadBaoLiaoDetail(gid, type);
    }

    @Override
    public void onSuccess(ResponseBaoLiaoDetailDataEntity baoLiaoDetailDataEntity) {
        // A null response is dropped, and the view is left unchanged.
        if (baoLiaoDetailDataEntity != null) {
            blDetailView.loadBaoLiaoDetailData(baoLiaoDetailDataEntity.getData());
        }
    }

    @Override
    public void onError(String message) {
        blDetailView.hideLoading();
        blDetailView.showError(message);
    }

    @Override
    public void onException(String message) {
        blDetailView.hideLoading();
        blDetailView.showError(message);
    }

}
