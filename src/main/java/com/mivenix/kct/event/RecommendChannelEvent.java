package com.mivenix.kct.event;

import com.mivenix.kct.bean.Column;

/**
 * Asks the home screen to show this recommended column.
 */
public class RecommendChannelEvent {
    private final Column column;

    public RecommendChannelEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
