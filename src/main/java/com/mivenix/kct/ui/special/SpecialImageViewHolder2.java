/*
 * Binds one Content to an image card row using xUtils-injected views. The row shows the title at a
 * standard font scale, a comment label, the shortened publish date, the large image and a tag.
 */
package com.mivenix.kct.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.RatioImageView;
import com.tj.tjbase.utils.FontScaleUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialImageViewHolder2 extends  RecyclerView.ViewHolder  {

    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;

    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;

    @ViewInject(R.id.iv_photo)
    private RatioImageView image;

    @ViewInject(R.id.tv_tag)
    private TextView tagTV;

    @ViewInject(R.id.tv_day)
    private TextView tv_item_time;

    public SpecialImageViewHolder2(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setData(Content content, String specialStype, Context context) {

        tv_item_title.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(tv_item_title);
        // A count of 0 shows the plain label, and a count of 5 shows the number followed by the
        // label. A negative count leaves the previous text, which can be stale on a recycled row.
        if(content.getCommentCount()==0){
            commentAcountTV.setText("评论");
        }else if(content.getCommentCount()>0){
            commentAcountTV.setText(content.getCommentCount()+"评论");
        }
        tv_item_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        //评论
        ViewUtils.commentAcountShow(content.getCommentCount(),commentAcountTV);
        ViewUtils.showTAG(content,tagTV);
    }
}
