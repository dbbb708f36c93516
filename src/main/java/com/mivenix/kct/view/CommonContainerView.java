package com.mivenix.kct.view;

import com.mivenix.kct.bean.BaseEntity;
import com.mivenix.kct.bean.ResponseNewsCategoryEntity;
import com.mivenix.kct.view.base.BaseView;
import java.util.List;

/**
 * What the presenter of a paged news container shows: its pages from the server's categories, or
 * from the stored category list when the server could not be asked.
 */
public interface CommonContainerView extends BaseView {
    void initializePagerCategrory(List<ResponseNewsCategoryEntity> list);

    void initializePagerViews(List<BaseEntity> list);
}
