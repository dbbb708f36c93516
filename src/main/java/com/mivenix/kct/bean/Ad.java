/*
 * Carries one ad: what it shows (title, text, picture), where a tap leads (a link, a mini-program
 * id and path, or an in-app Content) and how it is shared. Serializable, so an Ad can be handed
 * whole between screens in an Intent or a Bundle.
 */
package com.mivenix.kct.bean;

public class Ad implements java.io.Serializable {
    private String link;
    private String adText;
    private String title;
    private int id;
    /**
     * The mini program's id and, on the next line, the page to open in it; AdImage and AdVideo
     * carry the same pair.
     */
    private String wechatAppletGhid;
    private String wechatPath;
    private int isLinkShare;
    private String imgUrl;
    /**
     * Holds a target number; the nested Type names two of these values, 1 and 7.
     */
    private int type;
    private String editor;
    private String editorId;
    private String shareUrl;
    /**
     * Content must itself be Serializable for an Ad that holds one to serialize.
     */
    private Content content;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWechatAppletGhid() {
        return wechatAppletGhid;
    }

    public void setWechatAppletGhid(String wechatAppletGhid) {
        this.wechatAppletGhid = wechatAppletGhid;
    }

    public String getWechatPath() {
        return wechatPath;
    }

    public void setWechatPath(String wechatPath) {
        this.wechatPath = wechatPath;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /** The ad's target, by its type number: 7 opens a content in the app. */
    public static class Type {
        public static final int Link = 1;
        public static final int INNER_LINK = 7;
    }
}
