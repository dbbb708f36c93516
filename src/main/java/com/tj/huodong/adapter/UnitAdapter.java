/*
 * A RecyclerView adapter whose subclasses say how a unit is named and which image options key its
 * icon takes. The base inflates one row layout, binds the name and icon, and hides the divider
 * under the last row. A tap on a row's layout goes to the listener with the holder's current
 * position.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Lists the units named on an activity's detail (sponsors, backers, organizers): one row each with
 * the unit's name. Each row reports taps through myOnItemClickListener.
 */
public abstract class UnitAdapter<T> extends RecyclerView.Adapter<UnitAdapter.MyViewHolder> {

    private Context context;
    /**
     * A null list counts as empty; getItemCount then returns 0.
     */
    List<T> items;
    private MyOnItemClickListener myOnItemClickListener;

    /**
     * The listener is read at tap time, not when rows are made, so it must be set before any row
     * is tapped.
     */
    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public UnitAdapter(Context context) {
        this.context = context;
    }

    /**
     * This only keeps the caller's list and does not notify the adapter, so shown rows change on
     * the next notify.
     */
    void setItems(List<T> items) {
        this.items = items;
    }

    /** The unit's name shown in the row. */
    abstract String nameOf(T item);

    /** The image options key of this kind of unit. */
    abstract String imageOptions();

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = View.inflate(context, R.layout.item_huodongdetail_rl, null);
        final MyViewHolder holder = new MyViewHolder(inflate);
        // The listener is attached once per holder, not per bind; getAdapterPosition is read at
        // tap time, so a recycled holder reports the row it shows now.
        holder.rl_huodongdetail_sponsorandbacker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // items must be set before binding. While it is null, getItemCount returns 0, so no
        // bind happens.
        T item = items.get(position);
        // A null entry is skipped and leaves the holder's views as they were.
        if (item != null) {
            holder.tv_item_huodongdetail.setText(nameOf(item));
            // No URL is passed; the icon comes only from the subclass's options key.
            GlideUtils.loadImage(holder.iv_item_huodongdetail, null, imageOptions());
            // With 3 items, positions 0 and 1 show the divider and position 2 hides it. It is set
            // both ways because holders are recycled.
            holder.divider_bottom.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    /**
     * The views are looked up once here, not on every bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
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
