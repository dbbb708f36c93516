/*
 * Immutable event payload telling whether the collection screen enters or leaves editing.
 */
package com.mivenix.kct.event;

/**
 * 进入/退出 收藏界面 编辑状态改变事件
 */

public class CollectTabEvent {
    private final boolean isEdit;

    public CollectTabEvent(boolean edit) {
        isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }
}
