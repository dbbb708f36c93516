/*
 * Shows a list of ad contents as a ConvenientBanner, with a title and a type icon for the current
 * page. setup turns on looping, five-second auto-turning and a visible indicator only when there
 * are at least two items. A single item gets transparent indicator resources and no looping.
 * TopItemHolder builds each 16:9 page, keeps its Content as a view tag and opens it through
 * OpenHandler on click. TopPageChangeListener keeps the title and icon in step with the selected
 * page. A null or empty list hides both the row root and the inner layout.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.listener.SimplePageChangeListener;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *广告栏目
 */
public class AdColumnViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    /**
     * Inner layout from the row's XML, separate from the holder's own itemView; setup shows or
     * hides both.
     */
    @ViewInject(R.id.ad_item_view)
    public RelativeLayout item_View;

    @ViewInject(R.id.ad_convenientBanner)
    public ConvenientBanner convenientBanner;

    @ViewInject(R.id.ad_title)
    public TextView title;


    @ViewInject(R.id.ad_icon)
    public TextView icon;


    public AdColumnViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setup(List<Content> contents) {
        if (contents != null && contents.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            if (contents.size() > 1) {
                // The interval is in milliseconds, so a page turns every 5 seconds.
                convenientBanner.startTurning(5000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                // Transparent resources keep the single-page indicator invisible while still
                // giving the banner two state images.
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, contents);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // A new listener is made on each setup, so page changes always index the list just
            // passed in.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contents));
            itemView.setVisibility(View.VISIBLE);
            // The title and icon are filled from the first item here, so they are set before any
            // page change happens.
            Content first = contents.get(0);
            first.setIconType(icon);
            String text = first.getTitle();
            title.setText(text);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    /**
     * The banner calls this factory for each page view it needs.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {

        private RatioImageView image;

        @Override
        public View createView(final Context context) {
            // The image field holds the view made here, and UpdateUI writes to it, so each page
            // needs its own holder instance.
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Content content = (Content) view.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content content) {
            // The tag is set before the image loads, so a tap opens whichever item this page is
            // showing now.
            image.setTag(R.id.indexTag, content);
            GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        }
    }

    public class TopPageChangeListener extends SimplePageChangeListener {

        private TextView icon;
        private TextView title;
        private List<Content> contents;

        public TopPageChangeListener(TextView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                Content content = contents.get(position);
                title.setText(content.getTitle());
                content.setIconType(icon);
            }
        }
    }
}
