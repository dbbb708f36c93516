/*
 * Empty event object; its static string FontSizeEvent labels a font-size change.
 */
package com.mivenix.kct.event;

public class ChangeFontSizeEvent {


    public static String FontSizeEvent = "ChangeFontSizeEvent";

    public ChangeFontSizeEvent() {
    }
}
