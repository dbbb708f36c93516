/*
 * Immutable event carrying only an int code that subscribers switch on.
 */
package com.tj.tjbase.utils.even;

/**
 * EventBus 消息，code 区分消息
 */
public class EventMessage {
    private final int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
