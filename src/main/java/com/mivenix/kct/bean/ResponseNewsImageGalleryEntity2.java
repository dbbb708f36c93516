/*
 * Maps one image gallery: its ids, title, source address, comment fields and an ordered list of
 * NewsImageGalleryImageEntity2 images. The fields have getters only.
 */
package com.mivenix.kct.bean;

public class ResponseNewsImageGalleryEntity2 implements java.io.Serializable {
    private String commentid;
    private String commentsUrl;
    private String title;
    private String source_url;
    private String docid;
    private String catid;
    private String comments;
    /**
     * Null when the answer carries no images, so a reader must check it before iterating.
     */
    private java.util.List<NewsImageGalleryImageEntity2> images;

    public String getCommentid() {
        return commentid;
    }

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSource_url() {
        return source_url;
    }

    public String getDocid() {
        return docid;
    }

    public String getCatid() {
        return catid;
    }

    public String getComments() {
        return comments;
    }

    public java.util.List<NewsImageGalleryImageEntity2> getImages() {
        return images;
    }
}
