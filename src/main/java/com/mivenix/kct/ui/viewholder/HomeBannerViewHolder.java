/*
 * Shows a home-page banner carousel as one RecyclerView row. The constructor binds the annotated
 * view fields with xUtils, so setContent can only run after it. setContent reads the banner list
 * from a Content and passes it to a ConvenientBanner. Each page comes from a TopItemHolder: an
 * image that loads a thumbnail or a large picture and opens its Content when tapped. A
 * TopPageChangeListener shares the row's title and icon views and rewrites them on each page
 * change. A single banner turns looping and auto-turning off, and an empty or null list hides the
 * row.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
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

public class HomeBannerViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "HomeBannerViewHolder";
    private Context context;
    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    private Content content;
    private int currentPosition = -1;
    // 轮播Item大小比例
    int rateW = 1;
    int rateH = 1;
    @ViewInject(R.id.bottom_view)
    public View bottomView;
    @ViewInject(R.id.recommend_icon)
    public TextView icon;
    @ViewInject(R.id.recommend_title)
    public TextView title;
    @ViewInject(R.id.top_view)
    public View topView;
    @ViewInject(R.id.item_View)
    public RoundedCornerLayout item_View;
    /**
     * The banner calls createHolder for each page view it builds, so every page gets its own
     * TopItemHolder and its own image field.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * createView must run before UpdateUI for a holder, because UpdateUI writes to the image that
     * createView assigns.
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {

        private RatioImageView image;

        @Override
        public View createView(final Context context) {
            image = new RatioImageView(context);

            image.setHorizontalWeight(rateW);

            image.setVerticalWeight(rateH);

            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The tapped Content is read from the view tag that UpdateUI sets, so a reused page
            // view opens whatever item it was last bound to. The click is recorded through
            // BuryingPointHelper before the content opens.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content = (Content) v.getTag(R.id.indexTag);
                    BuryingPointHelper.appBannerClick(content);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            // This tag is the only link between the page view and its data for the click listener
            // in createView.
            image.setTag(R.id.indexTag, data);
            String blockPicThumbnail = data.getBlockPicThumbnail();
            // The block thumbnail wins when present. If it is null or empty, TextUtils.isEmpty
            // sends the load to getImgUrlBig instead.
            GlideUtils.loaderGifORImage(context, TextUtils.isEmpty(blockPicThumbnail) ? data.getImgUrlBig() : blockPicThumbnail, image);
        }
    }

    public HomeBannerViewHolder(View itemView, Context context) {
        super(itemView);
        // Fills every @ViewInject field from itemView; until this runs those fields are null.
        x.view().inject(this, itemView);
        this.context = context;
    }


    public void setContent(Content content) {
        this.content = content;
        List<Content> contents = content.getContentBanner();

        // A null or empty banner list falls to the else branch, which hides both itemView and
        // item_View.
        if (contents != null && contents.size() > 0) {

            item_View.setVisibility(View.VISIBLE);
            // With two or more banners the indicator uses the two line drawables, the pages loop,
            // and they turn automatically every 5 * 1000 = 5000 ms.
            if (contents.size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_long_line_transparent, R.drawable.base_recommed_shape_long_line_white});
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(5 * 1000);
                convenientBanner.setPointViewVisible(true);
            } else {
                // A single banner gets transparent indicator states and stops turning, so its one
                // page stays still and shows no dots.
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
                convenientBanner.setPointViewVisible(false);
            }
            bottomView.setVisibility(View.VISIBLE);
            convenientBanner.setPages(cbViewHolderCreator, contents);
            convenientBanner.setShowBottomShade(true);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
            // A new listener is made on each bind and holds this call's list, so page changes
            // always index the list currently shown.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contents));

            itemView.setVisibility(View.VISIBLE);
            // The title is seeded from the first banner because the listener only fires on later
            // page changes.
            Content contentBanner = contents.get(0);
            String title = contentBanner.getTitle();
            this.title.setText(title);
            FontScaleUtil.setFontScaleStandardSize(this.title);
            //设置小图标
            contentBanner.setIconTypeWhite(icon);
            // Here the icon is hidden after setIconTypeWhite, so the first page ends with it GONE.
            // onPageSelected hides it first and then calls setIconTypeWhite, so on later pages
            // that method decides what shows.
            icon.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
        // The tag is set on both branches, so even a hidden, empty banner carries the last bound
        // Content.
        convenientBanner.setTag(this.content);
    }

    public void bindBannerRecycler(Fragment dpHomeFragment) {

    }

    /**
     * Keeps its own references to the row's title and icon views and to the bound list, and only
     * writes to them when a page is selected.
     */
    public class TopPageChangeListener extends SimplePageChangeListener {
        private TextView title;
        private TextView icon;
        private List<Content> contents;

        public TopPageChangeListener(TextView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }


        @Override
        public void onPageSelected(int i) {
            // A null list makes page changes a no-op and leaves the title as it was.
            if (contents == null) {
                return;
            }
            // The index is used directly against the list, so it relies on the banner reporting
            // the position within the banner list rather than a looped index.
            Content content = contents.get(i);
            title.setText(content.getTitle());
            FontScaleUtil.setFontScaleStandardSize(title);
            icon.setVisibility(View.GONE);
            //设置小图标
            content.setIconTypeWhite(icon);
        }
    }
}
