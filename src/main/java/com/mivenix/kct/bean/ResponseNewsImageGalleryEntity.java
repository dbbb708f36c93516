/*
 * Shares its meta type with ResponseNewsDetailEntity but carries a NewsImageGalleryBodyEntity as
 * its body; both fields start null.
 */
package com.mivenix.kct.bean;

public class ResponseNewsImageGalleryEntity {

    private NewsDetailMetaEntity meta;
    private NewsImageGalleryBodyEntity body;

    public NewsDetailMetaEntity getMeta() {
        return meta;
    }

    public void setMeta(NewsDetailMetaEntity meta) {
        this.meta = meta;
    }

    public NewsImageGalleryBodyEntity getBody() {
        return body;
    }

    public void setBody(NewsImageGalleryBodyEntity body) {
        this.body = body;
    }
}
