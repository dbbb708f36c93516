/*
 * Shows a post's pictures, one row per Post.PicDTO. A tap reports the row position to an optional
 * listener. setPicList swaps the list reference, and clear drops it; both rebind all rows. With a
 * null list there are no rows.
 */
package com.mivenix.kct.ui.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.bean.Post;
import com.mivenix.kct.ui.circle.vh.PostItemImageViewHolder;

import java.util.List;

public class PostItemImageAdapter extends RecyclerView.Adapter<PostItemImageViewHolder> {

    private LayoutInflater inflater;
    private List<Post.PicDTO> picList;
    private PostItemImageAdapter.OnImageClickListener onImageClickListener;

    @NonNull
    @Override
    public PostItemImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.post_layout_item_img, parent, false);
        return new PostItemImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostItemImageViewHolder holder, int position) {
        // The listener field is read at tap time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    // The position captured at bind time is reported.
                    onImageClickListener.onImageClick(v, position);
                }
            }
        });
        holder.setImg(picList.get(position));
    }

    @Override
    public int getItemCount() {
        return picList == null ? 0 : picList.size();
    }

    public void setPicList(List<Post.PicDTO> picList) {
        this.picList = picList;
        notifyDataSetChanged();
    }

    public void clear() {
        // Nulling the list makes getItemCount return 0, so no row reads it afterwards.
        picList = null;
        notifyDataSetChanged();
    }

    public void setOnImageClickListener(PostItemImageAdapter.OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(View view, int position);
    }


}
