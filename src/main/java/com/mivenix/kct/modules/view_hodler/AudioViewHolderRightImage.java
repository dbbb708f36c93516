/*
 * Binds an audio content item to one of two layouts held in the same row view, chosen by whether
 * the item's first image URL is empty. xUtils fills the fields in the constructor, so every
 * injected id must exist in the item layout before setContent runs. Each branch shows its own
 * layout, hides the other, and fills only its own views.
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
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AudioViewHolderRightImage extends RecyclerView.ViewHolder {
    @ViewInject(R.id.ll_has_pic)
    LinearLayout LL_has_pic;
    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.iv_photo)
    ImageView photoIV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_duration)
    TextView durationTV;
    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;

    public AudioViewHolderRightImage(View itemView) {
        super(itemView);
        // Resolves the @ViewInject ids against itemView; without this call every field stays null
        // and setContent fails.
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {

        String url = content.getImgUrl(0);
        String title = content.getTitle();
        String prdate = content.getPublishTime();
        int count = content.getCommentCount();
        String duration = content.getDuration();
        // Both visibilities are set in each branch because a recycled row may have been left
        // showing the other layout.
        if (TextUtils.isEmpty(url)) {
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns a null title into the text "null" instead
            // of passing null to setText; the same applies to the date and duration below.
            noPicTitleTV.setText("" + title);
            noPicDayTV.setText("" + prdate);
            ViewUtils.commentAcountShow(count, noPicCommentAcountTV);
            ViewUtils.showTAG(content, no_pictagTV);
        } else {
            LL_has_pic.setVisibility(View.VISIBLE);
            LL_no_pic.setVisibility(View.GONE);
            GlideUtils.loaderImage(context,url, photoIV);
            titleTV.setText("" + title);
            // Only the picture layout shows a duration; the text-only layout has no duration view,
            // so the duration is dropped when there is no image.
            durationTV.setText("" + duration);
            dayTV.setText("" + prdate);
            ViewUtils.commentAcountShow(count, commentAcountTV);
            ViewUtils.showTAG(content, tagTV);
        }


    }

}
