package com.mivenix.kct.event;

/**
 * The message list's edit mode was switched; i is the new mode.
 */
public class MessageTabEvent {
    public boolean i;

    public MessageTabEvent(boolean i) {
        this.i = i;
    }
}
