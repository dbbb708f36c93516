/*
 * Connects an AskBarTagView to an AskBarTagInteractor that is built with this presenter as its
 * listener. loadAskBarTag updates the loading indicator and hands the request to the interactor.
 * Results come back through onSuccess, onError and onException on this same object. Success codes
 * 1 and 2 replace or extend the view's list, and both failure callbacks hide the indicator and
 * show the message.
 */
package com.mivenix.kct.presenter.impl;

import android.content.Context;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.AskBarTagResult;
import com.mivenix.kct.interactor.AskBarTagInteractor;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.presenter.AskBarTagPresenter;
import com.mivenix.kct.view.AskBarTagView;

/**
 * Description:提问专区频道具体页面
 */

public class AskBaTagPresenterImpl implements AskBarTagPresenter, BaseMultiLoadedListener<AskBarTagResult> {

    private Context mContext = null;

    private AskBarTagView askBarTagView;

    private AskBarTagInteractor mAskBarTagInteractor = null;

    public AskBaTagPresenterImpl(Context context, AskBarTagView askBarTagView1) {
        mContext = context;
        this.askBarTagView = askBarTagView1;
        mAskBarTagInteractor = new AskBarTagInteractor(this);
    }


    @Override
    public void loadAskBarTag(int loadType, String channelId, int page, boolean isSilentLoad) {
        // The indicator is hidden first so that one left by an earlier request is cleared; a
        // silent load then runs with none on screen.
        askBarTagView.hideLoading();
        if (!isSilentLoad) {
            askBarTagView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        mAskBarTagInteractor.getAskBarTagData(loadType, channelId, page);
    }

    @Override
    public void onSuccess(int code, AskBarTagResult askBarTagResult) {
        askBarTagView.hideLoading();
        // 1: 刷新, 2: 加载更多
        if (code == 1) {
            askBarTagView.refreshListData(askBarTagResult);
        }
        // These are two separate ifs rather than an else-if; any code other than 1 or 2 only hides
        // the indicator and leaves the list as it was.
        if (code == 2) {
            askBarTagView.addMoreListData(askBarTagResult);
        }
    }

    @Override
    public void onError(String message) {
        askBarTagView.hideLoading();
        askBarTagView.showError(message);
    }

    @Override
    public void onException(String message) {
        askBarTagView.hideLoading();
        askBarTagView.showError(message);
    }
}
