/*
 * Shows one circle's header at position 0 and that circle's posts below it, so post index i sits
 * at adapter position i + 1. The header row binds the Circle, and each post row binds a Post and
 * opens the post detail screen when tapped. While attached to a RecyclerView, the adapter is
 * registered on the default EventBus. Like updates posted from elsewhere then patch the matching
 * Post objects in place and refresh only their rows.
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
import com.mivenix.kct.ui.circle.vh.CircleDetailTopViewHolder;
import com.mivenix.kct.ui.circle.vh.UserIconPostItemViewHolder;
import com.mivenix.kct.ui.handler.OpenHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CircleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TOP = 0;
    private static final int TYPE_ITEM = 1;

    private LayoutInflater inflater;
    private Circle circle;
    private List<Post> postList;

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, even when there are no posts, so every later position
        // maps to a post.
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == TYPE_TOP) {
            View headerView = inflater.inflate(R.layout.circle_layout_detail_top, parent, false);
            return new CircleDetailTopViewHolder(headerView);
        }
        View itemView = inflater.inflate(R.layout.post_layout_post_item_user_icon, parent, false);
        return new UserIconPostItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CircleDetailTopViewHolder) {
            ((CircleDetailTopViewHolder) holder).setCircle(circle);
        } else if (holder instanceof UserIconPostItemViewHolder) {
            // The header takes position 0, so positions shift down by one, e.g. position 3 binds
            // postList.get(2). With a null list getItemCount is 1, so no post row is ever bound
            // then.
            Post post = postList.get(position - 1);
            ((UserIconPostItemViewHolder) holder).setPost(post);
            // The listener is reset on every bind because holders are recycled across positions;
            // each listener captures the post bound at that moment.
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
            // One extra row for the header; a null list yields the header alone.
            return postList.size() + 1;
        }
        return 1;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
        // Only the header row is refreshed; post rows keep their bound data.
        notifyItemChanged(0);
    }

    public void setPostList(List<Post> postList) {
        // The caller's list object is stored, not copied, and addPostList later appends into that
        // same object.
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

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration here and unregistration in onDetachedFromRecyclerView are paired, so events
        // arrive only while the adapter is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPostTopEvent(PostTopEvent event) {
        if (event != null && postList != null) {
            for (int i = 0; i < postList.size(); i++) {
                Post post = postList.get(i);
                // The loop does not stop at the first hit, so every post with this id is updated.
                // Post index i is refreshed at position i + 1 because of the header. The
                // R.id.llcZan payload is passed along, but this adapter only overrides the
                // two-argument onBindViewHolder, so the whole row rebinds.
                if (post.getId() == event.getPostId()) {
                    post.setTopCount(event.getTopCount());
                    post.setGiveALike(event.isTop());
                    notifyItemChanged(i + 1, R.id.llcZan);
                }
            }
        }
    }


}
