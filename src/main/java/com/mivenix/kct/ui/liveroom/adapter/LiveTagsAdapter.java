/*
 * Adapts a list of Content tags for an AdapterView, showing each title. The selected position gets
 * white text with a theme-colour drawable, and every other row gets the tab text colour. The
 * selected index starts at 0 and is read in each getView call, so a change through
 * setSelectedPositon shows only after the adapter is notified.
 */
package com.mivenix.kct.ui.liveroom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.ViewUtils;

import java.util.List;

public class LiveTagsAdapter extends BaseAdapter {

    private List<Content> list;

    private int selectedPositon = 0;

    private Resources resources;

    public class ViewHolder {
        public TextView tag_name;
        public ImageView tag_img;
    }


    public LiveTagsAdapter(List<Content> _li) {
        super();
        this.list = _li;
    }

    @Override

    public int getCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list != null)
            return list.get(position);
        return null;
    }

    @Override

    public long getItemId(int position) {

        // Ids are the positions themselves, so an item's id changes when the list reorders.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Content data = list.get(position);
        ViewHolder viewHolder;
        Context context = parent.getContext();
        resources = context.getResources();
        // A new row is inflated and its holder stored as the tag; a recycled convertView gives
        // back its holder from that tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_tags_item, null);
            viewHolder.tag_name = (TextView) convertView.findViewById(R.id.tag_name);
            viewHolder.tag_img = (ImageView) convertView.findViewById(R.id.tag_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (data != null) {
            viewHolder.tag_name.setText(data.getTitle());
            // Both branches set the text colour and the drawable, so a recycled row never keeps
            // the other state's look.
            if (selectedPositon == position) {
                viewHolder.tag_name.setTextColor(resources.getColor(R.color.white));

                ViewUtils.setDrawableThemeColor(context, viewHolder.tag_name, 3, 0);
            } else {
                viewHolder.tag_name.setTextColor(resources.getColor(R.color.tab_text_color));

                ViewUtils.setDrawableBgColor(viewHolder.tag_name, resources.getColor(R.color.tab_text_color), 2, resources.getColor(R.color.white), 0);
            }
        }

        return convertView;
    }

    public void setSelectedPositon(int positon) {
        selectedPositon = positon;
    }
}
