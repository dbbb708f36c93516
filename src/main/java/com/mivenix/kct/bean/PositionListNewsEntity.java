/*
 * Wraps one page of time-line news under data. Its rows hold PositionNewsEntity items, and both
 * data and rows are null when never filled.
 */
package com.mivenix.kct.bean;

public class PositionListNewsEntity implements java.io.Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /** One page of the time line: its rows. */
    public static class Data implements java.io.Serializable {
        private java.util.List<PositionNewsEntity> rows;

        public java.util.List<PositionNewsEntity> getRows() {
            return rows;
        }
    }
}
