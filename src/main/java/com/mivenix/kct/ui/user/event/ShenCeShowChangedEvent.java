/*
 * Immutable event carrying one show flag, fixed at construction and read through isShow.
 */
package com.mivenix.kct.ui.user.event;

public class ShenCeShowChangedEvent {

    private final boolean isShow;

    public ShenCeShowChangedEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
