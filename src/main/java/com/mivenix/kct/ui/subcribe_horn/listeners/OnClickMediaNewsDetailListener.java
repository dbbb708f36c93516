package com.mivenix.kct.ui.subcribe_horn.listeners;

import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;

/**
 * Callback that receives the ContentBean of a clicked news item.
 */
public interface OnClickMediaNewsDetailListener {

    void onItemClickMediaNewsDetail(ContentBean bean);
}
