/*
 * Feeds a ViewPager of zoomable pictures. Each page is a new PhotoView that loads its Image's url
 * with Glide and forwards taps to the listener given at construction. The list is held by
 * reference, so the owner's changes show once it calls notifyDataSetChanged. At that point
 * getItemPosition forces every page to be rebuilt.
 */
package com.mivenix.kct.ui.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.mivenix.kct.bean.Image;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图集详情的图片分页：每页一张可缩放的图片，点按图片交给 tapListener（详情页用来显示/隐藏标题和底栏）。
 * The list is the activity's own, refilled in place before notifyDataSetChanged.
 */
public class GalleryDetailViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Image> images;
    private PhotoViewAttacher.OnPhotoTapListener tapListener;

    public GalleryDetailViewPagerAdapter(Context context, List<Image> images, PhotoViewAttacher.OnPhotoTapListener tapListener) {
        this.context = context;
        // This is the caller's own list object. If the caller replaced its list instead of
        // refilling it, this adapter would stay on the old one.
        this.images = images;
        this.tapListener = tapListener;
    }

    public Image getItem(int position) {
        return images.get(position);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setOnPhotoTapListener(tapListener);
        Glide.with(context).load(images.get(position).getImgUrl()).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // the list is refilled in place when the atlas loads, so every page is made again
        return POSITION_NONE;
    }
}
