/*
 * Binds the header of a podcast topic detail list: a blurred background and a cover, both loaded
 * from the special's image URL, plus the title and a collapsible four-line introduction. The
 * three-argument setData also toggles the embedded empty layout. While the empty state is shown
 * the row is stretched to fill its parent, and otherwise it shrinks to wrap its content.
 */
package com.mivenix.kct.ui.podcast.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.view.expand.ExpandTextView;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.JImageView;

public class TypePodcastTopicDetailTopViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private ImageView ivCover;
    private TextView tvTitle;
    private ExpandTextView etvIntro;
    private JImageView bgCover;
    EmptyLayout emptyLayout;

    public TypePodcastTopicDetailTopViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvTitle = itemView.findViewById(R.id.tv_title);
        etvIntro = itemView.findViewById(R.id.etv_introduction);
        bgCover = itemView.findViewById(R.id.bg_cover);

        // The empty layout is configured once here with status 3; setData only changes its
        // visibility and retry listener.
        emptyLayout = itemView.findViewById(R.id.empty_layout);
        emptyLayout.setEmptyStatus(3);
    }

    public void setData(Special special) {
        GlideUtils.loadBlurAndMask(bgCover, special.getImgUrl());
        GlideUtils.loaderGifORImage(ivCover.getContext(), special.getImgUrl(), ivCover);
        tvTitle.setText(special.getTitle());
        setIntro(tvTitle.getWidth(), special.getSummary());
    }

    public void setData(Special special, boolean isHideEmptyView, EmptyLayout.OnRetryListener retryCallback) {
        GlideUtils.loadBlurAndMask(bgCover, special.getImgUrl());
        GlideUtils.loaderGifORImage(ivCover.getContext(), special.getImgUrl(), ivCover);
        tvTitle.setText(special.getTitle());
        setIntro(tvTitle.getWidth(), special.getSummary());

        // Hiding also clears the retry listener, so a retry callback from an earlier bind cannot
        // fire on a hidden layout.
        if (isHideEmptyView) {
            emptyLayout.setRetryListener(null);
            emptyLayout.setVisibility(View.GONE);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        } else {
            emptyLayout.setRetryListener(retryCallback);
            emptyLayout.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }

    }

    private void setIntro(int widthDp, String introduction) {
        // The cast requires the introduction view to sit inside a LinearLayoutCompat. Height is
        // reset to WRAP_CONTENT on every bind so the view's height follows its text. All display
        // settings are applied before setOriginalText hands it the text.
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) etvIntro.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        etvIntro.setLayoutParams(params);
        etvIntro.setMaxLines(4);
        // The wrap width passed in is the title view's current width, read in setData.
        etvIntro.initWidth(widthDp);
        etvIntro.setHasAnimation(true);
        etvIntro.setCloseInNewLine(false);
        etvIntro.setOpenSuffixColor(context.getResources().getColor(R.color.main_color));
        etvIntro.setCloseSuffixColor(context.getResources().getColor(R.color.main_color));
        etvIntro.setOriginalText(introduction);
        itemView.invalidate();
    }
}
