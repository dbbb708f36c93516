/*
 * Shows the comments of one article, whose id comes from the "aid" extra. initViewsAndEvents opens
 * a progress dialog and requests the list; the response is stored in cmtData, which CommentAdapter
 * reads directly to build one row per top-level comment, and each row nests a CommentDetailAdapter
 * for that comment's children. Writing or replying opens PostCommentActivity; when no user id is
 * stored, anonymousComment first asks the server and continues only when its data is 1, otherwise
 * it opens LoginActivity. A reply is started with request code 99, and its return clears and
 * reloads the list.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.AnonymousCommentEntity;
import com.mivenix.kct.bean.CommentListV8Entiry;
import com.mivenix.kct.bean.CommentsEntiry;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import im.yixin.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 评论列表页面
 */
public class CommentsListActivity extends BaseSwipeBackActivity {
	
	@InjectView(R.id.topback) ImageView topback;
	@InjectView(R.id.to_comment_ll) LinearLayout to_comment_ll;
	@InjectView(R.id.commentList) ListView cmtListView;
	@InjectView(R.id.cmlist_nodata) TextView cmlist_nodata;

	private String commentid = "";
	/**
	 * Used raw in the list URL and parsed with Integer.valueOf for article_id, so a non-numeric
	 * value throws NumberFormatException when posting.
	 */
	private String aid = "";
	/**
	 * Null until the first list response, then replaced by each response; CommentAdapter reads it
	 * directly.
	 */
	private List<CommentsEntiry> cmtData;
	private CommentAdapter cmtAdapter;
	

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
		return R.layout.activity_comments_list;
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
	protected void getBundleExtras(Bundle extras) {
		// Bundle.getString returns null for a missing key, replacing the empty default.
		aid = extras.getString("aid");
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
		
	}
	
