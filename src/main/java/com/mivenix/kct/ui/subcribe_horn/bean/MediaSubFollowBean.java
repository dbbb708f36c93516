/*
 * Declares an empty class that carries no fields, state or behavior.
 */
package com.mivenix.kct.ui.subcribe_horn.bean;

public class MediaSubFollowBean {
}
