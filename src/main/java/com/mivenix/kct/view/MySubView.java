package com.mivenix.kct.view;

import com.mivenix.kct.bean.ResponseSubsListEntity;
import com.mivenix.kct.bean.SubsListEntity;
import com.mivenix.kct.view.base.BaseView;

/**
 * What the presenter of the subscription lists shows on its screen.
 */
public interface MySubView extends BaseView {
    void refreshListData(ResponseSubsListEntity entity);

    void addMoreListData(ResponseSubsListEntity entity);

    void toSubDetail(int position, SubsListEntity entity);
}
