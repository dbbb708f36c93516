package com.mivenix.kct.view;

import com.mivenix.kct.view.base.BaseView;

/**
 * What the presenter of a tip (baoliao) detail shows on its screen.
 */
public interface BaoLiaoDetailView extends BaseView {
    void loadBaoLiaoDetailData(Object detailData);
}
