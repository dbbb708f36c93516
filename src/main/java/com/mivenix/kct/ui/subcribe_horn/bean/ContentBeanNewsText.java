package com.mivenix.kct.ui.subcribe_horn.bean;

/**
 * A self-media item shown as text only.
 */
public class ContentBeanNewsText extends ContentBean {
}
