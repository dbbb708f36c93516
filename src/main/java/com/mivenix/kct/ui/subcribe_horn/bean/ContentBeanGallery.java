package com.mivenix.kct.ui.subcribe_horn.bean;

/**
 * A self-media gallery item.
 */
public class ContentBeanGallery extends ContentBean {
}
