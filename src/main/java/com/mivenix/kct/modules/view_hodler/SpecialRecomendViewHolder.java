/*
 * Shows a titled horizontal pager of slices taken from a Content item. The constructor binds the
 * title and pager with ButterKnife. setContent sets the title, applies the standard font size and
 * gives the pager a new MultiplePagerAdapter over the content's slice list. A nested page
 * transformer scales and fades pages by their offset from the centre.
 */
package com.mivenix.kct.modules.view_hodler;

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
import com.mivenix.kct.ui.news.adapter.MultiplePagerAdapter;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;

public class SpecialRecomendViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.recycleView)
    ViewPager mRecycleView;

    public SpecialRecomendViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void setContent(Content content, Context mContext) {
        ViewUtils.ShowTitle(content, titleTV);
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        List<StyleSliceArray> list = content.getStyleSliceArrays();
        // Keeps up to two pages on each side of the current one alive, and separates pages by a 20
        // px margin.
        mRecycleView.setOffscreenPageLimit(2);
        mRecycleView.setPageMargin(20);
        // Builds a new adapter on every bind, so a recycled holder drops the previous item's
        // pages.
        MultiplePagerAdapter adapter = new MultiplePagerAdapter(mContext, list);
        mRecycleView.setAdapter(adapter);
    }

    //指定自定义ViewPager的切换动画，
    public class ScaleTransformer implements ViewPager2.PageTransformer {

        private static final float MIN_SCALE = 0.7f;
        private static final float MIN_ALPHA = 0.5f;

        /**
         * The position is a page's offset from the centre, where 0 is centred, -1 is one page to
         * the left and 1 is one page to the right.
         */
        @Override
        public void transformPage(View view, float position) {
            if (position < -1 || position > 1) {
                // page处于视野外的时候，设置最小的scale和alpha
                view.setAlpha(MIN_ALPHA);
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
                // page处于视野内的时候，计算缩放比例
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // On both sides, the scale falls linearly from 1 at the centre to 0.7 at an offset
                // of 1. For example, at -0.5 the scale is 1 + (-0.5)(0.3) = 0.85 and alpha stays
                // 0.5, since scaleFactor is clamped to 0.7. At 0.2 the scale is 1 - 0.2 * 0.3 =
                // 0.94, and alpha is 0.5 + (0.8 - 0.7) / 0.3 * 0.5, about 0.67.
                if (position < 0) { //item下标小，则说明item在屏幕的左半边
                    float x = 1.0f + position * (1.0f - MIN_SCALE);
                    Log.d("sample_pager_log", "transformPage: scaleX:" + x);
                    //高和宽的比例一致
                    view.setScaleX(x);
                    view.setScaleY(x);
                } else {
                    float y = 1.0f - position * (1.0f - MIN_SCALE);
                    view.setScaleX(y);
                    view.setScaleY(y);
                }
                //设置透明度
                view.setAlpha(MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }
        }
    }
}
