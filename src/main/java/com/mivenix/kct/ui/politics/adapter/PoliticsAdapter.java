/*
 * Renders politics_list_item rows from the fragment's shared Content list: title, introduction and
 * a red-styled tag, plus a Glide image. The image loads as an animated GIF when its URL ends in
 * "gif". A row click opens the details screen with the item's contentId. The adapter is also the
 * divider decoration's visibility and margin provider: it gives 8 dp margins on both sides and
 * never hides a divider.
 */
package com.mivenix.kct.ui.politics.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mivenix.kct.R;
import com.mivenix.kct.base.GlideApp;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.view.FlexibleDividerDecoration;
import com.mivenix.kct.view.HorizontalDividerItemDecoration;

import java.util.List;

public class PoliticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    private Context context;
    private List<Content> contents;

    public PoliticsAdapter(Context context, List<Content> contents) {
        super();
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(context).inflate(R.layout.politics_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // contents is the fragment's own list instance, so this index and getItemCount follow that
        // list's current state.
        Content content = contents.get(position);
        String title = content.getTitle();
        String introduction = content.getIntroduction();
        ViewHolder news = (ViewHolder) holder;
        // Concatenating with an empty string turns a null title or introduction into the literal
        // text "null".
        news.tv_name.setText("" + title);
        news.tv_content.setText("" + introduction);
        // The tag style is the same red drawable and colour for every row, whatever the item.
        news.tv_tag.setBackground(context.getResources().getDrawable(R.drawable.shape_icon_type_red));
        news.tv_tag.setTextColor(context.getResources().getColor(R.color.live_state_red_color));


        String imgUrl = content.getImgUrl();
        // Both branches share these options: a default background placeholder while loading, disk
        // caching of all variants, and normal priority.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.tjbase_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        // TextUtils.isEmpty already covers null and the empty string. The suffix test is
        // case-sensitive, so "a.gif" loads as a GIF while "a.GIF" goes to the static branch.
        if (!TextUtils.isEmpty(imgUrl) && !"".equals(imgUrl) && imgUrl.endsWith("gif")) {
            GlideApp.with(context).asGif().load(imgUrl).apply(options).into(news.iv_img);
        } else {
            GlideApp.with(context).load(imgUrl).apply(options).into(news.iv_img);
        }
        //点击事件
        news.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up by the bound position at click time, and getContentId is
                // used rather than getId.
                int id = contents.get(position).getContentId();
                OpenHandler.openPoliticsDetailsActivity(context,id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }


    /**
     * Holds the row's views looked up once, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_tag;
        private LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            ll_parent = itemView.findViewById(R.id.ll_parent);

        }
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Both margins are 8 dp converted to pixels by Utils.dip2px, the same for every position.
        return Utils.dip2px(context,8.0F);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context,8.0F);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Returning false for every position draws a divider under each row.
        return false;
    }
}
