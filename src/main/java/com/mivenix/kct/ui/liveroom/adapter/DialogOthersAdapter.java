/*
 * Adapts a caller-supplied list of Content for an AdapterView, showing each item's image in one
 * item layout. getView reuses convertView when one is offered. It looks up the ImageView once,
 * keeps it in the view's tag, and loads the image through the loader and options from
 * ImageLoaderInterface.
 */
package com.mivenix.kct.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.ImageLoaderInterface;

import java.util.List;

public class DialogOthersAdapter extends BaseAdapter implements ImageLoaderInterface {

    private Context mContext;

    private List<Content> send_List;

    public DialogOthersAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return send_List == null ? 0:send_List.size();
    }

    @Override
    public Object getItem(int position) {
        return send_List == null ? null:send_List.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id shifts when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        View itemView = convertView;
        if(convertView == null){
            viewHolder = new ViewHolder();

            itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_flower_others_item, null);
            viewHolder.photo_url = itemView.findViewById(R.id.photo_url);
            itemView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)itemView.getTag();
        }

        // A null list gives getCount 0, so getView is not asked for rows then. A null element
        // skips loading and leaves whatever image a reused view held.
        Content content = send_List.get(position);
        if(null != content){

            imageLoader.displayImage(content.getImgUrl(), viewHolder.photo_url, optionsPhoto);
        }

        return itemView;
    }

    class ViewHolder{

        public ImageView photo_url;
    }

    public void setSend_List(List<Content> send_List) {
        this.send_List = send_List;
    }
}
