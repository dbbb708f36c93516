/*
 * Wraps a live room's viewer-count answer under data, whose nested DataBean carries the count and
 * the flag for showing it.
 */
package com.mivenix.kct.bean;

public class LiveRoomNumBean implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The room's viewer count, and whether the room shows it.
     */
    public static class DataBean implements java.io.Serializable {
        /**
         * Stays 0 when nothing sets it, because an int field defaults to 0.
         */
        private int participantsNumber;
        /**
         * False unless set, because a boolean field defaults to false.
         */
        private boolean isShowPartNum;

        public int getParticipantsNumber() {
            return participantsNumber;
        }

        public boolean isIsShowPartNum() {
            return isShowPartNum;
        }
    }
}
