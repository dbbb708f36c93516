/*
 * Models one vote: its id, picture, title, description, start and end times, status, choices,
 * totals, flags and a Type of single or multiple. startTime and endTime have setters, while
 * startDate and endDate are only read, so the two pairs are stored independently.
 */
package com.mivenix.kct.bean;

import java.util.List;

public class Vote implements java.io.Serializable {
    private int id;
    private String image;
    private String title;
    private String desc;
    private String startTime;
    private String endTime;
    private String startDate;
    private String endDate;
    /**
     * status is a plain int code, and its meaning is decided where it is read.
     */
    private int status;
    private List<VoteItem> voteItems;
    /**
     * total and count are two separate ints, both set from outside; nothing here derives one from
     * the other or from voteItems.
     */
    private int total;
    private int count;
    /**
     * isAllowVote and isUserVoted are independent flags, so setting one does not change the other.
     */
    private boolean isAllowVote;
    private boolean isUserVoted;
    private String question;
    /**
     * Type has two constants, single and multiple; a null type means none was set.
     */
    private Type type;
    /**
     * drawRaffleId is an int that stays 0 until it is set.
     */
    private int drawRaffleId;
    /**
     * multiselectNumber is an int kept beside type; nothing here checks it against the number of
     * items or against single.
     */
    private int multiselectNumber;
    private String editor;
    private String editorId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsAllowVote(boolean isAllowVote) {
        this.isAllowVote = isAllowVote;
    }

    public void setIsUserVoted(boolean isUserVoted) {
        this.isUserVoted = isUserVoted;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public enum Type {
        single, multiple
    }
}
