package com.mivenix.kct.view;

import com.mivenix.kct.bean.BaoLiaoDataEntity;
import com.mivenix.kct.bean.BaoLiaoListEntity;
import com.mivenix.kct.view.base.BaseView;

/**
 * What the presenter of the tip (baoliao) list shows on its screen.
 */
public interface BaoLiaoListView extends BaseView {
    void refreshListData(BaoLiaoDataEntity data);

    void addMoreListData(BaoLiaoDataEntity data);

    void navigateToNewsDetail(int position, BaoLiaoListEntity item);
}
