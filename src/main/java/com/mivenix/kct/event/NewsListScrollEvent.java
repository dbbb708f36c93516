/*
 * Immutable event payload telling whether the news list is scrolling or stopped.
 */
package com.mivenix.kct.event;

public class NewsListScrollEvent {
    private final boolean isScrolling;

    public NewsListScrollEvent(boolean scrolling) {
        isScrolling = scrolling;
    }

    public boolean isScrolling() {
        return isScrolling;
    }
}
