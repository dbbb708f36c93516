/*
 * Fills a recommended-follow grid from MediaSubChannelBean entries, each cell showing a circular
 * image, a name and a follow toggle. An entry with id -1 shows the channel_all view instead of the
 * media layout, and its tap goes to onClickMore; other cells send onClick with their position. The
 * follow toggle first reports the click through QianChuanBPHelper.clickAttention. It then sends
 * logged-out users to UserLoginActivity, and otherwise calls MediaSubHandler.isSubscribe. That
 * call's callback state rewrites the label and the bean, so a later rebind draws the same state.
 */
package com.mivenix.kct.ui.subcribe_horn.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.hepler.MediaSubHandler;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaRecommendFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MediaSubChannelBean> mList;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public MediaRecommendFollowListAdapter(Context context, List<MediaSubChannelBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjmedia_recommend_item_follow_grid, parent, false);
        return new CategoryViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read before the holder check, so an out-of-range position throws even for holders of
        // another type.
        final MediaSubChannelBean categoryBean = mList.get(position);

        // A holder that is not a CategoryViewHolder is left unbound, with no click listener.
        if (holder != null && holder instanceof CategoryViewHolder) {
            final CategoryViewHolder mediaItemViewHolder = (CategoryViewHolder) holder;
            // Captured once, so the visibility choice, the row listener and the subscribe call all
            // use the same id for this bind.
            final int id = categoryBean.getId();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        if (id != -1) {
                            mOnItemClickListener.onClick(holder.itemView, position);
                        } else {
                            mOnItemClickListener.onClickMore(holder.itemView);
                        }
                    }
                }
            });
            // Both branches set both views, so a recycled cell never keeps the layout of its
            // previous entry.
            if (id == -1) {
                mediaItemViewHolder.mLayout.setVisibility(View.GONE);
                mediaItemViewHolder.mChannelAll.setVisibility(View.VISIBLE);
            } else {
                mediaItemViewHolder.mLayout.setVisibility(View.VISIBLE);
                mediaItemViewHolder.mChannelAll.setVisibility(View.GONE);
            }
            // The image and title are still loaded for the -1 entry, even though its media layout
            // is hidden.
            GlideUtils.loaderCircleHead(context, categoryBean.getLconImagePath(), mediaItemViewHolder.mChannelImage);
            mediaItemViewHolder.mChannelTitle.setText(categoryBean.getName());

            // Only 0 shows "+ 关注" in main_color; any other value shows the followed label in
            // base_subtitle_color. These are the same two states the callback below draws.
            if (categoryBean.getIsSubscribe() == 0) {
                mediaItemViewHolder.mChannelSub.setText("+ 关注");
                mediaItemViewHolder.mChannelSub.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                mediaItemViewHolder.mChannelSub.setText("√ 已关注");
                mediaItemViewHolder.mChannelSub.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
            }
            mediaItemViewHolder.mChannelSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reported before the login check, so the click is recorded even when the user
                    // is sent to log in. The isSubscribe value passed is the one from before any
                    // change.
                    QianChuanBPHelper.clickAttention(categoryBean.getId(),categoryBean.getCategoryId(),categoryBean.getIsSubscribe());
                    // Without a login, nothing else happens: no request is made and the label
                    // stays as it is.
                    if (!User.isAlreadyLogined()) {
                        context.startActivity(new Intent(context, UserLoginActivity.class));
                        return;
                    }
                    // The returned state picks the label (0 means not followed, anything else
                    // means followed). It is then stored on the bean, so onBindViewHolder draws
                    // the same label next time.
                    MediaSubHandler.isSubscribe(id, new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean success, int state) {
                            if (state == 0) {
                                mediaItemViewHolder.mChannelSub.setText("+ 关注");
                                mediaItemViewHolder.mChannelSub.setTextColor(context.getResources().getColor(R.color.main_color));
                            } else {
                                mediaItemViewHolder.mChannelSub.setText("√ 已关注");
                                mediaItemViewHolder.mChannelSub.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
                            }
                            categoryBean.setIsSubscribe(state);
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    /**
     * Read on every tap rather than at bind time, so the listener can be set or replaced at any
     * point.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.mOnItemClickListener = listener;
    }

    /**
     * onClick is for ordinary cells with their position; onClickMore is for the id -1 cell and
     * gets only the view.
     */
    public interface OnItemClickListener {
        public void onClick(View view, int position);

        public void onClickMore(View view);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.ll_media)
        public LinearLayout mLayout;

        @ViewInject(R.id.channel_img)
        public CircleImageView mChannelImage;

        @ViewInject(R.id.channel_title)
        public TextView mChannelTitle;

        @ViewInject(R.id.channel_all)
        public JTextView mChannelAll;

        @ViewInject(R.id.channel_sub)
        public JTextView mChannelSub;


        private Context mContext;

        public CategoryViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            x.view().inject(this, itemView);
        }
    }
}
