/*
 * Lists media accounts from MeidaListBean entries in media_sub_item rows. Each row has a circular
 * avatar, a name, an introduction and a follow button whose label and colors come from
 * isSubscribe. Taps on the row go to onClick and taps on the follow button go to onSubClick, both
 * with the bound position. The adapter only draws the follow state and never changes isSubscribe
 * itself. A new state shows only after the list is updated and the row is rebound.
 */
package com.mivenix.kct.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.bean.MeidaListBean;
import com.mivenix.kct.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaListAdapter extends RecyclerView.Adapter{

    private List<MeidaListBean> mediaList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public MediaListAdapter(Context context, List<MeidaListBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The stored context is replaced with the parent's here, so later binds load images and
        // colors through the RecyclerView's context, not the constructor's.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.media_sub_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        final ViewHolder holder = (ViewHolder) viewHolder;
        if(holder != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onClick(holder.itemView,position);
                    }
                }
            });
        }
        final MeidaListBean bean = mediaList.get(position);
        // For a null bean, only the row click listener is refreshed. The avatar, texts and follow
        // button keep whatever the recycled view last showed.
        if (bean != null) {
            String headUrl = bean.getLconImagePath();
            GlideUtils.loaderCircleHead(context, headUrl, holder.photo);

            // String concatenation turns a null name or introduction into the text "null" instead
            // of throwing.
            holder.title.setText(""+ bean.getName());
            holder.media_descTV.setText(""+bean.getIntroduce());
            final int isSubscribe = bean.getIsSubscribe();
            // A new listener is set on each bind, so the follow button always reports the position
            // of the entry currently in this row.
            holder.subStatetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onSubClick(holder.itemView,position);
                    }
                }
            });
            // Only 1 counts as followed, giving the followed label, the
            // common_round_media_gery_sub background and main_color text. 0 or any other value
            // gives the "+ 关注" label, the red background and white text.
            if (isSubscribe == 1 ){
                holder.subStatetv.setText("已关注");
                holder.subStatetv.setBackgroundResource(R.drawable.common_round_media_gery_sub);
                holder.subStatetv.setTextColor(context.getResources().getColor(R.color.main_color));
            }else{
                holder.subStatetv.setText("+ 关注");
                holder.subStatetv.setBackgroundResource(R.drawable.common_round_media_red_sub);
                holder.subStatetv.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public int getItemCount() {
        if(mediaList != null){
            return mediaList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.media_anthor_photo)
        public ImageView photo;

        @ViewInject(R.id.media_anthor_title)
        public TextView title;

        @ViewInject(R.id.media_desc)
        public TextView media_descTV;

        @ViewInject(R.id.subStatetv)
        public TextView subStatetv;

        public ViewHolder(View view){
            super(view);
            x.view().inject(this,view);
        }
    }
    public void setmOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    /**
     * onSubClick is for the follow button and onClick is for the rest of the row.
     */
    public interface OnItemClickListener{
        public void onClick(View view, int position);
        public void onSubClick(View view, int position);
    }
}
