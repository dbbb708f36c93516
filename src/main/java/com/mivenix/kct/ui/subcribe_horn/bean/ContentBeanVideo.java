package com.mivenix.kct.ui.subcribe_horn.bean;

/**
 * A self-media video item.
 */
public class ContentBeanVideo extends ContentBean {
}
