/*
 * Shows a ranked list of hot search keywords. Each row displays the keyword: the first three
 * positions are marked by an image, and later positions by their number. The caller supplies the
 * list at construction and may register a listener, which receives the row position when a row is
 * tapped.
 */
package com.mivenix.kct.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;

import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> keyWordlist;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Read at click time rather than bind time, so a listener set after rows are bound still gets
     * their taps; while it is null, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public HotSearchAdapter(Context context, List<String> list){
        this.keyWordlist=list;
        this.context=context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it to the parent here.
        View inflate = LayoutInflater.from(context).inflate(R.layout.hot_search_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder= (ViewHolder) holder;
        String keyWords = keyWordlist.get(position);
        // The raw keyword is also stored as the title's tag, so code holding only the view can
        // recover it.
        viewHolder.title.setTag(keyWords);
        viewHolder.title.setText(keyWords);
        // Every branch sets the visibility of both rank views, because a recycled holder may still
        // show the state of another position.
        switch (position){
            case 0:
                viewHolder.ivRank.setVisibility(View.VISIBLE);
                viewHolder.ivRank.setImageResource(R.mipmap.diyi);
                viewHolder.tvRank.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.ivRank.setVisibility(View.VISIBLE);
                viewHolder.ivRank.setImageResource(R.mipmap.dier);
                viewHolder.tvRank.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.ivRank.setVisibility(View.VISIBLE);
                viewHolder.ivRank.setImageResource(R.mipmap.disan);
                viewHolder.tvRank.setVisibility(View.GONE);
                break;
            default:
                viewHolder.ivRank.setVisibility(View.GONE);
                viewHolder.tvRank.setVisibility(View.VISIBLE);
                // Positions are zero-based and the expression evaluates left to right, so position
                // 3 gives the int 4 before it becomes the text "4".
                viewHolder.tvRank.setText(position + 1 + "");
                break;
        }

        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return keyWordlist!=null?keyWordlist.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout item;
        private ImageView ivRank;
        private TextView title;
        private TextView tvRank;
        public ViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item_View);
            tvRank=view.findViewById(R.id.tv_rank);
            ivRank=view.findViewById(R.id.iv_rank);
            title = view.findViewById(R.id.title);
        }
    }

    /**
     * Empties the same list object that was passed to the constructor, so the caller's list
     * changes too; no change notification is sent from here.
     */
    public void clearList() {
        if(keyWordlist!=null&&keyWordlist.size()>0){
            keyWordlist.clear();
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int potion);
    }
}
