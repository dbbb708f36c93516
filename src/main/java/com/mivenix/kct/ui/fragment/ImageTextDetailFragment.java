/*
 * Displays an HTML string passed in through fragment arguments. newInstance stores it under
 * CONTENT, onCreate reads it back, and onCreateView loads it into the web view, which relies on
 * onCreate running first.
 */
package com.mivenix.kct.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.NewsWebView;

public class ImageTextDetailFragment extends Fragment {
    /**
     * Argument key shared by newInstance and onCreate; both must use the same key.
     */
    public static final String CONTENT = "content";
    NewsWebView news_webview;
    private String content;

    /**
     * Putting the string in arguments rather than a field lets it survive when Android re-creates
     * the fragment.
     */
    public static ImageTextDetailFragment newInstance(String content) {
        ImageTextDetailFragment fragment = new ImageTextDetailFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, content stays null and the web view gets no markup.
        if (getArguments() != null) {
            content = getArguments().getString(CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_text, container, false);
        news_webview = (NewsWebView) view.findViewById(R.id.news_webview);
        news_webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // A null base URL means relative links in the HTML have no site to resolve against.
        news_webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        return view;
    }
}
