/*
 * Binds exchangeable products to RecyclerView cells, each showing the product's picture, name,
 * points price and remaining stock. The adapter reads the list passed to its constructor on every
 * bind and count, so callers refill that same list and then notify the adapter. Taps go to a
 * MyOnItemClickListener with the tapped view and the holder's current position, and getItem maps
 * that position back to a product.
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
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.listener.MyOnItemClickListener;

import java.util.List;

/**
 * 积分商品列表：图片、名称、所需积分和剩余数量；点一项交给 MyOnItemClickListener
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.Holder> {

    private final List<Product> products;
    private MyOnItemClickListener onItemClickListener;

    public ProductListAdapter(List<Product> products) {
        this.products = products;
    }

    public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Product getItem(int position) {
        // The position must lie in 0..size-1, because List.get throws for anything else, for
        // example -1.
        return products.get(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjjifeng_item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Product product = products.get(position);
        GlideUtils.loadImage(holder.image, product.getPicUrl());
        holder.name.setText(product.getName());
        holder.price.setText(product.getPrice() + "积分");
        // For example, remain 5 shows "剩余5".
        holder.remain.setText("剩余" + product.getRemain());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no cells.
        return products == null ? 0 : products.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;
        final TextView remain;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.tjjifeng_iv_product);
            name = (TextView) itemView.findViewById(R.id.tjjifeng_tv_product_name);
            price = (TextView) itemView.findViewById(R.id.tjjifeng_tv_product_price);
            remain = (TextView) itemView.findViewById(R.id.tjjifeng_tv_product_remain);
        }
    }
}
