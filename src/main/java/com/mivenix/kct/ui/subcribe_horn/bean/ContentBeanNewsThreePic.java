package com.mivenix.kct.ui.subcribe_horn.bean;

/**
 * A self-media item shown with three pictures.
 */
public class ContentBeanNewsThreePic extends ContentBean {
}
