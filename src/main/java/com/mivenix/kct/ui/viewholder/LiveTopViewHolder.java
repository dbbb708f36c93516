/*
 * Binds a header banner of contents into a 16:9 block that pages through one full-width image per
 * item. Each page keeps its item in the image view's tag, and a tap opens that item. When the
 * banner moves to another page, TopPageChangeListener looks the item up in the same list and
 * refreshes the shared title and status icon through showTag. setup shows item 0's title and icon
 * directly, starts auto-turning, and hides the row for a null or empty list.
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

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveTopViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.item_View)
    public View item_View;
    @ViewInject(R.id.tv_live_title)
    public TextView title;
    @ViewInject(R.id.tv_live_time)
    public TextView liveTimeTV;
    @ViewInject(R.id.state_iv)
    public ImageView stateIV;

    /**
     * One banner page: createView builds the 16:9 image and its click handler once, and UpdateUI
     * later sets the item for the current position, so createView must have set the image field
     * before UpdateUI runs.
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item at click time instead of capturing it, because UpdateUI can
                    // rebind this same view to another item.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderImage(context, data.getImgUrlBig(), image);
        }
    }

    /**
     * Returns a new TopItemHolder for each request, since each holder keeps its own image field.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    private ArrayList<ImageView> mPointViews = new ArrayList<ImageView>();
    private Context context;

    public LiveTopViewHolder(View view, Context context) {
        super(view);
        x.view().inject(this, view);
        this.context = context;
    }

    public void setup(List<Content> contents) {
        if (contents != null && contents.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(item_View, 16, 9);
            // With two or more items the banner loops and shows the dot and line indicator
            // drawables; a single item turns looping off and uses transparent indicators, so no
            // marker appears.
            if (contents.size() > 1) {
                //设置圆点指示器
                convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian, R.drawable.base_recommed_shape_line_dian});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, contents);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // A new listener is built on each setup so it holds the list now shown; an older list
            // would give wrong titles for the new pages.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(stateIV, title, contents));
            itemView.setVisibility(View.VISIBLE);

            // Pages advance every 5000 milliseconds; this call runs on each setup.
            convenientBanner.startTurning(5000); //5s轮播图的时间
            // Title and icon for the first page are filled here, while the listener only updates
            // them when the page changes later.
            Content content = contents.get(0);
            String t = content.getTitle();
            title.setText(t);
            showTag(content, stateIV);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    /**
     * For live room content, status 1, 2 and 3 select the preview, live and record icons. Any
     * other status clears the icon. Other content types hide the icon.
     */
    private void showTag(Content content, ImageView stateIV) {
        if (content.getContentType() == Content.Type.LIVEROOM.value()) {
            stateIV.setVisibility(View.VISIBLE);
            int status = content.getStatus();
            if (status == 1) {
                stateIV.setImageResource(R.mipmap.live_ic_preview);
            } else if (status == 2) {
                stateIV.setImageResource(R.mipmap.live_ic_living);
            } else if (status == 3) {
                stateIV.setImageResource(R.mipmap.live_ic_record);
            } else {
                stateIV.setImageDrawable(null);
            }
        } else {
            stateIV.setVisibility(View.GONE);
        }
    }

    public class TopPageChangeListener extends SimplePageChangeListener {

        private TextView title;
        private ImageView icon;
        private List<Content> contents;

        /**
         * The icon and title given here are the holder's own views, shared by all pages.
         */
        public TopPageChangeListener(ImageView s, TextView title, List<Content> contents) {
            this.icon = s;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            // position is used as a direct index into contents, so it must be below
            // contents.size().
            if (contents != null) {
                Content content = contents.get(position);

                title.setText(content.getTitle());
                showTag(content, icon);
            }
        }
    }

    public void setCoustemPageIndicator(int[] ids, List<Content> contents) {
    }
}
