/*
 * Shows a video's description. The caller sets the text through setContent_info before the view is
 * created, and init renders it as HTML, or shows a fixed placeholder when it is null or empty.
 * init runs only in onViewCreated, so setting the text later does not change what is shown.
 */
package com.mivenix.kct.ui.video.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;

public class VideoInfoFragment extends BaseFragment {


    @ViewInject(R.id.video_detail_info)
    private TextView detail_info;

    private String content_info;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout attributes that would need the
        // container are not applied.
        return inflater.inflate(R.layout.fragment_videodet_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        if (TextUtils.isEmpty(content_info)) {
            detail_info.setText("暂无视频简介");
        } else {
            // Html.fromHtml turns the markup into styled text for the TextView.
            detail_info.setText(Html.fromHtml(content_info));
        }
    }

    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

}
