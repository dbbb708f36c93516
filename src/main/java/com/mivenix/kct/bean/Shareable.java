/*
 * Contract for shareable items: id, title, subtitle, link, image and content type.
 */
package com.mivenix.kct.bean;

public interface Shareable {
    int getId();

    String getShareTitle();

    String getShareSubTitle();

    String getShareUrl();

    String getShareImg();

    int getContentType();
}
