/*
 * Feeds the header's row of circles: one item per Circle, and a tap opens that circle's detail
 * screen. The list reference is replaced whole by setCircleList, which rebinds every row. A null
 * list shows nothing.
 */
package com.mivenix.kct.ui.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.ui.circle.vh.CircleMainTopItemViewHolder;
import com.mivenix.kct.ui.handler.OpenHandler;

import java.util.List;

public class CircleMainTopAdapter extends RecyclerView.Adapter<CircleMainTopItemViewHolder> {

    private LayoutInflater inflater;
    private List<Circle> circleList;

    @NonNull
    @Override
    public CircleMainTopItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.circle_layout_main_top_item, parent, false);
        return new CircleMainTopItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleMainTopItemViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so circleList is non-null here.
        Circle circle = circleList.get(position);
        holder.setData(circle);
        // Reset on each bind because holders are recycled; it captures this circle.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCircleDetailActivity(v.getContext(), circle.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return circleList == null ? 0 : circleList.size();
    }

    public void setCircleList(List<Circle> circleList) {
        // Stored without copying, so later changes the caller makes to the list show up only after
        // a notify.
        this.circleList = circleList;
        notifyDataSetChanged();
    }

}
