/*
 * Shows one search result: title, publish time and, when there is one, the content's picture. The
 * xUtils field injection fills the views from the annotated ids, and setData then fills them in
 * for each item.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * A row of the search results: the content's title, its publish time and its first picture (the
 * picture is hidden when the content has none).
 */
public class NewsSearchViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.search_news_title)
    private TextView title;
    @ViewInject(R.id.search_news_time)
    private TextView time;
    @ViewInject(R.id.search_news_image)
    private ImageView image;

    public NewsSearchViewHolder(View itemView) {
        super(itemView);
        // This fills the three @ViewInject fields from itemView. It must run before setData, or
        // the fields are still null.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        time.setText(content.getPublishTime());
        String imgUrl = content.getImgUrl();
        // TextUtils.isEmpty treats null and "" alike. In either case the picture is removed with
        // GONE, so its space collapses and the text takes the full row.
        if (TextUtils.isEmpty(imgUrl)) {
            image.setVisibility(View.GONE);
        } else {
            // The picture is made visible again because a recycled holder may still have it hidden
            // from an earlier result without one.
            image.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(context, imgUrl, image);
        }
    }
}
