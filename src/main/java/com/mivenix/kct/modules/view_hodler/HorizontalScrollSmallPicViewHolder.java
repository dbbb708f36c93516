/*
 * Shows a news item with a horizontally paging strip of slice pictures plus title, time, comment
 * count, tag, audio button and source. ButterKnife binds the views in the constructor. setContent
 * fills every view from one Content and sends taps on the pager to the same content. Either a
 * channel avatar with the channel name, or a tag with the ordinary source, is shown, depending on
 * whether the content has a channel.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.news.HorizontalScrollMultiplePagerAdapter;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.NoDoubleClickListener;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class HorizontalScrollSmallPicViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.recycleView)
    ViewPager mRecycleView;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.tv_tag)
    TextView tagTV;
    @BindView(R.id.self_media_avatar)
    JImageView selfMediaAvatar;
    @BindView(R.id.tv_source)
    TextView sourceTV;
    @BindView(R.id.tv_day)
    TextView dayTV;
    @BindView(R.id.tv_count_comment)
    TextView commentAcountTV;
    @BindView(R.id.tv_tagname)
    TextView tvTagname;
    @BindView(R.id.tv_audio_play)
    LinearLayout audioPlayIV;

    public HorizontalScrollSmallPicViewHolder(View convertView) {
        super(convertView);
        // Fills the @BindView fields, so setContent must not run before construction has finished.
        ButterKnife.bind(this,convertView);
    }

    public void setContent(final Content content, final Context context) {
        ViewUtils.ShowTitle(content,titleTV);
        //标题由于字体放大而显示不全
        FontScaleUtil.setFontScaleStandardSize(titleTV);

        final List<String> datas = content.getSlicePicUrls();
        // Keeps two pages on each side of the current one alive, and sets a 20-pixel gap between
        // pages.
        mRecycleView.setOffscreenPageLimit(2);
        mRecycleView.setPageMargin(20);
        // Example: a 1080 px wide screen at density 3 gives w = 1080 - 90 = 990. Then 990 * 0.4 =
        // 396, and 396 * 9 / 16 = 222 after integer division. The 0.4 matches the 0.4f passed to
        // the adapter, so the pager height suits a 16:9 picture at that fraction of the width.
        int w = ScreenUtils.getScreenWidth(context) - Utils.dip2px(context, 30f);
        int h = (int) (w * 0.4) * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
        mRecycleView.setLayoutParams(params);
        // A new adapter is created on every bind from the current slice URLs.
        HorizontalScrollMultiplePagerAdapter mAdapter = new HorizontalScrollMultiplePagerAdapter(context, datas,0.4f);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HorizontalScrollMultiplePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                OpenHandler.openContent(context, content);
            }
        });
        //标题
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);

        //时间
        ViewUtils.ShowTime(content, dayTV);

        //内容类型为 8 时不显示评论条数
        if(content.getContentType() != 8){
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }

        // The branch below sets the tag's visibility again, so the outcome here depends on which
        // branch runs.
        ViewUtils.showTAG(content, tagTV);

        ViewUtils.showAudioBtn(context,content,audioPlayIV);


        //频道（自媒体号）
        Content.FrechannelJSONBean frechannelJSON = content.getFrechannelJSON();
        // A channel counts only when it is present and its id is non-zero. A channel with id 0
        // falls through to the plain source.
        if (frechannelJSON != null && frechannelJSON.getFreChannelId()!=0){
            //有自媒体号的时候显示自媒体号布局
            selfMediaAvatar.setVisibility(View.VISIBLE);
            //频道名
            String freChannelName = frechannelJSON.getName();
            sourceTV.setText(freChannelName);

            String lconImagePath = frechannelJSON.getLconImagePath();
            GlideUtils.loadUserPhotoCircleImage(selfMediaAvatar,lconImagePath);
            GrayUitls.setGray(selfMediaAvatar);
            //自媒体号和图集标签只显示其中一个，因此隐藏图集标签
            tagTV.setVisibility(View.GONE);
        }else{
            //无自媒体号的时候显示图集标签
            tagTV.setVisibility(View.VISIBLE);
            ViewUtils.showTAG(content,tagTV);
            //无自媒体号的时候隐藏自媒体号布局
            selfMediaAvatar.setVisibility(View.GONE);
            ViewUtils.ShowSource(content, sourceTV);
        }

        // Taps on the pager itself, like taps on its pages through the adapter listener, open the
        // same content. NoDoubleClickListener is used for this path.
        mRecycleView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                OpenHandler.openContent(context, content);
            }
        });
    }
}
