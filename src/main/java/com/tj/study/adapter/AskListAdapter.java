/*
 * Shows a list of MineStudyBean entries as rows with a cover image, a title, a state icon and a
 * score line chosen from each entry's study and answer fields. onCreateViewHolder inflates
 * study_item_study_list into a ViewHolder that caches the child views. onBindViewHolder fills
 * those views from the entry at the bound position and routes row taps to the listener set through
 * setmOnItemClickListener.
 */
package com.tj.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.study.R;
import com.tj.study.bean.MineStudyBean;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class AskListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MineStudyBean> mediaList;
    private OnItemClickListener mOnItemClickListener;


    public AskListAdapter(Context context, List<MineStudyBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Replaces the constructor's context with the RecyclerView's, and onBindViewHolder then
        // uses it for its color lookups.
        context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.study_item_study_list, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        if (holder != null) {
            // The listener is set again on every bind because rows are recycled; it passes on the
            // position captured at this bind and does nothing while no listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
        MineStudyBean item = mediaList.get(position);
        if (item != null) {
            //视频图片
            String imgUrl = item.getImgUrl();
            // Both branches set visibility because a recycled row may still show an earlier
            // entry's image; a null or empty URL collapses the whole image container.
            if (TextUtils.isEmpty(imgUrl)) {
                holder.squareView.setVisibility(View.GONE);
            } else {
                holder.squareView.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(holder.photoIv, imgUrl);
            }
            //视频标题
            holder.titleTV.setText(item.getTitle() + "");
            // The time line is always hidden in this list.
            holder.timeTV.setVisibility(View.GONE);

            int isEndStudy = item.getIsEndStudy(); //是否结束学习,1：已结束
            int status = item.getStatus();// 试题答题状态,3：已逾期未作答

            // Only isEndStudy values 0 and 1 change the icon and score, so any other value leaves
            // the row as it was. Example with score 5: isEndStudy 0 and status 3 give the overdue
            // icon and "5积分", and isEndStudy 1 gives "+5积分" in the main color.
            if (isEndStudy == 0) {//未作答
                if (status == 3) {
                    holder.stateTV.setImageResource(R.drawable.icon_overdue);
                    holder.scoreTV.setText(item.getScore() + "积分");
                    holder.scoreTV.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
                } else {
                    holder.stateTV.setImageResource(R.drawable.icon_noanswer);
                    holder.scoreTV.setText(item.getScore() + "积分");
                    holder.scoreTV.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
                }
            } else {//已作答
                if (isEndStudy == 1) {
                    holder.stateTV.setImageResource(R.drawable.icon_answer);
                    holder.scoreTV.setText("+" + item.getScore() + "积分");
                    holder.scoreTV.setTextColor(context.getResources().getColor(R.color.main_color));
                }

            }

        }
    }


    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SquareView squareView;
        ImageView photoIv;
        TextView titleTV;
        ImageView stateTV;
        TextView scoreTV;
        TextView timeTV;

        public ViewHolder(View v) {
            super(v);
            squareView = (SquareView) v.findViewById(R.id.square_view);
            photoIv = (ImageView) v.findViewById(R.id.iv_photo);
            // These casts require the layout to use JTextView for these ids.
            titleTV = (JTextView) v.findViewById(R.id.tv_title);
            stateTV = (ImageView) v.findViewById(R.id.tv_state);
            scoreTV = (JTextView) v.findViewById(R.id.tv_score);
            timeTV = (JTextView) v.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    /**
     * The field is read at click time, so a listener set after binding still receives taps.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
