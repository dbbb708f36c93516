package com.mivenix.kct.bean;

import java.util.List;
/**
 * Wraps an answer whose item list holds SubsListEntity entries.
 */
public class ResponseSubsListEntity implements java.io.Serializable {
    private List<SubsListEntity> item;

    public List<SubsListEntity> getItem() {
        return item;
    }
}
