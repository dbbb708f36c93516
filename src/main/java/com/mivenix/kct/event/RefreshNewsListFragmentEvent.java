package com.mivenix.kct.event;

/**
 * Asks the news lists to act (1: reload from the first page); REFRESH_NEW_LIST is the event
 * channel's key.
 */
public class RefreshNewsListFragmentEvent {
    public static final String REFRESH_NEW_LIST = "refresh_new_list";

    private int action;

    public int getAction() {
        return action;
    }
}
