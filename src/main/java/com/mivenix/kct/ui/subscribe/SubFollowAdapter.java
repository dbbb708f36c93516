/*
 * Lists subscribed media channels as labels, each row showing the channel name and an add/remove
 * icon that appears only in edit mode. The icon is icon_follow_sub when getIsSubscribe() is 1 and
 * icon_follow_add otherwise. A tap is wired only when an OnItemClickListener was set. In edit mode
 * it forwards the holder and position to that listener; otherwise it opens the channel's detail
 * page.
 */
package com.mivenix.kct.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;

import java.util.List;

public class SubFollowAdapter extends RecyclerView.Adapter<SubFollowAdapter.MyViewHolder> {
    private static final String TAG = SubFollowAdapter.class.getSimpleName();
    /**
     * The caller's own list is kept, not a copy; binding and getItemCount read it directly, so
     * edits to it need a notify call before they show.
     */
    private List<MediaSubChannelBean> columns;
    private Context context;
    private boolean isEdit;

    /**
     * Only stores the flag: taps read it at click time and switch at once, but icon visibility in
     * already bound rows changes only when they are rebound.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }


    public SubFollowAdapter(Context context, List<MediaSubChannelBean> columns, boolean isEdit) {
        this.columns = columns;
        this.context = context;
        this.isEdit = isEdit;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sub_follow_label_item, parent, false);
        return new MyViewHolder(view);
    }

    public static interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int layoutPosition);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (null != holder) {
            // Non-recyclable holders are never returned to the shared pool, so each row keeps its
            // own views.
            holder.setIsRecyclable(false);
        }
        MediaSubChannelBean columnsBean = columns.get(position);
        final int toPushTypeModel = columnsBean.getIsSubscribe();
        final int id = columnsBean.getId();
        holder.iv_del.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        if (toPushTypeModel == 1) {
            holder.iv_del.setBackgroundResource(R.mipmap.icon_follow_sub);
        } else {
            holder.iv_del.setBackgroundResource(R.mipmap.icon_follow_add);
        }
        holder.textView.setText(columnsBean.getName());
        // Without a listener no click handler is set, so rows ignore taps even outside edit mode.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        // Passes the position captured at bind time, not a freshly read adapter
                        // position.
                        mListener.onItemClickListener(holder, position);
                    } else {
                        OpenHandler.openMediaDetail(context, id);
                    }
                }

            });
        }
    }


    @Override
    public int getItemCount() {
        return columns.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView iv_del;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.label);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);

        }
    }
}
