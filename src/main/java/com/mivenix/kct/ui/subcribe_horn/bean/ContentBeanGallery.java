package com.mivenix.kct.ui.subcribe_horn.bean;

/**
 * A self-media gallery item.
 */
public class ContentBeanGallery extends ContentBean {

    /** The url of the index-th picture of the gallery (picList), or null when there is none. */
    public String getImgUrl(int index) {
        if (getPicList() != null && index >= 0 && index < getPicList().size()) {
            return getPicList().get(index).getUrl();
        }
        return null;
    }

    /** How many images the item carries (imgList). */
    public int getImgCount() {
        return getImgList() == null ? 0 : getImgList().size();
    }
}
