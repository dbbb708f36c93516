/*
 * Binds WebActivity's three top-bar images and its NewsWebView, and sends clicks on all three
 * images to the single onViewClicked(View) handler. reset nulls the four fields.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.NewsWebView;

public class WebActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final WebActivity target, Object source)
    {
        View view;
        // The description names both the field and the method, and it appears only in the error
        // raised when the id is missing.
        view = finder.findRequiredView(source, R.id.top_menu, "field 'topMenu' and method 'onViewClicked'");
        target.topMenu = ((ImageView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                // The clicked view is passed through so that onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
        target.topBack = ((ImageView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_refesh, "field 'top_refesh' and method 'onViewClicked'");
        target.top_refesh = ((ImageView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The web view gets no listener; it is only stored.
        target.commonWebBrowserLayout = ((NewsWebView)finder.findRequiredView(source, R.id.common_web_browser_layout, "field 'commonWebBrowserLayout'"));
    }
    
    public static void reset(WebActivity target)
    {
        target.topMenu = null;
        target.topBack = null;
        target.top_refesh = null;
        target.commonWebBrowserLayout = null;
    }
}
