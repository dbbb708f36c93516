package com.mivenix.kct.event;

/**
 * A message was left for a self-media account; the screens listing messages reload.
 */
public class LeaveMessageEvent {
    public int type;

    public LeaveMessageEvent(int type) {
        this.type = type;
    }
}
