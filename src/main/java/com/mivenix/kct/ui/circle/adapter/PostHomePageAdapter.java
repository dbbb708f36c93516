/*
 * Lists posts with no header row, so post index i is adapter position i. A tapped row opens the
 * post detail screen. While attached to a RecyclerView, the adapter is registered on the default
 * EventBus. Like updates then patch matching posts in place and refresh their rows.
 */
package com.mivenix.kct.ui.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.circle.bean.Post;
import com.mivenix.kct.ui.circle.event.PostTopEvent;
import com.mivenix.kct.ui.circle.vh.DateTimePostItemViewHolder;
import com.mivenix.kct.ui.handler.OpenHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostHomePageAdapter extends RecyclerView.Adapter<DateTimePostItemViewHolder> {

    private LayoutInflater inflater;
    private List<Post> postList;

    @NonNull
    @Override
    public DateTimePostItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Every row uses the date-time post layout; there is a single view type.
        View view = inflater.inflate(R.layout.post_layout_post_item_date_time, parent, false);
        return new DateTimePostItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateTimePostItemViewHolder holder, int position) {
        // Positions map one-to-one to list indexes, because there is no header.
        Post post = postList.get(position);
        holder.setPost(post);
        // Reset on each bind because holders are recycled; it captures the post bound now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openPostDetailActivity(v.getContext(), post.getSocialCircleInfo().getId(), post.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return postList == null ? 0 : postList.size();
    }

    public void setPostList(List<Post> postList) {
        // The caller's list object is stored, and addPostList later appends into it.
        this.postList = postList;
        notifyDataSetChanged();
    }

    public void addPostList(List<Post> postList) {
        // A null or empty current list is replaced by the incoming list instead of being appended
        // to.
        if (this.postList == null || this.postList.isEmpty()) {
            setPostList(postList);
        } else {
            this.postList.addAll(postList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Paired with unregister in onDetachedFromRecyclerView, so events arrive only while
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPostTopEvent(PostTopEvent event) {
        // A count above zero means postList is non-null, so the loop can index it.
        if (event != null && getItemCount() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                Post post = postList.get(i);
                if (post.getId() == event.getPostId()) {
                    post.setTopCount(event.getTopCount());
                    post.setGiveALike(event.isTop());
                    // The row index equals the list index here, unlike the header-based adapters.
                    // The loop continues past a match, so duplicate ids are all updated.
                    notifyItemChanged(i, R.id.llcZan);
                }
            }
        }
    }

}
