/*
 * Binds the first podcast topic card, whose header and "all" link both open the topic detail. It
 * also shows a list of the topic's contents, the title and play button for the first content, and
 * a cover image. The holder observes the StarrySky playback state for its activity's lifetime and
 * redraws the play icon from whichever content is bound at that moment, so playback started
 * elsewhere still updates the card. Clicking play pauses, resumes, or fetches and starts the first
 * content, depending on whether it is the current song and what state it is in.
 */
package com.mivenix.kct.ui.podcast.vh;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.podcast.adapter.PodcastMainTopAdapter;
import com.mivenix.kct.ui.podcast.bean.PodcastTopic;
import com.mivenix.kct.ui.podcast.utils.PodcastUtils;
import com.mivenix.kct.utils.GlideUtils;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;

import java.util.List;

public class TypePodcastTopicFirstViewHolder extends RecyclerView.ViewHolder {

    private JImageView ivCover;
    private View divider;
    private View tvAll;
    private View tvHeader;
    private JTextView tvTitle;
    private RecyclerView recyclerView;
    private JImageView ivPlay;
    /**
     * First content of the bound topic, or null when the topic has none; both the playback
     * observer and the play-button click read it.
     */
    private Content content;
    private View layoutTop;

    public TypePodcastTopicFirstViewHolder(View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.divider);
        tvAll = itemView.findViewById(R.id.tv_all);
        tvHeader = itemView.findViewById(R.id.tv_header);
        tvTitle = itemView.findViewById(R.id.tv_title);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        ivPlay = itemView.findViewById(R.id.iv_play);
        layoutTop = itemView.findViewById(R.id.layout_top);
        ivCover = itemView.findViewById(R.id.iv_cover);

        // The observer is only registered when the context resolves to an AppCompatActivity;
        // otherwise the icon changes only on setData. Because it is tied to the activity's
        // lifecycle, it keeps firing for this holder across rebinds for as long as the activity
        // lives.
        Activity activityByContext = AudioPlayerHelper.getActivityByContext(itemView.getContext());
        if (activityByContext instanceof AppCompatActivity) {
            StarrySky.Companion.with().playbackState().observe((AppCompatActivity) activityByContext, new Observer<PlaybackStage>() {
                @Override
                public void onChanged(PlaybackStage playbackStage) {
                    updatePlayIcon(playbackStage, content);
                }
            });
        }
    }

    public void setData(PodcastTopic topic) {

        // Listeners are replaced on every bind so they capture the current topic.
        layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openPodcastTopicDetail(v.getContext(), topic.getContentId());
            }
        });

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openPodcastTopicDetail(v.getContext(), topic.getContentId());
            }
        });

        // The layout manager and adapter are created once per holder and reused, so later binds
        // only push new data into the existing adapter.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new PodcastMainTopAdapter();
            recyclerView.setAdapter(adapter);
        }
        List<Content> contents = topic.getContents();
        ((PodcastMainTopAdapter) adapter).setData(contents);

        // When there are contents, the first item drives the title and play button and the "all"
        // link loses its top padding. When there are none, the play listener and content are
        // cleared, the title is emptied, and the link gets a 10dp top padding instead.
        if (contents != null && !contents.isEmpty()) {
            content = contents.get(0);
            tvTitle.setText(content.getTitle());
            tvAll.setPadding(tvAll.getPaddingLeft(), 0, tvAll.getPaddingRight(), tvAll.getPaddingBottom());
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    QianChuanBPHelper.playButtonClick(
                            content.getContentType(),
                            content.getPublishTime(),
                            content.getSource()
                    );

                    // Matching is by id and title only, so a list item without stream data can
                    // still match the playing entry. If that song is playing it is paused, and if
                    // it is paused it is resumed. Any other state, or a different song, fetches
                    // the detail and auto-plays it, replacing the playlist.
                    SongInfo nowPlayingSongInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
                    boolean isSame = PodcastUtils.isSameWithoutUrl(nowPlayingSongInfo, content);
                    if (isSame) {
                        if (StarrySky.Companion.with().isPlaying()) {
                            StarrySky.Companion.with().pauseMusic();
                        } else if (StarrySky.Companion.with().isPaused()) {
                            StarrySky.Companion.with().restoreMusic();
                        } else {
                            PodcastUtils.getPodcastDetail(v.getContext(), content.getId(), content.getFromFlag(), true);
                        }
                    } else {
                        PodcastUtils.getPodcastDetail(v.getContext(), content.getId(), content.getFromFlag(), true);
                    }
                }
            });
        } else {
            ivPlay.setOnClickListener(null);
            content = null;

            tvTitle.setText("");
            int height = Utils.dip2px(itemView.getContext(), 10);
            tvAll.setPadding(tvAll.getPaddingLeft(), height, tvAll.getPaddingRight(), tvAll.getPaddingBottom());
        }
        // Syncs the icon with the current playback state at bind time. The state may still be
        // null, which shows the play icon.
        updatePlayIcon(StarrySky.Companion.with().playbackState().getValue(), content);

        loadCover(topic, ivCover);
    }

    /**
     * Cover choice: the first image's big URL, then its normal URL, then the topic's imgUrl, then
     * the default drawable.
     */
    private void loadCover(PodcastTopic topic, ImageView view) {
        if (view == null) {
            return;
        }

        Context context = itemView.getContext();
        List<Image> images = topic.getImages();
        String url = topic.getImgUrl();
        if (images != null && images.size() > 0) {

            Image image = images.get(0);
            if (!TextUtils.isEmpty(image.getImgUrl())) {
                url = image.getImgUrl();
            }
            String imgUrlBig = image.getImgUrlBig();

            if (!TextUtils.isEmpty(imgUrlBig)) {
                url = imgUrlBig;
            }

        }
        if (!StringUtil.isEmpty(url)) {
            GlideUtils.loaderGifORImage(itemView.getContext(), url, view);
        } else {
            Glide.with(context)
                    .load(R.mipmap.tjbase_default_bg)
                    .error(R.mipmap.tjbase_default_bg)
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .dontAnimate()
                    .into(view);
        }

        // The chosen URL, possibly empty, is written back to the topic, so a later bind without
        // images falls back to it.
        topic.setImgUrl(url);
    }

    private void updatePlayIcon(PlaybackStage playbackStage, Content content) {
        // A missing content or state, or a playing song that is not this content, shows the play
        // icon.
        if (content == null || playbackStage == null) {
            ivPlay.setImageResource(R.mipmap.ic_podcast_play_big);
            return;
        }

        boolean same = PodcastUtils.isSameWithoutUrl(playbackStage.getSongInfo(), content);
        if (!same) {
            ivPlay.setImageResource(R.mipmap.ic_podcast_play_big);
            return;
        }

        // Only START shows the pause icon, and ERROR also stops the player. Stages not listed
        // leave the icon as it was.
        switch (playbackStage.getStage()) {
            case "START":
                ivPlay.setImageResource(R.mipmap.ic_podcast_pause_big);
                break;
            case "ERROR":
                ivPlay.setImageResource(R.mipmap.ic_podcast_play_big);
                StarrySky.Companion.with().stopMusic();
                break;
            case "PAUSE":
                ivPlay.setImageResource(R.mipmap.ic_podcast_play_big);
                break;
            case "STOP":
                ivPlay.setImageResource(R.mipmap.ic_podcast_play_big);
                break;
            case "COMPLETION":
                ivPlay.setImageResource(R.mipmap.ic_podcast_play_big);
                break;
        }
    }
}
