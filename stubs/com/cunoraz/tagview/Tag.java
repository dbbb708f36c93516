// Stand-in for TagView (not served): com.cunoraz.tagview.Tag.
package com.cunoraz.tagview;

/** One tag of a TagView: its text and whether it shows a delete mark. */
public class Tag {
    public String text;
    public boolean isDeletable;

    public Tag(String text) {
        this.text = text;
    }
}
