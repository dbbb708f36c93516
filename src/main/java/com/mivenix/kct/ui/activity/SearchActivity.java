/*
 * Shows a search screen that fetches its keywords from the server once and lays them out four to a
 * list row. Results appear by placing a NewsSearchResultFragment in a container frame. A search
 * starts from the enter key, a keyword tap or a voice result, and each path sets the fragment's
 * keyword, replaces the container content, makes it visible and dismisses the voice popup. Voice
 * input first needs the permissions checked in initPermission; once all are granted and the
 * network is up, a bottom popup opens, the window dims, and pressing and holding its button drives
 * MyRecognizer. Recognizer events arrive as messages on mHandler, which also applies the dim and
 * brighten steps that drakRun and lightRun post against the shared alpha field.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.ui.fragment.NewsSearchResultFragment;
import com.mivenix.kct.utils.ToastUtil;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.utils.yuyin.MessageStatusRecogListener;
import com.mivenix.kct.utils.yuyin.MyRecognizer;
import com.mivenix.kct.view.VoiceLineView;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.umeng.analytics.MobclickAgent;

import im.yixin.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SearchActivity extends BaseSwipeBackActivity {
	@InjectView(R.id.topback)
	ImageView topback;
	@InjectView(R.id.search_ll)
	LinearLayout search_ll;
	@InjectView(R.id.search_text)
	EditText search_text;// 搜索内容输入框
	@InjectView(R.id.read_search)
	ImageView read_search;// 语音搜索
	@InjectView(R.id.keywordsList)
	ListView keywordsListView;
	@InjectView(R.id.searchresult_framelayout)
	FrameLayout searchresult_framelayout;
	/**
	 * Keywords from the server's comma-separated data string; it stays null until a fetch
	 * succeeds, and while it is null the adapter reports no rows.
	 */
	private String keywordsList[];
	private String mUrl = null;
	private CommentAdapter cmtAdapter;

	private static final String TAG = "SearchActivity"; // 日志标记
	// ASR 语音识别 begin
	private PopupWindow readingWindow; // 显示语音识别时的窗口
	VoiceLineView voiceLineView;
	private MyRecognizer myRecognizer;
	/**
	 * Current window alpha, shared by drakRun and lightRun; each step moves it by 0.02 and sends
	 * the new value to the handler.
	 */
	private float alpha = 1.0f;

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 0 and 1 carry a boxed float alpha from the fade runnables. Codes 6 and 7 serve
			// voice input: 6 carries text in obj and 7 a level in arg2.
			switch (msg.what) {
			case 0:
				backgroundAlpha((float) msg.obj);
				break;
			case 1:
				backgroundAlpha((float) msg.obj);
				break;
			case 6: // 识别结果
			{
				Log.i(TAG, msg.obj.toString());
				// Only arg2 == 1 starts a search; other arg2 values are logged and ignored. Empty
				// text keeps the popup open and asks the user to speak again.
				if (msg.arg2 == 1) {
					if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
						search_text.setText(msg.obj.toString());
						NewsSearchResultFragment fragment = new NewsSearchResultFragment();
						fragment.keyword = msg.obj.toString();
						getSupportFragmentManager().beginTransaction()
								.replace(R.id.searchresult_framelayout, fragment)
								.commit();
						searchresult_framelayout.setVisibility(View.VISIBLE);
						if (readingWindow != null) {
							readingWindow.dismiss();
						}
					} else {
						ToastUtil.show(SearchActivity.this, "请再说一遍吧");
					}
				}
				break;
			}
			case 7: {
				
				// arg2 is divided by 100 and converted to decibels, with a floor of 0. For
				// example, arg2 = 1000 gives 10, and 20 * log10(10) = 20; any arg2 of 100 or less
				// gives 0.
				double arg1 = msg.arg2;
				arg1 = arg1 / 100.00;
				double db = 0;// 分贝 
				if(arg1>1) {
					db = 20 * Math.log10(arg1); 
				 } else {
					 db=0;
				 }
				voiceLineView.setVolume((int)db);
				break;
			}
			default: {
			}
			}
		}
	};
	Runnable drakRun = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			// Steps alpha down by 0.02 every 5 ms until it is no longer above 0.6, so a fade from
			// 1.0 takes about 20 steps, roughly 100 ms plus handler delay.
			if (alpha > 0.6f) {
				msg.what = 0;
				alpha = alpha - 0.02f;
				msg.obj = alpha;
				mHandler.sendMessage(msg);
				mHandler.postDelayed(this, 5L);
			} else {
				mHandler.removeCallbacks(this);
			}
		}

	};
	Runnable lightRun = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			// Mirror of drakRun: steps alpha up every 5 ms until it reaches 1 or more, again about
			// 20 steps when starting from 0.6.
			if (alpha < 1f) {
				msg.what = 1;
				alpha = alpha + 0.02f;
				msg.obj = alpha;
				mHandler.sendMessage(msg);
				mHandler.postDelayed(this, 5L);
			} else {
				mHandler.removeCallbacks(this);
			}
		}

	};

	public void backgroundAlpha(float alpha2) {

		// Editing lp alone does not update the window; reassigning the attributes is what applies
		// the new alpha.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha2;
		getWindow().setAttributes(lp);
	}

	// ASR语音识别 end
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is given mHandler, which was created on the main thread, so recognition
		// callbacks are handled as messages on that thread.
		MessageStatusRecogListener listener = new MessageStatusRecogListener(mHandler);
		myRecognizer = new MyRecognizer(this, listener);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_search;
	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}

	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
	}

	@Override
	protected void initViewsAndEvents() {
		mUrl = ServerAddress.of("http://search.example/index.php?m=app&c=n_index&a=keywordlist");
		// initData runs before the adapter is created. Volley delivers the response later on the
		// main thread, after this method has assigned cmtAdapter, so notifyDataSetChanged finds it
		// set.
		initData();
		topback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 标签栏
		cmtAdapter = new CommentAdapter(SearchActivity.this);
		keywordsListView.setAdapter(cmtAdapter);
		// 输入框相应回车键
		search_text.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int keyCode, KeyEvent event) {
				// Acts only on the key-down half of enter and consumes it by returning true; other
				// keys return false so the field handles them normally. The trimmed text is used
				// even when it is empty.
				if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
					NewsSearchResultFragment fragment = new NewsSearchResultFragment();
					fragment.keyword = search_text.getText().toString().trim();
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.searchresult_framelayout, fragment).commit();
					searchresult_framelayout.setVisibility(View.VISIBLE);
					if (readingWindow != null) {
						readingWindow.dismiss();
					}
					return true;
				}
				return false;
			}
		});
		search_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the field hides the results container that every search path makes
				// visible.
				if (searchresult_framelayout.getVisibility() == View.VISIBLE) {
					searchresult_framelayout.setVisibility(View.GONE);
				}
			}
		});
		// 语音
		read_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				initPermission();
			}
		});
		 // Also runs once at startup, so the screen either asks for permissions or opens the voice
		 // popup right away.
		 initPermission();
	}

	/**
	 * android 6.0 以上需要动态申请权限
	 */
	private void initPermission() {
		String permissions[] = { Manifest.permission.RECORD_AUDIO,
														Manifest.permission.ACCESS_NETWORK_STATE,
														Manifest.permission.INTERNET,
														Manifest.permission.READ_PHONE_STATE,
														Manifest.permission.WRITE_EXTERNAL_STORAGE
														};

		ArrayList<String> toApplyList = new ArrayList<String>();

		// Collects only the permissions not yet granted; an empty list means voice input can
		// start.
		for (String perm : permissions) {
			if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
				toApplyList.add(perm);
				// 进入到这里代表没有权限.

			}
		}
		String tmpList[] = new String[toApplyList.size()];
		if (!toApplyList.isEmpty()) {
			// Request code 125 is matched in onRequestPermissionsResult, which calls back into
			// this method once everything is granted.
			ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 125);
		} else {
			if (!VolleyHelper.isNetworkConnected(SearchActivity.this)) {
				ToastUtil.show(SearchActivity.this, "网络未连接，请联网后重试");
				return;
			}
			// The keyboard is hidden before the popup opens at the bottom of the screen.
			InputMethodManager immanue = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
			if(immanue.isActive()){
					immanue.hideSoftInputFromWindow (search_text.getWindowToken(), 0);
			}
			showReadingPop();
		}
	}
	// 权限通过回调
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			                                         int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.i(TAG, "onRequestPermissionsResult:"+permissions.toString()+grantResults.toString());
		switch (requestCode) {
			case 125: {
				// A result of 0 is PackageManager.PERMISSION_GRANTED, and any other value counts
				// as a refusal. An empty grantResults leaves authorize true, so initPermission
				// runs again and re-checks each permission itself.
				boolean authorize = true;
				for (int i : grantResults) {
					if (i != 0) {
						authorize = false;
						break;
					}
				}
				if (authorize) {
					// Re-entering initPermission now finds nothing missing and goes on to the
					// network check and the popup.
					initPermission();
					return;
				} else {
						ToastUtil.show(SearchActivity.this, "该功能所需的录音权限未开启");
					return;
				}
			}
			default:
				return;
		}
	}

	private void showReadingPop() {
		View readingPopView = View.inflate(SearchActivity.this, R.layout.reading_popwindow, null);
		readingWindow = new PopupWindow(readingPopView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable, with a background set and outside touch enabled, lets a touch outside
		// the popup or the back key dismiss it. Dismissal triggers the brighten in the dismiss
		// listener.
		readingWindow.setFocusable(true);
		readingWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		readingWindow.setOutsideTouchable(true);
		readingWindow.setAnimationStyle(R.style.bottompopwindow_anim_style);
		// Cancelling a brighten that may still be running keeps the two fades from stepping the
		// shared alpha in opposite directions.
		mHandler.removeCallbacks(lightRun);
		mHandler.postDelayed(drakRun, 5L);
		// 在底部显示窗口
		search_ll.post(new Runnable() {
			@Override
			public void run() {
				readingWindow.showAtLocation(search_ll, Gravity.BOTTOM, 0, 0);
			}
		});
		voiceLineView = (VoiceLineView) readingPopView.findViewById(R.id.voice_Line);
		// 关闭窗口
		readingPopView.findViewById(R.id.read_pop_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (readingWindow != null) {
					readingWindow.dismiss();
				}
			}
		});
		// 点击并手压开始录制录制
		readingPopView.findViewById(R.id.reading_bt).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for ACTION_DOWN is what makes the button receive the later
				// ACTION_UP, so recording runs only while the finger is held down.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
							Log.i(TAG, "开始说话");
							HashMap<String, Object> params = new HashMap<String, Object>();
							// 发送开始事件
							myRecognizer.start(params);
							break;
					}
					case MotionEvent.ACTION_UP:
						Log.i(TAG, "识别结束");
						myRecognizer.stop();
						break;
				}
				return true;
			}
		});
		readingWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// 恢复亮度
				mHandler.removeCallbacks(drakRun);
				mHandler.postDelayed(lightRun, 5L);
			}
		});
	}

	// 动态加载关键字
	private void initData() {
		if (!VolleyHelper.isNetworkConnected(SearchActivity.this)) {
			Toast.makeText(SearchActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
		} else {
			try {
				showProgressDialog("加载中...");
				StringRequest sRequest = new StringRequest(mUrl, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							// Only a success value of "200" with non-blank data fills the list;
							// any other value leaves the keywords unchanged and shows no message.
							// getString throws when a key is missing, including msg, and that
							// leads to the catch: a toast, then finish.
							String result = jsonObject.getString("success");
							jsonObject.getString("msg");
							if (result.equals("200")) {
								String data = jsonObject.getString("data");
								if (StringUtil.isNotBlank(data)) {
									// For example, data "a,b,c" gives three keywords, shown
									// together in one row.
									keywordsList = data.split(",");
									cmtAdapter.notifyDataSetChanged();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(SearchActivity.this, "获取数据失败，请稍后再试", Toast.LENGTH_SHORT)
									.show();
							finish();
						}
						// Reached after both the success path and the caught-failure path, so the
						// dialog closes in either case.
						dissmissProgressDialog();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(SearchActivity.this, "获取数据失败，请稍后再试",
								Toast.LENGTH_SHORT).show();
						dissmissProgressDialog();
						finish();
					}
				});
				// Caching is off, so each opening of the screen fetches the keyword list again.
				sRequest.setShouldCache(false);
				VolleyHelper.getInstance().getRequestQueue().add(sRequest);
			} catch (Exception e) {
				e.printStackTrace();
				dissmissProgressDialog();
			}
		}
	}
	private class CommentAdapter extends BaseAdapter {
		Context context;
		StringRequest sRequest = null;
		public CommentAdapter(Context con) {
			context = con;
		}
		@Override
		public int getCount() {
			if (keywordsList != null) {
				// Rows are the keyword count divided by 4, rounded up: 10 keywords give 2 full
				// rows plus 1, so 3.
				int count = keywordsList.length;
				if (count % 4 > 0) {
					return count / 4 + 1;
				} else {
					return count / 4;
				}
			} else {
				return 0;
			}
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call, and the convertView passed in is not reused.
			convertView = inflater.inflate(R.layout.list_item_keyword, null);
			final TextView keyword_text1, keyword_text2, keyword_text3, keyword_text4;
			keyword_text1 = (TextView) convertView.findViewById(R.id.keyword_text1);
			keyword_text2 = (TextView) convertView.findViewById(R.id.keyword_text2);
			keyword_text3 = (TextView) convertView.findViewById(R.id.keyword_text3);
			keyword_text4 = (TextView) convertView.findViewById(R.id.keyword_text4);
			// A row at a given position covers keywords position*4 through position*4+3. With 10
			// keywords, row 2 shows indexes 8 and 9 and hides the third and fourth TextViews. The
			// first slot is always in range, because getCount only counts rows that start inside
			// the array.
			int _index = position * 4;// 控制标签的配置
			keyword_text1.setText(keywordsList[_index]);
			_index++;
			if (_index >= keywordsList.length) {
				keyword_text2.setVisibility(View.GONE);
			} else {
				keyword_text2.setText(keywordsList[_index]);
			}
			_index++;
			if (_index >= keywordsList.length) {
				keyword_text3.setVisibility(View.GONE);
			} else {
				keyword_text3.setText(keywordsList[_index]);
			}
			_index++;
			if (_index >= keywordsList.length) {
				keyword_text4.setVisibility(View.GONE);
			} else {
				keyword_text4.setText(keywordsList[_index]);
			}
			// 标签点击事件
			keyword_text1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// All four listeners run the same search steps using their own TextView's
					// text; clearing focus takes the cursor out of the input field.
					search_text.setText(keyword_text1.getText());
					search_text.clearFocus();
					NewsSearchResultFragment fragment = new NewsSearchResultFragment();
					fragment.keyword = search_text.getText().toString().trim();
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.searchresult_framelayout, fragment).commit();
					searchresult_framelayout.setVisibility(View.VISIBLE);
					if (readingWindow != null) {
						readingWindow.dismiss();
					}
				}
			});
			keyword_text2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					search_text.setText(keyword_text2.getText());
					search_text.clearFocus();
					NewsSearchResultFragment fragment = new NewsSearchResultFragment();
					fragment.keyword = search_text.getText().toString().trim();
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.searchresult_framelayout, fragment).commit();
					searchresult_framelayout.setVisibility(View.VISIBLE);
					if (readingWindow != null) {
						readingWindow.dismiss();
					}
				}
			});
			keyword_text3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					search_text.setText(keyword_text3.getText());
					search_text.clearFocus();
					NewsSearchResultFragment fragment = new NewsSearchResultFragment();
					fragment.keyword = search_text.getText().toString().trim();
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.searchresult_framelayout, fragment).commit();
					searchresult_framelayout.setVisibility(View.VISIBLE);
					if (readingWindow != null) {
						readingWindow.dismiss();
					}
				}
			});
			keyword_text4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					search_text.setText(keyword_text4.getText());
					search_text.clearFocus();
					NewsSearchResultFragment fragment = new NewsSearchResultFragment();
					fragment.keyword = search_text.getText().toString().trim();
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.searchresult_framelayout, fragment).commit();
					searchresult_framelayout.setVisibility(View.VISIBLE);
					if (readingWindow != null) {
						readingWindow.dismiss();
					}
				}
			});
			return convertView;
		}
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return false;
	}

	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return null;
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {

	}

	@Override
	protected void onNetworkDisConnected() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards resume to the push and analytics SDKs, paired with the matching pause calls in
		// onPause.
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The recognizer is released first. Dismissing the popup then posts lightRun through the
		// dismiss listener, and removeCallbacksAndMessages(null) afterwards drops it along with
		// any other pending fade step or message, so none of them runs against the destroyed
		// window.
		myRecognizer.release();
		if (readingWindow != null) {
			readingWindow.dismiss();
		}
		mHandler.removeCallbacksAndMessages(null);
	}
}
