/*
 * Always reports ten rows built from the circle selection layout. onBindViewHolder sets no data,
 * so every row shows the layout as inflated.
 */
package com.mivenix.kct.ui.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.vh.HomePageCircleViewHolder;

public class HomePageCircleAdapter extends RecyclerView.Adapter<HomePageCircleViewHolder> {

    private LayoutInflater inflater;

    @NonNull
    @Override
    public HomePageCircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.post_layout_circle_select, parent, false);
        return new HomePageCircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomePageCircleViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed count, independent of any data.
        return 10;
    }
}
