/*
 * Shows a list of MediaSubChannelBean items as text labels in a RecyclerView, and sends each tap
 * either to an edit callback or to the media detail screen. The list passed to the constructor is
 * kept by reference, so changes the caller makes to it appear once the caller notifies the
 * adapter. The isEdit flag decides both whether the iv_del icon is shown and what a tap does.
 * setEdit only changes the flag, so rows that are already bound keep their old state until they
 * are bound again.
 */
package com.mivenix.kct.ui.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;

import java.util.List;

public class SubFollowAdapter extends RecyclerView.Adapter<SubFollowAdapter.MyViewHolder> {
    private static final String TAG = "SubFollowAdapter";

    private Context context;
    private List<MediaSubChannelBean> columns;
    private  boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public SubFollowAdapter(Context context, List<MediaSubChannelBean> data, boolean isEdit) {
        this.columns=data;
        this.context=context;
        this.isEdit=isEdit;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        private ImageView iv_del;
        public MyViewHolder(View itemView) {
            super(itemView);
            textView=  (TextView)itemView.findViewById(R.id.label);
            iv_del=itemView.findViewById(R.id.iv_del);
        }
    }
    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.sub_follow_label_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (null != holder) {
            // Each bound holder is marked non-recyclable, so RecyclerView keeps it rather than
            // reusing it for another position.
            holder.setIsRecyclable(false);
        }
        MediaSubChannelBean bean = columns.get(position);
        int isSubscribe=bean.getIsSubscribe();
        int id=bean.getId();
        holder.iv_del.setVisibility(isEdit?View.VISIBLE:View.GONE);
        // An isSubscribe of exactly 1 shows icon_follow_sub, and any other value, such as 0, shows
        // icon_follow_add.
        if(isSubscribe==1){
            holder.iv_del.setBackgroundResource(R.mipmap.icon_follow_sub);
        }else{
            holder.iv_del.setBackgroundResource(R.mipmap.icon_follow_add);

        }
        holder.textView.setText(bean.getName());
        // The click handler is attached only if a listener was set before this bind, so without
        // one even the non-edit tap that would open media detail does nothing.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(isEdit){
                        mListener. onItemClickListener(holder,position);


                    }else{
                        OpenHandler.openMediaDetail(context,id);

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }


    public interface OnItemClickListener {

        void onItemClickListener(MyViewHolder viewHolder, int i);
    }
}
