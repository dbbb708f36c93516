/*
 * Has no fields; serves only as the item type that VideoListPlayBinder binds.
 */
package com.mivenix.kct.ui.viewbind;

public class VideoListPlayBean {
}
