package com.mivenix.kct.view;

import com.mivenix.kct.bean.ResponseTuxiuListEntity;
import com.mivenix.kct.bean.TuxiuListEntity;
import com.mivenix.kct.view.base.BaseView;
import java.util.List;

/**
 * What the presenter of the picture story (tuxiu) list shows on its screen.
 */
public interface TuxiuView extends BaseView {
    void refreshListData(List<ResponseTuxiuListEntity> list);

    void addMoreListData(List<ResponseTuxiuListEntity> list);

    void navigateToNewsDetail(int position, TuxiuListEntity item);
}
