package com.mivenix.kct.view;

import com.mivenix.kct.bean.ResponseNewsDetailEntity2;
import com.mivenix.kct.view.base.BaseView;

/**
 * What the presenter of a news detail shows on its screen.
 */
public interface NewsDetailView extends BaseView {
    void loadNewsData(ResponseNewsDetailEntity2 data);

    void loadNewsUrl(String url);
}
