/*
 * Lists circles in a RecyclerView, one row per Circle, and opens that circle's detail screen when
 * a row is tapped. The adapter owns a private list that is never null. Incoming lists are copied
 * into it: setCircleList replaces the contents, and addCircleList appends them and reports only
 * the inserted range.
 */
package com.mivenix.kct.ui.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.ui.circle.vh.CircleListViewHolder;
import com.mivenix.kct.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

public class CircleListAdapter extends RecyclerView.Adapter<CircleListViewHolder> {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter and never reassigned, so the caller's lists are never held after a set
     * or add call.
     */
    private List<Circle> circleList = new ArrayList<>();

    public void setCircleList(List<Circle> circleList) {
        // A refresh is sent only if the old list had items to clear or the new one has items to
        // add. Passing null or an empty list while already empty sends nothing.
        boolean refresh = false;
        if (!this.circleList.isEmpty()) {
            refresh = true;
            this.circleList.clear();
        }

        if (circleList != null && !circleList.isEmpty()) {
            refresh = true;
            this.circleList.addAll(circleList);
        }

        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public void addCircleList(List<Circle> circleList) {
        // The start index is the old size, e.g. 10 existing items plus 5 new ones inserts
        // positions 10 to 14.
        int start = getItemCount();
        if (circleList != null && !circleList.isEmpty()) {
            this.circleList.addAll(circleList);
            notifyItemRangeInserted(start, circleList.size());
        }
    }

    @NonNull
    @Override
    public CircleListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.circle_layout_circle_item, parent, false);
        return new CircleListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleListViewHolder holder, int position) {
        Circle circle = circleList.get(position);
        holder.setData(circle);
        // Reset on each bind because holders are recycled; it captures this row's circle.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCircleDetailActivity(v.getContext(), circle.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return circleList.size();
    }

}
