/*
 * Maps the detail of one news item: its title, publish time, body, source and source address,
 * comment fields, user name, a service picture, an ad, a style, related news, and the docid and
 * catid. Every field is read through a getter, so only parsing fills the object.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class ResponseNewsDetailEntity2 implements java.io.Serializable {
    private String title;
    private String ptime;
    private String body;
    private String source;
    private String source_url;
    private String comments;
    private String username;
    private String service_img;
    private AdvEntity adv;
    private String style;
    /**
     * Related items as RelationNewsEntity; null when the answer has no relation list.
     */
    private List<RelationNewsEntity> relation;
    private String commentid;
    /**
     * An Integer rather than an int, so a missing value stays null instead of 0; unboxing it
     * without a null check throws NullPointerException.
     */
    private Integer allow_comment;
    private String docid;
    private String catid;

    public String getTitle() {
        return title;
    }

    public String getPtime() {
        return ptime;
    }

    public String getBody() {
        return body;
    }

    public String getSource() {
        return source;
    }

    public String getSource_url() {
        return source_url;
    }

    public String getComments() {
        return comments;
    }

    public String getUsername() {
        return username;
    }

    public String getService_img() {
        return service_img;
    }

    public AdvEntity getAdv() {
        return adv;
    }

    public String getStyle() {
        return style;
    }

    public List<RelationNewsEntity> getRelation() {
        return relation;
    }

    public String getCommentid() {
        return commentid;
    }

    public Integer getAllow_comment() {
        return allow_comment;
    }

    public String getDocid() {
        return docid;
    }

    public String getCatid() {
        return catid;
    }
}
