/*
 * Mirrors the JSON shape data.list[].title so Gson can fill it by field name. Each level has only
 * a getter, and any level is null when absent from the JSON.
 */
package com.tj.tjshare.bean;

import java.util.List;

/**
 * 相关新闻：卡片上列出的标题
 */
public class RelatedNewsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;

            public String getTitle() {
                return title;
            }

        }
    }
}
