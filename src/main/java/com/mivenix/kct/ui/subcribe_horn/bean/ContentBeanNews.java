package com.mivenix.kct.ui.subcribe_horn.bean;

/**
 * A self-media news item, as listed.
 */
public class ContentBeanNews extends ContentBean {
}
