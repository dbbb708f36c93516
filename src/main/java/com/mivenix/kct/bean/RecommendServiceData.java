package com.mivenix.kct.bean;

import java.util.List;
public class RecommendServiceData implements java.io.Serializable {
    private List<ServiceJsonArrayBean> serviceJsonArray;
    private int servicePageNo;
    private int servicePagePlace;
    private int serviceShowDisplayed;

    public List<ServiceJsonArrayBean> getServiceJsonArray() {
        return serviceJsonArray;
    }

    public int getServicePageNo() {
        return servicePageNo;
    }

    public int getServicePagePlace() {
        return servicePagePlace;
    }

    public int getServiceShowDisplayed() {
        return serviceShowDisplayed;
    }

    public static class ServiceJsonArrayBean implements java.io.Serializable {
        private int serviceId;
        private String name;
        private String logoPictureUrl;

        public int getServiceId() {
            return serviceId;
        }

        public String getName() {
            return name;
        }

        public String getLogoPictureUrl() {
            return logoPictureUrl;
        }
    }
}
