/*
 * One page of the points history, nested as data.list. Each entry holds a name, a creation time
 * kept as an unparsed String, and a score. Only getters exist, so data and list stay null unless
 * they are filled from outside.
 */
package com.tj.tjjifeng.bean;

/**
 * 积分明细一页
 */
public class ScoreListByMemberIdBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private java.util.List<ListBean> list;

        public java.util.List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String createTime;
            private int score;

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getScore() {
                return score;
            }

        }
    }
}
