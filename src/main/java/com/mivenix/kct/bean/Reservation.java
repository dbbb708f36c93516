package com.mivenix.kct.bean;

public class Reservation implements java.io.Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
