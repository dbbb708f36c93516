/*
 * Holds a member's profile summary as decoded by Gson: name, portrait, sex, score, the isSign flag
 * and counts of fans, followed members, followed circles, news and posts, each bound to a JSON key
 * by @SerializedName. The accessors only read and write the fields. Unlike Circle and Post, it
 * does not implement Serializable.
 */
package com.mivenix.kct.ui.circle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Because this class is not Serializable, Java serialization of any object holding a non-null
 * Publisher fails with NotSerializableException.
 */
public class Publisher {

    @SerializedName("fansTotal")
    private int fansTotal;
    @SerializedName("followCircleTotal")
    private int followCircleTotal;
    @SerializedName("followMemberTotal")
    private int followMemberTotal;
    /**
     * Primitive boolean, so an absent key reads as false and cannot be told apart from an explicit
     * false.
     */
    @SerializedName("isSign")
    private boolean isSign;
    @SerializedName("memberId")
    private int memberId;
    @SerializedName("memberName")
    private String memberName;
    @SerializedName("newsCount")
    private int newsCount;
    @SerializedName("portrait")
    private String portrait;
    @SerializedName("score")
    private int score;
    @SerializedName("sex")
    private int sex;

    public int getPostTotal() {
        return postTotal;
    }

    public void setPostTotal(int postTotal) {
        this.postTotal = postTotal;
    }

    /**
     * Declared after its accessors, but Gson binds it by the postTotal key wherever it sits. Like
     * the other ints, it stays 0 when the key is absent.
     */
    @SerializedName("postTotal")
    private int postTotal;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFollowMemberTotal() {
        return followMemberTotal;
    }

    public void setFollowMemberTotal(int followMemberTotal) {
        this.followMemberTotal = followMemberTotal;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getFollowCircleTotal() {
        return followCircleTotal;
    }

    public void setFollowCircleTotal(int followCircleTotal) {
        this.followCircleTotal = followCircleTotal;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public boolean getIsSign() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
