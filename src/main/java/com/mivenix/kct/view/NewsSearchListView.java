package com.mivenix.kct.view;

import com.mivenix.kct.bean.NewsSearchListEntity;
import com.mivenix.kct.view.base.BaseView;
import java.util.List;

/**
 * What the presenter of the news search results shows on its screen.
 */
public interface NewsSearchListView extends BaseView {
    void refreshListData(List<NewsSearchListEntity> list);

    void addMoreListData(List<NewsSearchListEntity> list);

    void navigateToNewsDetail(int position, NewsSearchListEntity item);
}
