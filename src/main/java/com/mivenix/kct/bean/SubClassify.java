package com.mivenix.kct.bean;

import java.util.List;

public class SubClassify implements java.io.Serializable {
    public List<SubClassItem> item;

    /** A category of the accounts one can follow: its id and name. */
    public static class SubClassItem implements java.io.Serializable {
        private String id;
        private String classify_name;

        public String getId() {
            return id;
        }

        public String getClassify_name() {
            return classify_name;
        }
    }
}
