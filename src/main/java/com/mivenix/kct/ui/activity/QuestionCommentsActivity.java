/*
 * Shows the comments on one question, lets the user like a comment, and opens a reply screen
 * either for the whole question or for one comment. initViewsAndEvents shows a progress dialog,
 * installs the adapter and calls initCommentData. That method sends a GsonRequest to the url from
 * the extras, and onSuccess swaps the result into the adapter's list or shows the empty-state
 * text. Likes follow an optimistic path. CommentClickListener calls doAskBarCommentZan, which
 * first marks the icon and the comment id in PreferencesUtils.ASKBAR_COMMENT_ZAN.
 * onCommentZanFailed reverses both when the request fails. The reply screens start for result, and
 * onActivityResult reloads the list when they return.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.AskBarComment;
import com.mivenix.kct.bean.AskBarCommentResult;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.CircleImageView;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QuestionCommentsActivity extends BaseSwipeBackActivity {

	@InjectView(R.id.img_back)
	ImageView mImg_back;
	@InjectView(R.id.tv_reply)
	TextView mTv_Reply;

	/**
	 * url is the address the comment list is fetched from. id is sent on to the reply screen as
	 * "wbreplyid" when replying to the whole question.
	 */
	private String url, id;
	private AskBarCommentListAdapter adapter;
	@InjectView(R.id.commentList)
	ListView cmtListView;
	@InjectView(R.id.cmlist_nodata)
	TextView cmlist_nodata;
	/**
	 * Each like overwrites this field with its own request, and the error and exception paths
	 * cancel whatever request it holds.
	 */
	private StringRequest sRequest=null;

	// 问题评论点赞
	private void doAskBarCommentZan(View View, TextView targetView, String id) {
		// The arguments are copied into finals so the response callbacks can reach the clicked
		// icon, its count view and the comment id.
		final TextView zanView = targetView;
		final ImageView zanImg = (ImageView) View;
		final String zanId = id;

		// The id and type are appended to the query string; for an id of "42" the request ends in
		// "&id=42&type=comment".
		String mAskBarCommentZanUrl = ServerAddress.of("http://news.example/index.php?m=app&c=wenba&a=support&id=") + id + "&type=comment";
		if(!VolleyHelper.isNetworkConnected(this)){
			Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			((ImageView) View).setImageResource(R.drawable.liked);
			// The id is recorded before any response arrives, so CommentClickListener ignores
			// further taps on the same comment while the request is in flight. The failure paths
			// remove it again.
			PreferencesUtils.ASKBAR_COMMENT_ZAN.add(id);
			sRequest = new StringRequest(
					mAskBarCommentZanUrl,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try{
								JSONObject data = new JSONObject(response);
								String code = data.getString("success");
								// Success is the string "200" in "success", and "data" carries the
								// new like count. The count is written only while the view's tag
								// still equals this comment id, because getView may have rebound
								// the recycled row to another comment.
								if("200".equals(code)){
									if(zanId.equals(zanView.getTag())){
										zanView.setText(String.valueOf(data.getInt("data")));
									}
								}else{
									onCommentZanFailed(zanImg, zanView, zanId);
									Toast.makeText(QuestionCommentsActivity.this, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
								}
							}catch(Exception e){
								onCommentZanFailed(zanImg, zanView, zanId);
								Toast.makeText(QuestionCommentsActivity.this, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyHelper.getInstance().getRequestQueue().cancelAll(
									sRequest);
							onCommentZanFailed(zanImg, zanView, zanId);
							Toast.makeText(QuestionCommentsActivity.this, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
						}
					});
			sRequest.setShouldCache(true);
			VolleyHelper.getInstance().getRequestQueue().add(sRequest);
		} catch (Exception e) {
			e.printStackTrace();
			VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
			onCommentZanFailed(zanImg, zanView, zanId);
		}

	}

	/**
	 * Removing the id lets the comment be liked again. The gray icon is restored only if the row
	 * still shows this comment, and the count text is left as it was.
	 */
	private void onCommentZanFailed(ImageView zanImg, TextView zanView, String zanId) {
		PreferencesUtils.ASKBAR_COMMENT_ZAN.remove(zanId);
		if (zanId.equals(zanView.getTag())) {
			zanImg.setImageResource(R.drawable.liked_gray);
		}
	}

	// 获取评论数据
	private void initCommentData() {
		// Both early returns close the progress dialog opened in initViewsAndEvents, because no
		// response callback will run to close it.
		if(!VolleyHelper.isNetworkConnected(this)){
			Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
			dissmissProgressDialog();
			return;
		}
		if (CommonUtils.isEmpty(url)) {
			showToast("获取问题评论URL失败!");
			dissmissProgressDialog();
			return;
		}
		try {
			GsonRequest<AskBarCommentResult> mHistoryTodayRequest = new GsonRequest<AskBarCommentResult>(
					url, null, new TypeToken<AskBarCommentResult>() {
			}.getType(),
					new Response.Listener<AskBarCommentResult>() {
						@Override
						public void onResponse(AskBarCommentResult response) {
							onSuccess(response);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							onException(error.getMessage());
						}
					});
			mHistoryTodayRequest.setShouldCache(true);
			// Tagging with the class's simple name lets the Volley queue cancel every list request
			// of this screen together through cancelAll(tag).
			mHistoryTodayRequest.setTag(getClass().getSimpleName());
			VolleyHelper.getInstance().getRequestQueue()
					.add(mHistoryTodayRequest);
		} catch (Exception e) {
		}
	}

	/**
	 * The list is cleared and refilled rather than appended to, so a reload after a reply does not
	 * duplicate rows. A null or empty result shows the empty-state text but leaves the previous
	 * rows in place. A non-"200" result changes nothing. The dialog is closed in every case.
	 */
	private void onSuccess(AskBarCommentResult retVal) {
		if ("200".equals(retVal.getSuccess()) && adapter != null) {
			if(retVal.getData()!=null&&retVal.getData().size()>0){
				cmlist_nodata.setVisibility(View.GONE);
				adapter.getCommentList().clear();
				adapter.getCommentList().addAll(retVal.getData());
				adapter.notifyDataSetChanged();
			}else{
				cmlist_nodata.setVisibility(View.VISIBLE);
			}
		}
		dissmissProgressDialog();
	}

	/**
	 * A failed load only logs the message and closes the dialog. The list and the empty-state text
	 * stay as they were.
	 */
	private void onException(String retVal) {
		dissmissProgressDialog();
		TLog.e(getClass().getSimpleName(), retVal);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.layout_questioncomments;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {
		
	}

	@Override
	protected void onNetworkDisConnected() {
		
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
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return null;
	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return false;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void getBundleExtras(Bundle bundle) {
		url = bundle.getString("url");
		id = bundle.getString("id");
	}

	@Override
	protected void initViewsAndEvents() {
		showProgressDialog("加载中...");
		// 返回上一界面
		mImg_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 我要回复
		mTv_Reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Replying to the question uses type "one" with the question id as "wbreplyid",
				// and request code 200.
				UserinfoEntity user = PreferencesUtils.readUserInfo();
				Intent intent = new Intent(QuestionCommentsActivity.this,
						PostAskBarCommentActivity.class);
				intent.putExtra("userid", user.getUserid());
				intent.putExtra("wbreplyid", id);
				intent.putExtra("type", "one");
				startActivityForResult(intent, 200);
			}
		});

		// 加载评论
		adapter = new AskBarCommentListAdapter();
		cmtListView.setAdapter(adapter);
		initCommentData();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both reply screens lead to a full reload whatever the resultCode, so returning without
		// posting also refetches the list.
		switch (requestCode) {
		case 100:
			initCommentData();
			break;
		case 200:
			initCommentData();
			break;
		}
	}

	/**
	 * The adapter owns its list, and onSuccess fills it through getCommentList before calling
	 * notifyDataSetChanged.
	 */
	class AskBarCommentListAdapter extends BaseAdapter {

		private List<AskBarComment> commentList = new ArrayList<AskBarComment>();

		@Override
		public int getCount() {
			return commentList.size();
		}

		@Override
		public Object getItem(int position) {
			return commentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public List<AskBarComment> getCommentList() {
			return commentList;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled. The ViewHolder stored in the tag saves repeating the view
			// lookups, so every bind below has to set every view's state again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(QuestionCommentsActivity.this).inflate(R.layout.list_item_comments, null);

				holder.mUser_img = (CircleImageView) ButterKnife.findById(
						convertView, R.id.user_img);
				holder.mListitem_cmt_username = (TextView) ButterKnife
						.findById(convertView, R.id.listitem_cmt_username);
				holder.mListitem_cmt_time = (TextView) ButterKnife.findById(
						convertView, R.id.listitem_cmt_time);
				holder.mCommentitem_zan = (ImageView) ButterKnife.findById(
						convertView, R.id.commentitem_zan);
				holder.mCommentitem_square = (TextView) ButterKnife.findById(
						convertView, R.id.commentitem_square);
				holder.mCommentitem_reply = (ImageView) ButterKnife.findById(
						convertView, R.id.commentitem_reply);
				holder.mCommentitem_comments = (TextView) ButterKnife
						.findById(convertView, R.id.commentitem_comments);
				holder.mListitem_cmt_content = (TextView) ButterKnife
						.findById(convertView, R.id.listitem_cmt_content);
				holder.mListitem_cmt_content2 = (TextView) ButterKnife
						.findById(convertView, R.id.listitem_cmt_content2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final AskBarComment itemData = commentList.get(position);
			if (null != itemData) {
				if (!CommonUtils.isEmpty(itemData.getImg())) {
					ImageLoader.getInstance().displayImage(itemData.getImg(),
							holder.mUser_img);
				}

				holder.mListitem_cmt_username.setText(itemData.getUsername());
				// inputtime is read as seconds and converted to milliseconds; "1500" becomes
				// 1500000. Long.valueOf throws NumberFormatException on text that is not a number.
				String time = DateUtils.getSmartDate(Long.valueOf(itemData
						.getInputtime()) * 1000);
				holder.mListitem_cmt_time.setText(time);
				holder.mCommentitem_square.setText(itemData.getSupport());
				// The comment id in this tag is what the like callbacks compare against to tell
				// whether the row still shows the same comment.
				holder.mCommentitem_square.setTag(itemData.getId());
				holder.mCommentitem_comments.setText(itemData.getReply());

				// The icon state comes from the in-memory set, so a recycled row shows the right
				// state for its current comment.
				if (PreferencesUtils.ASKBAR_COMMENT_ZAN.contains(itemData
						.getId())) {
					holder.mCommentitem_zan
							.setImageResource(R.drawable.liked);
				} else {
					holder.mCommentitem_zan
							.setImageResource(R.drawable.liked_gray);
				}
				// A new listener is bound on every bind so the tap carries the id and count view
				// of the comment the row shows now.
				holder.mCommentitem_zan
						.setOnClickListener(new CommentClickListener(itemData
								.getId(), holder.mCommentitem_square));

				// Replying to a single comment uses type "two" with the comment id and its
				// "wbreplyid", and request code 100.
				holder.mCommentitem_reply.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								UserinfoEntity user = PreferencesUtils.readUserInfo();
								Intent intent = new Intent(QuestionCommentsActivity.this,PostAskBarCommentActivity.class);
								intent.putExtra("userid", user.getUserid());
								intent.putExtra("commentid",itemData.getId());
								intent.putExtra("wbreplyid",itemData.getWbreplyid());
								intent.putExtra("type", "two");
								startActivityForResult(intent, 100);
							}
						});

				// A reply count of "0" hides the quoted block and shows the count and reply
				// button, with the content going to the second text view. Otherwise the count and
				// reply button are hidden. The first view shows the content with the quoted old
				// content and every "<br>" removed, and the second shows the old content. For
				// example, content "<p>a</p><br>old" with oldcontent "old" gives "<p>a</p>" and
				// "old".
				if ("0".equals(itemData.getReply())) {
					holder.mListitem_cmt_content.setVisibility(View.GONE);
					holder.mCommentitem_comments.setVisibility(View.VISIBLE);
					holder.mCommentitem_reply.setVisibility(View.VISIBLE);
					holder.mListitem_cmt_content2.setText(Html.fromHtml(itemData
							.getContent()));
				} else {

					holder.mListitem_cmt_content.setVisibility(View.VISIBLE);
					holder.mCommentitem_comments.setVisibility(View.GONE);
					holder.mCommentitem_reply.setVisibility(View.GONE);

					String oldContent = "";
					// An empty oldContent makes replace("", "") leave the content unchanged, so
					// only the "<br>" removal applies.
					if (CommonUtils.isEmpty(itemData.getOldcontent())) {
						oldContent = "";
					} else {
						oldContent = itemData.getOldcontent();
					}

					holder.mListitem_cmt_content.setText(Html.fromHtml(itemData
							.getContent().replace(oldContent, "")
							.replace("<br>", "")));
					holder.mListitem_cmt_content2
							.setText(Html.fromHtml(oldContent));
				}
			}

			return convertView;
		}

		/**
		 * 列表项控件缓存
		 */
		class ViewHolder {
			private CircleImageView mUser_img;
			private TextView mListitem_cmt_username;
			private TextView mListitem_cmt_time;
			private ImageView mCommentitem_zan;
			private TextView mCommentitem_square;
			private ImageView mCommentitem_reply;
			private TextView mCommentitem_comments;
			private TextView mListitem_cmt_content;
			private TextView mListitem_cmt_content2;
		}
	}

	/**
	 * Holds the id and count view of one row. A tap does nothing once that id is in the liked set,
	 * so each comment can be liked only once per set's lifetime.
	 */
	class CommentClickListener implements View.OnClickListener {
		private String commentId;
		private TextView targetView;

		public CommentClickListener(String commentId, TextView targetView) {
			this.commentId = commentId;
			this.targetView = targetView;
		}

		@Override
		public void onClick(View v) {
			if(!PreferencesUtils.ASKBAR_COMMENT_ZAN.contains(this.commentId)){
				doAskBarCommentZan(v, this.targetView, commentId);
			}
		}
	}

	/**
	 * The JPush and Umeng calls here are paired with the ones in onPause so both libraries see the
	 * screen's foreground time.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
