/*
 * Lists posts for a home page in a RecyclerView whose holders are all typed as
 * BasePostItemViewHolder. Each row is a UserIconPostItemViewHolder built with a false flag, and
 * tapping a row opens that post's detail screen. The list is replaced or extended through
 * setPostList and addPostList. Like changes posted as PostTopEvent on the default EventBus are
 * applied to matching posts while the adapter is attached, and recycled holders are released
 * through onRecycled.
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
public class PostHomePageNewAdapter extends RecyclerView.Adapter<BasePostItemViewHolder> {

    /**
     * Shared with the caller rather than copied; null means zero rows.
     */
    private List<Post> postList;

    private LayoutInflater inflater;

    @Override
    public BasePostItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.post_layout_post_item_user_icon, parent, false);

        // Unlike the detail-only list, the holder gets an extra false argument; every viewType
        // yields this same holder.
        return new UserIconPostItemViewHolder(view, false);
    }

    @Override
    public void onBindViewHolder(BasePostItemViewHolder holder, int position) {
        // No type check is needed here because the adapter's holder type is already
        // BasePostItemViewHolder.
        Post post = postList.get(position);
        holder.setPost(post);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openPostDetailActivity(view.getContext(), post.getSocialCircleInfo().getId(), post.getId());
            }
        });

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
        // With no current rows, the given list becomes the adapter's list; otherwise its items are
        // appended to the existing one.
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
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPostTopEvent(PostTopEvent event) {
        // The getItemCount() check ensures postList is non-null, and all posts with a matching id
        // are updated.
        if (event != null && getItemCount() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                Post post = postList.get(i);
                if (post.getId() == event.getPostId()) {
                    post.setTopCount(event.getTopCount());
                    post.setGiveALike(event.isTop());

                    // The payload marks this as a partial update, but the full bind below the
                    // default payload path still runs.
                    notifyItemChanged(i, R.id.llcZan);
                }
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull BasePostItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Every holder this adapter creates is a BasePostItemViewHolder, so each one is released
        // without a cast.
        holder.onRecycled();
    }
}
