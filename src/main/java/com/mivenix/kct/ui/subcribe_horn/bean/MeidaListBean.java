/*
 * Holds an account's id, name, icon path, introduction and follow flag with plain accessors,
 * filled from the JSON keys of the same names.
 */
package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A self-media account in a list; isSubscribe 1 when the member follows it.
 */
public class MeidaListBean implements Serializable {
    private int id;
    private String name;
    private String lconImagePath;
    private String introduce;
    /**
     * An int, not a boolean: an absent key reads 0, and values other than 0 and 1 are left for
     * readers to interpret. setIsSubscribe changes only this copy.
     */
    private int isSubscribe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public void setLconImagePath(String lconImagePath) {
        this.lconImagePath = lconImagePath;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
