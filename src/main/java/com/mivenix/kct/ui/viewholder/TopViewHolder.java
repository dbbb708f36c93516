/*
 * Shows a top banner that pages through a list of contents, with the current item's title and type
 * label beneath it. setup sizes the banner area to the configured width-to-height ratio and sets
 * looping and indicators by list size. It then gives the banner a TopItemHolder per page and
 * starts auto-turning. TopPageChangeListener keeps the title and label in step with the selected
 * page, and tapping a page image opens its content.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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

public class TopViewHolder extends RecyclerView.ViewHolder {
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
    @ViewInject(R.id.item_View)
    public View item_View;

    /**
     * Banner width-to-height ratio, 16:9 until setViewRate changes it. setup reads it, so
     * setViewRate must be called before setup to take effect.
     */
    int rateW = 16;
    int rateH = 9;

    private Context context;

    private int currentPosition = -1;

    /**
     * super stores the future argument as itemView, and injection searches that root.
     */
    public TopViewHolder(View future, Context context) {
        super(future);
        x.view().inject(this, itemView);
        this.context = context;
    }

    /**
     * Called by ConvenientBanner each time it needs a page holder, so each page gets its own
     * TopItemHolder and image view.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };


    public void setViewRate(int w, int h) {
        // A zero on either side resets both values to 16:9. For example, setViewRate(4, 0) gives
        // 16:9, while setViewRate(4, 3) gives 4:3.
        if (w == 0 || h == 0) {
            rateW = 16;
            rateH = 9;
        } else {
            rateW = w;
            rateH = h;
        }
    }


    public void setup(List<Content> topContentList) {
        // A null or empty list hides both the holder's root and the banner container.
        if (topContentList == null || topContentList.size() <= 0) {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        } else {
            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(item_View, rateW, rateH);
            // With more than one item the banner loops and shows the two indicator drawables. A
            // single item gets transparent indicators, no looping and hidden points. bottomView is
            // shown in both cases.
            if (topContentList.size()>1){
                convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian,R.drawable.base_recommed_shape_line_dian});
                convenientBanner.setCanLoop(true);
                convenientBanner.setPointViewVisible(true);
                bottomView.setVisibility(View.VISIBLE);
            }else{
                convenientBanner.setPageIndicator(new int[]{com.mivenix.kct.R.color.transparent,com.mivenix.kct.R.color.transparent});
                convenientBanner.setCanLoop(false);
                convenientBanner.setPointViewVisible(false);
                bottomView.setVisibility(View.VISIBLE);
            }
            convenientBanner.setPages(cbViewHolderCreator, topContentList);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, topContentList));
            itemView.setVisibility(View.VISIBLE);
            // Pages turn automatically every 5000 ms.
            convenientBanner.startTurning(5000);

            // The first item's title is filled here for the initial page, and
            // TopPageChangeListener handles later pages. The icon is hidden after setIconTypeWhite
            // runs, so it starts hidden whatever that call did.
            Content content = topContentList.get(0);
            String startTitle = content.getTitle();
            title.setText(startTitle);
            content.setIconTypeWhite(icon);
            icon.setVisibility(View.GONE);

        }

    }

    /**
     * The image view is created once in createView and reused by UpdateUI, so UpdateUI must follow
     * createView on the same holder.
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {

        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The content comes from the R.id.indexTag tag that UpdateUI sets, so a click
                    // opens the content the page was last bound to.
                    Content content = (Content) view.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content content) {
            image.setTag(R.id.indexTag, content);

            // Banner pages load the big image URL with rounding argument 3.
            GlideUtils.loaderHanldeRoundImage(context, content.getImgUrlBig(), image,3);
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


                // position is used directly as an index into the list passed to setup.
                Content content = contents.get(position);

                String startTitle = content.getTitle();
                title.setText(startTitle);
                // The icon is hidden first and setIconTypeWhite runs last, so whatever that call
                // sets on the icon is what remains.
                icon.setVisibility(View.GONE);
                content.setIconTypeWhite(icon);


            }
        }

    }
}
