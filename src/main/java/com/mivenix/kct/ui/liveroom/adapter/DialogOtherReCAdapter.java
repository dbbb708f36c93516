/*
 * RecyclerView adapter that shows one image per Content from a list set from outside. Each row is
 * inflated from the same item layout and filled by the imageLoader and optionsPhoto it gets from
 * ImageLoaderInterface. setSend_List keeps the caller's list by reference instead of copying it
 * and does not notify the adapter, so the caller has to trigger a refresh after setting or
 * changing the list.
 */
package com.mivenix.kct.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.ImageLoaderInterface;

import java.util.List;

public class DialogOtherReCAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {

    private LayoutInflater inflater;
    private List<Content> send_List;
    private Context mContext;

    public void setSend_List(List<Content> send_List) {
        this.send_List = send_List;
    }

    public DialogOtherReCAdapter(Context context){

        this.mContext = context;

        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = inflater.inflate(R.layout.dialog_flower_others_item, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder)holder;

        // The list is indexed without a null check because getItemCount reports 0 for a null list,
        // so no row is bound then. A null element skips loading, and a reused row keeps the image
        // it showed before.
        Content content = send_List.get(position);
        if(null != content){

            imageLoader.displayImage(content.getImgUrl(), viewHolder.photo_url, optionsPhoto);
        }
    }

    @Override
    public int getItemCount() {
        return send_List == null ? 0 : send_List.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView photo_url;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            photo_url = itemView.findViewById(R.id.photo_url);
        }
    }
}
