package com.mivenix.kct.event;

/**
 * A self-media subscription changed; sub is the new state (1 subscribed).
 */
public class MediaSubEvent {
    private final int sub;

    public MediaSubEvent(int sub) {
        this.sub = sub;
    }

}
