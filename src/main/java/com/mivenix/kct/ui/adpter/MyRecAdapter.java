/*
 * Binds a list of SubsListEntity items to rows of a RecyclerView. Each row shows the name, the
 * description and an icon loaded through ImageLoader. Each bind also starts a new thread that
 * downloads the same image, shrinks it to a tenth, blurs it and posts it back to the UI thread for
 * the background view. The background's tag holds the expected URL, so a result arriving after the
 * row was recycled is dropped. Row clicks go to an optional listener together with the holder's
 * current layout position.
 */
package com.mivenix.kct.ui.adpter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.SubsListEntity;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.CustomRoundAngleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import net.qiujuer.genius.blur.StackBlur;

public class MyRecAdapter extends RecyclerView.Adapter<MyRecAdapter.ViewHolder> {

    /**
     * Must be an Activity because the blur thread uses runOnUiThread to hand its bitmap back.
     */
    private Activity    context;
    private List<SubsListEntity> mData;

    public MyRecAdapter(List<SubsListEntity> mData,Activity context) {
        this.mData = mData;
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws every row; a null list shows zero rows.
     */
    public void updateData(List<SubsListEntity> list){
        this.mData = list;
        notifyDataSetChanged();
    }

    public List<SubsListEntity> getData(){
        return mData;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyRecAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rv_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SubsListEntity entity = mData.get(position);
        final String service_img = entity.getService_img();
        holder.name.setText(entity.getService_name());
        holder.desc.setText(entity.getService_desc());
        ImageLoader.getInstance().displayImage(service_img,holder.civ);//设置图片
        //模糊背景
        holder.bg.setImageBitmap(null);
        // Clears the old blurred bitmap and tags the view with this row's URL, so that a slower
        // download started for an earlier item cannot overwrite this row.
        holder.bg.setTag(service_img);
        // Each bind starts its own thread with no cancellation; scrolling back over a row
        // downloads the image again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                try {
                    // A null or malformed URL, or a failed connection, throws here and ends in the
                    // catch below, leaving the background empty.
                    URL url = new URL(service_img);
                    is = new BufferedInputStream(url.openStream(), 2048);

                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    BufferedOutputStream out = new BufferedOutputStream(data, 2048);

                    byte[] buf = new byte[2048];
                    int len = 0;
                    // Copies the whole response into memory in 2048-byte chunks before decoding.
                    while ((len = is.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    // Needed so bytes still held in the BufferedOutputStream reach data before
                    // toByteArray reads it.
                    out.flush();

                    final byte[] picData = data.toByteArray();

                    // Returns null for bytes that are not a decodable image; the getWidth call
                    // below then throws and the catch handles it.
                    Bitmap dpi = BitmapFactory.decodeByteArray(picData, 0, picData.length);

                    // Integer division shrinks each side tenfold, e.g. 800x600 becomes 80x60. A
                    // source narrower or shorter than 10 pixels gives a zero size, and
                    // createScaledBitmap throws IllegalArgumentException, which is caught.
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(dpi, dpi.getWidth() / 10, dpi.getHeight() / 10, false);
                    final Bitmap newBitmap = StackBlur.blurNatively(scaleBitmap, 6, false);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Applies the blur only if the row still carries the URL this thread
                            // was started for.
                            if (service_img.equals(holder.bg.getTag())) {
                                holder.bg.setImageBitmap(newBitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }).start();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // Reads the position at click time, because the position captured at bind time
                    // can be stale after inserts or removals.
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView,layoutPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the four row views once per inflated row so that binding skips findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        CircleImageView civ;
        CustomRoundAngleImageView bg;
        TextView desc;
        public ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.sub_item_name_tv);
            civ  = (CircleImageView)v.findViewById(R.id.sub_item_civ);
            bg = (CustomRoundAngleImageView)v.findViewById(R.id.sub_item_bg_iv);
            desc = (TextView)v.findViewById(R.id.sub_item_com_tv);
        }
    }
}
