package com.mivenix.kct.bean;

public class RecommendServiceData implements java.io.Serializable {
    private String serviceJsonArray;
    private String servicePageNo;
    private String servicePagePlace;
    private String serviceShowDisplayed;

    public String getServiceJsonArray() {
        return serviceJsonArray;
    }

    public String getServicePageNo() {
        return servicePageNo;
    }

    public String getServicePagePlace() {
        return servicePagePlace;
    }

    public String getServiceShowDisplayed() {
        return serviceShowDisplayed;
    }

    public static class ServiceJsonArrayBean implements java.io.Serializable {
    }
}
