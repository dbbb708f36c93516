/*
 * Binds a list of Content items to RecyclerView rows, with one inflated row per item showing the
 * first image, title, start time and play count. onCreateViewHolder inflates a row and the nested
 * ViewHolder finds its views by id. onBindViewHolder then fills the row and sets a click listener
 * that opens the row's content through OpenHandler.
 */
package com.mivenix.kct.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class SubordinateReViewAdapter extends RecyclerView.Adapter<SubordinateReViewAdapter.ViewHolder> {
    @ViewInject(R.id.ar_iv_photo)
    ImageView ar_iv_photo;

    @ViewInject(R.id.ar_jtv_title)
    JTextView ar_jtv_title;

    @ViewInject(R.id.ar_jtv_time)
    JTextView ar_jtv_time;

    @ViewInject(R.id.ar_jtv_num)
    JTextView ar_jtv_num;

    private List<Content> contents;
    private Context mContext;

    /**
     * The list is kept by reference, not copied, so changes made to it by the caller show only
     * after the caller notifies the adapter.
     */
    public SubordinateReViewAdapter(Context mContext, List<Content> contents) {
        this.mContext = mContext;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_subordinatereview_layout,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loads the URL of the item's first image, so every item is expected to carry at least one
        // image.
        Glide.with(mContext).load(contents.get(position).getImages().get(0).getImgUrl()).into(holder.ar_iv_photo);
        holder.ar_jtv_title.setText(contents.get(position).getTitle());
        FontScaleUtil.setFontScaleStandardSize(holder.ar_jtv_title);
        holder.ar_jtv_time.setText(contents.get(position).getStartTime());
        // Appending an empty string turns the numeric play count into text, because passing the
        // int straight to setText would make it read as a string resource id.
        holder.ar_jtv_num.setText(contents.get(position).getPlayCount() + "");
        // The content is stored on the row as a tag, so the click listener opens whichever item
        // the recycled row currently shows.
        holder.itemView.setTag(contents.get(position));
        holder.itemView.setOnClickListener(view -> {
            Content content = (Content) view.getTag();
            OpenHandler.openContent(view.getContext(), content);
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * Returns null only when no list was supplied, and a position outside the list still throws
     * from List.get.
     */
    public Content getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        } else {
            return null;
        }
    }

    /**
     * Finds its four views by id once per inflated row, so binding a recycled row does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ar_iv_photo;
        JTextView ar_jtv_title;
        JTextView ar_jtv_num;
        JTextView ar_jtv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ar_iv_photo = itemView.findViewById(R.id.ar_iv_photo);
            ar_jtv_title = itemView.findViewById(R.id.ar_jtv_title);
            ar_jtv_time = itemView.findViewById(R.id.ar_jtv_time);
            ar_jtv_num = itemView.findViewById(R.id.ar_jtv_num);
        }
    }
}
