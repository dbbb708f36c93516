/*
 * Holds the Column given to its constructor, never reassigned, and returns it through getColumn.
 */
package com.mivenix.kct.ui.subscribe.event;

import com.mivenix.kct.bean.Column;

public class SubAreaEvent {

    public Column getColumn() {
        return column;
    }

    private Column column;

    public SubAreaEvent(Column column) {
        this.column = column;
    }

}
