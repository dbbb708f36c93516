/*
 * Main screen of the app, built on BottomActivity. Resume and pause are forwarded to JPush and
 * MobclickAgent. Each resume also opens a news detail screen when AppUtils.NOTIFY_AID holds an id,
 * clearing it first so it opens only once. The back key needs two presses within two seconds to
 * exit. onReturnSceneData turns incoming scene parameters into a screen to start, using key1 as
 * the route. updateUserInfo and getUserInfo refresh the stored profile from the server, and
 * registerMessageReceiver listens for the push message action.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.MoblinkBean;
import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.ui.activity.base.BottomActivity;
import com.mivenix.kct.ui.fragment.ZhangBaoFragmentNew8;
import com.mivenix.kct.utils.AppUtils;
import com.mivenix.kct.utils.ExampleUtil;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.umeng.analytics.MobclickAgent;

import im.yixin.sdk.util.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomeActivity extends BottomActivity implements SceneRestorable {
	private static final String TAG = "HomeActivity";
	public static final String MESSAGE_RECEIVED_ACTION = "com.mivenix.kct.jpush.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * Time of the last back press that showed the exit toast, in epoch milliseconds. It is static,
	 * so it outlives this instance; it starts at 0, which makes the first press always show the
	 * toast.
	 */
	private static long DOUBLE_CLICK_TIME;

	@Override
	protected void onResume() {
		super.onResume();
		// Both SDK calls share one try, so an exception from JPush skips the MobclickAgent call.
		// The exception is only logged, and the pending-news check below still runs.
		try {
			JPushInterface.onResume(this);
			MobclickAgent.onResume(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null and empty both mean nothing is pending. The static is cleared before startActivity
		// so that coming back to this screen does not open the same article again.
		if (AppUtils.NOTIFY_AID != null && !"".equals(AppUtils.NOTIFY_AID)) {
			Intent detailIntent = new Intent(this, NewsDetailActivity.class);
			// With CLEAR_TOP, if a NewsDetailActivity is already in the task, the activities above
			// it are closed instead of a second copy being stacked.
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			detailIntent.putExtra("aid", AppUtils.NOTIFY_AID);
			AppUtils.NOTIFY_AID = "";
			startActivity(detailIntent);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that first
		// created this activity.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			JPushInterface.onPause(this);
			MobclickAgent.onPause(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_home;
	}

	@Override
	protected boolean isApplyKitKatTranslucency() {
		return true;
	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return true;
	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return true;
	}

	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return BaseAppCompatActivity.TransitionMode.LEFT;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected View getLoadingTargetView() {
		return ButterKnife.findById(this, R.id.frame_content);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void initViewsAndEvents() {
		super.initViewsAndEvents();
		// The dialog is dismissed as soon as showNews returns, so it only covers work done
		// synchronously inside showNews.
		showProgressDialog("");
		// 新闻
		showNews();

		dissmissProgressDialog();
	}

	@Override
	protected void toPersonalActivity() {
		Intent intent = new Intent(HomeActivity.this, PersonalActivity.class);
		startActivityForResult(intent, 98);
		overridePendingTransition(R.anim.right_in, R.anim.anim_stay);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Two presses within 2000 ms exit. A press at t=10000 shows the toast and records the
			// time; a second press at t=11500 gives 1500, which is not over 2000, so exitApp runs.
			// A press at t=12500 would instead show the toast again and restart the window. Both
			// paths return true, so back never reaches the default handling.
			if (System.currentTimeMillis() - DOUBLE_CLICK_TIME > 2000) {
				showToast(getString(R.string.double_click_exit));
				DOUBLE_CLICK_TIME = System.currentTimeMillis();
			} else {
				getBaseApplication().exitApp();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private MessageReceiver mMessageReceiver;

	/**
	 * Registers for MESSAGE_RECEIVED_ACTION broadcasts with the highest system priority. Each call
	 * creates and registers a new receiver and overwrites mMessageReceiver with it.
	 */
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				if (!ExampleUtil.isEmpty(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}

			}
		}
	}

	@Override
	public void onClick(View view) {
		// Every click goes to both base handlers, the menu one first and then the voice player.
		OnMenuClick(view);
		onVoicePlayerClick(view);
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {

	}

	@Override
	protected void onNetworkDisConnected() {

	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onReturnSceneData(Scene scene) {
		Log.i(TAG, "onReturnSceneData:" + scene.params);
		try {
			if (scene.params != null) {
				MoblinkBean.Params mParams = new MoblinkBean.Params();
				// Concatenating with "" turns a missing value into the text "null", so the getters
				// never return null and TextUtils.isEmpty only catches an empty string. A key1
				// outside 1 to 6, including "null", starts nothing.
				mParams.setKey1(scene.params.get("key1") + "");
				mParams.setKey2(scene.params.get("key2") + "");
				mParams.setKey3(scene.params.get("key3") + "");
				mParams.setKey4(scene.params.get("key4") + "");
				mParams.setKey5(scene.params.get("key5") + "");
				mParams.setKey6(scene.params.get("key6") + "");
				// Routes by key1: 1 opens NewsDetailActivity with key2 as aid, key5 as thumbnail
				// and key6 as URL. 2 opens NewsDetail2Activity from key3, key4 and key5. 3 opens
				// the image gallery with key6 as id. 4 switches to the ZhangBaoFragmentNew8 tab, 5
				// opens BaoLiaoDetailActivity for key2, and 6 opens ZhuanTiActivity.
				if (!TextUtils.isEmpty(mParams.getKey1())
						&& "1".equals(mParams.getKey1())) {
					Bundle bundle = new Bundle();
					bundle.putString("INTENT_TAG_URL",
							mParams.getKey6());
					bundle.putString("aid", mParams.getKey2());
					bundle.putString("thumnail", mParams.getKey5());
					Intent intent = new Intent(HomeActivity.this,
							NewsDetailActivity.class);
					// When key6 contains baiduVoice=1, a one-item list built from key2, key3 and
					// key4 is also passed as voiceNewsList.
					if (!TextUtils.isEmpty(mParams.getKey6())
							&& mParams.getKey6().contains("baiduVoice=1")) {
						ArrayList<Object> mVoiceNewsList = new ArrayList<Object>();
						NewsListEntity item = new NewsListEntity();
						item.setId(mParams.getKey2());
						item.setUrl(mParams.getKey3());
						item.setTitle(mParams.getKey4());
						mVoiceNewsList.add(item);
						bundle.putSerializable("voiceNewsList",
								mVoiceNewsList);
					}
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (!TextUtils.isEmpty(mParams.getKey1())
						&& "2".equals(mParams.getKey1())) {
					Intent intent = new Intent(HomeActivity.this,
							NewsDetail2Activity.class);
					intent.putExtra("title", mParams.getKey4());
					intent.putExtra("thumb", mParams.getKey5());
					intent.putExtra("url", mParams.getKey3());
					// share is put only when key6 contains share=true; otherwise the extra is
					// absent.
					if (!TextUtils.isEmpty(mParams.getKey6())
							&& mParams.getKey6().contains("share=true")) {
						intent.putExtra("share", true);
					}
					startActivity(intent);
				} else if (!TextUtils.isEmpty(mParams.getKey1())
						&& "3".equals(mParams.getKey1())) {
					Bundle bundle = new Bundle();
					bundle.putString("BUNDLE_KEY_ID",
							mParams.getKey6());
					bundle.putString("thumnail", mParams.getKey5());
					bundle.putString("aid", mParams.getKey2());
					Intent intent = new Intent(HomeActivity.this,
							NewsImageGalleryActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (!TextUtils.isEmpty(mParams.getKey1())
						&& "4".equals(mParams.getKey1())) {
					// Route 4 starts no activity: the fragment is pushed inside this screen and
					// menu index 4 is selected.
					pushFragment(ZhangBaoFragmentNew8.class, false);
					setCurrentMenu(4);
				} else if (!TextUtils.isEmpty(mParams.getKey1())
						&& "5".equals(mParams.getKey1())) {
					Intent intent = new Intent(HomeActivity.this,
							BaoLiaoDetailActivity.class);
					intent.putExtra("baoliaoid", mParams.getKey2());
					startActivity(intent);
				} else if (!TextUtils.isEmpty(mParams.getKey1())
						&& "6".equals(mParams.getKey1())) {
					Intent intent = new Intent(HomeActivity.this,
							ZhuanTiActivity.class);
					intent.putExtra("url", mParams.getKey6());
					intent.putExtra("title", mParams.getKey4());
					intent.putExtra("img", mParams.getKey5());
					startActivity(intent);
				}
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the server only when the saved user has a non-blank id. It relies on readUserInfo
	 * returning a non-null entity, since getUserid is called on it directly.
	 */
	private void updateUserInfo() {
		UserinfoEntity user = PreferencesUtils.readUserInfo();
		if (StringUtil.isNotBlank(user.getUserid())) {
			getUserInfo(user.getUserid());
		}
	}

	/**
	 * Posts userid with caching off. When offline, it shows a toast and returns without sending a
	 * request. On success "200", the data field is parsed with the shared Gson and saved to
	 * preferences; any other code shows the server's msg. A parse failure shows a generic toast
	 * and finishes this activity.
	 */
	private void getUserInfo(final String userId) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userId);
		if (!VolleyHelper.isNetworkConnected(HomeActivity.this)) {
			Toast.makeText(HomeActivity.this, "网络未连接", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		try {

			StringRequest beanRequest = new StringRequest(Request.Method.POST,
					ServerAddress.of("http://api.example/index.php?m=app&c=n_index&a=n_userinfo"),
					new Response.Listener<String>() {
						public void onResponse(String response) {
							try {
								// getString throws if success or msg is missing, which lands in
								// the catch below.
								JSONObject jsonobject = new JSONObject(response);
								String success = jsonobject
										.getString("success");
								String msg = jsonobject
										.getString("msg");
								// success is compared as text; getString converts a numeric 200 in
								// the JSON to "200", so it matches too.
								if (success.equals("200")) {
									String userContent = jsonobject
											.getString("data");
									Type type = new TypeToken<UserinfoEntity>() {
									}.getType();
									UserinfoEntity userinfo = VolleyHelper
											.getGson().fromJson(userContent,
													type);
									PreferencesUtils.saveUserInfo(userinfo);
								} else {
									Toast.makeText(HomeActivity.this, msg,
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(HomeActivity.this, "获取数据失败，请稍后再试",
										Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}, new Response.ErrorListener() {
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(HomeActivity.this, "获取数据失败，请稍后再试",
									Toast.LENGTH_SHORT).show();
						}
					}) {
				// Volley form-encodes this map as the POST body, so the request carries only
				// userid.
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					return params;
				}
			};
			// Caching is off, so each call fetches the current profile rather than a stored copy.
			beanRequest.setShouldCache(false);
			RequestQueue mQueue = VolleyHelper.getInstance()
					.getRequestQueue();
			mQueue.add(beanRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
