/*
 * Shows a list of home-page ad contents as a 3:1 ConvenientBanner, with a type icon and no title.
 * setup sizes the outer layout to 3:1 first. It turns on looping and five-second auto-turning only
 * for two or more items; one item gets transparent indicator images and no looping. TopItemHolder
 * builds each page as a stretched 3:1 image that opens its Content on click. TopPageChangeListener
 * updates only the shared ad_icon for the selected page. A null or empty list hides both the row
 * and the inner layout.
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
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *首页简易广告
 */
public class AdHomeSimpleViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.ad_item_view)
    public RelativeLayout item_View;

    @ViewInject(R.id.ad_convenientBanner)
    public ConvenientBanner convenientBanner;

    @ViewInject(R.id.ad_icon)
    private TextView ad_icon;

    public AdHomeSimpleViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setup(List<Content> contents) {
        if (contents != null && contents.size() > 0) {
            // Sizing the container to 3:1 matches the 3:1 weights on each page image, so pages
            // fill the banner exactly.
            ViewUtils.setViewRate(item_View, 3, 1);
            item_View.setVisibility(View.VISIBLE);
            if (contents.size() > 1) {
                // 5000 ms, so pages turn every 5 seconds.
                convenientBanner.startTurning(5000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                // A single page gets transparent indicator images, so no indicator dot is visible.
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, contents);
            // The indicator is centered here, while the column variant aligns it to the right.
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(contents));
            itemView.setVisibility(View.VISIBLE);
            // The icon shows the first item's type until a page change replaces it.
            Content first = contents.get(0);
            first.setIconType(ad_icon);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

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
            image = new RatioImageView(context);
            image.setHorizontalWeight(3);
            image.setVerticalWeight(1);
            // FIT_XY stretches the picture to the full 3:1 box, so images of another ratio are
            // distorted rather than cropped.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Content comes from the tag that UpdateUI set, so the tap opens the item
                    // shown on this page now.
                    Content content = (Content) view.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content content) {
            image.setTag(R.id.indexTag, content);
            GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        }
    }

    /**
     * Being an inner class, the listener reaches the holder's ad_icon field directly instead of
     * taking views in its constructor.
     */
    public class TopPageChangeListener extends SimplePageChangeListener {

        private List<Content> contents;

        public TopPageChangeListener(List<Content> contents) {
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                // The position indexes contents directly, and only the icon is restyled for that
                // item.
                Content content = contents.get(position);
                content.setIconType(ad_icon);
            }
        }
    }
}
