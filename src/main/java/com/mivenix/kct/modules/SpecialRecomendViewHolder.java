/*
 * Shows a recommended-content row: a title above a ViewPager whose pages come from the content's
 * style slices. The constructor binds both views through ButterKnife, so setContent can run only
 * after construction. The nested ScaleTransformer sizes and fades each page by how far it is from
 * the centre position.
 */
package com.mivenix.kct.modules;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.StyleSliceArray;
import com.mivenix.kct.ui.news.MultiplePagerAdapter;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;

public class SpecialRecomendViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycleView)
    ViewPager mRecycleView;
    @BindView(R.id.tv_title)
    TextView titleTV;




    public SpecialRecomendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Sets the title text and its standard font size, then installs a new MultiplePagerAdapter on
     * every call. Binding a recycled holder again therefore replaces the pages it showed before.
     */
    public void setContent(Content content, Context context) {
        ViewUtils.ShowTitle(content, titleTV);

        FontScaleUtil.setFontScaleStandardSize(titleTV);



        List<StyleSliceArray> styleSliceArrays = content.getStyleSliceArrays();


        // Two pages on each side of the current one stay built, and neighbouring pages are 20
        // pixels apart.
        mRecycleView.setOffscreenPageLimit(2);
        mRecycleView.setPageMargin(20);
        MultiplePagerAdapter adapter = new MultiplePagerAdapter(context,styleSliceArrays,0.7f);


        mRecycleView.setAdapter(adapter);
    }

    public class ScaleTransformer implements ViewPager2.PageTransformer {
        private static final float MIN_SCALE = 0.7f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page width away keep the smallest scale and alpha, so they match
            // the ends of the range below.
            if (position < -1 || position > 1) { // [-Infinity,-1) or (1,+Infinity]
                page.setAlpha(MIN_ALPHA);
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else if (position <= 1) { // [-1,1]
                // scaleFactor only drives the fade. Position 0.2 gives 0.8, and the alpha is then
                // 0.5 + (0.1 / 0.3) * 0.5, about 0.67. Position 0.5 or beyond gives 0.7 and so the
                // minimum alpha of 0.5.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                if (position < 0) { // [0,-1] 缩放
                    // Scale shrinks linearly towards the left. Position -0.5 gives 1 + 0.3 * -0.5
                    // = 0.85, and at -1 it reaches 0.7, which equals MIN_SCALE.
                    float scale = 1.0f+(0.3f*position);
                    Log.d("google_lenve_fb", "transformPage: scaleX:" + scale);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                } else { // (0,1] 缩放
                    // The same linear shrink as the left side, mirrored. Position 0.5 gives 0.85
                    // and position 1 gives 0.7.
                    page.setScaleX(1.0f-(0.3f*position));
                    page.setScaleY(1.0f-(0.3f*position));
                }
                // Fade the page relative to its size.
                page.setAlpha(MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) /
                                (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }
        }
    }
}
