package com.tj.huodong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.BackerItem;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Lists the supporting units of an activity. Each row reports taps through myOnItemClickListener.
 */
public class BackerAdapter extends RecyclerView.Adapter<BackerAdapter.MyViewHolder> {

    private Context context;
    List<BackerItem> backers;
    private MyOnItemClickListener myOnItemClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public BackerAdapter(Context context) {
        this.context = context;
    }

    public void setBackers(List<BackerItem> backers) {
        this.backers = backers;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = View.inflate(context, R.layout.item_huodongdetail_rl, null);
        final MyViewHolder holder = new MyViewHolder(inflate);
        // Attached once per holder. getAdapterPosition is read at click time, so the position
        // stays current after list changes. It is NO_POSITION (-1) if the row has been removed.
        holder.rl_huodongdetail_sponsorandbacker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myOnItemClickListener must be set before any row is tapped.
                myOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // backers must be set before binding. While it is null, getItemCount returns 0, so no
        // bind happens.
        BackerItem item = backers.get(position);
        if (item != null) {
            holder.tv_item_huodongdetail.setText(item.getBacker());
            GlideUtils.loadImage(holder.iv_item_huodongdetail, null, "options_huodongdetail_backer");
            // The last row drops its bottom divider so the list ends without a trailing line.
            if (position == backers.size() - 1)
                holder.divider_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (backers != null)
            return backers.size();
        else
            return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_huodongdetail;
        TextView tv_item_huodongdetail;
        RelativeLayout rl_huodongdetail_sponsorandbacker;
        View divider_bottom;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_item_huodongdetail = (ImageView) itemView.findViewById(R.id.iv_item_huodongdetail);
            tv_item_huodongdetail = (TextView) itemView.findViewById(R.id.tv_item_huodongdetail);
            rl_huodongdetail_sponsorandbacker = (RelativeLayout) itemView.findViewById(R.id.rl_huodongdetail_sponsorandbacker);
            divider_bottom = itemView.findViewById(R.id.divider_bottom);
        }
    }
}
