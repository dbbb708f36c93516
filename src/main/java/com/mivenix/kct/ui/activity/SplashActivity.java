/*
 * Runs the launch screen: it shows a cached or freshly downloaded splash image, counts down a skip
 * label, and then moves to HomeActivity, unless a push payload, a splash tap or an update dialog
 * routes elsewhere first. initViewsAndEvents starts three independent requests: a stored-token
 * check on OkHttp, the splash image metadata and the version check, both on the Volley queue. The
 * splash response may start a background download and always goes through navigateToHomePage to
 * start the countdown. The countdown is a Runnable and a Handler that repost each other once a
 * second and share count, mSeconds, bgReturn and msgRecive. Push payloads are read from the launch
 * intent in onCreate, and a MobPush receiver handles opened notifications.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.LuanchImgEntity;
import com.mivenix.kct.bean.ResponseEntity;
import com.mivenix.kct.bean.ResponseGetVersionEntity;
import com.mivenix.kct.bean.ResponseLuanchImgEntity;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.presenter.Presenter;
import com.mivenix.kct.presenter.impl.SplashPresenterImpl;
import com.mivenix.kct.ui.activity.base.BaseActivity;
import com.mivenix.kct.utils.ApkDownLoad;
import com.mivenix.kct.utils.AppUtils;
import com.mivenix.kct.utils.MD5Util;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.ToastUtil;
import com.mivenix.kct.utils.UserLogUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.SplashView;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of the Splash Activity, providing Animation Capability
 */
public class SplashActivity extends BaseActivity implements SplashView {
	/**
	 * Set when an opened-notification callback has already started an activity; the countdown sees
	 * it on expiry, clears it and skips its own jump to HomeActivity that one time.
	 */
	private boolean msgRecive=false;
	@InjectView(R.id.splash_image)
	ImageView mSplashImage;
	@InjectView(R.id.skip_btn)
	TextView skip_btn;
	/**
	 * Extras of the launch intent, kept by receiveMsg and later copied onto any HomeActivity
	 * intent that a push payload routes to.
	 */
	Bundle bundle;

	public Class getThisClass() {
		return getClass();
	}

