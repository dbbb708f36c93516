/*
 * Parses one page of a news list. item and content both hold NewsListEntity rows, totalPage gives
 * the page count, and service_data with service_item carry the service parts.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class ResponseNewsListEntity implements java.io.Serializable {
    private List<NewsListEntity> item;
    private int totalPage;
    private SubServiceData service_data;
    /**
     * Has the same element type as item; either list may be null on its own.
     */
    private List<NewsListEntity> content;
    private List<SubsListEntity> service_item;

    public List<NewsListEntity> getItem() {
        return item;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public SubServiceData getService_data() {
        return service_data;
    }

    public List<NewsListEntity> getContent() {
        return content;
    }

    public List<SubsListEntity> getService_item() {
        return service_item;
    }
}
