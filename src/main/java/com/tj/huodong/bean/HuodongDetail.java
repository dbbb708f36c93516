/*
 * Holds what the detail of one activity carries: text, picture, times, place and status; share and
 * editor data; the live room; the switches for sign-up, entries and voting; the raffle ids; the
 * nested vote; and the video, sponsor, backer and organizer lists. Most values are read-only. Six
 * booleans also have setters, and each of them has two readers with different names that return
 * the same field.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 活动详情；时间为 "yyyy-MM-dd HH:mm:ss"，status 为 "3" 时活动已结束
 */
public class HuodongDetail {
    private int id;
    private String activityName;
    private String activityDetail;
    private String pictureUrl;
    private String startTime;
    private String endTime;
    private String address;
    /**
     * This is a string, so the ended check compares it with "3", not with the number 3.
     */
    private String status;
    private int participantsNumber;
    private String shareUrl;
    private String shareSubTitle;
    private String editor;
    private String editorId;
    private String liveRoomId;
    /**
     * The join list fragment reads an argument of this name: 1 gives a two-column photo wall, and
     * any other value gives a single list.
     */
    private int applyFormType;
    /**
     * Under the same name in the join list fragment's arguments, true gives each entry a box plus
     * a vote button, and a tap on an entry no longer supports it.
     */
    private boolean isMultiselect;
    /**
     * Caps the ticked entries in the join list. With 3, a fourth tick is undone there.
     */
    private int multiselectNumber;
    private int voteTimes;
    private boolean supportSignUp;
    private boolean supportVote;
    private boolean liveSignUp;
    private boolean applyValid;
    private boolean voteValid;
    /**
     * The raffle ids are plain ints, so any that is unset reads as 0.
     */
    private int signUpRaffleId;
    private int applyRaffleId;
    private int applyRaffleTimes;
    private int raffleId;
    private int relatedSignedRaffleId;
    private int raffleForm;
    /**
     * Stays null unless the data carries a vote, so check getVote before reading its ids.
     */
    private Vote vote;
    /**
     * These lists stay null, not empty, when absent. BackerAdapter and OrganizerAdapter show no
     * rows for a null list.
     */
    private List<AdVideoItem> adVideo;
    private List<SponsorUrlListItem> sponsorUrlList;
    private List<BackerItem> backers;
    private List<Organizers> organizers;

    public int getId() {
        return id;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getEditor() {
        return editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public int getApplyFormType() {
        return applyFormType;
    }

    /**
     * Returns the same field as IsMultiselect further down; the two readers differ only in name.
     */
    public boolean getIsMultiselect() {
        return isMultiselect;
    }

    public void setIsMultiselect(boolean isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public int getVoteTimes() {
        return voteTimes;
    }

    public boolean getSupportSignUp() {
        return supportSignUp;
    }

    public void setSupportSignUp(boolean supportSignUp) {
        this.supportSignUp = supportSignUp;
    }

    public boolean getSupportVote() {
        return supportVote;
    }

    public void setSupportVote(boolean supportVote) {
        this.supportVote = supportVote;
    }

    public boolean getLiveSignUp() {
        return liveSignUp;
    }

    public void setLiveSignUp(boolean liveSignUp) {
        this.liveSignUp = liveSignUp;
    }

    public boolean getApplyValid() {
        return applyValid;
    }

    public void setApplyValid(boolean applyValid) {
        this.applyValid = applyValid;
    }

    public boolean getVoteValid() {
        return voteValid;
    }

    public void setVoteValid(boolean voteValid) {
        this.voteValid = voteValid;
    }

    public int getSignUpRaffleId() {
        return signUpRaffleId;
    }

    public int getApplyRaffleId() {
        return applyRaffleId;
    }

    public int getApplyRaffleTimes() {
        return applyRaffleTimes;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public int getRelatedSignedRaffleId() {
        return relatedSignedRaffleId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public Vote getVote() {
        return vote;
    }

    public List<AdVideoItem> getAdVideo() {
        return adVideo;
    }

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public List<BackerItem> getBackers() {
        return backers;
    }

    public List<Organizers> getOrganizers() {
        return organizers;
    }

    /**
     * Same value as getIsMultiselect.
     */
    public boolean IsMultiselect() {
        return isMultiselect;
    }

    /**
     * These is-readers return the same fields as the get-readers above, so either form may be
     * used.
     */
    public boolean isSupportSignUp() {
        return supportSignUp;
    }

    public boolean isSupportVote() {
        return supportVote;
    }

    public boolean isLiveSignUp() {
        return liveSignUp;
    }

    public boolean isApplyValid() {
        return applyValid;
    }

    public boolean isVoteValid() {
        return voteValid;
    }

    /**
     * Ids of the activity's vote and of the raffle tied to voting. Both read 0 when unset.
     */
    public static class Vote {
        private int voteId;
        private int voteRaffleId;

        public int getVoteId() {
            return voteId;
        }

        public int getVoteRaffleId() {
            return voteRaffleId;
        }

    }
}
