/*
 * Shows the options of one question as lettered rows, A for the first, with two display modes
 * switched by setEndAnswer. While answering, the background follows each option's check flag and
 * taps go to the listener. In result mode taps are ignored, and each option selected last time is
 * marked correct or wrong. Selection state is kept in the OptionsBean objects; this adapter only
 * reads it.
 */
package com.tj.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.study.R;
import com.tj.study.bean.TiDataBean;
import com.tj.tjbase.customview.JTextView;

import java.util.List;

public class SingleSelectListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TiDataBean.DataBean.TiListBean.OptionsBean> mediaList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * False by default; it is read on each bind, so rows bound before a change keep their old mode
     * until they are bound again.
     */
    private boolean endAnswer = false; //是否是查看结果

    public SingleSelectListAdapter(Context context, List<TiDataBean.DataBean.TiListBean.OptionsBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.study_item_single_select_list, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder holder1 = (ViewHolder) holder;
        if (!endAnswer && holder1 != null) {
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder1.itemView, position);
                    }
                }
            });
        } else if (holder1 != null) {
            // Removes any handler a recycled row kept from answer mode.
            holder1.itemView.setOnClickListener(null);
        }

        // Adds the code of 'A' (65) to the position: 0 gives 'A' and 2 gives 'C'.
        char ch = (char) (position + 65);

        TiDataBean.DataBean.TiListBean.OptionsBean item1 = mediaList.get(position);
        if (item1 != null) {
            holder1.titleTV.setText(ch + "、" + item1.getItemTitle());

            if (endAnswer) {//查看结果

                boolean select = item1.isLastSelect();
                boolean trueResult = item1.isTrueResult();

                // A correct option that was not selected falls through to the plain background
                // with no icon.
                if (select && trueResult) {

                    holder1.rlRoot.setBackground(context.getResources().getDrawable(R.drawable.single_bg_true));
                    holder1.stateIv.setVisibility(View.VISIBLE);
                    holder1.stateIv.setBackground(context.getResources().getDrawable(R.drawable.icon_true));
                } else if (select && !trueResult) {
                    holder1.rlRoot.setBackground(context.getResources().getDrawable(R.drawable.single_bg_flase));
                    holder1.stateIv.setVisibility(View.VISIBLE);
                    holder1.stateIv.setBackground(context.getResources().getDrawable(R.drawable.icon_false));
                } else {
                    // INVISIBLE keeps the icon's space, so text alignment matches rows that show
                    // an icon.
                    holder1.stateIv.setVisibility(View.INVISIBLE);
                    holder1.rlRoot.setBackground(context.getResources().getDrawable(R.drawable.single_bg_nor));
                }

            } else {//正常答题
                holder1.stateIv.setVisibility(View.INVISIBLE);
                // Tapping does not change isCheck here; the listener's owner has to update the
                // beans and refresh the list to move the highlight.
                boolean check = item1.isCheck();
                if (check) {
                    holder1.rlRoot.setBackground(context.getResources().getDrawable(R.drawable.single_bg_check));
                } else {
                    holder1.rlRoot.setBackground(context.getResources().getDrawable(R.drawable.single_bg_nor));
                }
            }


        }
    }


    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTV;
        RelativeLayout rlRoot;
        ImageView stateIv;

        public ViewHolder(View v) {
            super(v);
            // The title view must be a JTextView in the layout for this cast.
            rlRoot = (RelativeLayout) v.findViewById(R.id.rl_root);
            titleTV = (JTextView) v.findViewById(R.id.tv_title);
            stateIv = (ImageView) v.findViewById(R.id.iv_state);
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public void setEndAnswer(boolean endAnswer) {
        this.endAnswer = endAnswer;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
