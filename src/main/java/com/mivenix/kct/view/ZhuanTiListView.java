package com.mivenix.kct.view;

import com.mivenix.kct.bean.ResponseZhuanTiListNewEntity;
import com.mivenix.kct.bean.ZhuanTiListEntity;

/**
 * What the presenter of the specials (zhuanti) list shows on its screen.
 */
public interface ZhuanTiListView {
    void refreshListData(ResponseZhuanTiListNewEntity entity);

    void navigateToNewsDetail(int position, ZhuanTiListEntity item);

    void showError(String msg);
}
