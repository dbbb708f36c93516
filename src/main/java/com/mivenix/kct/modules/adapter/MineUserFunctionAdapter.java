/*
 * Binds UserIconBean entries to icon-and-label rows and reports taps through an optional listener.
 * The flow matches the setting adapter, except that each bind also passes the icon view to
 * GrayUitls.setGray after its image resource is set.
 */
package com.mivenix.kct.modules.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.GrayUitls;

import java.util.List;

public class MineUserFunctionAdapter extends RecyclerView.Adapter<MineUserFunctionAdapter.ViewHolder> {

    /**
     * Not copied: the caller's list is the live data source, and an empty list shows no rows.
     */
    private final List<UserIconBean> list;

    public MineUserFunctionAdapter(List<UserIconBean> list) {
        this.list = list;
    }

    /**
     * Null until set; clicks before then are ignored, and one set later applies to rows already
     * bound.
     */
    OnUserFunctionItemClickListener onItemClick;

    public void setOnUserFunctionItemClickListener(OnUserFunctionItemClickListener onUserFunctionItemClickListener) {
        this.onItemClick = onUserFunctionItemClickListener;
    }

    public interface OnUserFunctionItemClickListener {
        void onUserFunctionItemClick(int pos, UserIconBean item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mine_user_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserIconBean item = list.get(position);
        holder.iv_photo.setImageResource(item.getPhoto());
        // Runs on every bind, including recycled holders, and after setImageResource, so it acts
        // on the icon just set.
        GrayUitls.setGray(holder.iv_photo);
        holder.tv_name.setText(item.getName());

        // The position captured here is the one from this bind.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onUserFunctionItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            // Looking the views up once here keeps onBindViewHolder from searching the row each
            // time.
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
