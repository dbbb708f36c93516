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

    /** A recommended service: the same id, name and logo as a service of the floor's list. */
    public static class ServiceJsonArrayBean extends FloorServiceBean.ListBean {
    }
}
