package com.mivenix.kct.bean;

/**
 * A content of the statistics service's recommended list: a Content that also carries the list's
 * log and section ids, so that clicks can be reported back with their list context.
 */
public class SCContent extends Content {
    private boolean self;
    private String log_id;
    private String section_id;

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }
}
