/*
 * Holds a list of services, each with a numeric serviceId, a name and a logo picture address. The
 * list and the fields are read-only, and unset values read as null or 0.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class FloorServiceBean implements java.io.Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements java.io.Serializable {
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
