/*
 * Holds the points home screen's data under data: total and today's points, the sign-in state and
 * streak, the points per sign-in day, and the point tasks. Only getters exist, so every field
 * stays at its default (0, or null for data and both lists) unless it is set from outside.
 */
package com.tj.tjjifeng.bean;

/**
 * 积分首页：总积分、今日积分、签到情况和积分任务
 */
public class UserIntegralHomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalScore;
        private int todayTotalScore;
        /**
         * The sign-in state is an int rather than a boolean; this class defines none of its
         * values.
         */
        private int signToday;
        private int signContinueDay;
        private int signDayScore;
        private int singEndDayScore;
        /**
         * Pairs each dayKey with its points; the list can be null, like scoreRuleList.
         */
        private java.util.List<DaySignScoreBean> daySignScore;
        private java.util.List<ScoreRuleListBean> scoreRuleList;

        public int getTotalScore() {
            return totalScore;
        }

        public int getTodayTotalScore() {
            return todayTotalScore;
        }

        public int getSignToday() {
            return signToday;
        }

        public int getSignContinueDay() {
            return signContinueDay;
        }

        public int getSignDayScore() {
            return signDayScore;
        }

        public int getSingEndDayScore() {
            return singEndDayScore;
        }

        public java.util.List<DaySignScoreBean> getDaySignScore() {
            return daySignScore;
        }

        public java.util.List<ScoreRuleListBean> getScoreRuleList() {
            return scoreRuleList;
        }

        public static class DaySignScoreBean {
            private int dayKey;
            private int dayScorePer;

            public int getDayKey() {
                return dayKey;
            }

            public int getDayScorePer() {
                return dayScorePer;
            }

        }

        /**
         * One point task with its name, description, score, finishCount and limitCount; this class
         * keeps the counts side by side and never compares them.
         */
        public static class ScoreRuleListBean {
            private String name;
            private String description;
            private int score;
            private int finishCount;
            private int limitCount;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public int getScore() {
                return score;
            }

            public int getFinishCount() {
                return finishCount;
            }

            public int getLimitCount() {
                return limitCount;
            }

        }
    }
}
