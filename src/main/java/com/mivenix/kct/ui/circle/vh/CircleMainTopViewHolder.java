/*
 * Shows the hot circles section: a title bar whose more link opens the circle list, and a
 * sideways-scrolling grid of circle tiles filled by CircleMainTopAdapter. setCircleList passes the
 * data to the adapter and hides the divider line and the grid when there is nothing to show.
 */
package com.mivenix.kct.ui.circle.vh;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.adapter.CircleMainTopAdapter;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.ui.circle.view.CircleListTitle;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.liveroom.adapter.decoration.StaggeredDividerItemDecoration;

import java.util.List;

public class CircleMainTopViewHolder extends RecyclerView.ViewHolder {
    private CircleListTitle hotCircle;
    private RecyclerView recyclerView;
    private CircleMainTopAdapter adapter;
    private View line;

    public CircleMainTopViewHolder(@NonNull View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        line = itemView.findViewById(R.id.line);
        hotCircle = itemView.findViewById(R.id.hot_circle);
        hotCircle.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCircleListActivity(context);
            }
        });

        recyclerView = itemView.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(context, 6, 2));
        // A span count of 2 with HORIZONTAL orientation lays the tiles out in two rows that scroll
        // sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));

        adapter = new CircleMainTopAdapter();
        recyclerView.setAdapter(adapter);

    }

    /**
     * 设置热点圈子列表
     *
     * @param circleList
     */
    public void setCircleList(List<Circle> circleList) {
        // The adapter gets the list even when it is null or empty. Only the line and grid
        // visibility depend on hasData, and the title bar stays shown.
        adapter.setCircleList(circleList);
        boolean hasData = circleList != null && !circleList.isEmpty();
        line.setVisibility(hasData ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }
}
