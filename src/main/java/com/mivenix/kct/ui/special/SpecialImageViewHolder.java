/*
 * Binds one Content to an image list row whose views are filled in by xUtils injection in the
 * constructor. The row shows title, play count, a shortened publish date and a large image.
 * setData chooses between the info block and a special icon based on the special's style.
 * setDataHome always shows the info block.
 */
package com.mivenix.kct.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.styletype.StyleType;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//图片
public class SpecialImageViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.tv_item_flag)
    private TextView tv_item_flag;

    @ViewInject(R.id.tv_item_title)
    private TextView tv_item_title;

    @ViewInject(R.id.tv_item_comment)
    private TextView tv_item_comment;

    @ViewInject(R.id.tv_item_time)
    private TextView tv_item_time;

    @ViewInject(R.id.iv_list_image)
    private RatioImageView image;

    @ViewInject(R.id.rl_contont_layout)
    private RelativeLayout rl_contont_layout;

    @ViewInject(R.id.special_icon)
    private TextView special_icon;

    public SpecialImageViewHolder(View view) {
        super(view);
        // Injection must run here, before any setData call, because the annotated fields stay null
        // until it does.
        x.view().inject(this, view);
    }

    public void setData(Content content, String specialStype, Context context) {
        // A typeTheme value of 171 shows the info block and hides the special icon; any other
        // value, including one from a null style, shows the icon instead.
        if(StyleType.typeTheme(specialStype) == 171){
            rl_contont_layout.setVisibility(View.VISIBLE);
            special_icon.setVisibility(View.GONE);
        }else {
            rl_contont_layout.setVisibility(View.GONE);
            special_icon.setVisibility(View.VISIBLE);
        }

        ViewUtils.setDrawableThemeColor(context, tv_item_flag, 2, 8);
        tv_item_title.setText(content.getTitle());
        // The play count goes into the view named for comments; the empty string turns the number
        // into text.
        tv_item_comment.setText(content.getPlayCount()+"");
        tv_item_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
    }

    /**
     * Leaves special_icon and the flag drawable as they are, so a recycled row keeps whatever
     * state setData left on them.
     */
    public void setDataHome(Content content, Context context) {
        rl_contont_layout.setVisibility(View.VISIBLE);
        tv_item_title.setText(content.getTitle());
        tv_item_comment.setText(content.getPlayCount()+"");
        tv_item_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
    }
}
