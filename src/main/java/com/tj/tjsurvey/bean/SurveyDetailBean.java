/*
 * A survey's detail as Gson reads it. SurveyJsonParser fills every field by name from the reply's
 * data, so the JSON keys of the booleans keep their "is" prefix. The text fields and status have
 * only getters. The participant count and the booleans also have setters, which change only this
 * object. Each boolean can be read through either a getIs… method or an isIs… method, and both
 * return the same field.
 */
package com.tj.tjsurvey.bean;

/**
 * 问卷详情
 */
public class SurveyDetailBean {
    private String title;
    private String description;
    private String introduction;
    private String focusPicUrl;
    private String shareUrl;
    private String startDate;
    private String endDate;
    private int status;
    /**
     * Settable, so it can take the participant count from the isSubmittedAnswer reply without
     * reparsing the detail.
     */
    private int participateNumber;
    private boolean isFlagInvolvement;
    private boolean isGradeDraw;
    private boolean isMemberInfo;
    private boolean isMultiagent;
    private boolean isSubmitDraw;
    private boolean isSubmittedAnswer;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getFocusPicUrl() {
        return focusPicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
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

    public int getParticipateNumber() {
        return participateNumber;
    }

    public void setParticipateNumber(int participateNumber) {
        this.participateNumber = participateNumber;
    }

    public boolean getIsFlagInvolvement() {
        return isFlagInvolvement;
    }

    public void setIsFlagInvolvement(boolean isFlagInvolvement) {
        this.isFlagInvolvement = isFlagInvolvement;
    }

    public boolean getIsGradeDraw() {
        return isGradeDraw;
    }

    public void setIsGradeDraw(boolean isGradeDraw) {
        this.isGradeDraw = isGradeDraw;
    }

    public boolean getIsMemberInfo() {
        return isMemberInfo;
    }

    public void setIsMemberInfo(boolean isMemberInfo) {
        this.isMemberInfo = isMemberInfo;
    }

    public boolean getIsMultiagent() {
        return isMultiagent;
    }

    public void setIsMultiagent(boolean isMultiagent) {
        this.isMultiagent = isMultiagent;
    }

    public boolean getIsSubmitDraw() {
        return isSubmitDraw;
    }

    public void setIsSubmitDraw(boolean isSubmitDraw) {
        this.isSubmitDraw = isSubmitDraw;
    }

    public boolean getIsSubmittedAnswer() {
        return isSubmittedAnswer;
    }

    public void setIsSubmittedAnswer(boolean isSubmittedAnswer) {
        this.isSubmittedAnswer = isSubmittedAnswer;
    }

    /**
     * Returns the same field as getIsFlagInvolvement.
     */
    public boolean IsFlagInvolvement() {
        return isFlagInvolvement;
    }

    /**
     * Returns the same field as getIsGradeDraw; the four methods below pair the same way with
     * their getIs… versions.
     */
    public boolean isIsGradeDraw() {
        return isGradeDraw;
    }

    public boolean isIsMemberInfo() {
        return isMemberInfo;
    }

    public boolean isIsMultiagent() {
        return isMultiagent;
    }

    public boolean isIsSubmitDraw() {
        return isSubmitDraw;
    }

    public boolean isIsSubmittedAnswer() {
        return isSubmittedAnswer;
    }
}
