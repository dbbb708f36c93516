/*
 * Shows the home-page top banner, a ConvenientBanner of 4:3 images with a title line that follows
 * the selected page. For more than one item, setup turns on looping and page dots, and for a
 * single item it turns them off. It then hands the list to the banner and attaches a page listener
 * that updates the title as pages change. Each banner page is a TopItemHolder whose image carries
 * its Content as a tag, so a tap opens that item through OpenHandler. A null or empty list hides
 * the whole row.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.listener.SimplePageChangeListener;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeTopViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.item_View)
    public View item_View;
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
    private int currentPosition = -1;
    /**
     * Width-to-height ratio shared by the row, through ViewUtils.setViewRate, and by each page
     * image, so the frame and its images stay 4:3.
     */
    int rateW = 4, rateH = 3;
    /**
     * The banner calls this factory to make each TopItemHolder it needs for its pages.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };
    private ArrayList<ImageView> mPointViews = new ArrayList<>();

    public HomeTopViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        context = itemView.getContext();
    }

    /**
     * Inflates the banner layout without attaching it, as RecyclerView requires, and wraps it in a
     * new holder.
     */
    public static HomeTopViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_top_recommend_layout, parent, false);
        return new HomeTopViewHolder(view);
    }

    public void setup(List<Content> contents) {
        if (contents != null && contents.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(item_View, rateW, rateH);
            // With more than one item, the banner loops and shows dots, and the selected dot is
            // grey or red depending on the grey theme. A single item gets transparent indicators,
            // no looping and no dots, while the bottom view is shown in both cases.
            if (contents.size() > 1) {
                if (GrayUitls.isThemeGrey()){
                    convenientBanner.setPageIndicator(new int[] {R.drawable.ic_page_white, R.drawable.ic_page_gray});
                }else{
                    convenientBanner.setPageIndicator(new int[] {R.drawable.ic_page_white, R.drawable.ic_page_red});
                }
                convenientBanner.setCanLoop(true);
                convenientBanner.setPointViewVisible(true);

                bottomView.setVisibility(View.VISIBLE);
            } else {
                convenientBanner.setPageIndicator(new int[] {R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
                convenientBanner.setPointViewVisible(false);
                bottomView.setVisibility(View.VISIBLE);
            }
            convenientBanner.setPages(cbViewHolderCreator, contents);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Each setup attaches a new listener that holds the list passed in this time, so
            // titles follow the latest data.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contents));
            itemView.setVisibility(View.VISIBLE);
            // The title starts from the first item, which matches the first page shown before any
            // page change.
            Content content = contents.get(0);
            String t = content.getTitle();
            title.setText(t);
            content.setIconTypeWhite(icon);
            icon.setVisibility(View.GONE);
        } else {
            // Hides both the holder's root and the inner container when there is nothing to show.
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }

    }

    public void setCoustemPageIndicator(int[] indicatorColors, List<Content> list) {
    }


    /**
     * Builds one banner page: createView makes the image view, and UpdateUI binds it to a page's
     * data.
     */
    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<Content>, ImageLoaderInterface {

        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            // Uses the same 4:3 weights as the row, so each image matches the banner frame.
            image.setHorizontalWeight(rateW);
            image.setVerticalWeight(rateH);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the content from the tag set in UpdateUI, so a reused page view opens
                    // the item it currently shows.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            // Setting the tag on every update keeps the click listener from createView pointing at
            // the current page's data.
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderGifORImage(context, data.getImgUrlBig(), image);
        }

    }

    /**
     * Keeps the title text in step with the banner page that is selected.
     */
    public class TopPageChangeListener extends SimplePageChangeListener {
        private TextView icon, title;
        private List<Content> contents;

        public TopPageChangeListener(TextView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                // The page position from the banner is used directly as an index into the list
                // held by this listener.
                Content c = contents.get(position);
                title.setText(c.getTitle());

                icon.setVisibility(View.GONE);
                c.setIconTypeWhite(icon);
            }
        }
    }
}
