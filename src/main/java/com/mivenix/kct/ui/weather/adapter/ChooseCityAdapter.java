/*
 * Feeds one column of the city chooser: one row per name, with a tap reporting the row's position
 * through OnItemClickListener. A single enable flag greys out every row and blocks taps. setEnable
 * rebinds all rows so the change shows at once.
 */
package com.mivenix.kct.ui.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;

import java.util.List;

/**
 * One column of the city chooser (provinces or cities): a row a name. A tap reports the row's
 * position, unless the column is disabled (while the city is located automatically).
 */
public class ChooseCityAdapter extends RecyclerView.Adapter<ChooseCityAdapter.ViewHolder> {

    private final Context context;
    private final List<String> names;
    /**
     * Starts true, so rows can be tapped until a caller turns them off.
     */
    private boolean enable = true;
    private OnItemClickListener itemClickListener;

    public ChooseCityAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        // notifyDataSetChanged rebinds every visible row so each one picks up the new enabled
        // look.
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(names.get(position));
        // The row and its text are both set, so the text also takes on the disabled appearance.
        holder.itemView.setEnabled(enable);
        holder.name.setEnabled(enable);
        // enable is read when the tap happens, not when the row is bound, so a later
        // setEnable(false) blocks taps even on rows not yet rebound. getAdapterPosition gives the
        // row's current place, which stays correct after inserts or moves since binding.
        holder.itemView.setOnClickListener(v -> {
            if (enable && itemClickListener != null) {
                itemClickListener.onclick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with nothing to
        // read.
        return names == null ? 0 : names.size();
    }

    public interface OnItemClickListener {
        void onclick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.city_name);
        }
    }
}
