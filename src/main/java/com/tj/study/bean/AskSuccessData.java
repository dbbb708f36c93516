/*
 * Result of submitting a paper: suc and message tell success or failure, and DataBean holds the
 * result numbers.
 */
package com.tj.study.bean;

import java.io.Serializable;

/**
 * 交卷结果：suc 为 1 时成功，否则 message 说明原因
 */
public class AskSuccessData {
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Only DataBean is Serializable, so the result numbers can be put in an Intent or Bundle by
     * themselves while the outer wrapper cannot.
     */
    public static class DataBean implements Serializable {
        private String portraitUrl;
        private int rightNumber;
        private int wrongNumber;
        private int score;
        /**
         * accuracy and studyDuration are kept as text; nothing here computes them from rightNumber
         * and wrongNumber.
         */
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
}
