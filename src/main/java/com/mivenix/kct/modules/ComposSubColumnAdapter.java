/*
 * Adapts a list of columns to RecyclerView label items, with a normal mode and an edit mode
 * switched by setEdit. Each bound item shows the column name, an optional HOT/NEW badge taken from
 * the column tag, and a delete icon only for unsubscribed columns in edit mode. Taps, long presses
 * and drag moves go to three optional listeners; as the position-change listener of
 * ItemTouchHelperCallback, onItemMove reorders the backing list in place, but only between
 * unsubscribed columns while editing. Columns with subscribed == 1 never show the delete icon and
 * never move.
 */
package com.mivenix.kct.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.hepler.LocalColumnHelper;

import java.util.List;

public class ComposSubColumnAdapter extends RecyclerView.Adapter<ComposSubColumnAdapter.MyViewHolder>
        implements ItemTouchHelperCallback.OnItemPositionChangeListener {
    private static final String TAG = "ComposSubColumnAdapter";
    /**
     * The backing list is the caller's list kept by reference; onItemMove reorders it in place, so
     * the caller sees the new order.
     */
    private List<Column> columns;
    private Context context;

    private OnItemClickListener mListener;
    private OnDeleteIconClickListener mDeleteListener;
    private OnItemMoveListener mItemMoveListener;
    /**
     * setEdit only changes this flag, so items that are already bound keep their look until they
     * are bound again.
     */
    private boolean isEdit;

    public void setEdit(boolean b) {
        isEdit = b;
    }

    public ComposSubColumnAdapter(Context context, List<Column> myL, boolean isEdit) {
        columns = myL;
        this.context = context;
        this.isEdit = isEdit;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    public void setOnDeleteIconClickListener(OnDeleteIconClickListener listener) {
        mDeleteListener = listener;
    }
    public void setItemMoveListener(OnItemMoveListener listener) {
        mItemMoveListener = listener;
    }

    @Override
    public ComposSubColumnAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_label_item,
                parent, false);
        ComposSubColumnAdapter.MyViewHolder myViewHolder = new ComposSubColumnAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (holder != null) {
            // With recycling turned off, this holder is not reused for other positions.
            holder.setIsRecyclable(false);
        }
        final Column column = columns.get(position);

        // Tag 0 shows HOT and 1 shows NEW; null or any other value hides the badge with INVISIBLE,
        // which keeps its space.
        final Integer tag = column.getTag();
        if (tag == null) {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        } else {
            if (tag == 0) {
                holder.tv_hot.setText("HOT");
                holder.tv_hot.setVisibility(View.VISIBLE);
            } else if (tag == 1) {
                holder.tv_hot.setText("NEW");
                holder.tv_hot.setVisibility(View.VISIBLE);
            } else {
                holder.tv_hot.setVisibility(View.INVISIBLE);
            }
        }
        final Integer subscribed = column.getSubscribed();
        Integer id = column.getId();
        // The delete icon shows only when editing and the column is not subscribed.
        if (isEdit && subscribed != 1) {
            holder.iv_del.setVisibility(View.VISIBLE);
        } else {
            //非编辑状态或已订阅栏目隐藏减号
            holder.iv_del.setVisibility(View.GONE);
        }

        //已订阅栏目文字为红色，背景为白色
        if (subscribed == 1) {
            boolean bool = LocalColumnHelper.isLocalColumn(column);
            if (bool) {
                holder.textView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.red));
            }
            holder.textView.setBackgroundColor(context.getResources().getColor(R.color.white));

        }
        holder.textView.setText(column.getName());
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Tap and long-press handlers are attached only when an item click listener is set, so the
        // delete callback also depends on one being set.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode a tap reports the holder's current layout position, which stays
                    // correct after drags; outside edit mode the tap reports the position captured
                    // at bind time.
                    if (isEdit) {
                        if (mDeleteListener != null) {
                            mDeleteListener.onDeleteIconClick(holder.getLayoutPosition());
                        }
                    } else {
                        mListener.onItemClickListener(holder, position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (subscribed != 1) {
                        mListener.onItemLongClickListener(holder, position);
                    }
                    // Outside edit mode this returns true and consumes the long press; in edit
                    // mode it returns false, leaving the event unconsumed.
                    return !isEdit;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Outside edit mode nothing moves, yet true is still returned.
        if (!isEdit) {
            return true;
        }

        final Integer subscribed = columns.get(fromPosition).getSubscribed();
        final Integer subscribed2 = columns.get(toPosition).getSubscribed();
        // A move with a subscribed column at either end is dropped.
        if (subscribed == 1 || subscribed2 == 1) {

        } else {
            // The move listener is told before the backing list changes.
            if (mItemMoveListener != null) {
                mItemMoveListener.onItemMove(fromPosition, toPosition);
            }
            // The item is moved, so the items between the two positions shift as notifyItemMoved
            // shifts them.
            columns.add(toPosition, columns.remove(fromPosition));
            // For [A, B, C] moving 0 to 2, removal gives [B, C] and insertion at 2 gives [B, C,
            // A], the same order notifyItemMoved shows.
            notifyItemMoved(fromPosition, toPosition);
        }

        // Every path returns true, whether or not the list changed.
        return true;
    }

    public interface OnDeleteIconClickListener {
        void onDeleteIconClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int position);
        void onItemLongClickListener(MyViewHolder holder, int position);
    }

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    /**
     * Caches the label, delete icon and badge views from base_label_item so binding does not look
     * them up again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView iv_del;
        private TextView tv_hot;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.label);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            tv_hot = (TextView) itemView.findViewById(R.id.tv_hot);
        }
    }
}
