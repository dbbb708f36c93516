/*
 * Shows a string of HTML in a WebView. The string is read once, when the view is set up, so
 * setContent_info must be called before that. With a null base URL, relative links and images in
 * the HTML don't resolve.
 */
package com.tj.tjsurvey.fragment;

import android.webkit.WebView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjsurvey.R;

/**
 * 问卷详情的问卷简介页：把 setContent_info 给的 HTML 文字显示出来
 */
public class SurveyDetailInfoFragment extends JBaseFragment {

    /**
     * Empty by default, so a fragment that was never given content shows a blank page.
     */
    private String content_info = "";

    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjsurvey_fragment_detail_html;
    }

    @Override
    protected void initEventAndData() {
        WebView webView = (WebView) getView().findViewById(R.id.tjsurvey_web_content);
        webView.loadDataWithBaseURL(null, content_info, "text/html", "utf-8", null);
    }
}
