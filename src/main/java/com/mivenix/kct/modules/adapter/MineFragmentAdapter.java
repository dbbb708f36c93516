/*
 * Displays the user's menu as icon-and-label entries, drawing each icon through GrayUitls.setGray.
 * Taps are reported by position to the listener registered with setOnAddClickListener. The list is
 * fixed at construction, and getItemName lets the host look up a label by position.
 */
package com.mivenix.kct.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.GrayUitls;

import java.util.List;

public class MineFragmentAdapter extends RecyclerView.Adapter<MineFragmentAdapter.ViewHolder> {
    private Context mContext;
    public OnAddClickListener clickListener;
    private List<UserIconBean> list;
    /**
     * The click lambda reads this field at tap time, so taps before registration are ignored, and
     * a listener set later also works for cells already bound.
     */
    OnAddClickListener onItemClick;

    public String getItemName(int position) {
        // The empty string is returned only when the list is null; an out-of-range position still
        // throws from List.get.
        return list == null ? "" : list.get(position).getName();
    }

    public void setOnAddClickListener(OnAddClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MineFragmentAdapter(Context mContext, List<UserIconBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MineFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MineFragmentAdapter.ViewHolder holder = new MineFragmentAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_fragment, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MineFragmentAdapter.ViewHolder holder, int position) {
        holder.iv_photo.setImageResource(list.get(position).getPhoto());
        GrayUitls.setGray(holder.iv_photo);
        holder.tv_name.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(view -> {
            if (null != onItemClick) {
                // Passes the bind-time position captured by the lambda, not the adapter position
                // at the moment of the tap.
                onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list without a null check, so a null list must not be passed to the
        // constructor.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnAddClickListener {
        void onItemClick(int position);
    }
}
