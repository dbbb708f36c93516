/*
 * Static share helpers: collect always returns false with no side effects, and
 * loadAddScoreByShareContent asks the server to add points to a logged-in user for sharing
 * content.
 */
package com.mivenix.kct.ui.handler;

import android.content.Context;

import com.mivenix.kct.bean.Content;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class ShareHandler {

	public static boolean collect(Content content, final Context context) {

		return false;
	}

	/**
	 * 内容分享 增加积分
   */
	public static void loadAddScoreByShareContent(int score, int scoreType,String from) {

		User user = User.getInstance();
		// Returns before any request when no user is logged in.
		if (!user.isLogined()) {
			return;
		}
		// The fixed code "fxcg" and the label 分享内容 are sent along with the score and its type;
		// every outcome of the request is ignored.
		BaseApi.addUnifiedScore("fxcg", score, scoreType, from, "分享内容", new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

}
