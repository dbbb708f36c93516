/*
 * Binds a list of ChooseCategoryBean items to text rows, coloring the chosen one with the checked
 * tab color and the rest with the title color. Clicks report only the position. The listener
 * decides which bean to mark as chosen and must notify the adapter, since nothing here changes
 * isChoose.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.ChooseCategoryBean;

import java.util.List;

/**
 * 积分商城的分类栏：选中的分类标红；点一项交给 OnItemClickListener
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The list is held, not copied, so changes the owner makes show up after a notify call.
     */
    private final List<ChooseCategoryBean> list;
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(List<ChooseCategoryBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjjifeng_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ChooseCategoryBean bean = list.get(position);
        holder.name.setText(bean.getCategory().getName());
        holder.name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                bean.isChoose() ? R.color.main_tab_text_color_checked : R.color.base_title_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than taken from binding, so
                    // inserts or moves since binding still report the row's current index. During
                    // a pending layout it can be NO_POSITION (-1).
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tjjifeng_tv_category_name);
        }
    }
}
