/*
 * Links an AskBarDetailView to an AskBarDetailInteractor that is created with this presenter as
 * its listener. loadAskBarDetail resets the indicator, shows the common loading text unless the
 * load is silent, and passes the load type, channel and page on. The interactor's answer comes
 * back into onSuccess, where code 1 replaces the list and code 2 appends to it. onError and
 * onException both hide the indicator and show the message.
 */
package com.mivenix.kct.presenter.impl;

import android.content.Context;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.AskBarDetailResult;
import com.mivenix.kct.interactor.AskBarDetailInteractor;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.presenter.AskBarDetailPresenter;
import com.mivenix.kct.view.AskBarDetailView;

/**
 * Description:提问专区频道列表页
 */

public class AskBarDetailPresenterImpl implements AskBarDetailPresenter, BaseMultiLoadedListener<AskBarDetailResult> {

    private Context mContext = null;

    private AskBarDetailView askBarDetailView;

    private AskBarDetailInteractor mAskBarDetailInteractor = null;

    public AskBarDetailPresenterImpl(Context context, AskBarDetailView askBarDetailView1) {
        mContext = context;
        this.askBarDetailView = askBarDetailView1;
        mAskBarDetailInteractor = new AskBarDetailInteractor(this);
    }


    @Override
    public void onSuccess(int code, AskBarDetailResult askBarDetailResult) {
        askBarDetailView.hideLoading();
        // 1: 刷新, 2: 加载更多
        if (code == 1) {
            askBarDetailView.refreshListData(askBarDetailResult);
        }
        // A code of 2 appends the result; a code that is neither 1 nor 2 changes nothing beyond
        // the hidden indicator.
        if (code == 2) {
            askBarDetailView.addMoreListData(askBarDetailResult);
        }
    }

    @Override
    public void onError(String message) {
        askBarDetailView.hideLoading();
        askBarDetailView.showError(message);
    }

    @Override
    public void onException(String message) {
        askBarDetailView.hideLoading();
        askBarDetailView.showError(message);
    }

    @Override
    public void loadAskBarDetail(int loadType, String channelId, int page, boolean isSilentLoad) {
        // Clearing the indicator before each load means a silent request never leaves an indicator
        // from a previous load on screen.
        askBarDetailView.hideLoading();
        if (!isSilentLoad) {
            askBarDetailView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        mAskBarDetailInteractor.getAskBarDetailData(loadType, channelId, page);
    }
}
