/*
 * Study points response with read-only fields; data stays null when nothing fills it, since this
 * class never creates an empty list.
 */
package com.tj.study.bean;

import java.util.List;

/**
 * 学习积分：suc 为 1 时成功，studyScore 总积分，totalTime 总时长，data 记录
 */
public class StudyScoreDataBean {
    private int suc;
    private int studyScore;
    private String totalTime;
    private List<StudyScoreBean> data;

    public int getSuc() {
        return suc;
    }

    public int getStudyScore() {
        return studyScore;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public List<StudyScoreBean> getData() {
        return data;
    }

}
