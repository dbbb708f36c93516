package com.mivenix.kct.event;

/**
 * Asks the home screen to show the bottom tab at this position.
 */
public class MainTabEvent {
    private final int position;

    public MainTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
