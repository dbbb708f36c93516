/*
 * Lists the selectable app themes by name and shows a tick on every theme whose isThemeChecked
 * flag is set. The adapter only reads that flag and never changes it. The click listener gets the
 * tapped position and must update the beans and refresh the list itself to move the tick.
 */
package com.mivenix.kct.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.tj.huodong.bean.AppThemeDataBean;

import java.util.List;

/**
 * 主题设置列表：每行一个主题的名称，选中的主题显示勾选；点击交给监听者
 */
public class ThemeSettingsAdapter extends RecyclerView.Adapter<ThemeSettingsAdapter.ViewHolder> {
    private final Context mContext;
    private final List<AppThemeDataBean> mList;
    private OnItemClickListener onItemClickListener;

    public ThemeSettingsAdapter(Context context, List<AppThemeDataBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_theme_settings, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AppThemeDataBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        // INVISIBLE, unlike GONE, keeps the tick's space, so names stay lined up whether or not a
        // row is ticked.
        holder.ivChecked.setVisibility(bean.isThemeChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the row is tapped, so it reflects any moves since
                // binding.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView ivChecked;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_theme);
            ivChecked = itemView.findViewById(R.id.iv_theme_checked);
        }
    }
}
