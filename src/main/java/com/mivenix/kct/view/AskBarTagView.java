package com.mivenix.kct.view;

import com.mivenix.kct.bean.AskBarTagResult;
import com.mivenix.kct.view.base.BaseView;

/**
 * What the presenter of a question-and-answer tag list shows on its screen.
 */
public interface AskBarTagView extends BaseView {
    void refreshListData(AskBarTagResult result);

    void addMoreListData(AskBarTagResult result);
}
