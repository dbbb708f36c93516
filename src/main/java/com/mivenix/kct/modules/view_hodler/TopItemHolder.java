/*
 * Supplies the page views for a ConvenientBanner of Content items and a page listener that keeps a
 * caption in step with the selected page. createView builds one centre-cropped 16:9 image per page
 * and attaches its click handler once. UpdateUI then stores the bound Content in the view's tag,
 * so a click always opens the item that page currently shows.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.listener.SimplePageChangeListener;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.view.RatioImageView;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;

public class TopItemHolder implements Holder<Content>
{
    private RatioImageView image;
    /**
     * Width and height weights handed to RatioImageView, giving a 16:9 frame.
     */
    int rateW=16;
    int rateH=9;
    @Override
    public View createView(Context context)
    {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        image = new RatioImageView(context);
        image.setHorizontalWeight(rateW);
        image.setVerticalWeight(rateH);      // 设置比例
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image.setOnClickListener(v -> {
            // Reads the item stored by UpdateUI; a click before any UpdateUI would find no tag and
            // pass null.
            Content content= (Content) v.getTag(R.id.indexTag);
            OpenHandler.openContent(context,content);

        });

        return image;
    }

    @Override
    public void UpdateUI(Context context, int position, Content data)
    {
        // The tag is stored before the image loads, so a click during loading already opens the
        // new item.
        image.setTag(R.id.indexTag,data);
        GlideUtils.loaderGifORImage(context, data.getImgUrlBig(), image);
    }

    public   static  class  TopPageChangeListener extends SimplePageChangeListener
    {
        private TextView icon;
        private TextView title;
        private List<Content> contents;
        public TopPageChangeListener(TextView icon, TextView title,List<Content> contents)
        {
           this.icon=icon;
           this.title=title;
           this.contents=contents;
        }
        @Override
        public void onPageSelected(int position)
        {
         // With a null list the caption is left as it was; a position outside the list makes get
         // throw.
         if(contents!=null)
         {
             Content content=contents.get(position);
             title.setText(content.getTitle());
             FontScaleUtil.setFontScaleBigSize(title);
             // The icon is reset to hidden first, and setIconTypeWhite is then given the view for
             // the newly selected item.
             icon.setVisibility(View.GONE);
             content.setIconTypeWhite(icon);
         }
        }

    }
}
