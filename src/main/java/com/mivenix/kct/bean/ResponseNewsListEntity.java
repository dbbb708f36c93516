package com.mivenix.kct.bean;

public class ResponseNewsListEntity implements java.io.Serializable {
    private String item;
    private String totalPage;
    private String service_data;
    private String content;
    private String service_item;

    public String getItem() {
        return item;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getService_data() {
        return service_data;
    }

    public String getContent() {
        return content;
    }

    public String getService_item() {
        return service_item;
    }
}
