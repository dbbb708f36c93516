package com.mivenix.kct.view;

import com.mivenix.kct.bean.AskBarDetailResult;
import com.mivenix.kct.view.base.BaseView;

/**
 * What the presenter of the question-and-answer detail shows on its screen.
 */
public interface AskBarDetailView extends BaseView {
    void refreshListData(AskBarDetailResult result);

    void addMoreListData(AskBarDetailResult result);
}
