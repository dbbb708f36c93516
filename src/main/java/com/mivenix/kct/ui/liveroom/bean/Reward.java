/*
 * Holds a reward's name and amount as Strings, Serializable so it can be passed in an Intent or a
 * Bundle.
 */
package com.mivenix.kct.ui.liveroom.bean;

public class Reward implements java.io.Serializable {
    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
