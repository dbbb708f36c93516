/*
 * Groups a list of Vote entries under an id and a title, which are set through setters.
 */
package com.mivenix.kct.bean;

import java.util.List;

public class Survey implements java.io.Serializable {
    private int id;
    private String title;
    private List<Vote> votes;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
