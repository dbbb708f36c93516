package com.mivenix.kct.ui.subcribe_horn.bean;

import java.util.List;

/**
 * A self-media account's details (the data of a client API answer, BaseApi), with the tabs of its page.
 */
public class MediaDetialsDataBean extends MediaSelfSubDetailBean {
    private List<MediaTabBean> categoryList;

    public List<MediaTabBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<MediaTabBean> categoryList) {
        this.categoryList = categoryList;
    }
}
