package com.mivenix.kct.ui.liveroom.bean;

/**
 * A tab of a live room: its name, the category of page it shows and the tab type.
 */
public class LiveRoomTabBean {

    private final String name;
    private final String category;
    private final int tabType;

    public LiveRoomTabBean(String name, String category, int tabType) {
        this.name = name;
        this.category = category;
        this.tabType = tabType;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getTabType() {
        return tabType;
    }
}
