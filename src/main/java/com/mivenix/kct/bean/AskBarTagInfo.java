/*
 * Pairs an id and a biaoqian_name with a List of Experts, each stored and returned unchanged by
 * its getter and setter. Being Serializable, it can be written out only when the Experts in the
 * list can be, and Experts declares Serializable.
 */
package com.mivenix.kct.bean;

import java.io.Serializable;
import java.util.List;

public class AskBarTagInfo implements Serializable {
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getBiaoqian_name() {
        return biaoqian_name;
    }

    public void setBiaoqian_name(String biaoqian_name) {
        this.biaoqian_name = biaoqian_name;
    }

    private String biaoqian_name;

    public List<Experts> getItem() {
        return item;
    }

    public void setItem(List<Experts> item) {
        this.item = item;
    }

    private List<Experts> item;

}
