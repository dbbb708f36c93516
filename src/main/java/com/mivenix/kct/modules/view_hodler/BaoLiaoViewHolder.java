/*
 * Binds a post to a row showing the member's avatar and nickname, description, time, optional
 * address, a video marker and up to three thumbnails. xUtils injects the views in the constructor.
 * setContent then sets the visibility of every optional view on each call, so a recycled row does
 * not keep a previous post's state. Avatars are loaded through ImageLoaderInterface and thumbnails
 * through GlideUtils.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.view.RoundImageView;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BaoLiaoViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_head)
    RoundImageView headIV;
    @ViewInject(R.id.tv_nick_name)
    TextView nickNameTV;
    @ViewInject(R.id.tv_desc)
    TextView descTV;
    @ViewInject(R.id.tv_time)
    TextView timeTV;
    @ViewInject(R.id.ll_images)
    LinearLayout ll_images;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.iv_one)
    ImageView oneIV;
    @ViewInject(R.id.iv_two)
    ImageView twoIV;
    @ViewInject(R.id.iv_three)
    ImageView threeIV;
    @ViewInject(R.id.iv_video)
    ImageView iv_video;
    @ViewInject(R.id.tv_address)
    TextView addressV;

    public BaoLiaoViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        boolean is_video = content.isExistStream();
        // The video marker depends only on isExistStream, not on whether the post has images.
        if (is_video) {
            iv_video.setVisibility(View.VISIBLE);

        } else {
            iv_video.setVisibility(View.GONE);
        }
        String time = content.getPublishTime();
        timeTV.setText("" + time);
        nickNameTV.setText("" + content.getMemberNickname());
        descTV.setText(content.getDescription());
        FontScaleUtil.setFontScaleStandardSize(descTV);
        // equals is called on getAddress directly, so the address must be non-null; an empty
        // string hides the address view.
        if (content.getAddress().equals("")) {
            addressV.setVisibility(View.GONE);
        } else {
            addressV.setVisibility(View.VISIBLE);
            addressV.setText("" + content.getAddress());
        }

        String memberResourceUrl = content.getMemberResourceUrl();
        if (!TextUtils.isEmpty(memberResourceUrl)) {
            ImageLoaderInterface.imageLoader.displayImage(memberResourceUrl,
                    headIV, ImageLoaderInterface.optionsPhoto);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous member's avatar
            // while this row has none.
            headIV.setImageDrawable(null);
        }


        List<Image> images = content.getImages();
        // Visibility follows the count: one image shows oneIV only, two show oneIV and twoIV, and
        // three or more show all three, so images past the third are not shown.
        if (images != null && images.size() != 0) {
            ll_images.setVisibility(View.VISIBLE);
            if (images.size() == 1) {
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.GONE);
                threeIV.setVisibility(View.GONE);

            }
            if (images.size() == 2) {
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.VISIBLE);
                threeIV.setVisibility(View.GONE);
            }
            if (images.size() >= 3) {
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.VISIBLE);
                threeIV.setVisibility(View.VISIBLE);
            }
            // All three loads run for any non-zero count, including into views hidden above; what
            // getImgUrl returns for an index past the list is decided by Content.
            GlideUtils.loaderImage(context,content.getImgUrl(0), oneIV);
            GlideUtils.loaderImage(context,content.getImgUrl(1), twoIV);
            GlideUtils.loaderImage(context,content.getImgUrl(2), threeIV);

        } else {
            // With no images the container is GONE, which hides the whole strip whatever the
            // thumbnails' own visibility.
            oneIV.setVisibility(View.INVISIBLE);
            twoIV.setVisibility(View.INVISIBLE);
            threeIV.setVisibility(View.INVISIBLE);
            ll_images.setVisibility(View.GONE);
        }


    }

}
