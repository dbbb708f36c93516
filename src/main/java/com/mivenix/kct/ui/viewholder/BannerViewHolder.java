/*
 * Binds a parent Content whose banner list supplies the pages of a rounded, auto-turning
 * ConvenientBanner with a title and type icon. setContent picks looping, turning and indicator
 * dots for two or more pages, and stops turning and hides the dots for one page. It then installs
 * pages, a bottom shade and a page listener. TopItemHolder builds each 16:9 page, which logs a
 * banner click and then opens its Content. TopPageChangeListener resets the title, its font
 * scaling and the icon on every page change. The parent Content is stored as the banner's tag in
 * every case.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.listener.SimplePageChangeListener;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.view.RatioImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "BannerViewHolder";
    /**
     * Static because the static TopItemHolder reads them; they set the page ratio to 16:9.
     */
    static int rateH = 9, rateW = 16;
    @ViewInject(R.id.item_View)
    public RoundedCornerLayout item_View;
    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.recommend_icon)
    public TextView icon;
    @ViewInject(R.id.recommend_title)
    public TextView title;
    @ViewInject(R.id.top_view)
    public View topView;
    @ViewInject(R.id.bottom_view)
    public View bottomView;
    private Context context;

    public BannerViewHolder(View view, Context context) {
        super(view);
        x.view().inject(this, view);
        this.context = context;
    }

    private int currentPosition = -1;
    private Content content;

    /**
     * content must be non-null, since getContentBanner is called on it with no check.
     */
    public void setContent(Content content) {
        this.content = content;
        List<Content> contents = content.getContentBanner();
        if (contents != null && contents.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            if (contents.size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_long_line_transparent, R.drawable.base_recommed_shape_long_line_white});
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(5000);
                convenientBanner.setPointViewVisible(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
                // Turning is stopped here, so a recycled holder that was turning for a multi-page
                // list does not keep scrolling a single page.
                convenientBanner.stopTurning();
                convenientBanner.setPointViewVisible(false);
            }
            bottomView.setVisibility(View.VISIBLE);
            convenientBanner.setPages(cbViewHolderCreator, contents);
            // The bottom shade sits under the title and icon drawn over the image.
            convenientBanner.setShowBottomShade(true);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contents));
            itemView.setVisibility(View.VISIBLE);
            // The first item fills the title before any page change fires.
            Content first = contents.get(0);
            String text = first.getTitle();
            title.setText(text);
            //适配大字体
            FontScaleUtil.setFontScaleStandardSize(title);
            first.setIconTypeWhite(icon);
            icon.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
        // Runs after either branch, so even a hidden banner carries the parent Content as its tag.
        convenientBanner.setTag(this.content);
    }

    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * A static nested class cannot see instance fields, which is why the ratio values above are
     * static.
     */
    static class TopItemHolder implements Holder<Content>, ImageLoaderInterface {

        private RatioImageView image;

        @Override
        public View createView(final Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(rateW);
            image.setVerticalWeight(rateH);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Content content = (Content) view.getTag(R.id.indexTag);
                    // The click is recorded through BuryingPointHelper before the content is
                    // opened.
                    BuryingPointHelper.appBannerClick(content);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content content) {
            image.setTag(R.id.indexTag, content);
            // The image is loaded through loaderGifORImage rather than loaderImage.
            GlideUtils.loaderGifORImage(context, content.getImgUrlBig(), image);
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
                // Font scaling is applied again after each new title, matching the first-page
                // setup in setContent.
                FontScaleUtil.setFontScaleStandardSize(title);
                icon.setVisibility(View.GONE);
                content.setIconTypeWhite(icon);
            }
        }
    }

    public void bindBannerRecycler(final Fragment fragment) {
    }
}
