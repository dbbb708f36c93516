/*
 * Binds a content item to a row with a large picture, title, source, time, tag, tag name, audio
 * button and comment controls. Which views show depends on the picture URL and the content type.
 * After xUtils injection, setContent hands most of the text to ViewUtils helpers. It keeps the
 * last requested picture URL in a view tag, so a row rebound to the same picture can be told apart
 * from one given a new picture.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.StringUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BigPicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;
    @ViewInject(R.id.tv_source)
    private TextView tv_source;
    @ViewInject(R.id.tv_day)
    private TextView tv_time;
    @ViewInject(R.id.iv_pl)
    private ImageView iv_pl;
    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;
    @ViewInject(R.id.pic_layout)
    private RoundedCornerLayout pic_layout;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    public BigPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        ViewUtils.ShowTitle(content, tv_item_title);
        ViewUtils.listAreadyRed(content, tv_item_title);
        ViewUtils.ShowSource(content, tv_source);
        ViewUtils.ShowTime(content, tv_time);
        String url = content.getImgUrlBig();
        // An empty URL hides the whole picture area; the tag and load below still run.
        if (StringUtil.isEmpty(url)) {
            pic_layout.setVisibility(View.GONE);
        } else {
            pic_layout.setVisibility(View.VISIBLE);
        }
        // The default background is set only when the URL differs from the one tagged at the
        // previous bind. Rebinding the same URL keeps the current picture instead of flashing the
        // placeholder, and Objects.equals treats two nulls as equal.
        if (!java.util.Objects.equals(url, image.getTag(R.id.big_image_url))) {
            image.setImageResource(R.mipmap.tjbase_default_bg);
        }
        // The tag is updated before the load, so the next bind compares against this URL.
        image.setTag(R.id.big_image_url, url);

        GlideUtils.loaderImage(context,url, image);
        int contentType = content.getContentType();
        // Type 7 hides both the comment icon and the count, type 8 shows the icon without the
        // count, and every other type shows both and fills the count.
        switch (contentType) {
            case 7:
                iv_pl.setVisibility(View.GONE);
                commentAcountTV.setVisibility(View.GONE);
                break;
            case 8:
                iv_pl.setVisibility(View.VISIBLE);
                commentAcountTV.setVisibility(View.GONE);
                break;
            default:
                iv_pl.setVisibility(View.VISIBLE);
                commentAcountTV.setVisibility(View.VISIBLE);
                ViewUtils.ShowCommentAmount(content, commentAcountTV);
                break;
        }

        ViewUtils.showTAG(content, tagTV);

        ViewUtils.showAudioBtn(context,content, audioPlayIV);
    }
}
