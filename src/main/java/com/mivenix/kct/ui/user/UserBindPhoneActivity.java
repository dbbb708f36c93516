/*
 * Binds a mobile number to the account of a user who signed in through a third-party platform,
 * using the user id and platform flag of the stored user. Requesting a code checks that the number
 * is not empty, starts a 120-second countdown on handlerTime and asks the server for an SMS code.
 * Binding submits the number, code and optional inviter code; on success it saves the returned
 * user, posts a LoginEvent and closes. A second chain, thirdPlatformLogin then getUserInfo, stores
 * the access and refresh tokens, fetches the member profile and posts login events before
 * finishing.
 */
package com.mivenix.kct.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.NewLoginBean;
import com.mivenix.kct.bean.Result;
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.utils.ViewUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserBindPhoneActivity extends BaseActivityByDust {

	private static final String TAG = UserBindPhoneActivity.class.getSimpleName();

	@ViewInject(R.id.et_inviterInvitationCode)
	private EditText etInviterInvitationCode;
	@ViewInject(R.id.bind_phone)
	private EditText bind_phone;// 输入的手机号码
	@ViewInject(R.id.phonecode)
	private EditText phonecode;// 验证码
	@ViewInject(R.id.tv_getphonecode)
	private TextView tv_getphonecode;// 获取验证码
	@ViewInject(R.id.btn_bind)
	private TextView btn_bind;
	@ViewInject(R.id.userHeaderText)
	private TextView userHeaderText;

	private String strBindPhone;

	private boolean isExist = false;
	/**
	 * Read once from the stored user in initview and sent with the bind request.
	 */
	private int userId;
	/**
	 * Seconds left; reset to recLen_num both when a code is requested and when the countdown ends.
	 */
	private int recLen;// 验证码倒计时
	private int recLen_num = 120;// 验证码倒计时

	/**
	 * Sent with the bind request and decides whether the bound user is marked as a QQ or WeiXin
	 * login.
	 */
	private int platformFlag;
	private User user;
	public static final String LOGIN_SUCCESS = "success";

	@Override
	protected int getLayout() {
		return R.layout.activity_user_bind_phone;
	}

	@Override
	protected void initEventAndData() {
		initview();
	}

	/**
	 * Drops pending countdown ticks so no message updates tv_getphonecode after the activity is
	 * gone.
	 */
	@Override
	protected void onDestroy() {
		handlerTime.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initview() {
		userHeaderText.setText("绑定手机号");
		user = new SharedUser(context).readUserInfo();
		userId = user.getUserId();


		platformFlag = user.getPlatformFlag();
		ThirdPlatform.PlatformType.parseValue(platformFlag);
		ViewUtils.setColorToCurrentTheme(btn_bind);

		// Checks the number when the field loses focus, warning by toast only; nothing here blocks
		// a later request or bind.
		bind_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					strBindPhone = bind_phone.getText().toString().trim();
					if (TextUtils.isEmpty(strBindPhone)) {
						showToast("请输入手机号");
					}else if(!Utils.isAllMobileNumber(strBindPhone)){
						showToast("手机号码格式不正确");
					}
				}
			}
		});

	}

	/**
	 * Each what=1 message is one second. It decrements recLen and reschedules itself while recLen
	 * is above zero; at zero it restores the label, resets recLen and makes the button clickable
	 * again. Starting from 120, the first tick after one second shows 119, and the 120th tick ends
	 * the countdown.
	 */
	final Handler handlerTime = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 1:
				recLen--;
				if (recLen > 0) {
					tv_getphonecode.setText("(" + recLen + ")秒后重新获取");
					Message msg_next = handlerTime.obtainMessage(1);
					handlerTime.sendMessageDelayed( msg_next,1000);
				} else {// 等于0秒，验证码倒计时完毕
					recLen = recLen_num;
					tv_getphonecode.setText("重新获取验证码");
					tv_getphonecode.setClickable(true);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Event(R.id.tv_getphonecode)
	private void onClickGetPwd(View v) {
		// Only emptiness is checked here; the format is checked only on focus loss. The button
		// stays unclickable until the countdown ends, while the code request goes out at once.
		strBindPhone = bind_phone.getText().toString().trim();
		if (TextUtils.isEmpty(strBindPhone)) {
			showToast("请输入手机号");
			return;
		}
			recLen = recLen_num;
			Message msg = handlerTime.obtainMessage(1);
			handlerTime.sendMessageDelayed(msg,1000);
			tv_getphonecode.setText("(" + recLen + ")秒后重新获取");
			tv_getphonecode.setClickable(false);
			getAuthCode(strBindPhone);

	}

	/**
	 * 获取短信验证码
	 * 
	 */
	private void getAuthCode(String mobilePhoneNo) {
		Api.getAuthCode(mobilePhoneNo, ConfigKeep.getNodeCode(), new CallBack<String>() {

			@Override
			public void onSuccess(String result) {
				// A response that fails to parse is only logged, so no toast appears.
				try {
					Result getResult = JsonParser.getResult(result);
					if (getResult.isSuccess()) {
						showToast("发送成功");
					} else {
						showToast(getResult.getMsg());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Event(R.id.btn_bind)
	private void onClickBind(View v) {
		String mobile_phone = bind_phone.getText().toString().trim();
		String strInvdCode = phonecode.getText().toString().trim();
		// The inviter code is optional and is sent even when empty.
		String inviterCode = etInviterInvitationCode.getText().toString().trim();
		if (TextUtils.isEmpty(mobile_phone)) {
			showToast("请输入手机号");
			return;
		} else if (TextUtils.isEmpty(strInvdCode)) {
			showToast("请输入验证码");
			return;
		} else {
			setBindPhone(mobile_phone, strInvdCode, inviterCode);
		}
	}

	private void setBindPhone(String mobile_phone, String strInvdCode, String inviterCode) {
		// onError, onCancelled and onFinished are empty, so a failed request leaves the screen
		// unchanged with no message.
		Api.boundMobilephoneByDust(userId, platformFlag,mobile_phone, strInvdCode, inviterCode, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {

				Result getResult = JsonParser.getResult(result);
				if (getResult.isSuccess()) {
					User user = User.getInstance();
					user = JsonParser.thirdPlatformLogin(result);
					// The parsed user is marked logged in and third-party, plus QQ or WeiXin
					// according to the stored platform flag, before SharedUser saves it.
					user.setIsLogined(true);
					user.setThirdPartyUser(true);
					if (platformFlag == ThirdPlatform.PlatformType.QQ.value()) {
						user.setIsQQLogin(true);
					} else if (platformFlag == ThirdPlatform.PlatformType.WeiXin.value()) {
						user.setIsWXLogin(true);
					}
					new SharedUser(context).writeUserInfo(user);
					// The success toast also shows the points parsed from the same response.
					ToastUtils.showToastCustom(context.getString(R.string.login_success), JsonParser.getPoints(result));
					EventBus.getDefault().post(
							new LoginEvent(LoginEvent.THIRD_PLATFORM_LOGIN,
									"第三方登录成功"));
					finish();
				} else {
					showToast(getResult.getMsg());
				}

			}

		});
	}


	/**
	 * Whatever the outcome, onFinished closes the screen 200 ms later. On success (suc == 1), it
	 * flags the shared User instance, sends the LOGIN_SUCCESS broadcast, stores both tokens under
	 * fixed preference keys and then requests the member profile.
	 */
	private void thirdPlatformLogin(final String openId, final String nickName, final String headImg, final int platformType, final int sex,
									final String unionId, final String deviceId) {
		Api.thirdPlatformLogin(openId,nickName,headImg,platformType,sex,unionId,deviceId,new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
			}

			@Override
			public void onFinished() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 200);
			}

			@Override
			public void onSuccess(String s) {

				// A null body is ignored.
				if (s == null) return;
				NewLoginBean loginBean = new Gson().fromJson(s, NewLoginBean.class);

				if (loginBean != null && loginBean.getSuc() == 1) {

					User user = User.getInstance();
					user.setIsLogined(true);
					user.setThirdPartyUser(true);
					if (platformType == ThirdPlatform.PlatformType.QQ.value()) {
						user.setIsQQLogin(true);
					} else if (platformType == ThirdPlatform.PlatformType.WeiXin.value()) {
						user.setIsWXLogin(true);
					}
					user.setPlatformFlag(platformType);

					sendBroadcast(new Intent(LOGIN_SUCCESS));

					String accessToken = loginBean.getData().getAccessToken();
					SPUtils.put(context, "user_access_token_jimu_news_integration",accessToken);//存入键值对
					SPUtils.put(context, "user_refresh_token_jimu_news_integration",loginBean.getData().getRefreshToken());//存入键值对

					getUserInfo(accessToken);
				}

			}
		} );

	}


	private void getUserInfo(String token){
		BaseAuthTokenApi.getMemberInform(new AuthTokenObserver() {
			@Override
			public void onSuccess(String s) {
				try {
					// The raw response is stored before its success flag is checked, so a failure
					// response also overwrites the saved profile text.
					SPUtils.put(context, "user_information_news_integration",s);
					Result getResult = JsonParser.getResult(s);
					if (getResult.isSuccess()) {
						// On success, the parsed member replaces the activity's user field, the
						// EventBus and LiveEventBus listeners are notified, and the screen closes
						// 200 ms later. Failures do nothing, and exceptions are only logged.
						user = JsonParser.memberLogin(s);

						user.setIsLogined(true);
						EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
						LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 200);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t) {

			}
		} );



	}

	@Event(R.id.userLeftButton)
	private void onBackClicked(View v) {
		finish();
	}

}
