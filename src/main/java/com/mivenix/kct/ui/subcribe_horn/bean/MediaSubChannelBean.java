/*
 * Holds an account as it appears in follow and search rows, with two subscription flags: the int
 * isSubscribe and the boolean subscribe. Each setter touches only its own field, so the two flags
 * can disagree.
 */
package com.mivenix.kct.ui.subcribe_horn.bean;

public class MediaSubChannelBean implements java.io.Serializable {
    private int id;
    private int isSubscribe;
    private String name;
    /**
     * lconImagePath, categoryId, subscribeNum, introduce and subSelectApp have getters only, so
     * only the parser fills them.
     */
    private String lconImagePath;
    private int categoryId;
    private int subscribeNum;
    private String introduce;
    private boolean subscribe;
    private boolean subSelectApp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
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

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public String getIntroduce() {
        return introduce;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public boolean isSubSelectApp() {
        return subSelectApp;
    }
}
