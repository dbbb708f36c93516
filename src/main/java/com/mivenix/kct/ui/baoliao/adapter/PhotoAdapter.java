/*
 * Shows the photos of one tip in a grid of spanCount columns. Each cell's height is set to the
 * parent's width divided by spanCount when the cell is created, so a square picture fills it. A
 * tap on a picture is passed to the click listener with the row's position, if one is set.
 */
package com.mivenix.kct.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.baoliao.bean.PictureBean;
import com.mivenix.kct.utils.GlideUtils;

import java.util.List;

/**
 * The photos of one tip in a grid of spanCount columns; each cell is square, a column's width.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private Context mContext;
    private List<PictureBean> mList;
    /**
     * Must be above zero: the cell height divides by it, and zero throws ArithmeticException.
     */
    private int spanCount;
    private OnItemClickListener mOnItemClickListener;

    public PhotoAdapter(Context context, List<PictureBean> list, int spanCount) {
        this.mContext = context;
        this.mList = list;
        this.spanCount = spanCount;
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.baoliao_photo_item, parent, false);
        // Worked out from the grid's width, e.g. 900 px over 3 columns gives 300 px cells.
        int side = parent.getMeasuredWidth() / spanCount;
        // Before the grid is measured its width is 0, so the side is 0 and the layout's own height
        // is kept.
        if (side > 0) {
            v.getLayoutParams().height = side;
        }
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // This loader is used so animated pictures among the tip's photos animate as well.
        GlideUtils.loaderGifORImage(mContext, mList.get(position).getPicUrl(), holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position caught at bind time; it can be stale if items move without the
                    // rows being rebound.
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return mList == null ? 0 : mList.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        PhotoViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_photo);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
