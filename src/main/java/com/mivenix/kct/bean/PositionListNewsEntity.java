package com.mivenix.kct.bean;

import java.util.List;

public class PositionListNewsEntity implements java.io.Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /** One page of a position's news. */
    public static class Data implements java.io.Serializable {
        private List<PositionNewsEntity> rows;

        public List<PositionNewsEntity> getRows() {
            return rows;
        }
    }
}
