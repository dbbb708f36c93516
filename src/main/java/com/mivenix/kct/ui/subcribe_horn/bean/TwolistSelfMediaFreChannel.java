package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A child category of the self-media accounts (the left list of a category page): id, name.
 */
public class TwolistSelfMediaFreChannel implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
