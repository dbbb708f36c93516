/*
 * Pairs a success string with a list of AskBarComment items. Both stay null unless filled by
 * reflection, so callers check them before iterating.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class AskBarCommentResult implements java.io.Serializable {
    private String success;
    private List<AskBarComment> data;

    public String getSuccess() {
        return success;
    }

    public List<AskBarComment> getData() {
        return data;
    }
}
