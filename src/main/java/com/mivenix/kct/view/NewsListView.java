package com.mivenix.kct.view;

import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.ResponseNewsListEntity;
import com.mivenix.kct.view.base.BaseView;
import java.util.List;

/**
 * What the presenter of a news list shows on its screen.
 */
public interface NewsListView extends BaseView {
    void refreshListData(List<ResponseNewsListEntity> list);

    void addMoreListData(List<ResponseNewsListEntity> list);

    void navigateToNewsDetail(int position, NewsListEntity item);
}
