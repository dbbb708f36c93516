/*
 * Binds public reports, as BaoLiaoListResponse list beans, to the same row layout that
 * MyTabBaoliaoListAdapter uses. Each bind fills the description, nickname, publish time, a
 * three-column picture grid, avatar and optional address, like count and identity badge, and then
 * wires the like button through TopHandler. Unlike the own-reports adapter, it shows no review
 * status, takes PictureBean lists directly and never hides the grid. Row taps and long presses go
 * to the listeners set with the two setters. A picture tap opens the report's detail screen. The
 * constructor keeps the given list reference, and that list may be null.
 */
package com.mivenix.kct.ui.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.baoliao.bean.BaoLiaoListResponse;
import com.mivenix.kct.ui.baoliao.bean.PictureBean;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.UserIdentityUtil;
import com.tj.tjbase.bean.IdentityInfoBean;

import java.util.ArrayList;
import java.util.List;

public class NewBaoliaoListAdapter extends RecyclerView.Adapter<NewBaoliaoListAdapter.BLViewHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private List<BaoLiaoListResponse.DataBean.ListBean> contentList = new ArrayList<>();

    public NewBaoliaoListAdapter(Context mContext, List<BaoLiaoListResponse.DataBean.ListBean> contentList) {
        this.mContext = mContext;
        this.contentList = contentList;
    }

    public Object getItem(int position) {

        // There is no bounds check, so an index outside the list throws IndexOutOfBoundsException.
        return contentList.get(position);
    }

    @Override
    public NewBaoliaoListAdapter.BLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 得到LayoutInflater用于读取res目录下的layout文件
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lookbaoliao_new_list_item, parent, false);
        NewBaoliaoListAdapter.BLViewHolder viewHolder = new NewBaoliaoListAdapter.BLViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NewBaoliaoListAdapter.BLViewHolder holder, final int position) {
        // The listeners are replaced on every bind and capture the position passed to this bind.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.llRoot.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // The long press is consumed only when a listener is set and that listener returns
                // true.
                return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(v, position);
            }
        });

        // For a null entry, only the click listeners are bound.
        final BaoLiaoListResponse.DataBean.ListBean content = contentList.get(position);
        if (content != null) {
            // The description, not a title, fills the title view.
            holder.title.setText(content.getDescription());

            // 发布人，发布时间
            String Uname = content.getMemberNickname();

            holder.Uname.setText(Uname);


            // Only the publish time is shown, with no fallback when it is empty.
            holder.time.setText(content.getPublishTime());

            // The pictures arrive already as PictureBean objects. getImagList walks this list
            // without a null check, so the list must not be null.
            List<PictureBean> plist = content.getPictureUrlList();
            getImagList(plist);
        //3*3图片
            holder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            PhotoAdapter photoAdapter = new PhotoAdapter(mContext, plist, 3);
            holder.mRecyclerView.setAdapter(photoAdapter);
            // Any picture opens the same report by id, passed as text, and the tapped index is
            // ignored.
            photoAdapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    int id =  content.getId();
                    OpenHandler.openBaoliaoNewDetailActivity(mContext,id+"");
                }
            });
            // 头像
            GlideUtils.loaderCircleHead(mContext, content.getMemberResourceUrl(), holder.photo);

           String address = content.getAddress();
            // The address row appears only when the address is non-empty.
            if (!TextUtils.isEmpty(address)) {
                holder.llAddress.setVisibility(View.VISIBLE);
                holder.tvBaoLiaoAddress.setText(address);
            } else {
                holder.llAddress.setVisibility(View.GONE);
            }
            //点赞
            int topCount = content.getTopCount();
            // Counts of zero or below show "0", so -1 shows "0" and 7 shows "7".
            if (topCount > 0) {
                holder.tvLikeNum.setText(topCount + "");
            } else {
                holder.tvLikeNum.setText("0");
            }
            // Content type 16 with comments allowed. Unlike the own-reports adapter, no like type
            // is set on it here.
            Content c = new Content();
            c.setContentType(16);
            c.setId(contentList.get(position).getId());

            c.setIsAllowComment(true);
            c.setTopCount(contentList.get(position).getTopCount());

            TopHandler.easyTop(mContext, c.toTop(), holder.ivLike, holder.tvLikeNum,null);
            IdentityInfoBean identityInfoBean = content.getIdentityInfo();
            // The identity badge goes into the iv_study_user image view.
            UserIdentityUtil.setUserIdentity(mContext,identityInfoBean,holder.ivUserLevel,false);
        }
    }

    /**
     * Returns the picture URLs in order. An empty list gives an empty result.
     */
    private ArrayList<String> getImagList(List<PictureBean> plist) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < plist.size(); i++) {
            imageUrls.add(plist.get(i).getPicUrl());
        }
        return imageUrls;
    }


    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return contentList == null ? 0 : contentList.size();
    }

    public void setOnItemClickListener(NewBaoliaoListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(NewBaoliaoListAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public class BLViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llAddress;
        public TextView tvBaoLiaoAddress;
        private RecyclerView mRecyclerView;
        public TextView tvLikeNum;
        public TextView title;

        public LinearLayout imgLayout;
        public ImageView photo;
        public LinearLayout llRoot;
        public TextView time;
        public TextView Uname;
        public RelativeLayout rlLike;
        public ImageView ivLike;
        public ImageView ivUserLevel;

        /**
         * Looks up every row view once, so each bind only sets values.
         */
        public BLViewHolder(View view) {
            super(view);
            llAddress = (LinearLayout) view.findViewById(R.id.line_address);
            tvLikeNum = (TextView) view.findViewById(R.id.tv_like_num);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            tvBaoLiaoAddress = (TextView) view.findViewById(R.id.tv_baoliao_address);
            imgLayout = (LinearLayout) view.findViewById(R.id.baoliao_item_image_layout);
            photo = (ImageView) view.findViewById(R.id.baoliao_item_userphoto);

            title = (TextView) view.findViewById(R.id.baoliao_item_title);

            llRoot = (LinearLayout) view.findViewById(R.id.ll_root);

            time = (TextView) view.findViewById(R.id.baoliao_item_time);
            Uname = (TextView) view.findViewById(R.id.baoliao_item_username);
            rlLike = (RelativeLayout) view.findViewById(R.id.rl_like);
            ivLike = (ImageView) view.findViewById(R.id.iv_like);
            ivUserLevel = (ImageView) view.findViewById(R.id.iv_study_user);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public interface OnItemLongClickListener {
        /**
         * Returns whether the long press was consumed, which becomes the result of onLongClick.
         */
        boolean onItemLongClick(View view, int pos);
    }
}
