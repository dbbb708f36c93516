/*
 * Loads the signed-in user's comments over Volley and shows them in a ListView, with a label for
 * the no-data case. initViewsAndEvents builds the request URL from the stored user id, queues the
 * request and attaches CommentAdapter. The response callback replaces the shared cmtData list. The
 * adapter reads that field directly for its count and rows, so the notifyDataSetChanged call after
 * the assignment is what makes new data appear.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseGetUserCmtsEntity;
import com.mivenix.kct.bean.UserCommentsEntity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * ClassName：UserCommentsListFragment
 * Function：我的评论
 */
public class UserCommentsListFragment extends BaseFragment {
    @InjectView(R.id.commentList)
    ListView cmtListView;
    @InjectView(R.id.cmlist_nodata)
    TextView cmlist_nodata;
    private String mUrl = null;
    private CommentAdapter cmtAdapter;
    /**
     * Shared with CommentAdapter; it is null until a successful response, and the adapter reports
     * that as zero rows.
     */
    private List<UserCommentsEntity> cmtData;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mycomments_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents()
    {
        // The stored user id is appended as the last query value.
        String userId = PreferencesUtils.readUserInfo().getUserid();
        mUrl = ServerAddress.of("http://api.news.example/index.php?m=app&c=comment&a=get_user_comments&userid=")+userId;
        // The request is sent only for a non-empty URL; otherwise a failure toast is shown, and
        // the adapter is still attached with no rows.
        if(!CommonUtils.isEmpty(mUrl))
        {
            getRequest(mUrl);
        }else{
            showToast("获取评论列表失败，稍后再试");
        }
        cmtAdapter = new CommentAdapter( mContext);
        cmtListView.setAdapter(cmtAdapter);
    }
    private void getRequest(String url){
        GsonRequest gr = new GsonRequest( url,null,new TypeToken<ResponseGetUserCmtsEntity>(){}.getType(),
                new Response.Listener<ResponseGetUserCmtsEntity>(){
                    @Override
                    public void onResponse(ResponseGetUserCmtsEntity response) {
                        try{
                            String success = response.getSuccess();//请求返回状态码
                            response.getMsg();

                            // Only status "1" updates the list. Any other status leaves the screen
                            // unchanged, and a null status or null response throws into the catch,
                            // which shows the no-data label.
                            if(success.equals("1")){
                                cmtData = response.getData();
                                // With data, the label is hidden and the adapter refreshed; with
                                // none, only the label is shown and notifyDataSetChanged is not
                                // called.
                                if(cmtData!=null&&cmtData.size()>0){
                                    cmlist_nodata.setVisibility(View.GONE);
                                    cmtAdapter.notifyDataSetChanged();

                                }else{
                                    cmlist_nodata.setVisibility(View.VISIBLE);
                                }

                            }
                        }catch (Exception e)
                        {
                            // The null check covers the label being cleared by the view injector's
                            // reset before the callback runs.
                            if(cmlist_nodata!=null){
                                cmlist_nodata.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                if(cmlist_nodata!=null){
                    cmlist_nodata.setVisibility(View.VISIBLE);
                }
            }
        });
        gr.setShouldCache(true);//启用缓存
        VolleyHelper.getInstance().getRequestQueue().add(gr);

    }
    private class CommentAdapter extends BaseAdapter {
        Context context;

        public CommentAdapter(Context c) {
            context = c;
        }

        @Override
        public int getCount() {
            // The row count follows cmtData, so it changes as soon as the callback reassigns the
            // field.
            if (cmtData != null) {
                return cmtData.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View enterView = inflater.inflate(R.layout.list_item_usercomments, null);

            UserCommentsEntity cmt =cmtData.get(position);

            TextView usernameView = (TextView) enterView
                    .findViewById(R.id.listitem_cmt_username);
            // The row's username view is filled with the comment's title.
            usernameView.setText(cmt.getTitle());

            TextView timeView = (TextView) enterView
                    .findViewById(R.id.listitem_cmt_time);
            // creat_at is parsed as seconds and multiplied by 1000 into milliseconds, then
            // formatted in the device's default time zone. For example, "86400" becomes 86400000
            // and shows as 01-02 00:00 in UTC. A non-numeric value throws NumberFormatException.
            SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
            Long t = Long.valueOf(cmt.getCreat_at());
            timeView.setText(df.format(t*1000));

            TextView contentView = (TextView) enterView
                    .findViewById(R.id.listitem_cmt_content);
            TextView contentView2 = (TextView) enterView
                    .findViewById(R.id.listitem_cmt_content2);
            String content = cmt.getContent();
            // Content holding a closing div is split at the last one. The part before it, with the
            // first opening content div removed, goes to the first view, and the text after it
            // goes to the second. So a quoted block wrapped in the content div followed by reply
            // text puts the quote in the first view and the reply in the second.
            if (content.contains("</div>") ) {
                contentView.setVisibility(View.VISIBLE);
                int loc = cmt.getContent().lastIndexOf("</div>");
                String content1= cmt.getContent().substring(0, loc)
                        .replaceFirst("<div class=\"content\">", "");
                String content2=cmt.getContent().substring(loc)
                        .replaceFirst("</div>", "");
                contentView.setText(Html.fromHtml(content1));
                contentView2.setText(Html.fromHtml(content2));
            } else {
                // Without a closing div, the first view is hidden and the whole content is
                // rendered as HTML in the second.
                contentView.setVisibility(View.GONE);
                contentView2.setText(Html.fromHtml(content));
            }
            return enterView;
        }

    }
}
