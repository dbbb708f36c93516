/*
 * Binds a horizontally paged row: it shows the item's title, scales the title font and builds a
 * ViewPager over the content's style slices. It sizes the pager's height from the screen width, so
 * each bind creates a fresh MultiplePagerAdapter and new layout params.
 */
package com.mivenix.kct.modules;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.StyleSliceArray;
import com.mivenix.kct.ui.news.MultiplePagerAdapter;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;


public class SpecialHorizontalScrollViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.recycleView)
    ViewPager mRecycleView;

    public SpecialHorizontalScrollViewHolder(@NonNull View itemView) {
        super(itemView);

        // ButterKnife fills titleTV and mRecycleView here, before any setContent call.
        ButterKnife.bind(this,itemView);
    }

    public void setContent(Content content, Context context) {
        //标题
        ViewUtils.ShowTitle(content, titleTV);
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        List<StyleSliceArray> styleSliceArrays = content.getStyleSliceArrays();

        // Two pages on each side are kept alive, and pages are separated by a 20 px margin.
        mRecycleView.setOffscreenPageLimit(2);
        mRecycleView.setPageMargin(20);
        MultiplePagerAdapter adapter = new MultiplePagerAdapter(context,styleSliceArrays,0.4f);

        // Height is 9/16 of 0.4 of the screen width minus 40 dp. For example, a 1080 px screen at
        // density 3 gives (1080 - 120) * 0.4 * 9 / 16 = 216 px. The same 0.4 factor is passed to
        // the adapter above.
        double screenWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20 * 2);
        double v = screenWidth * 0.4 * 9 / 16;
        // A width of -1 is MATCH_PARENT, so only the height comes from the calculation.
        mRecycleView.setLayoutParams(new LinearLayout.LayoutParams(-1,(int)v));

        mRecycleView.setAdapter(adapter);

    }
}
