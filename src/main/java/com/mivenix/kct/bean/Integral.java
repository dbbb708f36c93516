/*
 * A serializable record of one points entry, holding its content text, creation time and score as
 * strings set through setters. The score stays text, so a caller that adds up scores must parse
 * each one first.
 */
package com.mivenix.kct.bean;

public class Integral implements java.io.Serializable {
    private String content;
    private String creation_time;
    private String score;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public String getScore() {
        return score;
    }
}
