/*
 * Shows StudyScoreBean entries as rows of title, date, score and duration, each turned into text
 * by appending an empty string. View creation, binding and tap forwarding follow the same pattern
 * as the other list adapters here: the context is taken from the parent RecyclerView, and the
 * click listener is attached again on every bind.
 */
package com.tj.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.study.R;
import com.tj.study.bean.StudyScoreBean;
import com.tj.tjbase.customview.JTextView;

import java.util.List;

public class StudyScoreListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<StudyScoreBean> mediaList;
    private OnItemClickListener mOnItemClickListener;


    public StudyScoreListAdapter(Context context, List<StudyScoreBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.study_item_study_score, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        if (holder != null) {
            // The listener field is read at tap time, so it can be set after the list is shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
        StudyScoreBean item = mediaList.get(position);
        if (item != null) {
            //视频标题
            holder.titleTV.setText(item.getTitle() + "");
            holder.integral_createtime.setText(item.getDate() + "");
            // The score is shown bare, without the sign or suffix the study lists add.
            holder.integral_getscore.setText(item.getScore() + "");
            holder.userTimeTV.setText(item.getDuration() + "");
        }
    }

    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTV;
        TextView integral_createtime;
        TextView integral_getscore;
        TextView userTimeTV;

        public ViewHolder(View v) {
            super(v);
            integral_getscore = (JTextView) v.findViewById(R.id.integral_getscore);
            // The title is read from the integral_content view; all four views must be JTextView
            // in the layout.
            titleTV = (JTextView) v.findViewById(R.id.integral_content);
            integral_createtime = (JTextView) v.findViewById(R.id.integral_createtime);
            userTimeTV = (JTextView) v.findViewById(R.id.tv_user_time);

        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
