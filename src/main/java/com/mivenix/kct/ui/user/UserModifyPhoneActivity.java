/*
 * Lets the stored user bind a phone number in two server steps. "Send code" validates the number,
 * starts a 60-second resend countdown and requests a code. "Complete" validates the number and
 * code, shows a progress dialog and calls the bind endpoint. When its "suc" field is "1", the
 * stored user is read and the whole profile is resubmitted with the new phone. That second success
 * writes the phone to local storage and finishes with RESULT_OK and an isBindSuc extra.
 */
package com.mivenix.kct.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.BaseActivity;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.http.retrofit.TokenExpirationException;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_modify_userphone)
public class UserModifyPhoneActivity extends BaseActivity {
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.complete)
	private TextView complete;
	@ViewInject(R.id.send_code)
	private TextView send_code;
	@ViewInject(R.id.input_phone)
	private EditText input_phone;
	@ViewInject(R.id.input_code)
	private EditText input_code;

	/**
	 * Seconds left in the resend countdown; each round starts at 60.
	 */
	private int recLen;
	private String phone;
	private SharedUser sharedUser;
	private User user;
	private String verifyCode;
	/**
	 * Created on each complete click and shared by both requests; it is dismissed by the bind
	 * callbacks on failure, or by completeUserInfoInBind's callbacks once the chain continues.
	 */
	ProgressDialog pd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init();
	}

	private void init() {
		title.setText("绑定手机号");
		ViewUtils.setColorToCurrentTheme(complete);
	}

	@Override
	protected void onDestroy() {
		handlerTime.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Event(R.id.back)
	private void backOnclick(View v) {
		finish();
	}

	@Event(R.id.send_code)
	private void sendCodeOnclick(View v) {
		// Stored in the field because getVerificationCode and completeUserInfoInBind read phone
		// later; the text is not trimmed.
		phone = input_phone.getEditableText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("手机号码不能为空!");
		} else if (!Utils.isAllMobileNumber(phone)) {
			showToast("手机号码格式不正确");
		} else {
				// The countdown starts before the request returns, so the button stays disabled
				// for 60 seconds even if sending fails.
				recLen = 60;
				send_code.setClickable(false);
				Message message = handlerTime.obtainMessage(1);
				handlerTime.sendMessageDelayed(message, 1000);
				send_code.setText("(" + recLen + ")秒后重新获取");
				getVerificationCode(ConfigKeep.getNodeCode());
		}
	}

	@Event(R.id.complete)
	private void completeClick(View v) {
		phone = input_phone.getEditableText().toString();
		verifyCode = input_code.getEditableText().toString();

		if (TextUtils.isEmpty(phone)) {
			showToast("手机号码不能为空!");
			return;
		} else if (!Utils.isAllMobileNumber(phone)) {
			showToast("手机号码格式不正确!");
			return;
		} else if (TextUtils.isEmpty(verifyCode)) {
			showToast("验证码不能为空!");
			return;
		} else {
			pd = new ProgressDialog(this);
			pd.setMessage("正在绑定，请稍后...");
			pd.show();

			//绑定手机号

            Api.bindUserPhone(phone, verifyCode, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultStr = jsonObject.getString("suc");
                        String message = jsonObject.getString("message");
                        // "suc" equal to "1" means the bind succeeded; pd stays open because the
                        // profile update follows.
                        if ("1".equals(resultStr)) {
                            sharedUser = new SharedUser(UserModifyPhoneActivity.this);
                            // sharedUser and user are set here and are both needed by
                            // completeUserInfoInBind, which writes the updated user back through
                            // the same sharedUser.
                            user = sharedUser.readUserInfo();
                            completeUserInfoInBind();
                        } else {
                            pd.dismiss();
                            showToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                        showToast("绑定失败");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    pd.dismiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    pd.dismiss();
                }

                // Left empty because each other branch dismisses pd itself.
                @Override
                public void onFinished() {
                }
            });

		}
	}

	/**
	 * Same self-reposting pattern as a one-second tick: from 60 the label shows 59, 58 and so on,
	 * and at 0 the button is re-enabled and recLen goes back to 60.
	 */
	final Handler handlerTime = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					recLen--;
					if (recLen > 0) {
						send_code.setClickable(false);
						send_code.setText("(" + recLen + ")秒后重新获取");
						Message message = handlerTime.obtainMessage(1);
						handlerTime.sendMessageDelayed(message, 1000);
					} else {
						recLen = 60;
						send_code.setClickable(true);
						send_code.setText("重新获取验证码");
					}
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Requires user, sharedUser, phone and pd from a successful bind. It resends every stored
	 * profile field unchanged except the phone, with the user id turned into a string by
	 * concatenation.
	 */
	public void completeUserInfoInBind() {
		BaseAuthTokenApi.completeUserInfo(""+user.getUserId(), phone, user.getPassword(), user.getUsername(),
				user.getGender(), user.getPictureId(), user.getEmail(), user.getProvince(), user.getCity(), user.getCounty(), new AuthTokenObserver() {
					@Override
					public void onSuccess(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							String resultStr = jsonObject.getString("suc");
							String message = jsonObject.getString("message");
							// Dismissed before the result is checked, so pd closes whether or not
							// "suc" is "1".
							pd.dismiss();

								if("1".equals(resultStr)){
									showToast("绑定成功");
									user.setPhone(phone);
									sharedUser.writeUserInfo(user);
									Intent intent = new Intent();
									intent.putExtra("isBindSuc", true);
									setResult(RESULT_OK, intent);
									finish();
								}else {
									showToast(message);
								}

						} catch (JSONException e) {
							onError(e);
						}
					}

					@Override
					public void onFailure(Throwable e) {
						pd.dismiss();
					// After a token expiration, pd is closed but no failure toast is shown.
					if(e instanceof TokenExpirationException)return;
						showToast("保存失败");
					}
				});

	}

	/**
	 * code is the node code from ConfigKeep. Results only produce toasts and never touch the
	 * countdown already running.
	 */
	private void getVerificationCode(String code) {
		Api.getAuthCode(phone, code, new org.xutils.common.Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String resultStr = jsonObject.getString("suc");
					String message = jsonObject.getString("message");
					if ("1".equals(resultStr)) {
						showToast("发送成功");
					} else {
						showToast(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				showToast("发送失败");
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
