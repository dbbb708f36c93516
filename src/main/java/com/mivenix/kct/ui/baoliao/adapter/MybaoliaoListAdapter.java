/*
 * Binds BaoliaoContent items to rows of mybaoliao_list_item held in MybaoliaoViewHolder. Each row
 * shows the title, a review-status label with its colour, an optional image loaded through the
 * imageLoader from ImageLoaderInterface, and a video icon. Items are appended with setContentList
 * and cleared with removeAllList. Neither method notifies the view, so the caller must call
 * notifyDataSetChanged after them.
 */
package com.mivenix.kct.ui.baoliao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.baoliao.bean.BaoliaoContent;
import com.mivenix.kct.ui.viewholder.MybaoliaoViewHolder;
import com.mivenix.kct.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class MybaoliaoListAdapter extends RecyclerView.Adapter<MybaoliaoViewHolder> implements ImageLoaderInterface {
    private List<BaoliaoContent> contentList = new ArrayList<>();

    private Context mcontext;

    public MybaoliaoListAdapter(Context context) {
        mcontext = context;
    }

    public void removeAllList() {
        contentList.clear();
    }

    public void setContentList(List<BaoliaoContent> list) {
        if (null == contentList) {
            contentList = new ArrayList<>();
        }
        // A null argument makes addAll throw NullPointerException, so callers must pass a list.
        contentList.addAll(list);
    }

    public Object getItem(int position) {
        // A position past the end returns null, and onBindViewHolder then leaves the row as it
        // was. A negative position still throws.
        if (position < contentList.size()) {
            return contentList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public MybaoliaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mybaoliao_list_item, parent, false);
        return new MybaoliaoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MybaoliaoViewHolder holder, int position) {
        BaoliaoContent content = (BaoliaoContent) getItem(position);
        if (content != null) {
            holder.titleText.setText(content.getTitle());
            Resources res = mcontext.getResources();
            // Status 0 means not reviewed, 1 passed, 2 rejected and 3 approval withdrawn. Any
            // other value leaves the recycled label unchanged.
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
            // Visibility is set in both branches because a holder may still show a previous item's
            // image or icon.
            if (content.hasImg()) {
                holder.imageView.setVisibility(View.VISIBLE);
                imageLoader.displayImage(content.getImgUrl(), holder.imageView, options);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
            if (content.hasVideo()) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return contentList == null ? 0 : contentList.size();
    }
}
