/*
 * Fetches the site announcements over Volley and lists each one's title and time, falling back to
 * a no-data label. initViewsAndEvents queues the request and attaches CommentAdapter. The callback
 * replaces the shared cmtData list, which the adapter reads directly, and then calls
 * notifyDataSetChanged. Unlike the comments screen, no user id is sent, and both the exception
 * path and the network-error path also show a failure toast.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.content.Context;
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
import com.mivenix.kct.bean.ResponseGetUserMessagesEntity;
import com.mivenix.kct.bean.UserMessagesEntity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CommonUtils;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * ClassName：UserMessageListFragment
 * Function：站内通知
 */
public class UserMessageListFragment extends BaseFragment {
    @InjectView(R.id.commentList)
    ListView cmtListView;
    @InjectView(R.id.cmlist_nodata)
    TextView cmlist_nodata;
    private String mUrl = null;
    private CommentAdapter cmtAdapter;
    /**
     * Null until a successful response; the adapter treats null as zero rows.
     */
    private List<UserMessagesEntity> cmtData;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mymessage_list;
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
        mUrl = ServerAddress.of("http://api.news.example/index.php?m=app&c=index&a=get_announce");
        // A non-empty URL sends the request; otherwise only the failure toast is shown and the
        // list stays empty.
        if(!CommonUtils.isEmpty(mUrl))
        {
            getRequest(mUrl);
        }else{
            showToast("获取站内通知列表失败，稍后再试");
        }
        cmtAdapter = new CommentAdapter( mContext);
        cmtListView.setAdapter(cmtAdapter);
    }
    private void getRequest(String url){
        GsonRequest gr = new GsonRequest( url,null,new TypeToken<ResponseGetUserMessagesEntity>(){}.getType(),
                new Response.Listener<ResponseGetUserMessagesEntity>(){
                    @Override
                    public void onResponse(ResponseGetUserMessagesEntity response) {
                        try{
                            String success = response.getSuccess();//请求返回状态码
                            response.getMsg();
                            // Only status "1" updates the list. Other statuses leave the screen
                            // unchanged, while a null status or response throws and is handled by
                            // the catch.
                            if(success.equals("1")){
                                cmtData = response.getData();
                                if(cmtData!=null&&cmtData.size()>0){
                                    cmlist_nodata.setVisibility(View.GONE);
                                    cmtAdapter.notifyDataSetChanged();

                                }else{
                                    cmlist_nodata.setVisibility(View.VISIBLE);
                                }

                            }
                        }catch (Exception e)
                        {
                            // A parse or null-response failure shows the no-data label together
                            // with the failure toast.
                            cmlist_nodata.setVisibility(View.VISIBLE);
                            showToast("获取站内通知列表失败，稍后再试");
                        }

                    }
                },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley network or parse errors get the same label and toast as the catch block.
                cmlist_nodata.setVisibility(View.VISIBLE);
                showToast("获取站内通知列表失败，稍后再试");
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
            // The count follows the cmtData field, so reassigning it in the callback changes the
            // row count.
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
            View enterView = inflater.inflate(R.layout.list_item_usermessages, null);

            UserMessagesEntity cmt =cmtData.get(position);

            TextView usernameView = (TextView) enterView
                    .findViewById(R.id.listitem_cmt_username);
            usernameView.setText(cmt.getTitle());

            TextView timeView = (TextView) enterView
                    .findViewById(R.id.listitem_cmt_time);
            // addtime is parsed as seconds and multiplied by 1000 into milliseconds before
            // formatting, e.g. "60" becomes 60000 and shows as 01-01 00:01 in UTC. A non-numeric
            // value throws NumberFormatException.
            SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
            Long t = Long.valueOf(cmt.getAddtime());
            timeView.setText(df.format(t*1000));


            return enterView;
        }

    }
}
