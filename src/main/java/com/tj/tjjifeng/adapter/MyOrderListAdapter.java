/*
 * Binds exchange orders to RecyclerView rows, each showing the order's picture, name, count and
 * points paid. The adapter keeps the list given to its constructor and reads it on every bind and
 * count, so a caller refills that same list and then notifies the adapter. A tap on a row passes
 * the row's current adapter position to the listener from setOnItemClickListener, and getItem
 * turns that position back into an order.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;

import java.util.List;

/**
 * 我的订单：商品图、名称、数量和所付积分；点一单交给 OnItemClickListener
 */
public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.Holder> {

    /**
     * Receives the adapter position of the tapped row; during a layout change this can be
     * RecyclerView.NO_POSITION (-1), which getItem maps to null.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<IntegralOrderListBean.DataBean.Order> orders;
    private OnItemClickListener onItemClickListener;

    public MyOrderListAdapter(List<IntegralOrderListBean.DataBean.Order> orders) {
        this.orders = orders;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 位置不在列表里时为 null
     */
    public IntegralOrderListBean.DataBean.Order getItem(int position) {
        // Bounds check: with 3 orders, position 3 or -1 gives null instead of throwing.
        return position >= 0 && position < orders.size() ? orders.get(position) : null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjjifeng_item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        IntegralOrderListBean.DataBean.Order order = orders.get(position);
        GlideUtils.loadImage(holder.image, order.getPicUrl());
        holder.name.setText(order.getCommodityName());
        // For example, commodityNumber 2 shows "x2".
        holder.number.setText("x" + order.getCommodityNumber());
        holder.price.setText(order.getPrice() + "积分");
        // The listener field and the position are both read when the tap happens, not at bind
        // time. A listener set later still takes effect, and a row that has moved after inserts or
        // removals reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView number;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.tjjifeng_iv_order);
            name = (TextView) itemView.findViewById(R.id.tjjifeng_tv_order_name);
            number = (TextView) itemView.findViewById(R.id.tjjifeng_tv_order_number);
            price = (TextView) itemView.findViewById(R.id.tjjifeng_tv_order_price);
        }
    }
}
