/*
 * Shows a fixed web page inside an embedded NewsWebView under a small title bar. BaseFragment
 * takes the layout from getContentViewLayoutID, the injected views fill the annotated fields, and
 * initViewsAndEvents then wires the two icons and starts the page load. Activity results are
 * passed on to the web view. The visibility hooks, the event-bus callback and the web listener
 * callbacks are all empty.
 */
package com.mivenix.kct.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.widgets.AdvancedWebView;
import com.mivenix.kct.widgets.NewsWebView;
import com.github.cytetec.library.eventbus.EventCenter;

public class FuWuFragment extends BaseFragment implements AdvancedWebView.Listener{

    @InjectView(R.id.common_web_browser_layout)
    NewsWebView mBrowserLayout;
    @InjectView(R.id.zhangbao_title)
    TextView top_title;
    @InjectView(R.id.top_menu)
    ImageView top_menu;
    @InjectView(R.id.top_back)
    ImageView top_back;

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain every id the view injector requires, or injection fails before
        // initViewsAndEvents runs.
        return R.layout.fragment_fuwu;
    }

    @Override
    protected void initViewsAndEvents() {
        // The menu icon gets a listener that does nothing, so a tap on it is taken without any
        // effect.
        top_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the web view's own page history rather than leaving the
                // fragment.
                mBrowserLayout.goBack();
            }
        });
        // Loading starts as soon as the views are set up, not in onFirstUserVisible, which stays
        // empty.
        mBrowserLayout.loadUrl("http://www3.portal.example/html/2015/other/serve.html");
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so no view is offered to the base class as a loading target.
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // False keeps the fragment off the event bus, which fits onEventComming having no body.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes the result on after super so the web view can handle results of activities it
        // started itself.
        mBrowserLayout.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, String contentDisposition, long contentLength) {
    }
}
