/*
 * Carries one submitted entry in an activity's participant list: its id, title, profile, the
 * member's nickname, the submit time both raw and as display text, its support count, and its
 * pictures and videos. HuodongJoinListSortFragment.load fills these objects with Gson from the
 * list array. Every field has only a getter, and pictures and video stay null when the data leaves
 * them out.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 参与名单的一个报名作品
 */
public class ApplyFormListItem {
    private int applyFormId;
    private String applyFormTitle;
    private String applyFormProfile;
    private String memberNickName;
    private String applyTime;
    private String applyTimeStr;
    private int supportCount;
    private List<PicObj> pictures;
    private List<VidObj> video;

    public int getApplyFormId() {
        return applyFormId;
    }

    public String getApplyFormTitle() {
        return applyFormTitle;
    }

    public String getApplyFormProfile() {
        return applyFormProfile;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public List<PicObj> getPictures() {
        return pictures;
    }

    public List<VidObj> getVideo() {
        return video;
    }

}
