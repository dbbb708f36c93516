/*
 * Event object carrying one message string, stored as passed.
 */
package com.mivenix.kct.event;

public class FollowEvent {
    public String message;

    public FollowEvent(String message) {

        this.message = message;
    }
}
