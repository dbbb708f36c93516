/*
 * A serializable holder for a titled group of Stream entries, one for each available stream of the
 * same media.
 */
package com.mivenix.kct.bean;

import java.util.List;

public class Segment implements java.io.Serializable {
    private List<Stream> streamList;
    private String title;

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
