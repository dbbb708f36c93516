/*
 * Shows a list of Content items as rows with a title, publish time, image and optional subtitle,
 * and opens the tapped item through OpenHandler. It also supplies the rules for the project's
 * divider decorations: no divider is hidden, and each is inset 8dp on both sides. The context and
 * list come from the constructor and are read directly on every bind and click.
 */
package com.mivenix.kct.ui.special;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.view.FlexibleDividerDecoration;
import com.mivenix.kct.view.HorizontalDividerItemDecoration;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpeciaColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    private Context context;
    private List<Content> contents;

    public SpeciaColumnAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.special_coumn_list_item, parent, false);
        // 创建一个ViewHolder
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The listener reads the item again when tapped, so a null entry or a content type of 0
        // ends the click without opening anything.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = contents.get(position);
                if (content == null)
                    return;

                if (content.getContentType() == 0)
                    return;

                OpenHandler.openContent(context, content);
            }
        });

        final ViewHolder vhone = (ViewHolder) holder;
        Content content = contents.get(position);

        // The title is fixed to one line with a trailing ellipsis, so long titles are cut at the
        // end.
        vhone.title.setText(content.getTitle());
        vhone.publish_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrl(), vhone.image);
        vhone.title.setSingleLine(true);
        // The subtitle comes from getInfo, and an empty result hides the view with GONE so it
        // takes no space in the row.
        String subtitle = getInfo(content);
        if (!TextUtils.isEmpty(subtitle)) {
            vhone.subtitle.setVisibility(View.VISIBLE);
            vhone.subtitle.setText(subtitle);
        } else {
            vhone.subtitle.setVisibility(View.GONE);
        }
        vhone.title.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // 8dp converted to pixels, for example 24px at 3x density; the right margin uses the same
        // value.
        return Utils.dip2px(context, 8);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context, 8);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.news_content)
        private TextView subtitle;
        @ViewInject(R.id.news_title)
        private TextView title;
        @ViewInject(R.id.news_image)
        private ImageView image;
        @ViewInject(R.id.news_publish_time)
        private TextView publish_time;

        public ViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    /**
     * Prefers the description, then falls back to the summary, and returns an empty string when
     * both are null or empty, which the binder treats as no subtitle.
     */
    private String getInfo(Content content) {
        if (!TextUtils.isEmpty(content.getDescription())) {
            return content.getDescription();
        } else if (!TextUtils.isEmpty(content.getSummary())) {
            return content.getSummary();
        }
        return "";
    }
}
