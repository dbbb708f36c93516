/*
 * Rebuilds a horizontal row of ImageViews from a list of addresses, giving each an equal weighted
 * share of the width with a small gap between neighbours, and loads each picture with Glide.
 */
package com.mivenix.kct.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A row of pictures of equal width (e.g. a news item's three pictures), one per address.
 */
public class ImageContainerLayout extends LinearLayout {

    public ImageContainerLayout(Context context) {
        this(context, null);
    }

    public ImageContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void refreshContent(List<String> urls) {
        // Old pictures are dropped first, so a null or empty list leaves an empty row.
        removeAllViews();
        if (urls == null) {
            return;
        }
        // 4 dp in pixels; at density 3.0 the gap is 12 px, so three pictures in a 1080 px row are
        // each (1080 - 24) / 3 = 352 px wide.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAdjustViewBounds(true);
            LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            addView(image, lp);
            Glide.with(getContext()).load(urls.get(i)).into(image);
        }
    }
}
