/*
 * Shows a header row with a list of circles at position 0, then posts from position 1, so post
 * index i sits at position i + 1. Post rows open the post detail screen when tapped. This adapter
 * does not register itself on an EventBus. Like updates reach it only when its owner calls
 * onPostTopEvent directly.
 */
package com.mivenix.kct.ui.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.ui.circle.bean.Post;
import com.mivenix.kct.ui.circle.event.PostTopEvent;
import com.mivenix.kct.ui.circle.vh.CircleMainTopViewHolder;
import com.mivenix.kct.ui.circle.vh.UserIconPostItemViewHolder;
import com.mivenix.kct.ui.handler.OpenHandler;

import java.util.List;

public class CircleMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TOP = 0;
    private static final int TYPE_ITEM = 1;

    private LayoutInflater inflater;
    private List<Circle> circleList;
    private List<Post> postList;

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, even with no posts.
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == TYPE_TOP) {
            View headerView = inflater.inflate(R.layout.circle_layout_main_top, parent, false);
            return new CircleMainTopViewHolder(headerView);
        }
        View itemView = inflater.inflate(R.layout.post_layout_post_item_user_icon, parent, false);
        return new UserIconPostItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CircleMainTopViewHolder) {
            ((CircleMainTopViewHolder) holder).setCircleList(circleList);
        } else if (holder instanceof UserIconPostItemViewHolder) {
            // The header offsets positions by one, e.g. position 1 binds postList.get(0). With a
            // null list only the header exists, so this line is never reached.
            Post post = postList.get(position - 1);
            ((UserIconPostItemViewHolder) holder).setPost(post);
            // Reset on every bind because holders are recycled; it captures the post bound now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openPostDetailActivity(v.getContext(), post.getSocialCircleInfo().getId(), post.getId());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        if (postList != null) {
            // One extra row for the header; a null post list still shows the header.
            return postList.size() + 1;
        }
        return 1;
    }

    public void setCircleList(List<Circle> circleList) {
        this.circleList = circleList;
        // Only the header row rebinds; its holder receives the new circle list.
        notifyItemChanged(0);
    }

    public void setPostList(List<Post> postList) {
        // The list object is kept, not copied; addPostList later appends into it.
        this.postList = postList;
        notifyDataSetChanged();
    }

    public void addPostList(List<Post> postList) {
        // A null or empty current list is replaced by the incoming one instead of being appended
        // to.
        if (this.postList == null || this.postList.isEmpty()) {
            setPostList(postList);
        } else {
            this.postList.addAll(postList);
            notifyDataSetChanged();
        }
    }

    public void onPostTopEvent(PostTopEvent event) {
        if (event != null && postList != null) {
            for (int i = 0; i < postList.size(); i++) {
                Post post = postList.get(i);
                if (post.getId() == event.getPostId()) {
                    post.setTopCount(event.getTopCount());
                    post.setGiveALike(event.isTop());
                    notifyItemChanged(i + 1, R.id.llcZan);
                }
            }
        }
    }


}
