/*
 * Immutable event payload telling whether the gray theme should be on.
 */
package com.mivenix.kct.event;

/**
 * 切换灰色主题事件
 */
public class ChangeGrayEvent {
    private final boolean isGray;

    public ChangeGrayEvent(boolean gray) {
        isGray = gray;
    }

    public boolean isGray() {
        return isGray;
    }
}
