/*
 * RelativeLayout that inflates a layout holding one ImageView and plays an animated GIF resource
 * in it through Glide. EmptyLayout uses it as its loading spinner. Both constructors run init, so
 * loading starts as soon as the view is built.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tj.tjbase.R;

public class LoadingView extends RelativeLayout {

    private Context mContext;
    private ImageView loadingView;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated views children of this layout, which findViewById
        // needs below.
        inflater.inflate(R.layout.tjcore_layout_gifview, this, true);
        loadingView = (ImageView) findViewById(R.id.loadingview);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.NORMAL);
        // asGif makes Glide decode the resource as an animated GIF; Glide.with(context) ties the
        // request to that context's lifecycle.
        Glide.with(mContext).asGif().load(R.mipmap.loading_high2).apply(options).into(loadingView);
    }
}
