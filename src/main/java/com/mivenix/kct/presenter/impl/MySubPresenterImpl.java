/*
 * Feeds the subscription list page. loadListData hands the request to MySubListInteractorImpl,
 * which reports to this presenter's callbacks. onSuccess refreshes or extends the MySubView with
 * the whole response, depending on the code, and both failure callbacks show the message. Tapped
 * items go to the view's subscription detail with their position. Unlike the other list presenters
 * here, no method in this class shows or hides a loading indicator.
 */
package com.mivenix.kct.presenter.impl;

import android.content.Context;

import com.mivenix.kct.bean.ResponseSubsListEntity;
import com.mivenix.kct.bean.SubsListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.interactor.impl.MySubListInteractorImpl;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.presenter.MySubListPresenter;
import com.mivenix.kct.view.MySubView;

/**
 * 我的订阅Presenter
 */

public class MySubPresenterImpl implements MySubListPresenter, BaseMultiLoadedListener<ResponseSubsListEntity> {

    private Context mContext = null;
    private MySubView mMySubView = null;

    private CommonListInteractor mMySubInteractorImpl = null;

    public MySubPresenterImpl(Context context, MySubView view) {
        mContext = context;
        mMySubView = view;
        mMySubInteractorImpl = new MySubListInteractorImpl(this);
    }


    /**
     * Here the first argument is named loadType, but it is checked against the same codes EVENT_REFRESH_DATA and
     * EVENT_LOAD_MORE_DATA.
     */
    @Override
    public void onSuccess(int loadType, ResponseSubsListEntity responseSubsListEntity) {
        // EVENT_REFRESH_DATA: 刷新, EVENT_LOAD_MORE_DATA: 加载更多
        if (loadType == Constants.EVENT_REFRESH_DATA) {
            // The full response entity goes to the view rather than an inner data list, and any
            // other code is ignored entirely.
            mMySubView.refreshListData(responseSubsListEntity);
        } else if (loadType == Constants.EVENT_LOAD_MORE_DATA) {
            mMySubView.addMoreListData(responseSubsListEntity);
        }
    }

    @Override
    public void onError(String message) {
        mMySubView.showError(message);
    }

    @Override
    public void onException(String message) {
        mMySubView.showError(message);
    }

    /**
     * isSilent is not read here, so a load never touches the view's indicator.
     */
    @Override
    public void loadListData(String tag, int event_tag,String type, int page, boolean isSilent) {
        // Arguments are forwarded in the same order: tag, event_tag, type, page.
        mMySubInteractorImpl.getCommonListData(tag, event_tag, type,page);
    }

    @Override
    public void onItemClickListener(int position, SubsListEntity data) {
        mMySubView.toSubDetail(position,data);
    }
}
