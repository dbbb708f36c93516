/*
 * Holds one circle as decoded by Gson from a JSON object. Each private field is bound to a JSON
 * key by its @SerializedName, and the getters and setters only read and write those fields, with
 * no checks or conversion. Numeric fields stay 0 and object or string fields stay null when their
 * key is absent. newAllCircle builds a local circle that carries only a title and the ID_ALL id,
 * so it can sit among decoded circles and be told apart by its id.
 */
package com.mivenix.kct.ui.circle.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the shape of the class. Adding,
 * removing or retyping a field makes instances serialized before the change unreadable, and Post
 * embeds a Circle too.
 */
public class Circle implements Serializable {

    /**
     * Only the circle built by newAllCircle gets this id; callers compare getId() with this value
     * to spot that entry.
     */
    public static final int ID_ALL = -1;


    @SerializedName("checkStatus")
    private int checkStatus;
    /**
     * Nested JSON object decoded into a Possessor, left null when the key is missing. Java
     * serialization of a Circle writes this object too, so it must itself be serializable whenever
     * it is non-null.
     */
    @SerializedName("circlePossessor")
    private Possessor circlePossessor;
    @SerializedName("classifyId")
    private int classifyId;
    /**
     * Times are kept as the raw strings from the JSON; nothing here parses or validates them.
     */
    @SerializedName("creationTime")
    private String creationTime;
    @SerializedName("description")
    private String description;
    @SerializedName("heatValue")
    private int heatValue;
    @SerializedName("id")
    private int id;
    /**
     * Kept as the int that was sent, not a boolean, so callers compare it with numeric values
     * themselves.
     */
    @SerializedName("isMyCreate")
    private int isMyCreate;
    @SerializedName("joinAudit")
    private int joinAudit;
    @SerializedName("logoPictureId")
    private int logoPictureId;
    @SerializedName("logoPictureUrl")
    private String logoPictureUrl;
    @SerializedName("memberCount")
    private int memberCount;
    @SerializedName("modificationTime")
    private String modificationTime;
    @SerializedName("playCount")
    private int playCount;
    @SerializedName("possessorName")
    private String possessorName;
    @SerializedName("postCount")
    private int postCount;
    @SerializedName("publishStatus")
    private int publishStatus;
    @SerializedName("recommendStatus")
    private int recommendStatus;
    @SerializedName("title")
    private String title;
    @SerializedName("topCount")
    private int topCount;

    public Possessor getCirclePossessor() {
        return circlePossessor;
    }

    public void setCirclePossessor(Possessor circlePossessor) {
        this.circlePossessor = circlePossessor;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getLogoPictureId() {
        return logoPictureId;
    }

    public void setLogoPictureId(int logoPictureId) {
        this.logoPictureId = logoPictureId;
    }

    public int getIsMyCreate() {
        return isMyCreate;
    }

    public void setIsMyCreate(int isMyCreate) {
        this.isMyCreate = isMyCreate;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getPossessorName() {
        return possessorName;
    }

    public void setPossessorName(String possessorName) {
        this.possessorName = possessorName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public void setLogoPictureUrl(String logoPictureUrl) {
        this.logoPictureUrl = logoPictureUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(String modificationTime) {
        this.modificationTime = modificationTime;
    }

    public int getJoinAudit() {
        return joinAudit;
    }

    public void setJoinAudit(int joinAudit) {
        this.joinAudit = joinAudit;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(int heatValue) {
        this.heatValue = heatValue;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    /**
     * Only the title and the id are set, to a fixed label and ID_ALL. Every other field keeps its
     * default: 0 for counts and statuses, and null for the possessor, times, description and logo
     * URL, so callers must not expect those to be filled.
     */
    public static Circle newAllCircle() {
        Circle circle = new Circle();
        circle.setTitle("全部话题");
        circle.setId(ID_ALL);
        return circle;
    }
}
