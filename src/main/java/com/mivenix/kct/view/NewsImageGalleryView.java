package com.mivenix.kct.view;

import com.mivenix.kct.bean.ResponseNewsImageGalleryEntity2;
import com.mivenix.kct.view.base.BaseView;

/**
 * What the presenter of a news picture gallery shows on its screen.
 */
public interface NewsImageGalleryView extends BaseView {
    void hitsCount(String count);

    void loadGalleryData(ResponseNewsImageGalleryEntity2 data);
}
