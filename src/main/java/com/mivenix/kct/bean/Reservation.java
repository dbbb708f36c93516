package com.mivenix.kct.bean;

/**
 * A reservation with an int id, a title and a long time, each with a getter and a setter.
 */
public class Reservation implements java.io.Serializable {
    private int id;
    private String title;
    /**
     * A long, 0 until set; this class fixes no unit for it.
     */
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
