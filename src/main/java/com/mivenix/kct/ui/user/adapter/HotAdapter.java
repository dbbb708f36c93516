/*
 * Binds HotBean.ListBean entries to hot_item rows that show push time, title and subtitle, and
 * opens the linked content when a row is tapped. Each click builds a new Content from the item at
 * the bound position and passes it to OpenHandler.openContent, but only when the item's content
 * type is not 0.
 */
package com.mivenix.kct.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.HotBean;
import com.mivenix.kct.ui.handler.OpenHandler;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder> {
    private Context context;
    private List<HotBean.ListBean> contents;
    private boolean isIntoWeb = false;//是否进入自定义浏览器
    private boolean isIntoInner = false;
    /**
     * Overwritten with the id and type of every row as it binds, so it holds only the last bound
     * row's values; the click handler builds its own Content.
     */
    private Content content = new Content();

    public HotAdapter(Context mContext, List<HotBean.ListBean> contents) {
        this.context = mContext;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_item, parent, false);
        return new HotAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_time.setText(contents.get(position).getContentPushTime());
        String contentPushTitle = contents.get(position).getContentPushTitle();
        String contentPushSubTitle = contents.get(position).getContentPushSubTitle();
        // The "" + prefix turns a null title or subtitle into the text "null" instead of throwing.
        holder.tv_title.setText("" + contentPushTitle);
        holder.tv_content.setText("" + contentPushSubTitle);

        final HotBean.ListBean listBean = contents.get(position);
        content.setContentId(contents.get(position).getContentId());
        content.setContentType(contents.get(position).getContentType());

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listBean is captured at bind time and only guards the click; the item itself is
                // read again from the list.
                if (listBean == null) {
                    return;
                }
                // position is the one captured when the row was bound, so the list must not shrink
                // between binding and the click.
                HotBean.ListBean item = contents.get(position);
                Content content = new Content();
                content.setContentId(item.getContentId());
                content.setContentType(item.getContentType());
                content.setSpecialType(item.getSpecialType());
                // Both contentType and type get the item's content type.
                content.setType(item.getContentType());
                content.setId(item.getId());
                // An item with content type 0 does nothing when tapped.
                if (item.getContentType() != 0) {
                    isIntoWeb = true;
                    isIntoInner = true;
                    OpenHandler.openContent(context, content);
                }


            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_time;
        private TextView tv_title;
        private TextView tv_content;
        private LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_parent = itemView.findViewById(R.id.ll_parent);

        }


    }

}
