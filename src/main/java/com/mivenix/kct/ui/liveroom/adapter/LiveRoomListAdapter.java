/*
 * Lists live-room comments in one row layout, passing each comment, the style type, the context
 * and four click callbacks to LiveRoomViewGuestTemplateListHolder. The callbacks and style are
 * read at bind time, so they should be set before rows bind, or the holder gets null and 0. A null
 * list counts as empty until addContents creates one.
 */
package com.mivenix.kct.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.ui.liveroom.interfaces.CommentListener;
import com.mivenix.kct.ui.liveroom.interfaces.OnClickAvataListener;
import com.mivenix.kct.ui.liveroom.interfaces.OnClickImage;
import com.mivenix.kct.ui.viewholder.LiveRoomViewGuestTemplateListHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String TAG = LiveRoomListAdapter.class.getSimpleName();
    private List<Comment> mList;
    private Context mContext;
    private OnClickAvataListener avataListener;
    private View.OnClickListener onClickVoid;
    private CommentListener commentListener;
    private int styleType = 0;

    public LiveRoomListAdapter(Context context, List<Comment> list) {
        mList = list;
        mContext = context;
    }


    public List<Comment> getmList() {
        return mList;
    }

    /**
     * Replaces all four callbacks at once, so a null argument clears that callback.
     */
    public void setOnClickListener(OnClickAvataListener onClickAvataListener, View.OnClickListener onClickVoid,
                                   OnClickImage onClickBigImage, CommentListener commentListener) {
        this.avataListener = onClickAvataListener;
        this.onClickVoid = onClickVoid;
        this.onClickBigImage = onClickBigImage;
        this.commentListener = commentListener;
    }

    /**
     * Adds without notifying the adapter; the caller must call a notify method before new rows
     * show.
     */
    public void addContents(List<Comment> contentList) {
        if (mList == null) {
            mList = new ArrayList<Comment>();
        }
        if (contentList != null) {
            mList.addAll(contentList);
        }
    }

    /**
     * When the list is null, this returns a new empty list that is not kept, so adding to it never
     * reaches the adapter.
     */
    public List<Comment> getContentList() {
        if (mList == null) return new ArrayList<Comment>();
        return mList;
    }

    /**
     * Empties the list in place, also without notifying.
     */
    public void clear() {
        if (mList != null)
            mList.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The stored context is replaced by the parent's context, and that is the one the holder
        // later receives.
        mContext = viewGroup.getContext();
        View viewGroup_item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_room_gr_list_item_layout_style_white, viewGroup, false);
        return new LiveRoomViewGuestTemplateListHolder(viewGroup_item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof LiveRoomViewGuestTemplateListHolder) {
            ((LiveRoomViewGuestTemplateListHolder) viewHolder).setData(getItem(position), styleType, mContext, avataListener, onClickVoid, onClickBigImage, commentListener);
        }
    }

    public Comment getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    private OnClickImage onClickBigImage_default;
    private OnClickImage onClickBigImage;

    /**
     * Takes effect from the next bind; rows already shown keep their old style until they are
     * rebound.
     */
    public void setStyleType(int type) {
        styleType = type;
    }
}
