/*
 * Adds an int styleType to the content reference of StyleFlashArray.
 */
package com.mivenix.kct.bean;

public class StyleRollArray extends StyleFlashArray {
    private int styleType;

    public int getStyleType() {
        return styleType;
    }
}
