/*
 * Describes one program: its name, start time, ids, several parameter strings, duration, the
 * channel it belongs to, and a list of streams. Every field is written through a setter and no
 * getter is declared. Times and durations are kept as strings, so callers parse them before doing
 * any arithmetic.
 */
package com.mivenix.kct.bean;

import java.util.List;

public class Program implements java.io.Serializable {
    private String name;
    private String startTime;
    private String programid;
    private String localProgramID;
    private String mobileParams;
    private String countParams;
    private String params;
    private String duration;
    /**
     * One Channel reference, stored exactly as passed; several programs can share the same Channel
     * object.
     */
    private Channel channel;
    /**
     * The list reference itself is stored, so later changes to the passed list show up in this
     * program.
     */
    private List<Stream> streamList;

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public void setLocalProgramID(String localProgramID) {
        this.localProgramID = localProgramID;
    }

    public void setMobileParams(String mobileParams) {
        this.mobileParams = mobileParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
