/*
 * Shows each image URL in list as one ViewPager page, loaded by Glide as a bitmap and resized so
 * its width fills the screen. A tap on a page uses the contents entry at the same index. If that
 * entry has result content, it opens the content detail; otherwise it opens the entry's link URL
 * in a web view. list sets the page count, so contents must hold at least as many entries as list.
 * Each page's ImageView is also the page key that destroyItem and isViewFromObject work with.
 */
package com.mivenix.kct.ui.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.LookCoverBean;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.user.LookCoverActivity;
import com.mivenix.kct.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * AdvertisementViewPagerAdapter
 * <p>
 * 广告ViewPager适配器
 */
public class AdvertisementViewPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> list;
    private ArrayList<LookCoverBean.DataBean.ArrJsonBean> contents;
    /**
     * Set by the click handler: true when a content detail is opened, otherwise the return value
     * of openWebView.
     */
    private boolean isIntoWeb=false;
    private boolean isIntoInner=false;

    public AdvertisementViewPagerAdapter(Context context, ArrayList<String> list,ArrayList<LookCoverBean.DataBean.ArrJsonBean> contents) {
        this.context = context;
        this.list = list;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        // Only list decides the count, so instantiateItem's contents.get(position) throws if
        // contents is shorter than list.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The view is attached before loading starts, so getLayoutParams in onResourceReady
        // returns the params the container gave it rather than null.
        container.addView(imageView);
        Glide.with(context).asBitmap()
                .load(list.get(position))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to its target's own failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageBitmap(resource);
                        // The scale maps the bitmap's width onto the screen width. For example, a
                        // 1080px screen and a 540x300 bitmap give a scale of 2.0, so the view
                        // becomes 1080x600 with the aspect ratio kept.
                        float scren = (float) ScreenUtils.getScreenWidth(context) / resource.getWidth();
                        int sSearchImgW = (int) (resource.getWidth() * scren);
                        int sSearchImgH = (int) (resource.getHeight() * scren);
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = sSearchImgW;
                        layoutParams.height = sSearchImgH;
                        imageView.setLayoutParams(layoutParams);
                        // Returning false means Glide still hands the bitmap to the into() target
                        // as well.
                        return false;
                    }
                }).into(imageView);
        // Read once when the page is built and captured by the listener, so the tap uses the entry
        // present at that moment.
        LookCoverBean.DataBean.ArrJsonBean arrJsonBean = contents.get(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null entry makes the tap do nothing.
                if(arrJsonBean==null){return;}
                if(arrJsonBean.getResultContent()!=null){//有数据跳转内容详情
                    isIntoWeb=true;
                    isIntoInner=true;
                    LookCoverBean.DataBean.ArrJsonBean.ResultContentBean resultContent = arrJsonBean.getResultContent();
                    if(resultContent!=null){
                        Content content=new Content();
                        int id = resultContent.getContentId();
                        int contentType = resultContent.getContentType();
                        int specialType = resultContent.getSpecialType();
                        // The same content id fills both id and contentId, and the content type
                        // fills both contentType and type.
                        content.setId(id);
                        content.setContentId(id);
                        content.setContentType(contentType);
                        content.setSpecialType(specialType);
                        content.setType(contentType);
                        OpenHandler.openContent(context,content);
                    }

                }else if (!TextUtils.isEmpty(arrJsonBean.getLinkUrl())){//没有数据，跳转网站
                    // Casts context to LookCoverActivity, so this adapter must be built with that
                    // activity as its context or the tap throws ClassCastException.
                    isIntoWeb=OpenHandler.openWebView((LookCoverActivity) context, arrJsonBean.getLinkUrl(), 1, 0, "", "");
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, because instantiateItem returns the view itself as the
        // key.
        return view == object;
    }
}
