/*
 * Wraps the library's drag module and vetoes any move that involves the add cell, so chosen files
 * can swap places among themselves while that cell stays put.
 */
package com.tj.baoliao.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.tj.baoliao.bean.MyFile;

/**
 * Reorders the chosen pictures by dragging; the add cell (fileType 0) neither moves nor takes a place.
 */
public class DragModule extends BaseDraggableModule {
    private final BaseQuickAdapter<MyFile, ?> adapter;

    public DragModule(BaseQuickAdapter<MyFile, ?> adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (isAddCell(source) || isAddCell(target)) {
            return;
        }
        super.onItemDragMoving(source, target);
    }

    private boolean isAddCell(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A holder with no adapter position (-1 while it is laid out or removed) or one past the
        // end of the data counts as the add cell, so the move is skipped instead of reading
        // outside the list.
        return position < 0 || position >= adapter.getData().size() || adapter.getData().get(position).getFileType() == 0;
    }
}