	/**
	 * Resumes JPush and Umeng session tracking; onPause pauses both, so the two calls must stay
	 * paired.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	/**
	 * Stops both timer objects so they cannot fire after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(timer != null)
			timer.cancel();
		if(timerTask != null)
			timerTask.cancel();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	/**
	 * Seconds elapsed since the countdown started, raised by one on each run of runnable.
	 */
	private int count;// 秒数计数器
	/**
	 * Countdown length in seconds: the stored "seconds" preference (default 3), replaced by the
	 * server value when a newer splash is received.
	 */
	private int mSeconds;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_splash;
	}

	/**
	 * Startup sequence: token check, push on/off, countdown label, splash image from cache and
	 * from the server, skip handlers, then the update check.
	 */
	@Override
	protected void initViewsAndEvents() {
		checkToken();
		// True when this screen was opened as a return from the background; the skip label and
		// countdown then finish() instead of opening HomeActivity.
		bgReturn=getIntent().getBooleanExtra("bgReturn",false);

		// The push toggle defaults to on, so JPush is stopped only when the user has turned
		// "ispushon" off.
		if(!getBaseSp().getBoolean("ispushon",true)){
			JPushInterface.stopPush(this);
		}else {
			JPushInterface.resumePush(this);
		}
		getBaseSp().getInt("initinstall",0);

		// The label shows the stored length before any network result, e.g. "3 跳过" on a first run.
		mSeconds=getBaseSp().getInt("seconds", 3);
		splashTimeTv.setText(mSeconds+" 跳过");

		long currentTimeMillis = System.currentTimeMillis();
		// Records when the splash was last shown, for readers of the "sawAdvTime" preference
		// elsewhere.
		getBaseSp().edit().putLong("sawAdvTime",currentTimeMillis).apply();

		// A cached splash.png from an earlier download means the presenter can show it at once,
		// while getLaunchImg still asks the server for a newer one.
		File file = new File(getExternalCacheDir().getAbsolutePath()
				+ "/splash.png");
		if(file.exists()){//首先本地数据先初始化了,然后网络再次拉取数据
			mSplashPresenter = new SplashPresenterImpl(this, this);
			mSplashPresenter.initialized();
		}
		getLaunchImg();
		// skip_btn cancels the timers and always goes to HomeActivity, ignoring bgReturn.
		skip_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(timer != null)
					timer.cancel();
				if(timerTask != null)
					timerTask.cancel();
				readyGoThenKill(HomeActivity.class);
			}
		});

		// Removing all handler callbacks stops the countdown chain, so the handler cannot also
		// navigate after this tap.
		splashTimeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {//点击跳过
				mHandler.removeCallbacksAndMessages(null);
				if(bgReturn) {
                    finish();
                }else {
					readyGoThenKill(HomeActivity.class);
				}
			}
		});

		// Clears the "showStatistics" flag on every launch.
		PreferencesUtils.putBoolean(this, "showStatistics", false);

		getVersion();
	}

    /**
	 * 自动登录设置cookie
	 */
	private void setCookie() {
        // Any exception while reading the user or writing cookies is only printed, so a failed
        // cookie setup never stops the splash flow.
        try{
            UserinfoEntity ui=PreferencesUtils.readUserInfo();
        if (ui != null) {
            // Cookies are written only for a fully populated user: userid, username and phone
            // number must all be non-empty.
            if (!TextUtils.isEmpty(ui.getUserid()) && !TextUtils.isEmpty(ui.getUsername()) && !TextUtils.isEmpty(ui.getPhone_num())) {
                Log.d("SplashActivity","=====token:====");
                UserinfoEntity ui2 = PreferencesUtils.readUserInfo();
				CookieSyncManager.createInstance(SplashActivity.this);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				// All existing WebView cookies are removed first, so after this call the portal
				// domain holds just these three values.
				cookieManager.removeSessionCookie();
				cookieManager.removeAllCookie();
				cookieManager.setCookie(
						"http://www.news-portal.example",
						"userid" + "=" + ui2.getUserid());
				cookieManager.setCookie(
						"http://www.news-portal.example",
						"name" + "=" + ui2.getUsername());
				cookieManager.setCookie(
						"http://www.news-portal.example",
						"mobile" + "=" + ui2.getPhone_num());
				// sync() pushes the cookie changes to storage through the legacy CookieSyncManager
				// created above.
				cookieManager.acceptCookie();
				CookieSyncManager.getInstance().sync();
			}
		}}catch (Exception e){
                e.printStackTrace();
            }

	}

	/**
	 * Checks the stored token against the member-score service and refreshes the saved user. The
	 * thread only reads preferences; the request itself runs through OkHttp's async enqueue.
	 */
	private void checkToken() {

		final OkHttpClient client = new OkHttpClient();

		// Nothing happens when no user is stored; readUserInfo returning null skips the whole
		// request.
		new Thread(new Runnable() {
			@Override
			public void run() {
				UserinfoEntity ui=PreferencesUtils.readUserInfo();
				if(ui!=null){
				// The token is appended raw to the query string returned by ServerAddress.of.
				Request request = new Request.Builder()
						.url(ServerAddress.of("http://xcx.member-score.example/api/web/member/score?token=")+ui.getToken())
						.build();
				client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
					@Override
					public void onFailure(Request request, IOException e) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});
					}

					@Override
					public void onResponse(Response response) throws IOException {
						// The body is read in full as a string before parsing; a body that fails
						// to parse falls into the catch below.
						final String result = response.body().string();
						try {
							Gson gson=new Gson();
							ResponseEntity responseEntity = gson.fromJson(result, ResponseEntity.class);
							// Code 600 replaces the saved user with an empty UserinfoEntity, which
							// empties the userid, name and phone checks in setCookie so no cookies
							// are set.
							if(responseEntity.getCode()==600){
								UserinfoEntity userinfoEntity=new UserinfoEntity();
								PreferencesUtils.saveUserInfo(userinfoEntity);
							}else{
								Log.d("SplashActivity",responseEntity.getData()+"");
								UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
								// Gson maps a bare JSON number in an Object field to Double, so
								// the points arrive as e.g. 120.0 and are stored as "120" after
								// truncation to int.
								if (responseEntity.getData().getClass() == Double.class) {
									userinfoEntity.setPoint((int)(double)responseEntity.getData()+"");
								}
								PreferencesUtils.saveUserInfo(userinfoEntity);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						// Runs after both branches and after a parse failure, on OkHttp's callback
						// thread.
						setCookie();
					}
				});
				}
			}}).start();
	}

	/**
	 * Fetches the current splash metadata and decides whether to replace the cached image, then
	 * starts the countdown; any network error goes straight to HomeActivity.
	 */
	private void getLaunchImg() {
		PreferencesUtils.getAouthCode(mContext);
		String url = ServerAddress.of("http://www3.news-portal.example/index.php?m=app&c=wakeup&a=wakeup");
		GsonRequest<ResponseLuanchImgEntity> mJsonObjectRequest = new GsonRequest<ResponseLuanchImgEntity>(url, null, new TypeToken<ResponseLuanchImgEntity>() {
		}.getType(), new com.android.volley.Response.Listener<ResponseLuanchImgEntity>() {

			@Override
			public void onResponse(ResponseLuanchImgEntity response) {
				try {
					final LuanchImgEntity data = response.getData();
					String success = response.getSuccess();
					// "localsplashflag" is the id of the splash last saved to disk by saveFile; 0
					// means none or invalidated.
					int  initinstall = getBaseSp().getInt("localsplashflag", 0);
					if (success.equals("1")) {

						// Kept in a field because the download thread writes it to
						// "localsplashflag" only after the image file is saved.
						updateIdFlag = Integer.valueOf(data.getId());

						File file = new File(getExternalCacheDir().getAbsolutePath()
								+ "/splash.png");
						// Refresh when the server id is newer or the file is missing, e.g. server
						// id 12 against stored 11, or any id when the cache was cleared.
						if (updateIdFlag > initinstall || !file.exists()) {
							data.getInputtime();
							//图片地址
							String wakeUpPic = data.wakeUpPic;
							String wakeupThumb = data.wakeupThumb;
							if (!TextUtils.isEmpty(wakeUpPic)) {
								splashImgUrl = wakeUpPic;
								// Glide shows the thumbnail first and the full image when loaded,
								// while the download thread fetches the same URL for the disk
								// cache.
								Glide.with(getApplicationContext()).load(wakeUpPic).thumbnail(Glide.with(getApplicationContext()).load(wakeupThumb)).into(mSplashImage);

								new Thread(downLoadImg).start();
							}
							// A missing seconds value falls back to 3 without overwriting the
							// stored preference; a non-numeric value throws and is swallowed by
							// the catch, so the countdown is not started here.
							String seconds = data.seconds;
							if (!TextUtils.isEmpty(seconds)) {
								mSeconds = Integer.parseInt(seconds);
								getBaseSp().edit().putInt("seconds",mSeconds).apply();
							}else {
								mSeconds=3;
							}
							// Stores the splash's click target before navigateToHomePage runs,
							// because that method reads it back from preferences.
							splashTimeTv.setText(mSeconds+" 跳过");
							String wakeupUrl = data.wakeupUrl;
							getBaseSp().edit().putString("wakeupUrl", wakeupUrl).apply();
							//页面跳转
							navigateToHomePage();

							//id与本地id相比,一致的时候，展示本地的图片，不一致的时候,展示网络图片,与此同时需要更新本地的图片
						}
						// A refreshTags value of "1" empties the two stored tag lists.
						if (!TextUtils.isEmpty(data.refreshTags) && "1".equals(data.refreshTags)) {
							PreferencesUtils.putString(SplashActivity.this,"top4tags","");
							PreferencesUtils.putString(SplashActivity.this,"alreadyTags","");
						}
					}
				} catch (Exception e) {
				}

			}

			}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On error no countdown should run, so pending callbacks are dropped before
				// leaving.
				mHandler.removeCallbacksAndMessages(null);
				readyGoThenKill(HomeActivity.class);
			}
		});
		// Caching is enabled, so Volley may serve a cached response.
		mJsonObjectRequest.setShouldCache(true);
		VolleyHelper.getInstance().getRequestQueue()
				.add(mJsonObjectRequest);
	}

	/**
	 * Downloads an image once into the given cache directory and returns its file URI. The file
	 * name is the MD5 of the URL plus its extension, e.g. ".../a.jpg" becomes "<md5>.jpg"; a URL
	 * with no "." makes substring(-1) throw.
	 */
	public Uri getImageURI(String path, File cache) throws Exception {
		String name = MD5Util.getMD5String(path)+path.substring(path.lastIndexOf("."));
		File file = new File(cache, name);
		if (file.exists()) {//判断文件是否存在,如果存在就直接返回已缓存的图片URI
			return Uri.fromFile(file);
		}
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		int code = conn.getResponseCode();
		// Only HTTP 200 is written to disk; any other status returns null and leaves no file.
		if (code == 200) {
			InputStream inStream = conn.getInputStream();
			FileOutputStream outStream = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			inStream.close();
			outStream.close();
			return Uri.fromFile(file);
		}
		return null;
	}

	/**
	 * Returns the whole response body as bytes for HTTP 200, otherwise null.
	 */
	public byte[] getImage(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		InputStream inStream = conn.getInputStream();
		int code = conn.getResponseCode();
		if (code == 200) {
			return readStream(inStream);
		}
		return null;
	}
	
	/**
	 * Returns the open response stream for HTTP 200, otherwise null; the caller must read and
	 * close it.
	 */
	public InputStream getImageStream(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		int code = conn.getResponseCode();
		if (code == 200) {
			return conn.getInputStream();
		}
		return null;
	}

	/**
	 * Copies a stream fully into memory in 1 KB chunks and closes the input stream.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while( (len=inStream.read(buffer)) != -1 ){//把读到的数据写入输出流
		 	outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * Writes the bitmap to the external cache under fileName, then records updateIdFlag as the
	 * saved splash id so the next launch skips the download for the same id.
	 */
	public void saveFile(Bitmap bm,String fileName) throws IOException{

		File file1 = getFilesDir();
		if (file1.exists()==false) {
			file1.mkdir();
		}
		// getFilesDir is only checked above; the file itself goes in the external cache dir, the
		// same path that initViewsAndEvents and initializeViews read.
		File file = new File(getExternalCacheDir().getAbsolutePath() + "/"+fileName);
		if(!file.exists()){
			Log.d("TestFile", "Create the file:" + fileName);
			file.createNewFile();
		}
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
		// Compressed as JPEG at quality 100 whatever the file extension.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		bos.flush();
		bos.close();

		// Written last, so the id is recorded only after the file has been written without an
		// exception.
		getBaseSp().edit().putInt("localsplashflag",updateIdFlag).apply();

	}

	/**
	 * 获取版本信息
	 */
	private void getVersion(){
		// Asks the server for the latest Android version and offers an update dialog when it is
		// newer than the installed build.
		final String url=ServerAddress.of("http://www3.news-portal.example/index.php?m=app&c=version&a=checkupdate&client=android");
		GsonRequest<ResponseGetVersionEntity> mJsonObjectRequest = new GsonRequest<ResponseGetVersionEntity>(
				url, null, new TypeToken<ResponseGetVersionEntity>() {}.getType(),
				new com.android.volley.Response.Listener<ResponseGetVersionEntity>() {
					@Override
					public void onResponse(ResponseGetVersionEntity response) {
						// Set on success and on error alike, marking that the check has finished
						// either way.
						isCheckedUpdate = true;
						try {
							// Only success == 1 with a non-empty appurl leads to a comparison; a
							// non-numeric versioncode throws and is swallowed.
							if(response.getSuccess()==1) {
								String version = response.getData().getVersion();
								String versioncode = response.getData().getVersioncode();
								String appurl = response.getData().getAppurl();
								if (!TextUtils.isEmpty(appurl)) {
									//版本对比
									compareVersion(SplashActivity.this,Integer.valueOf(
											versioncode), appurl, "暂无更新日志",
											version);
								}
							}
						}catch (Exception e){

						}

					}
				}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				isCheckedUpdate = true;
			}
		});
		mJsonObjectRequest.setShouldCache(true);
		VolleyHelper.getInstance().getRequestQueue().add(mJsonObjectRequest);
	}

	/**
	 * SplashView callback that runs the given animation on the splash image.
	 */
	@Override
	public void animateBackgroundImage(Animation anim) {
		mSplashImage.startAnimation(anim);
	}

	/**
	 * SplashView callback that shows the cached splash file; interItemAnimDelay is used as the
	 * drawable resource id for the fallback image.
	 */
	@Override
	public void initializeViews(String background, String topic,
			int interItemAnimDelay) {
		try {
			String absolutePath = getExternalCacheDir().getAbsolutePath();
			String str = absolutePath+ "/splash.png";
			// decodeFile returns null for a missing or unreadable file, which takes the fallback
			// branch.
			Bitmap bitmapFromLocal = BitmapFactory.decodeFile(str);
			if (bitmapFromLocal!=null) {
				mSplashImage.setImageBitmap(bitmapFromLocal);
			}else{
				// Resetting the flag to 0 makes the next server id count as newer, so the splash
				// is downloaded again.
				getBaseSp().edit().putInt("localsplashflag", 0).apply();
				mSplashImage.setImageResource(interItemAnimDelay);
			}
		} catch (Exception e) {
			getBaseSp().edit().putInt("localsplashflag", 0).apply();
			mSplashImage.setImageResource(interItemAnimDelay);
		}
	}

	/**
	 * Starts the countdown and, when a click target is stored, makes the splash image open it in
	 * WebActivity.
	 */
	@Override
	public void navigateToHomePage() {
		// Each call posts a new one-second chain; runnable and mHandler then keep reposting until
		// count reaches mSeconds.
		mHandler.postDelayed(runnable, 1000);
		splashTimeTv.setVisibility(View.VISIBLE);
		// Read from preferences, so a URL saved on an earlier launch applies even when this
		// launch's response did not save one.
		final String wakeupUrl = getBaseSp().getString("wakeupUrl", null);
		if (!TextUtils.isEmpty(wakeupUrl)) {
			mSplashImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SplashActivity.this, WebActivity.class);
					intent.putExtra("webURL",wakeupUrl);
					// A "share=true" fragment anywhere in the URL turns on sharing in WebActivity.
					if (wakeupUrl.contains("share=true")) {
						intent.putExtra("share",true);
					}
					startActivity(intent);
					// Stops the countdown before finish() so it cannot also open HomeActivity.
					mHandler.removeCallbacksAndMessages(null);
					UserLogUtils.addPoint("clickrmt");
					finish();
				}
			});
		}

	}



	/**
	 * Countdown driver: message 1 is sent by runnable after count has been raised. With mSeconds 3
	 * the label reads 2 after one second and 1 after two, and at three seconds the screen leaves.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// On expiry a background return just closes this screen; otherwise a pending push
				// route (msgRecive) suppresses the jump once.
				if (count >= mSeconds) {
					if(bgReturn){
                        finish();
                    }else {
						if(msgRecive){
							msgRecive=false;
						}else {
							readyGoThenKill(HomeActivity.class);
						}
					}
				} else {//延迟一秒执行
					// The null check guards the label before the view exists; the chain is
					// reposted regardless.
					if(splashTimeTv != null ){
						splashTimeTv.setText((mSeconds - count)+" 跳过");
					}
					postDelayed(runnable, 1000);
				}
			}
		};
	};

	/**
	 * One countdown tick: raise count, then let the handler decide whether to continue or leave.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			count++;
			mHandler.sendEmptyMessage(1);
		}
	};

	/**
	 * Created only when a cached splash file exists at startup; otherwise it stays null.
	 */
	private Presenter mSplashPresenter = null;
	@InjectView(R.id.splash_time_tv)TextView splashTimeTv;
	Timer timer;
	TimerTask timerTask;
	/**
	 * True once the version request has answered, successfully or not.
	 */
	boolean isCheckedUpdate = false;
	private boolean bgReturn;
	/**
	 * Server id of the splash currently being downloaded; saveFile stores it as "localsplashflag".
	 */
	private int updateIdFlag=0;
	/**
	 * URL of the full-size splash, set just before downLoadImg starts so the thread reads the
	 * current value.
	 */
	private String splashImgUrl="";
	/**
	 * Background download of the splash: opens the stream, decodes it and saves it as splash.png.
	 * A null stream or a failed decode ends up in the catch and only logs.
	 */
	private Runnable downLoadImg = new Runnable() {
		
		@Override
		public void run() {
			try{
			InputStream inputStream = getImageStream(splashImgUrl);
			Bitmap bm = BitmapFactory.decodeStream(inputStream);
			saveFile(bm,"splash.png");
			}catch (Exception e) {
				Log.e("saveimg", e.getMessage());
			}
		}
	};
	
	int index = 0;

	/**
	 * Set when compareVersion finds a newer server build.
	 */
	boolean ishasUpdate = false;

	/**
	 * 比较版本号，服务端版本较新时弹出更新对话框
	 */
	protected boolean compareVersion(final Context context, int verCode,
			final String updateUrl, final String updateLog,
			final String versionName) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), 0);

			// Newer means a strictly larger version code, e.g. installed 41 and server 42 shows
			// the dialog; equal codes do not.
			if (packageInfo.versionCode < verCode) {
				ishasUpdate = true;
				showUpateDlg(context, updateUrl, updateLog, versionName);
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Push routing happens right after the base onCreate, using the intent that launched this
	 * activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dealPushResponse(getIntent());
	}

	/**
	 * Routes any push payload carried by the intent, then registers a MobPush receiver for
	 * notifications opened while this screen is alive.
	 */
	private void dealPushResponse(Intent intent) {
		receiveMsg();
		MobPush.addPushReceiver(new MobPushReceiver() {

            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {


            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {


            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
                Log.e("KCT","5");
                // Only messages from channels 1 and 2 are routed; other channels are ignored.
                if (message.getChannel()==1||message.getChannel()==2) {
                    Log.e("KCT","6");
                    String aid="";
                    String type="";
                    HashMap<String, String> extrasMap = message.getExtrasMap();
                    Set<String> keys = extrasMap.keySet();
                    // The aid test sits inside the loop, so it runs after each key, with aid and
                    // type as read up to that key.
                    for (String key : keys) {
                        System.out.println(">>>>>>>>>>a1 key: " + key + ", value: " + extrasMap.get(key));
                        if (key.equals("aid")) {
                            aid=extrasMap.get(key);
                        }
                        if (key.equals("type")) {
                            type=extrasMap.get(key);
                        }
                        if (aid!=null&&!"".equals(aid)) {
                            // Tells the countdown that a push route has started, so it does not
                            // also open HomeActivity when it expires.
                            msgRecive=true;
                            if (type!=null&&"zt".equals(type)) {
                                // Type "zt" opens ZhuanTiActivity with the special-topic URL for
                                // this aid; any other type opens HomeActivity.
                                Intent intent1 = new Intent(SplashActivity.this, ZhuanTiActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent1.putExtra("url", "http://www3.news-portal.example/index.php?m=app&c=index&a=get_special_news&specialid="+aid);
                                SplashActivity.this.startActivity(intent1);
                            }else {
                                Intent intent2 = new Intent(SplashActivity.this, HomeActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent2.putExtras(bundle);
                                // HomeActivity receives the aid through the static
                                // AppUtils.NOTIFY_AID in addition to the copied launch extras.
                                AppUtils.NOTIFY_AID = aid;
                                SplashActivity.this.startActivity(intent2);
                            }
                        }
                    }

                }

            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {

            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {

            }
        });
	}

	//接受推送过来的信息
	private void receiveMsg() {
		 // Stored in the field so the MobPush receiver can reuse the same extras later.
		 bundle = getIntent().getExtras();

		// A launch without extras, or with an empty bundle, has no push payload to route.
		if(bundle == null ){
			return;
		}
		Set<String> keys = bundle.keySet();
		if(keys == null || keys.isEmpty() ){
			return;
		}

		for (String key : keys) {
			Log.e("KCT",key);
			// "msg" carries a serialized MobPushNotifyMessage; its extras map supplies aid and
			// type.
			if(key.equals("msg")){
				MobPushNotifyMessage message = (MobPushNotifyMessage) bundle.getSerializable(key);
				Log.e("KCT","进入msg");
				if(message!=null){
					HashMap<String, String> extrasMap = message.getExtrasMap();

					String aid= extrasMap.get("aid");
					String type= extrasMap.get("type");
					Log.e("KCT",key+":"+aid+":"+type);
					if (aid!=null&&!"".equals(aid)) {
							if (type != null && "zt".equals(type)) {
								Intent intent1 = new Intent(SplashActivity.this, ZhuanTiActivity.class);
								intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								intent1.putExtra("url", "http://www3.news-portal.example/index.php?m=app&c=index&a=get_special_news&specialid=" + aid);
								SplashActivity.this.startActivity(intent1);
							} else {
								Intent intent2 = new Intent(SplashActivity.this, HomeActivity.class);
								intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								intent2.putExtras(bundle);
								AppUtils.NOTIFY_AID = aid;
								SplashActivity.this.startActivity(intent2);
							}
						}

				}
			}
			// "key_message" carries a serialized MiPushMessage with the same aid and type extras.
			if(key.equals("key_message")){
				Log.e("KCT","进入key_message");
				MiPushMessage message = (MiPushMessage) bundle.getSerializable(key);
				if(message!=null){
					Map<String, String> extrasMap = message.getExtra();

					String aid= extrasMap.get("aid");
					String type= extrasMap.get("type");
					Log.e("KCT",key+":"+aid+":"+type);
					if (aid!=null&&!"".equals(aid)) {
						if (type!=null&&"zt".equals(type)) {
							Intent intent1 = new Intent(SplashActivity.this, ZhuanTiActivity.class);
							intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent1.putExtra("url","http://www3.news-portal.example/index.php?m=app&c=index&a=get_special_news&specialid="+aid);
							SplashActivity.this.startActivity(intent1);
						}else {
							Intent intent2 = new Intent(SplashActivity.this, HomeActivity.class);
							intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent2.putExtras(bundle);
							AppUtils.NOTIFY_AID = aid;
							SplashActivity.this.startActivity(intent2);
						}
					}

				}
			}
			// "pushData" holds a JSON string; a missing aid or type leaves it null, and that skips
			// routing or falls back to HomeActivity.
			if(key.equals("pushData")){
				String extra = bundle.getSerializable(key).toString();
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(extra);

					String aid = null;
					String type = null;
					if (jsonObject.has("aid")) {
						aid = jsonObject.getString("aid");

					}
					if (jsonObject.has("type")) {
						type = jsonObject.getString("type");

					}
					// All three payload forms share one rule: a non-empty aid is required, and
					// type "zt" picks ZhuanTiActivity over HomeActivity.
					if (aid!=null&&!"".equals(aid)) {
						if (type!=null&&"zt".equals(type)) {
							Intent intent1 = new Intent(SplashActivity.this, ZhuanTiActivity.class);
							intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent1.putExtra("url","http://www3.news-portal.example/index.php?m=app&c=index&a=get_special_news&specialid="+aid);
							SplashActivity.this.startActivity(intent1);
						}else {
							Intent intent2 = new Intent(SplashActivity.this, HomeActivity.class);
							intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent2.putExtras(bundle);
							AppUtils.NOTIFY_AID = aid;
							SplashActivity.this.startActivity(intent2);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("KCT",e.getMessage());
				}
			}
		}
	}


	/**
	 * Shows the update dialog; its one button starts the APK download in the background and leaves
	 * for HomeActivity.
	 */
	private void showUpateDlg(final Context mctx, final String upateUrl,
			String updateLog, final String versionName) {

		new AlertDialog.Builder(mctx).setIcon(R.drawable.ic_launcher)
				.setTitle("更新提示")
				.setMessage(updateMessage(versionName, updateLog))
				.setPositiveButton("后台更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ToastUtil.show(mctx, "开始下载");
						try {
							// Download failures are swallowed, so the user still moves on to
							// HomeActivity.
							ApkDownLoad apkDownLoad =new ApkDownLoad(getApplicationContext(),upateUrl,"看楚天","版本升级");
							apkDownLoad.execute();
						}catch (Exception e){

						}
						readyGoThenKill(HomeActivity.class);
					}
				}).create().show();

	}

	/**
	 * Builds the dialog text, e.g. version "2.1" gives "最新版本为:2.1\n更新日志:\n" followed by the log.
	 */
	private String updateMessage(String versionName, String updateLog) {
		String strVerName = "最新版本为:" + versionName;
		String strLog = "\n更新日志:\n" + updateLog;
		strVerName += strLog;
		return strVerName;
	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return false;
	}

	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return null;
	}

	/**
	 * Posts the userid to the user-info endpoint and saves the returned user when success is
	 * "200".
	 */
	private void getUserInfo(final String userid){
		final Map<String,String> params=new HashMap<>();
		params.put("userid",userid);
		String url=ServerAddress.of("http://www3.news-portal.example/index.php?m=app&c=n_index&a=n_userinfo");
		// Without a network only a toast is shown and no request is made.
		if(!VolleyHelper.isNetworkConnected(SplashActivity.this)){
			Toast.makeText(SplashActivity.this,"网络未连接",Toast.LENGTH_SHORT).show();
		}else{
			try{
				StringRequest mRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
						new com.android.volley.Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								try{
									JSONObject jsonObj = new JSONObject(response);
									String success = jsonObj.getString("success");
									String msg = jsonObj.getString("msg");
									// success is compared as a string, so "200" must arrive
									// exactly; any other value just logs msg.
									if(success.equals("200")){
										String data = jsonObj.getString("data");
										Type type = new TypeToken<UserinfoEntity>(){}.getType();
										UserinfoEntity userinfo = VolleyHelper.getGson().fromJson(data, type);
										PreferencesUtils.saveUserInfo(userinfo);
									}else{
										Log.i("SplashActivity", msg);
									}
								}catch (Exception e){
									e.printStackTrace();
									Toast.makeText(SplashActivity.this,"获取数据失败，请稍后再试",Toast.LENGTH_SHORT).show();
								}

							}
						},
						new com.android.volley.Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(SplashActivity.this,"获取数据失败，请稍后再试",Toast.LENGTH_SHORT).show();
								// A network error closes this screen after the toast.
								finish();
							}
						}){
					// Volley sends these pairs as the POST form body.
					@Override
					protected Map<String, String> getParams()
							throws AuthFailureError {
						return params;
					}};
				mRequest.setShouldCache(false);
				VolleyHelper.getInstance().getRequestQueue().add(mRequest);

			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * The back key is consumed here, so the user leaves this screen only by skipping, the
	 * countdown or a routed link.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Asks the base activity for a translucent status bar while the splash is shown.
	 */
	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return true;
	}

	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
		
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType currentNetworkType) {
		
	}

	@Override
	protected void onNetworkDisConnected() {
		
	}

}
