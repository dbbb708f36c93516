/*
 * Links a CommentListView to a CommentListInteractorImpl that reports back to this presenter.
 * loadNewsDetail forwards the article id and fbClass, and the single-result callbacks deliver the
 * outcome. A non-null response passes its inner data to the view's comment list, and failures hide
 * the indicator and show the message.
 */
package com.mivenix.kct.presenter.impl;

import com.mivenix.kct.bean.ResponseCommentListEntity;
import com.mivenix.kct.interactor.CommentListInteractor;
import com.mivenix.kct.interactor.impl.CommentListInteractorImpl;
import com.mivenix.kct.listeners.BaseSingleLoadedListener;
import com.mivenix.kct.presenter.CommentListPresenter;
import com.mivenix.kct.view.CommentListView;

/**
 * Description:评论列表Presenter
 */

public class CommentListPresenterImpl implements CommentListPresenter, BaseSingleLoadedListener<ResponseCommentListEntity> {

    private CommentListView mNewsDetailView = null;
    private CommentListInteractor mNewsDetailInteractor = null;

    public CommentListPresenterImpl(CommentListView view) {
        mNewsDetailInteractor = new CommentListInteractorImpl(this);
        mNewsDetailView = view;
    }

    @Override
    public void loadNewsDetail(String articleId, String fbClass) {
        // No loading indicator is shown before the request.
        mNewsDetailInteractor.loadNewsDetail(articleId, fbClass);
    }

    @Override
    public void onSuccess(ResponseCommentListEntity responseNewsDetailDataEntity) {
        // A null response is ignored, and the current comment list stays as it was.
        if (responseNewsDetailDataEntity != null) {
            mNewsDetailView.loadCommentListData(responseNewsDetailDataEntity.getData());
        }
    }

    @Override
    public void onError(String message) {
        mNewsDetailView.hideLoading();
        mNewsDetailView.showError(message);
    }

    @Override
    public void onException(String message) {
        mNewsDetailView.hideLoading();
        mNewsDetailView.showError(message);
    }
}
