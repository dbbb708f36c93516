package com.mivenix.kct.ui.study.bean;

import java.io.Serializable;

/**
 * 答题提交后的成绩：头像、答对/答错题数、得分、正确率和用时
 */
public class AskSuccessData implements Serializable {
    private String portraitUrl;
    private int rightNumber;
    private int wrongNumber;
    private int score;
    private String accuracy;
    private String studyDuration;

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getRightNumber() {
        return rightNumber;
    }

    public int getWrongNumber() {
        return wrongNumber;
    }

    public int getScore() {
        return score;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getStudyDuration() {
        return studyDuration;
    }
}
