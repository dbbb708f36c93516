/*
 * Holds one user comment: its author and role, creation time, text, any pictures or video, the
 * author's identity details and counts. All fields are plain mutable properties with no checks, so
 * nulls and empty strings pass through as given. The comment id is a string while memberId and
 * speechId are ints, so the two kinds of id are compared differently.
 */
package com.mivenix.kct.bean;

import com.tj.tjbase.bean.IdentityInfoBean;

import java.util.List;

public class Comment implements java.io.Serializable {
    private String id;
    private String memberImg;
    private String roleName;
    private String memberName;
    private String createTime;
    private String text;
    /**
     * This defaults to 0 when never set, which a caller cannot tell apart from a real id of 0.
     */
    private int memberId;
    /**
     * This is stored by reference: setPictureList keeps the caller's list, so later edits to that
     * list show here. It stays null, not empty, until set.
     */
    private List<String> pictureList;
    private String videoUrl;
    /**
     * The video's picture is a separate string, and setting videoUrl does not fill it.
     */
    private String videoUrlpicture;
    /**
     * The type comes from the shared tjbase library, and this class only stores the reference.
     */
    private IdentityInfoBean identityInfo;
    private int topCount;
    private int speechId;
    private int commentCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrlpicture() {
        return videoUrlpicture;
    }

    public void setVideoUrlpicture(String videoUrlpicture) {
        this.videoUrlpicture = videoUrlpicture;
    }

    public IdentityInfoBean getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfoBean identityInfo) {
        this.identityInfo = identityInfo;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
