/*
 * Shows posts in a RecyclerView, one row per post in the user-icon item layout; tapping a row
 * opens the post detail screen for that post's circle id and post id. The post list is set with
 * setPostList or grown with addPostList, and both trigger a full rebind. While the adapter is
 * attached to a RecyclerView it is subscribed to the default EventBus, so a PostTopEvent updates
 * the like count and like state of matching posts in place. Holders that extend
 * BasePostItemViewHolder are told when they are recycled.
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
import com.mivenix.kct.ui.circle.vh.BasePostItemViewHolder;
import com.mivenix.kct.ui.circle.vh.UserIconPostItemViewHolder;
import com.mivenix.kct.ui.handler.OpenHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 动态列表
 */
public class CircleDetailOnlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list reference, not a copy, so appending also changes the caller's list;
     * null until first set, which getItemCount reports as zero rows.
     */
    private List<Post> postList;

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // viewType is ignored, so every row gets the same layout and holder class.
        View view = inflater.inflate(R.layout.post_layout_post_item_user_icon, parent, false);

        return new UserIconPostItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only creates UserIconPostItemViewHolder, so this check passes for
        // every holder made here.
        if (holder instanceof UserIconPostItemViewHolder) {
            Post post = postList.get(position);
            ((UserIconPostItemViewHolder) holder).setPost(post);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenHandler.openPostDetailActivity(view.getContext(), post.getSocialCircleInfo().getId(), post.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return postList == null ? 0 : postList.size();
    }

    /**
     * 赋值
     */
    public void setPostList(List<Post> postList) {
        this.postList = postList;
        notifyDataSetChanged();
    }

    /**
     * 追加
     */
    public void addPostList(List<Post> list) {
        // A null or empty list is replaced rather than appended to, so the adapter then shares the
        // passed list: for example, after setPostList of an empty list, addPostList(A) makes
        // postList A itself.
        if (postList == null || postList.isEmpty()) {
            setPostList(list);
        } else {
            postList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration follows attach and unregistration follows detach, so like events arrive
        // only while the list is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPostTopEvent(PostTopEvent event) {
        // getItemCount() > 0 also proves postList is non-null before the loop reads it.
        if (event != null && getItemCount() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                Post post = postList.get(i);
                // The loop does not stop at the first match, so every post with this id is
                // updated.
                if (post.getId() == event.getPostId()) {
                    post.setTopCount(event.getTopCount());
                    post.setGiveALike(event.isTop());

                    // The non-empty payload lets the item animator rebind the existing holder;
                    // only the two-argument onBindViewHolder is overridden, so the whole row is
                    // bound again.
                    notifyItemChanged(i, R.id.llcZan);
                }
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof BasePostItemViewHolder) {
            ((BasePostItemViewHolder) holder).onRecycled();
        }
    }
}
