package com.mivenix.kct.event;

/**
 * Asks the home screen to show one of its tabs; index names the kind of tab (1 首页, 4 我).
 */
public class MainTabEvent {
    private final int index;

    public MainTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
