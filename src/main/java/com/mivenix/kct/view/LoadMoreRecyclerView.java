/*
 * Wraps any adapter given to setAdapter in an inner adapter. The wrapper places an optional header
 * row at position 0 and, while load-more is enabled, a footer row after the caller's items.
 * Scrolling down until the last position is visible, or tapping the footer, calls the load-more
 * listener once and sets loading. The caller must answer with notifyMoreFinish or notifyLoadFaild,
 * which clear loading and set the footer text. The wrapper shifts the caller's change
 * notifications by the header count, and item clicks subtract it again, so callers work only with
 * their own positions.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView with an optional header and a load-more footer. When the last row comes into
 * view it asks its listener for the next page (once, until notifyMoreFinish or notifyLoadFaild);
 * an empty page ends the list, a failed one can be retried by tapping the footer. Item clicks
 * report positions in the caller's adapter (without the header).
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Negative view types reserved for the header and footer rows; an inner adapter must not
     * return these values, or its rows would be treated as header or footer.
     */
    private static final int TYPE_HEADER = -1001;
    private static final int TYPE_FOOTER = -1002;

    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * loadMoreEnable removes the footer row and blocks every request; autoLoadMore only stops
     * scroll-triggered requests, so a footer tap still works.
     */
    private boolean loadMoreEnable = true;
    private boolean autoLoadMore = true;
    /**
     * loading blocks new requests until the caller reports back, and hasMore false stops both
     * scroll and tap requests.
     */
    private boolean loading;
    private boolean hasMore = true;
    private View headerView;
    /**
     * A single footer view reused for every bind, moved between frames as needed.
     */
    private final TextView footer;
    private WrapAdapter wrapAdapter;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap asks again only when no request is running and more may exist, which after
        // notifyLoadFaild is the retry path.
        footer.setOnClickListener(v -> {
            if (!loading && hasMore) {
                loadMore();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** Shows the view above the rows; null removes it. */
    public void setHeaderView(View view) {
        this.headerView = view;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The page asked for has come: an empty one means there is no more. */
    public void notifyMoreFinish(List<?> more) {
        loading = false;
        // A null or empty page sets hasMore to false; only another notifyMoreFinish with items,
        // for example after the caller refreshes the list, sets it back to true.
        hasMore = more != null && !more.isEmpty();
        footer.setText(hasMore ? "" : "没有更多了");
    }

    /** The page asked for could not be loaded; a tap on the footer asks again. */
    public void notifyLoadFaild() {
        // hasMore keeps its value, so a tap on the footer can retry.
        loading = false;
        footer.setText("加载失败，点击重试");
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The caller's adapter is never set on the RecyclerView itself, so positions the list
        // reports include the header.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only downward scrolls under a LinearLayoutManager, which includes GridLayoutManager, can
        // trigger a request.
        if (!autoLoadMore || dy <= 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        // The item count here includes the header and footer, so the footer row must be visible;
        // e.g. 1 header, 10 items and 1 footer give 12, and position 11 must show.
        if (lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1 && !loading && hasMore) {
            loadMore();
        }
    }

    private void loadMore() {
        // With loading disabled or no listener, nothing is asked and loading stays false, so later
        // scrolls can try again.
        if (!loadMoreEnable || onLoadMoreListener == null) {
            return;
        }
        // Set before calling the listener, so a notifyMoreFinish given synchronously inside the
        // call clears it afterwards.
        loading = true;
        footer.setText("正在加载...");
        onLoadMoreListener.onLoadMore();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Forwards the caller's notifications with positions shifted past the header, keeping
            // the wrapper's rows in step with the inner data.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerCount(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerCount(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerCount(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // Both ends are shifted by the header count, e.g. a move from 2 to 5 with a
                    // header becomes 3 to 6.
                    notifyItemMoved(from + headerCount(), to + headerCount());
                }
            });
        }

        int headerCount() {
            return headerView == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // E.g. a header, 10 items and load-more enabled give 12 rows; with no items, the
            // footer still shows.
            return headerCount() + inner.getItemCount() + (loadMoreEnable ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            // Positions past the inner items are the footer row.
            if (position >= headerCount() + inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - headerCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // Header and footer rows get an empty full-width frame, and the real view is put
                // in at bind time, so the holder does not depend on which view fills it.
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(frame) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                View view = type == TYPE_HEADER ? headerView : footer;
                FrameLayout frame = (FrameLayout) holder.itemView;
                // A view can have only one parent, so it is detached from any earlier frame before
                // it is added here; if it already sits in this frame, nothing changes.
                if (view.getParent() != frame) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    frame.removeAllViews();
                    frame.addView(view);
                }
                return;
            }
            // The inner adapter gets its own position and a holder that its own onCreateViewHolder
            // made for this type.
            inner.onBindViewHolder(holder, position - headerCount());
            // The click listener reads getAdapterPosition at click time, minus the header, so it
            // reports the caller's current position even after rows move.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(
                        v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition() - headerCount()));
            }
        }
    }
}
