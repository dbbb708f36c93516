/*
 * Shows a horizontal list of short videos inside a feed row. setContent builds a new adapter over
 * the item's short-video list and, on a tap, opens the short-video detail screen with that list
 * and the tapped position. The view field is filled by the generated ButterKnife binding when the
 * constructor calls ButterKnife.bind.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.news.adapter.RecommendShortVideoListAdapter;
import com.mivenix.kct.ui.shortVideo.ShortVideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:推荐短视频
 */
public class RecommendShortVideoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    public RecommendShortVideoViewHolder(View itemView) {
        super(itemView);
        //注意要写这句
        ButterKnife.bind(this, itemView);
    }

    /**
     * The list is a raw List shared by the adapter and the click listener, so a click position
     * indexes the same items that are displayed.
     */
    public void setContent(Content content, final Context context) {
        final List shortVideoBeanList=content.getShortVideoBeans();
        LinearLayoutManager layoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        RecommendShortVideoListAdapter adapter=new RecommendShortVideoListAdapter(shortVideoBeanList);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecommendShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//跳转至短视频详情页
                // The list is copied into a new ArrayList at click time, so the detail screen gets
                // an ArrayList holding the items as they are at that moment. The position is
                // passed as the video to start from.
                ArrayList videoList = new ArrayList<>(shortVideoBeanList);
                ShortVideoDetailActivity.launchShortVideoDetailActivity(context, videoList,position,0);
            }
        });
     }
}
