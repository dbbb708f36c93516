/*
 * Empty event object; the static SHOW_BUTTON string labels it.
 */
package com.mivenix.kct.event;

public class PlayAudioShowEvent {

    public static String SHOW_BUTTON = "ShwoButton";


    public PlayAudioShowEvent() {}
}
