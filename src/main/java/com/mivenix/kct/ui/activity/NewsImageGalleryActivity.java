/*
 * Shows a swipeable gallery of news images, with a title, a description, a page counter and a
 * bottom bar for back, comment, like and share. getBundleExtras stores the gallery key, the
 * article id and an optional header description. initViewsAndEvents wires the buttons and asks the
 * presenter to load the gallery. The presenter answers through loadGalleryData, which fills the
 * pager, rewrites the share URL and article id, and starts the MobLink request. That request
 * stores mobid, which the share button needs. Image tap events arriving through the event bus
 * slide the toolbar and bottom bar out of view or back.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseNewsImageGalleryEntity2;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.NewsImageGalleryPresenter;
import com.mivenix.kct.presenter.impl.NewsImageGalleryPresenterImpl;
import com.mivenix.kct.ui.activity.base.BaseActivity;
import com.mivenix.kct.ui.adpter.NewsImageGalleryPagerAdapter;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.UserLogUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.NewsImageGalleryView;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.widgets.HackyViewPager;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.Map;

public class NewsImageGalleryActivity extends BaseActivity implements
		NewsImageGalleryView {
	
	public static final String TAG = "NewsImageGallery";
	/**
	 * Extras key for the gallery key that getBundleExtras stores in mBundleKeyId. The presenter's
	 * loadGallery receives it on first load and on each retry.
	 */
	public static final String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";
	private String mBundleKeyId = null;
	private boolean canzan = true;
	/**
	 * Holds the latest like or unlike request, so its error listener and the catch block in doZan
	 * can cancel it by reference.
	 */
	private StringRequest sRequest = null;
	@InjectView(R.id.page_title)
	TextView page_title;
	@InjectView(R.id.news_image_gallery_bottom_container)
	LinearLayout mBottomContainer;
	@InjectView(R.id.news_image_gallery_pager)
	HackyViewPager mHackyViewPager;
	@InjectView(R.id.news_image_gallery_indicator)
	TextView mIndicator;
	@InjectView(R.id.news_image_gallery_description)
	TextView mDescription;
	@InjectView(R.id.news_detail_back)
	ImageView news_detail_back;
	@InjectView(R.id.news_detail_write_comments)
	EditText news_detail_write_comments;
	@InjectView(R.id.news_detail_comments)
	ImageView news_detail_comments;
	@InjectView(R.id.news_detail_zan)
	ImageView news_detail_zan;
	@InjectView(R.id.news_detail_share)
	ImageView news_detail_share;
	@InjectView(R.id.item_comments_counts)
	TextView item_comments_counts;
	
	/**
	 * False while the toolbar and bottom bar are on screen. Each image tap event flips it.
	 */
	private boolean isInfoHidden = false;
	/**
	 * The show and hide sets are kept in fields so that each animation can cancel the other while
	 * it is still running.
	 */
	AnimatorSet mShowAnimatorSet;
	AnimatorSet mHideAnimatorSet;
	private NewsImageGalleryPresenter mNewsImageGalleryPresenter = null;
	private String newsCommentId = "";
	/**
	 * Stays null until MobLink calls back with an id. Sharing is refused while it is null.
	 */
	private String mobid ;
	private String CommentsUrl = "";
	private String shareNewsTitle = "";
	private String shareNewsUrl = "";
	private String aid;
	private String catid;
	private String headdescription= "";
	
	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return BaseAppCompatActivity.TransitionMode.RIGHT;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected boolean isBindEventBusHere() {
		return true;
	}
	
	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_news_image_gallery;
	}
	@Override
	protected void onEventComming(EventCenter eventCenter) {
		// a tap on an image toggles the toolbar and the bottom bar
		if (eventCenter.getEventCode() == Constants.EVENT_NEWS_IMAGE_ON_TAP) {
			if (isInfoHidden) {
				animateShow();
			} else {
				animateHide();
			}
			// The flag flips only after the animation is chosen, so the next tap always runs the
			// opposite animation.
			isInfoHidden = !isInfoHidden;
		}
	}
	
	private void animateShow() {
        // The running hide is cancelled first, so the two sets never drive translationY at the
        // same time.
        if (mHideAnimatorSet != null && mHideAnimatorSet.isRunning()) {
            mHideAnimatorSet.cancel();
        }
        // A show already in progress is left alone. A new set starts from the bars' current
        // offset, so a hide cancelled halfway, for example at -28 of a -56 toolbar offset, glides
        // back from -28 to 0.
        if (mShowAnimatorSet == null || !mShowAnimatorSet.isRunning()) {
            mShowAnimatorSet = new AnimatorSet();
            ObjectAnimator showToolbar = ObjectAnimator.ofFloat(mToolbar, "translationY", ViewHelper.getTranslationY(mToolbar), 0);
            ObjectAnimator showBottom = ObjectAnimator.ofFloat(mBottomContainer, "translationY", ViewHelper.getTranslationY(mBottomContainer), 0);
            mShowAnimatorSet.setDuration(500);
            mShowAnimatorSet.playTogether(showToolbar, showBottom);
            mShowAnimatorSet.start();
        }
    }
	
	private void animateHide() {
        if (mShowAnimatorSet != null && mShowAnimatorSet.isRunning()) {
            mShowAnimatorSet.cancel();
        }
        if (mHideAnimatorSet == null || !mHideAnimatorSet.isRunning()) {
            mHideAnimatorSet = new AnimatorSet();

            // The toolbar moves up by its full height and the bottom bar down by its full height.
            // A 56px toolbar ends at translationY -56.
            ObjectAnimator hideToolbar = ObjectAnimator.ofFloat(mToolbar, "translationY", ViewHelper.getTranslationY(mToolbar), -mToolbar.getHeight());
            ObjectAnimator hideBottom = ObjectAnimator.ofFloat(mBottomContainer, "translationY", ViewHelper.getTranslationY(mBottomContainer), mBottomContainer.getHeight());
            mHideAnimatorSet.setDuration(500);
            mHideAnimatorSet.playTogether(hideToolbar, hideBottom);
            mHideAnimatorSet.start();
        }
    }

	@Override
	protected void initViewsAndEvents() {
		// The like icon starts from whether the article id from the extras is in NEWS_ZAN.
		// loadGalleryData may later replace aid, but it does not redraw this icon.
		if(PreferencesUtils.NEWS_ZAN.contains(aid)){	//判断点赞状态
			news_detail_zan.setImageResource(R.drawable.liked);
		}
		news_detail_back.setOnClickListener(new OnClickListener (){
			@Override
			public void onClick(View arg0) {
				NewsImageGalleryActivity.this.finish();
			}
		});
		
		news_detail_write_comments.setOnClickListener(new OnClickListener (){
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(NewsImageGalleryActivity.this,PostCommentActivity.class);
				// PostCommentActivity gets aid parsed to an int, while CommentsListActivity below
				// gets it as a string. aid must hold a decimal number here.
				i.putExtra("article_id", Integer.valueOf(aid).intValue());
				startActivity(i);
			}
			
		});
		
		news_detail_comments.setOnClickListener(new OnClickListener (){
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(NewsImageGalleryActivity.this,CommentsListActivity.class);
				i.putExtra("aid", aid);
				startActivity(i);
			}
			
		});
		
		news_detail_share.setOnClickListener(new OnClickListener(){
		      @Override
		      public void onClick(View v) {
		    	// With no mobid yet, a tap only starts a new MobLink request, and only once a
		    	// share URL exists. The tap then ends without sharing, so the user must tap again
		    	// after the id arrives.
		    	if(mobid == null){
		    		if(shareNewsUrl.length() > 0){
		    			initScene();
		    		}
		    		return;
		    	}
		        OnekeyShare oks = new OnekeyShare();
		        oks.disableSSOWhenAuthorize();

		        // title标题，微信、QQ和QQ空间等平台使用
		        oks.setTitle(shareNewsTitle);
		        
		        // titleUrl QQ和QQ空间跳转链接
		        oks.setTitleUrl( shareNewsUrl.contains("?") ? shareNewsUrl + "&mobid=" + mobid : shareNewsUrl + "?mobid=" + mobid  );

		        oks.setText(shareNewsTitle);
		        
		        oks.setImageData(BitmapFactory.decodeResource(NewsImageGalleryActivity.this.getResources(), R.mipmap.launcher));

		        // The mobid parameter joins with '&' when the URL already has a query and with '?'
		        // otherwise. After loadGalleryData the URL always contains '?', so '&mobid=' is
		        // the branch taken then.
		        oks.setUrl( shareNewsUrl.contains("?") ? shareNewsUrl + "&mobid=" + mobid : shareNewsUrl + "?mobid=" + mobid  );

		        oks.setCallback(new PlatformActionListener() {  
		            @Override 
		            public void onCancel(Platform arg0, int arg1) {  
		                Log.i(TAG,"share onCancel");
		            } 
		            @Override
		            public void onComplete(Platform arg0, int arg1,  
		                    HashMap<String, Object> arg2) {  
		            	Log.i(TAG,"share onComplete");
		                // Points are added only when the platform reports a completed share, not
		                // on cancel or error.
		                UserLogUtils.addPoint("share");
		            } 
		            @Override
		            public void onError(Platform arg0, int arg1, Throwable arg2) {  
		            	Log.i(TAG,"share onError");
		            }  
		        });  
		        oks.show(NewsImageGalleryActivity.this);
		      }
		    });
		
		news_detail_zan.setOnClickListener(new OnClickListener (){
			@Override
			public void onClick(View arg0) {
				doZan();
			}
		});
		
		// The presenter is created after all listeners are wired. Its result returns through
		// loadGalleryData, which needs the injected views already in place.
		mNewsImageGalleryPresenter = new NewsImageGalleryPresenterImpl(this);
		mNewsImageGalleryPresenter.loadGallery(TAG_LOG, mBundleKeyId);
	}
	
	@Override
	protected View getLoadingTargetView() {
		return null;
	}
	
	/**
	 * Likes or unlikes by checking NEWS_ZAN membership of aid. The icon is swapped right away,
	 * membership is toggled before the POST is queued, and the success response is not read.
	 */
	private void doZan(){
		String url = "";
		if(PreferencesUtils.NEWS_ZAN.contains(aid)){
			url = ServerAddress.of("http://vote-service.example/api/web/member/unlike") ;
			news_detail_zan.setImageResource(R.drawable.liked_li);
		}else{
			url = ServerAddress.of("http://vote-service.example/api/web/member/like") ;
			news_detail_zan.setImageResource(R.drawable.liked);
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("article_id", aid);
		// When offline it returns here, after the icon swap but before NEWS_ZAN changes or any
		// request is queued.
		if (!VolleyHelper.isNetworkConnected(this)) {
			
			Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();;
			return;
		}
		try {

			canzan = false;
			if(PreferencesUtils.NEWS_ZAN.contains(aid)){
				PreferencesUtils.NEWS_ZAN.remove(aid);
			}else{
				PreferencesUtils.NEWS_ZAN.add(aid);
			}
			sRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyHelper.getInstance().getRequestQueue()
									.cancelAll(sRequest);
							
							Toast.makeText(NewsImageGalleryActivity.this, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					// Volley sends these entries as form fields of the POST body, so only
					// article_id is posted.
					return params;
				}
			};
			sRequest.setShouldCache(true);
			VolleyHelper.getInstance().getRequestQueue().add(sRequest);

		} catch (Exception e) {
			e.printStackTrace();
			VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
			
		}
	}

	
	
	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return true;
	}
	
	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return true;
	}

	/**
	 * Reads three extras: the gallery key, an optional header description that overrides per-image
	 * descriptions, and the article id used before the gallery loads.
	 */
	@Override
	protected void getBundleExtras(Bundle extras) {
		mBundleKeyId = extras.getString(BUNDLE_KEY_ID);
		headdescription = extras.getString("description");
		aid = extras.getString("aid");
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {
		
	}

	@Override
	protected void onNetworkDisConnected() {
		
	}
	
	@Override
	public void hitsCount(String id) {
		// Sends a fire-and-forget GET with the id appended to the count endpoint. Both listeners
		// ignore the outcome.
		String hzurl = ServerAddress.of("http://api.news-portal.example/api.php?op=count&modelid=1&id=") + id;
		StringRequest sRequest = new StringRequest(hzurl, 
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
						}
					});
		sRequest.setShouldCache(true);
		VolleyHelper.getInstance().getRequestQueue().add(sRequest);
	}

	@Override
	public void loadGalleryData(final ResponseNewsImageGalleryEntity2 data) {
		newsCommentId = data.getCommentid();
		CommentsUrl = data.getCommentsUrl();
		shareNewsTitle = data.getTitle();
		shareNewsUrl = data.getSource_url();
		// The auth code is appended as uct with '?' or '&', depending on whether the source URL
		// already has a query. A URL ending in "?p=1" becomes "?p=1&uct=<code>".
		shareNewsUrl = shareNewsUrl.contains("?") ? shareNewsUrl + "&uct=" + PreferencesUtils.getAouthCode(mContext) : shareNewsUrl + "?uct=" + PreferencesUtils.getAouthCode(mContext) ;
		// aid is replaced by the server's docid. Later likes, comment screens and the MobLink
		// scene therefore use this id rather than the extra.
		aid = data.getDocid() + "";
		catid = data.getCatid() + "";
		// The comment count badge is shown only when the count is not the string "0".
		if(!"0".equals(data.getComments()) ){
			item_comments_counts.setText( data.getComments()  );
			item_comments_counts.setVisibility(View.VISIBLE);
		}
		// A missing or empty image list shows the empty state. Tapping it reloads with the same
		// gallery key.
		if (data.getImages() == null || data.getImages().isEmpty()) {
			toggleShowEmpty(true, null, new OnClickListener() {

				@Override
				public void onClick(View v) {
					mNewsImageGalleryPresenter.loadGallery(TAG_LOG, mBundleKeyId);
				}
			});
		} else {
			// Setting the offscreen limit to the image count keeps every page's fragment alive, so
			// swiping back does not reload images.
			mHackyViewPager.setOffscreenPageLimit(data.getImages().size());
			mHackyViewPager.setAdapter(new NewsImageGalleryPagerAdapter(
					getSupportFragmentManager(), data.getImages()));
			mHackyViewPager.addOnPageChangeListener(new OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageSelected(int position) {
					// A page's description is updated only when that image has one. The header
					// description then wins over it, so with a header set every page shows the
					// same text.
					if (!CommonUtils.isEmpty(data.getImages().get(position)
							.getDescr())) {
						if(headdescription !=null && headdescription.length() > 0 ){
							mDescription.setText( headdescription );
						}else{
							mDescription.setText(data.getImages().get(position)
									.getDescr());
						}
					}
					if (!CommonUtils.isEmpty(data.getImages().get(position)
							.getTitle())) {
						page_title.setText(data.getImages().get(position)
								.getTitle());
					}
					// Positions are zero-based, so the second of five images shows "2/5".
					mIndicator
							.setText((position + 1) + "/" + data.getImages().size());
				}
			});
			// Page 0 is filled here directly, using the same rules as the page listener.
			if(headdescription !=null && headdescription.length() > 0 ){
				mDescription.setText( headdescription );
			}else{
				if (!CommonUtils.isEmpty(data.getImages().get(0).getDescr())) {
					mDescription.setText(data.getImages().get(0).getDescr());
				}
			}

			if (!CommonUtils.isEmpty(data.getImages().get(0).getTitle())) {
				page_title.setText(data.getImages().get(0).getTitle());
			}
			mIndicator.setText("1/" + data.getImages().size());
		}
		
		// The scene is requested only after aid and shareNewsUrl hold the loaded values, so the
		// mobid is tied to them.
		initScene();
		
	}
	
	/**
	 * Asks MobLink for an id tied to a scene that carries the article id, share URL, title and
	 * gallery key. The call is asynchronous, and mobid is set only in onResult.
	 */
	private void initScene(){
		//创建场景二维码
	    // 分享类型
	    HashMap<String,Object> params = new HashMap<String,Object>();
	    params.put("key1", "3");
	    
	    params.put("key2", aid);
	    params.put("key3", shareNewsUrl);
	    params.put("key4", shareNewsTitle);
	    params.put("key5", "");
	    params.put("key6", mBundleKeyId);
	    

	    Scene scene = new Scene();
	    scene.path = "/demo/a";
	    scene.params = params;
	    // If this fails, mobid keeps its previous value, which is null until one request has
	    // succeeded.
	    MobLink.getMobID(scene, new ActionListener<String>() {
	
	        @Override
	        public void onResult(String mobID) {
	            // 获取mobID成功
	            mobid = mobID;
	            
	        }
	
	        @Override
	        public void onError(Throwable t) {
	            // 获取mobID失败，无mobID。
	            Log.e(TAG, "getMobID onError", t);
	        }
	    });
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	private void setShareContent(){
	}
	private void configPlatforms() {
	}

	private void addQQQZonePlatform() {
	}

	private void addWXPlatform() {
	}
	
}
