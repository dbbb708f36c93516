package com.mivenix.kct.view;

import com.mivenix.kct.bean.QuestionCommentResult;
import com.mivenix.kct.view.base.BaseView;

/**
 * What the presenter of a question's answers shows on its screen.
 */
public interface QuestionCommentsView extends BaseView {
    void refreshListData(QuestionCommentResult result);

    void addMoreListData(QuestionCommentResult result);
}
