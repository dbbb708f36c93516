package com.mivenix.kct.event;

/**
 * Asks the video screen to show a column, by name, or else the page at index i.
 */
public class VideoEvent {
    public String column;
    public int i;
}
