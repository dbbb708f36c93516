/*
 * Presenter for the comment list of a question that drives a QuestionCommentsView from a
 * QuestionCommentsInteractor reporting back to this presenter. loadQuestionComments hides any
 * indicator, shows a new one unless the call is silent, and forwards the request code, question id
 * and offset. onSuccess treats request code 1 as a refresh that replaces the list and code 2 as a
 * load-more that appends to it. Every callback hides loading first, and both failure callbacks
 * then show their message.
 */
package com.mivenix.kct.presenter.impl;

import android.content.Context;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.QuestionCommentResult;
import com.mivenix.kct.interactor.impl.QuestionCommentsInteractor;
import com.mivenix.kct.listeners.BaseMultiLoadedListener;
import com.mivenix.kct.presenter.QuestionCommentsPresenter;
import com.mivenix.kct.view.QuestionCommentsView;

public class QuestionCommentsPresenterImpl implements QuestionCommentsPresenter, BaseMultiLoadedListener<QuestionCommentResult> {

    private QuestionCommentsView questionCommentsView;

    private QuestionCommentsInteractor mQuestionCommentsInteractor = null;

    /**
     * Used only to read the loading message string.
     */
    private Context mContext;

    public QuestionCommentsPresenterImpl(Context context, QuestionCommentsView commonListView) {
        mContext = context;
        questionCommentsView = commonListView;
        mQuestionCommentsInteractor = new QuestionCommentsInteractor(this);
    }

    @Override
    public void onSuccess(int requestCode, QuestionCommentResult resultResponse) {
        questionCommentsView.hideLoading();

        // 1: 刷新, 2: 加载更多
        if (requestCode == 1) {
            questionCommentsView.refreshListData(resultResponse);
        }
        // This is a separate if rather than an else-if, but codes 1 and 2 cannot both match, so at
        // most one update runs. A code such as 3 only hides loading.
        if (requestCode == 2) {
            questionCommentsView.addMoreListData(resultResponse);
        }


    }

    @Override
    public void onError(String error) {
        questionCommentsView.hideLoading();
        questionCommentsView.showError(error);
    }

    @Override
    public void onException(String message) {
        questionCommentsView.hideLoading();
        questionCommentsView.showError(message);
    }

    @Override
    public void loadQuestionComments(int requestCode,String qid,int offset, boolean isSilent) {

        // Any earlier indicator is hidden first. A new one is shown only when isSilent is false.
        questionCommentsView.hideLoading();
        if (!isSilent) {
            questionCommentsView.showLoading(mContext.getString(R.string.common_loading_message));
        }
        // The request starts only after the indicator is set, so a callback's hideLoading cannot
        // run before showLoading.
        mQuestionCommentsInteractor.getQuestionComments(requestCode,qid,offset);

    }
}
