/*
 * One row of the study points history: title, date, duration text and points earned, read-only
 * since there are no setters.
 */
package com.tj.study.bean;

/**
 * 学习积分记录的一条
 */
public class StudyScoreBean {
    private String title;
    private String date;
    private String duration;
    private int score;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public int getScore() {
        return score;
    }

}
