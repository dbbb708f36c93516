/*
 * Backs a grid of category tags with a list the caller passes in and keeps using, moving tags on
 * drag and removing them on tap. A removed tag goes to the handler in a message with the code
 * given at construction, and a long press on a tag is passed to the grid's item long-click
 * listener, which is how DragGridView starts a drag.
 */
package com.mivenix.kct.view.myGridView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivenix.kct.bean.ResponseNewsCategoryEntity;
import com.mivenix.kct.ui.activity.UserTagActivity;

import java.util.List;

/**
 * The chosen channel tags, in the order the user dragged them to: tapping a tag takes it out and
 * hands it to the handler as UserTagActivity.DEL_TAG (GridViewAdapter2: the tags not chosen, as ADD_TAG).
 */
public class GridViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<ResponseNewsCategoryEntity> datas;
    private final Handler handler;
    private final int what;

    public GridViewAdapter(Context context, List<ResponseNewsCategoryEntity> datas, Handler handler) {
        this(context, datas, handler, UserTagActivity.DEL_TAG);
    }

    /**
     * Lets a subclass send its own message code instead of DEL_TAG.
     */
    protected GridViewAdapter(Context context, List<ResponseNewsCategoryEntity> datas, Handler handler, int what) {
        this.context = context;
        this.datas = datas;
        this.handler = handler;
        this.what = what;
    }

    public List<ResponseNewsCategoryEntity> getDatas() {
        return datas;
    }

    /** Moves the tag at from to the place to (a drag in DragGridView). */
    public void exchange(int from, int to) {
        // A move rather than a swap: [A, B, C, D] with from 0 and to 2 becomes [B, C, A, D];
        // between neighbours it works as a swap.
        datas.add(to, datas.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when tags move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tag.setGravity(Gravity.CENTER);
        tag.setText(datas.get(position).getCatname());
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one bound in getView; notifyDataSetChanged rebinds every shown
                // tag, so later taps use the new positions.
                ResponseNewsCategoryEntity removed = datas.remove(position);
                notifyDataSetChanged();
                // The message is queued on the handler's thread, after the list has already
                // changed.
                handler.obtainMessage(what, removed).sendToTarget();
            }
        });
        tag.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a grid or a grid listener the method returns false, so the long press is
                // not consumed.
                if (!(parent instanceof AdapterView)) {
                    return false;
                }
                AdapterView<?> grid = (AdapterView<?>) parent;
                AdapterView.OnItemLongClickListener listener = grid.getOnItemLongClickListener();
                return listener != null && listener.onItemLongClick(grid, v, position, getItemId(position));
            }
        });
        return tag;
    }
}
