/*
 * Binds one Content item into a list row with a title, up to three thumbnails, an image-count
 * badge, time, comment count, an audio button, and either a self-media avatar and name or a tag
 * and source. The constructor fills the annotated fields through xUtils injection, so they are
 * null until it has run. setContent must then be called on each bind. On every path it sets the
 * visibility of the thumbnail strip, all three image views, the tag and the avatar, so a recycled
 * row does not keep the previous item's pictures or layout. Thumbnails come from either the plain
 * URL list or the Image objects, chosen by the branches in setContent.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.CircleImageView;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ThreePicViewHolder extends RecyclerView.ViewHolder
{
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_day)
    private TextView timeTV;
    @ViewInject(R.id.tv_command)
    private TextView commandTV;
    @ViewInject(R.id.img_layout)
    private LinearLayout imageLinearLayout;
    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.image3)
    private ImageView image3;
    @ViewInject(R.id.tv_imags_num)
    private TextView imags_numTV;
    /**
     * Left package-private and handed to ViewUtils.showAudioBtn, which decides how it looks for
     * each item.
     */
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;
    //自媒体
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    /**
     * Shown only for items whose channel object is present with a non-zero id; hidden otherwise.
     */
    @ViewInject(R.id.self_media_avatar)
    public CircleImageView selfMediaAvatar;
    @ViewInject(R.id.tv_source)
    private TextView sourceTV;
    public ThreePicViewHolder(View itemView) {
        super(itemView);
        // Fills every @ViewInject field from itemView; calling setContent before this would hit
        // null views.
        x.view().inject(this,itemView);
    }

    public void setContent(Content mnews, Context context)
    {
        ViewUtils.ShowTitle(mnews, title);
        ViewUtils.listAreadyRed(mnews, title);
        tvTagName.setText(mnews.getTagName());
        // The tag name is rewritten on every bind, so a stale name never survives recycling, and
        // the grey text colour is applied each time.
        GrayUitls.setTextColorGray(tvTagName,context);
        //显示图片数量
        int imgCount =mnews.getImgCount();
        // Only a count of exactly 0 hides the badge. The text is set even when hidden, the count
        // followed by a suffix, so 5 becomes "5张".
        imags_numTV.setVisibility(imgCount==0?View.GONE:View.VISIBLE);
        imags_numTV.setText(imgCount+ "张");

       mnews.getContentType();
        //显示图片
        List<String> pictureUrls = mnews.getPictureUrls();
        // Either list may be null; the branches below treat null and empty differently.
        List<Image> images = mnews.getImages();
       // When both lists are present and images is non-empty, the longer list decides what is
       // drawn, and the URL list when they are equally long.
       if(pictureUrls!=null&&images!=null&&images.size()>0)
       {
           // Here the URL list is as long or longer. Three or more URLs fill all three views with
           // the first three entries, and any extra URLs are not shown.
           if(pictureUrls.size()>=images.size())
           {
               // The URL list has at least one entry here, because it is at least as long as
               // images, which is non-empty.
               if(pictureUrls.size()==1)
               {
                   imageLinearLayout.setVisibility(View.VISIBLE);
                   image1.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
                   image2.setVisibility(View.GONE);
                   image3.setVisibility(View.GONE);
               }else if(pictureUrls.size()==2)
               {
                   imageLinearLayout.setVisibility(View.VISIBLE);
                   image1.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
                   image2.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);
                   image3.setVisibility(View.GONE);
               }else
               {
                   imageLinearLayout.setVisibility(View.VISIBLE);
                   image1.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
                   image2.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);
                   image3.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, pictureUrls.get(2), image3);
               }

           }else
           {
               if(images.size()==1)
               {
                   // Each Image uses its small URL and falls back to the big one only when the
                   // small one is empty according to StringUtil.isEmpty.
                   String  img1= images.get(0).getImgUrl();
                   String  bigimg1=images.get(0).getImgUrlBig();

                   imageLinearLayout.setVisibility(View.VISIBLE);
                   image1.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img1)?bigimg1:img1, image1);
                   image2.setVisibility(View.GONE);
                   image3.setVisibility(View.GONE);
               }else if(images.size()==2)
               {
                   String  img1= images.get(0).getImgUrl();
                   String  bigimg1=images.get(0).getImgUrlBig();
                   String  img2= images.get(1).getImgUrl();
                   String  bigimg2=images.get(1).getImgUrlBig();

                   imageLinearLayout.setVisibility(View.VISIBLE);
                   image1.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img1)?bigimg1:img1, image1);
                   image2.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img2)?bigimg2:img2, image2);
                   image3.setVisibility(View.GONE);
               }else if(images.size()>=3)
               {
                   String  img1= images.get(0).getImgUrl();
                   String  bigimg1=images.get(0).getImgUrlBig();
                   String  img2= images.get(1).getImgUrl();
                   String  bigimg2=images.get(1).getImgUrlBig();
                   String  img3= images.get(2).getImgUrl();
                   String  bigimg3=images.get(2).getImgUrlBig();
                   imageLinearLayout.setVisibility(View.VISIBLE);
                   image1.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img1)?bigimg1:img1, image1);
                   image2.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img2)?bigimg2:img2, image2);
                   image3.setVisibility(View.VISIBLE);
                   GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img3)?bigimg3:img3, image3);
               }

           }
       }else if(pictureUrls==null&&images!=null&&images.size()>0)
       {
            // With no URL list, the Image entries alone decide the count, using the same per-count
            // layout and small-then-big URL choice as above.
            if(images.size()==1)
            {
                String  img1= images.get(0).getImgUrl();
                String  bigimg1=images.get(0).getImgUrlBig();

                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img1)?bigimg1:img1, image1);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
            }else if(images.size()==2)
            {
                String  img1= images.get(0).getImgUrl();
                String  bigimg1=images.get(0).getImgUrlBig();
                String  img2= images.get(1).getImgUrl();
                String  bigimg2=images.get(1).getImgUrlBig();

                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img1)?bigimg1:img1, image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img2)?bigimg2:img2, image2);
                image3.setVisibility(View.GONE);
            }else if(images.size()>=3)
            {
                String  img1= images.get(0).getImgUrl();
                String  bigimg1=images.get(0).getImgUrlBig();
                String  img2= images.get(1).getImgUrl();
                String  bigimg2=images.get(1).getImgUrlBig();
                String  img3= images.get(2).getImgUrl();
                String  bigimg3=images.get(2).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img1)?bigimg1:img1, image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img2)?bigimg2:img2, image2);
                image3.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(context, StringUtil.isEmpty(img3)?bigimg3:img3, image3);
            }

       }else if(pictureUrls!=null&&images!=null&&pictureUrls.size()>0)
       {
           // Reached only when both lists are non-null and images is empty, since a non-empty
           // images list would have matched the first branch. When images is null but URLs exist,
           // none of these branches match and the strip is hidden.
           if(pictureUrls.size()==1)
           {
               imageLinearLayout.setVisibility(View.VISIBLE);
               image1.setVisibility(View.VISIBLE);
               GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
               image2.setVisibility(View.GONE);
               image3.setVisibility(View.GONE);
           }else if(pictureUrls.size()==2)
           {
               imageLinearLayout.setVisibility(View.VISIBLE);
               image1.setVisibility(View.VISIBLE);
               GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
               image2.setVisibility(View.VISIBLE);
               GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);
               image3.setVisibility(View.GONE);
           }else
           {
               imageLinearLayout.setVisibility(View.VISIBLE);
               image1.setVisibility(View.VISIBLE);
               GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
               image2.setVisibility(View.VISIBLE);
               GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);
               image3.setVisibility(View.VISIBLE);
               GlideUtils.loaderGifORImage(context, pictureUrls.get(2), image3);
           }

       }else
       {
           // Hides the strip when both lists are null, both are empty, the URL list is null with
           // no images, or images is null.
           imageLinearLayout.setVisibility(View.GONE);
           image1.setVisibility(View.GONE);
           image2.setVisibility(View.GONE);
           image3.setVisibility(View.GONE);
       }


        ViewUtils.ShowTime(mnews, timeTV);
        ViewUtils.ShowCommentAmount(mnews, commandTV);
         ViewUtils.showAudioBtn(context, mnews, audioPlayIV);

        Content.FrechannelJSONBean frechannelJSONBean = mnews.getFrechannelJSON();
        // A channel id of 0 counts as no channel, so the row falls back to tag and source.
        if (frechannelJSONBean != null&&frechannelJSONBean.getFreChannelId()!=0) {
            //自媒体栏目
            selfMediaAvatar.setVisibility(View.VISIBLE);
            // In this layout the channel name takes the source text.
            sourceTV.setText(frechannelJSONBean.getName());
            String firstIcon = frechannelJSONBean.getLconImagePath();
            // Fully qualified because the simple name GlideUtils is already imported from another
            // package; this call loads the icon path into the circular avatar.
            com.tj.tjbase.utils.gilde.GlideUtils.loadUserPhotoCircleImage(selfMediaAvatar,firstIcon);
            GrayUitls.setGray(selfMediaAvatar);
            tagTV.setVisibility(View.GONE);
        } else {
            // The tag is made visible again here because the other branch may have hidden it on an
            // earlier bind of this view.
            tagTV.setVisibility(View.VISIBLE);
            ViewUtils.showTAG(mnews, tagTV);
            selfMediaAvatar.setVisibility(View.GONE);
            // The source text comes from the item itself when there is no channel.
            ViewUtils.ShowSource(mnews, sourceTV);
        }

    }


}
