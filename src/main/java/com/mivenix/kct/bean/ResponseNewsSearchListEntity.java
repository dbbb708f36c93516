package com.mivenix.kct.bean;

import java.util.List;
/**
 * Wraps a search answer whose data is a list of NewsSearchListEntity.
 */
public class ResponseNewsSearchListEntity implements java.io.Serializable {
    private List<NewsSearchListEntity> data;

    public List<NewsSearchListEntity> getData() {
        return data;
    }
}
