/*
 * Presenter for the news container screen that fetches the top channel categories and hands them
 * to a CommonContainerView. The constructor builds two interactors and passes itself as the
 * listener of the category interactor, so results come back through onSuccess, onError and
 * onException. initialized must be called after construction to start the fetch. It hides loading
 * and requests the channel list with empty strings and zeros in place of tag, event code, keyword
 * and page. A received list goes to initializePagerCategrory, while an error falls back to a
 * category list that the container interactor builds from the Context.
 */
package com.mivenix.kct.presenter.impl;

import android.content.Context;

import com.mivenix.kct.bean.ResponseNewsCategoryEntity;
import com.mivenix.kct.interactor.CommonContainerInteractor;
import com.mivenix.kct.interactor.CommonListInteractor;
import com.mivenix.kct.interactor.impl.NewsCategoryInteractorImpl;
import com.mivenix.kct.interactor.impl.NewsContainerInteractorImpl;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.presenter.Presenter;
import com.mivenix.kct.view.CommonContainerView;

import java.util.List;

/**
 * 新闻主Fragment业务处理实现者.
 */
public class NewsContainerPresenterImpl implements Presenter,
        BaseMultiLoadedListener<List<ResponseNewsCategoryEntity>> {

    private CommonContainerView mCommonContainerView;

    private CommonContainerInteractor mCommonContainerInteractor;

    private CommonListInteractor mCommonListInteractor;

    /**
     * Used only in onError, where the fallback category list is built from it.
     */
    private Context mContext;

    /**
     * 构造方法.
     *
     * @param commonContainerView 新闻主Fragment视图接口
     */
    public NewsContainerPresenterImpl(Context context, CommonContainerView commonContainerView) {
        mContext = context;
        mCommonContainerView = commonContainerView;
        mCommonContainerInteractor = new NewsContainerInteractorImpl();
        mCommonListInteractor = new NewsCategoryInteractorImpl(this);
    }

    /**
     * 初始化视图.
     */
    @Override
    public void initialized() {
        mCommonContainerView.hideLoading();
        //获取顶部通道列表数据
        mCommonListInteractor.getCommonListData("", 0, "", 0);
    }

    @Override
    public void onSuccess(int requestType, List<ResponseNewsCategoryEntity> responseNewsCategoryEntities) {
        mCommonContainerView.initializePagerCategrory(responseNewsCategoryEntities);

    }

    /**
     * On an error the pager is still set up, from the container interactor's category list rather
     * than from the server data.
     */
    @Override
    public void onError(String error) {
        mCommonContainerView.initializePagerViews(
                mCommonContainerInteractor.getCommonCategoryList(mContext));
    }

    @Override
    public void onException(String message) {
        // Unlike onError, an exception reaches the view as a null category list with no fallback.
        mCommonContainerView.initializePagerCategrory(null);
    }
}