	@Override
	protected void initViewsAndEvents() {
		// The dialog is dismissed in loadCommentListData, which runs after a successful list
		// response, or when the list request fails.
		showProgressDialog("加载中...");
		// Queued before cmtAdapter is created; Volley delivers the response later on the main
		// thread, after this method has returned and the adapter exists.
		initData();
		
		topback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommentsListActivity.this.finish();
			}
		});
		
		to_comment_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no stored user id, the server check decides whether posting may go ahead;
				// logged-in users post directly.
				if(StringUtil.isBlank(PreferencesUtils.readUserInfo().getUserid())){
					anonymousComment(false,null);
				}else{
					postcomment();
				}
				
			}
		});
		
		
		cmtAdapter = new CommentAdapter(this);
		cmtListView.setAdapter(cmtAdapter);
	}
	
	/**
	 * 回复评论
	 */
	private void postReplyComment(CommentsEntiry entiry){
		Intent intent = new Intent(CommentsListActivity.this, PostCommentActivity.class);
		intent.putExtra("comment_id", entiry.getComment_id());
		// Request code 99 makes onActivityResult reload the list after a reply.
		intent.putExtra("article_id", Integer.valueOf(entiry.getArticle_id()).intValue());
		startActivityForResult(intent, 99);
	}
	
	/**
	 * 发布评论
	 */
	private void postcomment(){
		commentid = getIntent().getStringExtra("commentid");
		Intent intent = new Intent(CommentsListActivity.this, PostCommentActivity.class);
		intent.putExtra("article_id", Integer.valueOf(aid).intValue());
		// Started without a result, so posting a new top-level comment does not reload this list.
		startActivity(intent);
	}
	
	/**
	 * 判断当前用户是否登录匿名
	 */
	private void  anonymousComment(final boolean isReply , final CommentsEntiry itemData) {
		GsonRequest<AnonymousCommentEntity> request = new GsonRequest<AnonymousCommentEntity>(
				ServerAddress.of("http://comments.example/api/web/comment/anonymous"),null,
				new TypeToken<AnonymousCommentEntity>(){}.getType(), 
				new Response.Listener<AnonymousCommentEntity>() {
					
					@Override
					public void onResponse(AnonymousCommentEntity response) {
						try {
							int data = response.getData();
							// Only a data value of exactly 1 continues to posting or replying; any
							// other value opens the login screen.
							if(data==1){
								if(isReply){
									CommentsListActivity.this.postReplyComment(itemData);
								}else{
									postcomment();
								}
							}else{
								Intent intent = new Intent(CommentsListActivity.this.getBaseContext(), LoginActivity.class);
								CommentsListActivity.this.startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace(); 
						}
					}
				}, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("Position", error.getMessage(), error);
					}
				});
		// Not cached, so each check asks the server again.
		request.setShouldCache(false);
		VolleyHelper.getInstance().getRequestQueue().add(request);
	}
	
	private void initData(){
		// aid is appended unencoded, e.g. aid "42" gives a URL ending in "article_id=42".
		String url = ServerAddress.of("http://comments.example/api/web/comment/list?article_id=")+aid;
		
		GsonRequest<CommentListV8Entiry> request = new GsonRequest<CommentListV8Entiry>(
				url,null,
				new TypeToken<CommentListV8Entiry>(){}.getType(), 
				new Response.Listener<CommentListV8Entiry>() {
					
					@Override
					public void onResponse(CommentListV8Entiry response) {
						try {
							// Passed as Object and cast to a list in loadCommentListData; an
							// exception here is only printed.
							CommentsListActivity.this.loadCommentListData(response.getData());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("Position", error.getMessage(), error);
						// The dialog is dismissed before the toast so it does not stay over the
						// error.
						dissmissProgressDialog();
						showError(error.getMessage());
					}
				});
		
		request.setShouldCache(false);
		VolleyHelper.getInstance().getRequestQueue().add(request);
	}

	@Override
	public void showError(String errorMsg) {
		// errorMsg is ignored; a fixed message is always shown.
		Toast.makeText(this, "数据获取失败，请稍后再试。", Toast.LENGTH_SHORT).show();
	}
	
	
	public void loadCommentListData(Object data) {
		cmtData = (List<CommentsEntiry>) data;
		// A null or empty list shows the no-data text; a non-empty one hides it and refreshes the
		// rows.
		if(cmtData!=null && cmtData.size()>0){
			cmlist_nodata.setVisibility(View.GONE);
			cmtAdapter.notifyDataSetChanged();
		}else{
			cmlist_nodata.setVisibility(View.VISIBLE);			
		}
		// Dismissed in both branches, closing the dialog opened in initViewsAndEvents.
		dissmissProgressDialog();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reacts to code 99 whatever the resultCode is; cmtData must already be non-null, so a
		// list response must have arrived before the reply was started.
		if(requestCode==99){
			cmtData.clear();
			cmtAdapter.notifyDataSetChanged();
			initData();
		}
	}
	
    @Override
    protected void onResume() {
        super.onResume();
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
	
	
	
	
	
	/**
	 * Has no list of its own and reads the outer cmtData, so it must be notified whenever that
	 * list changes.
	 */
	private class CommentAdapter extends BaseAdapter {
		Context context;
		StringRequest sRequest = null;

		public CommentAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Before the first response cmtData is null, giving zero rows.
			if (cmtData != null) {
				return cmtData.size();
			} else {
				return 0;
			}

		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the comment entry.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call; convertView is not reused.
			View itemView = mInflater.inflate(R.layout.list_item_comments, null);
			final CommentsEntiry itemData = cmtData.get(position);

			ImageView userPhotoImg = (ImageView) itemView.findViewById(R.id.user_img);
			// The avatar is loaded only when a cover URL is present, otherwise the layout's
			// default image stays.
			if(StringUtil.isNotBlank(itemData.getFrom_cover())){
				ImageLoader.getInstance().displayImage(itemData.getFrom_cover(), userPhotoImg);
			}
			
			
			TextView userNameText = (TextView) itemView.findViewById(R.id.listitem_cmt_username);
			userNameText.setText(itemData.getFrom_name());

			TextView timeText = (TextView) itemView.findViewById(R.id.listitem_cmt_time);
			timeText.setText(itemData.getCreate_time());

			TextView content2 = (TextView) itemView.findViewById(R.id.listitem_cmt_content2);
			
			ImageView replyimg = (ImageView) itemView.findViewById(R.id.commentitem_reply);
			replyimg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(StringUtil.isBlank(PreferencesUtils.readUserInfo().getUserid())){
						anonymousComment(true , itemData);
					}else{
						CommentsListActivity.this.postReplyComment(itemData);
					}
				}
			});
			
			String itemContent = itemData.getContent();
			replyimg.setVisibility(View.VISIBLE);

			// Top-level content is parsed as HTML, unlike child comments, which are shown as plain
			// text.
			content2.setText(Html.fromHtml(itemContent));

			
			
			ExpandableHeightListView recommentList = (ExpandableHeightListView) itemView.findViewById(R.id.recommentList);
			// Each row gets its own adapter over that entry's children; setExpanded(true) makes
			// the nested list measure every child, so all of them show inside the row.
			CommentDetailAdapter cmtDetailAdapter = new CommentDetailAdapter(
					CommentsListActivity.this, itemData);
			recommentList.setAdapter(cmtDetailAdapter);
			
			recommentList.setExpanded(true);
			
			return itemView;
		}

		
		/**
		 * Appends the two ids as the commentid and id query parameters, and returns early with a
		 * toast when there is no network.
		 */
		private void doZan(String itemId1 , String itemId2){
			String url = ServerAddress.of("http://news.example/index.php?m=app&c=comment&a=supports")
						+ "&commentid=" + itemId1 + "&id="
						+ itemId2;
			new HashMap<String, String>();
			
			if(!VolleyHelper.isNetworkConnected(CommentsListActivity.this)){
				Toast.makeText(CommentsListActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				sRequest = new StringRequest(url , new Response.Listener<String>() {
					
					@Override
					public void onResponse(String response) {
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
						Toast.makeText(CommentsListActivity.this, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
					}
				});
				sRequest.setShouldCache(true);
				VolleyHelper.getInstance().getRequestQueue().add(sRequest);
			} catch (Exception e) {
				e.printStackTrace();
				VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
			}
			
		}
	}

	/**
	 * Lists the children of one comment entry; getChildren must return a non-null list, because
	 * every method indexes it directly.
	 */
	private class CommentDetailAdapter extends BaseAdapter {
		Context context;
		CommentsEntiry commentsEntiry;

		public CommentDetailAdapter(Context context, CommentsEntiry en) {
			this.context = context;
			this.commentsEntiry = en;
		}

		@Override
		public int getCount() {
			return commentsEntiry.getChildren().size();
		}

		@Override
		public Object getItem(int position) {
			return commentsEntiry.getChildren().get(position);
		}

		@Override
		public long getItemId(int position) {
			// The child's comment id is used as the row id.
			return commentsEntiry.getChildren().get(position).getComment_id();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = mInflater.inflate(
					R.layout.list_item_comments_detail, null);
			TextView itemContent = (TextView) itemView.findViewById(R.id.listitem_content);
			CommentsEntiry data = commentsEntiry.getChildren().get(position);
			// Joins name and content with " ：", e.g. name "A" and content "hi" give "A ：hi".
			String content = data.getFrom_name()+" ："+data.getContent();
			itemContent.setText(content);
			return itemView;
		}

	}
	
	
	
	
}
