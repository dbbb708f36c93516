/*
 * Wraps the account list in a data object to match the answer's nesting, so the list is reached
 * through getData().getList(). Either step is null when its key is absent.
 */
package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The self-media accounts row of the search results.
 */
public class SearchSelfMediaPersonBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    public static class DataBean implements Serializable {
        private List<MediaSubChannelBean> list;

        public List<MediaSubChannelBean> getList() {
            return list;
        }

        public void setList(List<MediaSubChannelBean> list) {
            this.list = list;
        }
    }
}
