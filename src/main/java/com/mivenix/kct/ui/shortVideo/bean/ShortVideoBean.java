/*
 * Carries one short video's data: ids, play info, content type, source, editor, title, times,
 * counts, image, share link, text and author. Most fields have both a getter and a setter;
 * likeType, playCount, nickName and avatar have only a getter, and subTitle, summary and
 * likesSupport have only a setter. It is Serializable so it can travel as an Intent or Bundle
 * extra. The nested PlayInfoBean gives the video package's play info type a name under this class.
 */
package com.mivenix.kct.ui.shortVideo.bean;

public class ShortVideoBean implements java.io.Serializable {
    private int id;
    /**
     * contentId is kept apart from id; the two are separate numbers, and neither is derived from
     * the other here.
     */
    private int contentId;
    /**
     * The only field that is neither a primitive nor a String, and its type is the nested
     * PlayInfoBean rather than the video package's class directly.
     */
    private PlayInfoBean playInfo;
    private int contentType;
    private String source;
    private String editorId;
    private String editor;
    private String likeType;
    private String title;
    private String publishTime;
    /**
     * playCount has no setter, so through this class it can only be read.
     */
    private int playCount;
    private int commentCount;
    private int topCount;
    private String imgUrl;
    private String appPublishTime;
    /**
     * false until set, since a boolean field defaults to false.
     */
    private boolean allowComment;
    /**
     * The accessors are getShareUlr and setShareUlr, matching the field name.
     */
    private String shareUlr;
    private String subTitle;
    private String summary;
    private int likesSupport;
    private String nickName;
    private String avatar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getLikeType() {
        return likeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Adds no members, so it holds exactly what the video package's PlayInfoBean holds.
     */
    public static class PlayInfoBean extends com.mivenix.kct.ui.video.bean.PlayInfoBean {
    }
}
