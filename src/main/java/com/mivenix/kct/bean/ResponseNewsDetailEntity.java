/*
 * Pairs a NewsDetailMetaEntity with a NewsDetailBodyEntity, each stored and returned unchanged;
 * both are null until their setters run.
 */
package com.mivenix.kct.bean;

public class ResponseNewsDetailEntity {

    private NewsDetailMetaEntity meta;
    private NewsDetailBodyEntity body;

    public NewsDetailMetaEntity getMeta() {
        return meta;
    }

    public void setMeta(NewsDetailMetaEntity meta) {
        this.meta = meta;
    }

    public NewsDetailBodyEntity getBody() {
        return body;
    }

    public void setBody(NewsDetailBodyEntity body) {
        this.body = body;
    }

}
