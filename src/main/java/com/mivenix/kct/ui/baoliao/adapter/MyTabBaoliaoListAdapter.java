/*
 * Binds the user's own reports, as NewBaoLiaoContent list beans, to rows of
 * fragment_lookbaoliao_new_list_item. Each bind fills the title, like count, a review-status label
 * with its colour, nickname, identity badge, time, a three-column picture grid, avatar and
 * optional address, and then wires the like button through TopHandler. Row taps and long presses
 * go to the listeners set with the two setters. A tap on a grid picture opens the report's detail
 * screen instead. The list passed to the constructor is stored as the same reference, so the
 * caller's later changes to it appear once the caller notifies the adapter.
 */
package com.mivenix.kct.ui.baoliao.adapter;

import android.content.Context;
import android.content.res.Resources;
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
import com.mivenix.kct.ui.baoliao.bean.NewBaoLiaoContent;
import com.mivenix.kct.ui.baoliao.bean.PictureBean;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.UserIdentityUtil;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTabBaoliaoListAdapter extends RecyclerView.Adapter<MyTabBaoliaoListAdapter.BLViewHolder> {
    private Context mContext;
    private com.mivenix.kct.ui.baoliao.adapter.MyTabBaoliaoListAdapter.OnItemClickListener onItemClickListener;
    private com.mivenix.kct.ui.baoliao.adapter.MyTabBaoliaoListAdapter.OnItemLongClickListener onItemLongClickListener;

    /**
     * The constructor replaces this initial list with its argument, which may be null.
     * getItemCount treats null as zero rows.
     */
    private List<NewBaoLiaoContent.DataBean.ListBean> contentList = new ArrayList<>();

    public MyTabBaoliaoListAdapter(Context mContext, List<NewBaoLiaoContent.DataBean.ListBean> contentList) {
        this.mContext = mContext;
        this.contentList = contentList;
    }

    /**
     * There is no bounds check, so an index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public Object getItem(int position) {

        return contentList.get(position);
    }

    @Override
    public MyTabBaoliaoListAdapter.BLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 得到LayoutInflater用于读取res目录下的layout文件
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lookbaoliao_new_list_item, parent, false);
        MyTabBaoliaoListAdapter.BLViewHolder viewHolder = new MyTabBaoliaoListAdapter.BLViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyTabBaoliaoListAdapter.BLViewHolder holder, final int position) {
        // Both listeners are set again on every bind, and each captures the position passed to
        // this bind.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.llRoot.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // The long press counts as handled only when a listener exists and returns true.
                // Otherwise false is returned to the view.
                return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(v, position);
            }
        });

        final NewBaoLiaoContent.DataBean.ListBean content = contentList.get(position);
        // For a null entry, only the two click listeners are bound.
        if (content != null) {
            holder.title.setText(content.getTitle());
            // Appending "" turns the count into text for the TextView.
            holder.tvLikeNum.setText(content.getTopCount() + "");

            holder.typeView.setVisibility(View.VISIBLE);
            Resources res = mContext.getResources();
            // Status 0 means not reviewed, 1 passed, 2 rejected and 3 approval withdrawn, and 2
            // and 3 share the failure colour. Any other value leaves the label's text and colour
            // unchanged.
            if (content.getStatus() == 0) {
                //未审核
                holder.typeView.setText("未审核");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_not));
            } else if (content.getStatus() == 1) {
                //审核通过
                holder.typeView.setText("审核通过");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_suceed));
            } else if (content.getStatus() == 2) {
                //审核未通过
                holder.typeView.setText("审核未通过");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_fail));
            } else if (content.getStatus() == 3) {
                //取消已通过审核
                holder.typeView.setText("取消已通过审核");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_fail));
            }
            // 发布人，发布时间
            String Uname = content.getMemberNickname();

            holder.Uname.setText(Uname);
            // 身份图片
            IdentityInfoBean identityInfoBean = content.getIdentityInfo();

            UserIdentityUtil.setUserIdentity(mContext, identityInfoBean, holder.userIdentity, false);

            String time = content.getPublishTime();
            // When the publish time is empty, the creation time is shown instead.
            if(StringUtil.isEmpty(time)){
                time = content.getCreationTime();
            }
            holder.time.setText(time);
            List<String> pictList = content.getPictureUrlList();
            List<PictureBean> plist = new ArrayList<>();
            // Each URL is wrapped in a PictureBean because PhotoAdapter takes that type. A null or
            // empty URL list gives an empty list.
            if (pictList != null && pictList.size() > 0) {
                for (int j = 0; j < pictList.size(); j++) {
                    String picUrl = pictList.get(j);

                    PictureBean p = new PictureBean();
                    p.setPicUrl(picUrl);
                    plist.add(p);
                }
            }
            // The picture grid is hidden when the report has no pictures.
            holder.mRecyclerView.setVisibility(plist.size() > 0 ? View.VISIBLE : View.GONE);

            getImagList(plist);

            //3*3图片
            holder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            PhotoAdapter photoAdapter = new PhotoAdapter(mContext, plist, 3);
            holder.mRecyclerView.setAdapter(photoAdapter);
            // The inner position parameter hides the row position and is not used. Any picture
            // opens the same report, and its id is passed as text, so id 42 becomes "42".
            photoAdapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {

                    // content is final and was already checked for null, so this test always
                    // passes.
                    if(content!=null){
                        int id = content.getId();
                        OpenHandler.openBaoliaoNewDetailActivity(mContext,id+"");
                    }

                }
            });
            // 用户头像
            // An empty address shows the default avatar, so a recycled row keeps no other avatar.
            GlideUtils.loaderCircleHead(mContext, content.getMemberResourceUrl(), holder.photo);

            // 地址显示
            String address = content.getAddress();
            // The address row is shown only for a non-empty address. Otherwise it is removed from
            // the layout.
            if (!TextUtils.isEmpty(address)) {
                holder.llAddress.setVisibility(View.VISIBLE);
                holder.tvBaoLiaoAddress.setText(address);
            } else {
                holder.llAddress.setVisibility(View.GONE);
            }


            // Describes this report to TopHandler as content type 16, with comments allowed and
            // with the item's like type and like count.
            Content c = new Content();
            c.setContentType(16);
            // contentList.get(position) is the same element held in content.
            c.setId(contentList.get(position).getId());

            c.setIsAllowComment(true);
            c.setLikeType(content.getLikeType());
            c.setTopCount(contentList.get(position).getTopCount());

            // TopHandler binds the like icon and the count text to the Content built above. Its
            // last argument is passed as null.
            TopHandler.easyTop(mContext, c.toTop(), holder.ivLike, holder.tvLikeNum, null);

        }
    }

    /**
     * Collects the picture URLs in list order. An empty list gives an empty result.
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

    public void setOnItemClickListener(com.mivenix.kct.ui.baoliao.adapter.MyTabBaoliaoListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(com.mivenix.kct.ui.baoliao.adapter.MyTabBaoliaoListAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Looks up each row view once, when the holder is created, so that binds only set values.
     */
    public class BLViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLikeNum;
        public TextView title;
        public LinearLayout llRoot;
        public TextView time;
        public TextView Uname;
        public ImageView photo;
        public LinearLayout imgLayout;
        public ImageView ivLike;
        private LinearLayout llAddress;
        public TextView tvBaoLiaoAddress;
        private RecyclerView mRecyclerView;
        public RelativeLayout rlLike;
        public TextView typeView;
        public ImageView userIdentity;

        public BLViewHolder(View view) {
            super(view);
            tvLikeNum = (TextView) view.findViewById(R.id.tv_like_num);

            title = (TextView) view.findViewById(R.id.baoliao_item_title);

            llRoot = (LinearLayout) view.findViewById(R.id.ll_root);

            time = (TextView) view.findViewById(R.id.baoliao_item_time);
            Uname = (TextView) view.findViewById(R.id.baoliao_item_username);
            photo = (ImageView) view.findViewById(R.id.baoliao_item_userphoto);
            userIdentity = (ImageView) view.findViewById(R.id.iv_study_user);
            imgLayout = (LinearLayout) view.findViewById(R.id.baoliao_item_image_layout);

            llAddress = (LinearLayout) view.findViewById(R.id.line_address);
            tvBaoLiaoAddress = (TextView) view.findViewById(R.id.tv_baoliao_address);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            typeView = (TextView) view.findViewById(R.id.mybaoliao_type);
            rlLike = (RelativeLayout) view.findViewById(R.id.rl_like);
            ivLike = (ImageView) view.findViewById(R.id.iv_like);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public interface OnItemLongClickListener {
        /**
         * Returns whether the long press was consumed. This value is passed back as the result of
         * onLongClick.
         */
        boolean onItemLongClick(View view, int pos);
    }
}
