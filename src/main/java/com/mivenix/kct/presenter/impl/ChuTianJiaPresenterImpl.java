/*
 * Serves a news list page through NewsListInteractorImpl, which is held as a CommonListInteractor
 * and has this object as its listener. loadListData handles the indicator and forwards the tag,
 * event tag, type and page. On success the received list of ResponseNewsListEntity goes to the
 * view unchanged, either replacing or extending the list depending on the code. Failures clear the
 * indicator and show the message, and item taps go to the view's news detail navigation with their
 * position.
 */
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

public class ChuTianJiaPresenterImpl implements NewsListPresenter, BaseMultiLoadedListener<List<ResponseNewsListEntity>> {

    private Context mContext = null;

    private NewsListView mNewsListView = null;

    private CommonListInteractor mCommonListInteractor = null;

    public ChuTianJiaPresenterImpl(Context context, NewsListView view) {
        mContext = context;
        mNewsListView = view;
        mCommonListInteractor = new NewsListInteractorImpl(this);
    }


    @Override
    public void onSuccess(int code, List<ResponseNewsListEntity> responseNewsListEntity) {
        // For codes other than EVENT_REFRESH_DATA and EVENT_LOAD_MORE_DATA, this only hides the indicator and leaves the list
        // unchanged.
        mNewsListView.hideLoading();
        // EVENT_REFRESH_DATA: 刷新, EVENT_LOAD_MORE_DATA: 加载更多
        if (code == Constants.EVENT_REFRESH_DATA) {
            // The whole list is passed as received, so an empty list reaches the view just as it
            // came.
            mNewsListView.refreshListData(responseNewsListEntity);
        } else if (code == Constants.EVENT_LOAD_MORE_DATA) {
            mNewsListView.addMoreListData(responseNewsListEntity);
        }
    }

    @Override
    public void onError(String message) {
        mNewsListView.hideLoading();
        mNewsListView.showError(message);
    }

    @Override
    public void onException(String message) {
        mNewsListView.hideLoading();
        mNewsListView.showError(message);
    }

    @Override
    public void loadListData(String tag, int event_tag, String type, int page, boolean isSilent) {
        // The indicator is cleared before each load so that a silent request leaves nothing
        // showing from before.
        mNewsListView.hideLoading();
        if (!isSilent) {
            mNewsListView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        mCommonListInteractor.getCommonListData(tag, event_tag, type, page);
    }

    @Override
    public void onItemClickListener(int position, NewsListEntity data) {
        mNewsListView.navigateToNewsDetail(position, data);
    }
}
