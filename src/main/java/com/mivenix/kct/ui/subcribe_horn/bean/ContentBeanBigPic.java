package com.mivenix.kct.ui.subcribe_horn.bean;

/**
 * A self-media item shown with one big picture.
 */
public class ContentBeanBigPic extends ContentBean {
}
