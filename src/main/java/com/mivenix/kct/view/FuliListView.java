package com.mivenix.kct.view;

import com.mivenix.kct.bean.FuliDataEntity;
import com.mivenix.kct.view.base.BaseView;
import java.util.List;

/**
 * What the presenter of the welfare (fuli) list shows on its screen.
 */
public interface FuliListView extends BaseView {
    void refreshListData(List<FuliDataEntity> list);

    void addMoreListData(List<FuliDataEntity> list);

    void navigateToNewsDetail(int position, FuliDataEntity item);
}
