/*
 * Wraps a list of ShangQuanEntity entries under a single data field.
 */
package com.mivenix.kct.bean;

import java.util.List;

public class ShangQuanListEntity implements java.io.Serializable {
    private List<ShangQuanEntity> data;

    public List<ShangQuanEntity> getData() {
        return data;
    }
}
