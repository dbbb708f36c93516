/*
 * Shows either an introduction text in a web view or a hotline text, chosen by the boolean
 * "hotPhone" intent extra. initViewsAndEvents sets which of the two views is visible, wires the
 * back button, then queues a Volley request for the introduction HTML. A successful response loads
 * its body into the web view, and any error loads a fixed built-in introductory text instead.
 * Resume, pause, destroy, back and activity results are forwarded to the web view, and resume and
 * pause also go to the push and analytics SDKs.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseGetAboutEntity;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.widgets.AdvancedWebView;
import com.mivenix.kct.widgets.NewsWebView;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于
 */
public class AboutActivity extends BaseSwipeBackActivity implements AdvancedWebView.Listener{
	
	/**
	 * Receives the HTML from getRequest and gets the forwarded lifecycle, back and result calls.
	 */
	@InjectView(R.id.about_content) NewsWebView aboutContent;
	
	@InjectView(R.id.title_tv) TextView title_tv;
	@InjectView(R.id.top_back) ImageButton topback;
	@InjectView(R.id.hotPhone_tv) TextView hotPhone_tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_about;
	}

	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return null;
	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return false;
	}

	/**
	 * The AdvancedWebView.Listener callbacks are no-ops, so page and download events cause no
	 * change here.
	 */
	@Override
	public void onDownloadRequested(String url, String suggestedFilename,
			String mimeType, String contentDescription, long contentLength) {
		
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
	protected void initViewsAndEvents() {
    	// A missing extra reads as false, so a plain launch shows the introduction.
    	boolean ishotPhone = getIntent().getBooleanExtra("hotPhone", false);
    	if(ishotPhone){
    		// Hotline mode replaces the title, shows the hotline string and hides the web view.
    		title_tv.setText("热线");
    		hotPhone_tv.setText(R.string.hotPhone);
    		hotPhone_tv.setVisibility(View.VISIBLE);
    		aboutContent.setVisibility(View.GONE);
    	}else{
    		hotPhone_tv.setVisibility(View.GONE);
    		aboutContent.setVisibility(View.VISIBLE);
    	}
    	
    	topback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Runs in both modes, so in hotline mode the hidden web view is still filled.
		getRequest();
	}
    
    private void getRequest(){
    	GsonRequest<ResponseGetAboutEntity> request = new GsonRequest<ResponseGetAboutEntity>(
    			ServerAddress.of("http://news.example/index.php?m=app&c=index&a=get_news&type=doc&aid=306"),
    			null,new TypeToken<ResponseGetAboutEntity>(){}.getType(), 
    			new Response.Listener<ResponseGetAboutEntity>() {

					@Override
					public void onResponse(ResponseGetAboutEntity response) {
						try {
							// Any exception here, such as a null response, is caught and nothing
							// is shown, so the web view stays empty.
							aboutContent.loadAboutHtmlString(null, response.getBody(), "text/html", "utf-8", null);
						} catch (Exception e) {
						}
					}
				}, 
    			new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							// Every Volley error takes this path, so the page shows fixed text
							// instead of an error.
							aboutContent.loadAboutHtmlString(null, 
							"晴川新闻客户端，是由晴川日报倾力打造的官方移动端产品，是基于专业媒体强大的内容生产和资源优势，主打“本地资讯+生活服务”的移动资讯服务平台。它秉承晴川日报“全心全意为市民服务”宗旨，扎根沃土，服务为本，内容为王，为读者传讯，为英雄立传，为历史存档。秉承一切以用户体验为中心的宗旨，晴川新闻客户端不仅给你提供个性化、本地化的新闻资讯、生活服务，还具有爆料、分享等功能，是一款能读能用，接地气又好玩的智能应用。", 
							"text/html", "utf-8", null);
						} catch (Exception e) {
						}
					}
    			});
    	// Lets Volley store the response in its cache, so a later visit can be served from it.
    	request.setShouldCache(true);
    	VolleyHelper.getInstance().getRequestQueue().add(request);
    }
    
    
    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
        
        // Forwarded after super.onResume so the web view resumes along with the activity.
        aboutContent.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
    	super.onPause();
    	JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
        
        aboutContent.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, while the activity is still valid.
        aboutContent.onDestroy();
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        // Only a true return reaches super.onBackPressed and closes the activity; a false return
        // keeps it open.
        if (!aboutContent.onBackPressed()) { return; }
        super.onBackPressed();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes the result on to the web view after the base class has handled it.
        aboutContent.onActivityResult(requestCode, resultCode, intent);
    }


	/**
	 * Network changes are ignored; the content is requested only once, at setup.
	 */
	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {
		
		
	}


	@Override
	protected void onNetworkDisConnected() {
		
		
	}


	/**
	 * Neither translucency option is applied to this screen.
	 */
	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}


	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}


	@Override
	protected void getBundleExtras(Bundle extras) {
	}


	@Override
	protected void onEventComming(EventCenter eventCenter) {
		
	}
	
}
