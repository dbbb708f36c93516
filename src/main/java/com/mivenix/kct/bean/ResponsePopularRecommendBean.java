package com.mivenix.kct.bean;

import java.util.List;
/**
 * Parses popular recommendations into a total count and a list of DataBean entries. total is an
 * int and the entries' fields are strings.
 */
public class ResponsePopularRecommendBean implements java.io.Serializable {
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One recommended item: its title, square, views, update time, comments address and thumbnail.
     * All are strings, so views stays unparsed.
     */
    public static class DataBean implements java.io.Serializable {
        private String title;
        private String square;
        private String views;
        private String updateTime;
        private String commentsUrl;
        private String thumbnail;

        public String getTitle() {
            return title;
        }

        public String getSquare() {
            return square;
        }

        public String getViews() {
            return views;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getCommentsUrl() {
            return commentsUrl;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
