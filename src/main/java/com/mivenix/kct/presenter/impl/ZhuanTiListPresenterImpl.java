package com.mivenix.kct.presenter.impl;

import android.content.Context;

import com.mivenix.kct.bean.ResponseZhuanTiListNewEntity;
import com.mivenix.kct.bean.ZhuanTiListEntity;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.interactor.impl.ZhuanTiListInteractorImpl;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.presenter.ZhuanTiListPresenter;
import com.mivenix.kct.view.ZhuanTiListView;

/**
 * Links a special's (zhuanti) page to ZhuanTiListInteractorImpl: the special's address is loaded
 * whole and handed to the screen, and a tapped item goes back to the screen to open.
 */
public class ZhuanTiListPresenterImpl implements ZhuanTiListPresenter, BaseMultiLoadedListener<ResponseZhuanTiListNewEntity> {

    private Context mContext = null;
    private ZhuanTiListView mZhuanTiListView = null;
    private CommonListInteractor mCommonListInteractor = null;

    public ZhuanTiListPresenterImpl(Context context, ZhuanTiListView view) {
        mContext = context;
        mZhuanTiListView = view;
        mCommonListInteractor = new ZhuanTiListInteractorImpl(this);
    }

    @Override
    public void loadListData(String tag, int event_tag, String url, boolean isSilentLoad) {
        mCommonListInteractor.getCommonListData(tag, event_tag, url, 1);
    }

    @Override
    public void onItemClickListener(int position, ZhuanTiListEntity data) {
        mZhuanTiListView.navigateToNewsDetail(position, data);
    }

    @Override
    public void onSuccess(int event_tag, ResponseZhuanTiListNewEntity data) {
        mZhuanTiListView.refreshListData(data);
    }

    @Override
    public void onError(String msg) {
        mZhuanTiListView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mZhuanTiListView.showError(msg);
    }
}
