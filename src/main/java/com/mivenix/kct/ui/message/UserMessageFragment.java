/*
 * Shows the current User's own messages, fetched page by page by user id, in a RecyclerView inside
 * a SmartRefreshLayout. An edit mode, shared with UserMessageActivity through MessageTabEvent on
 * the default EventBus, switches the adapter into edit mode and reveals the include_whole bar with
 * the clear-all and cancel buttons. Deleting one item through the adapter callback, or clearing
 * all, calls the server and on success reloads from the first page. mContentList is owned here and
 * shared with both the adapter and RefreshCallbackHellper.
 */
package com.mivenix.kct.ui.message;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.DeleteItemBean;
import com.mivenix.kct.bean.UserMessageBean;
import com.mivenix.kct.event.MessageTabEvent;
import com.mivenix.kct.hepler.RefreshCallbackHellper;
import com.mivenix.kct.ui.user.adapter.UserMessageAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;

public class UserMessageFragment extends JBaseFragment implements UserMessageAdapter.ItemDeleteCallBack, View.OnClickListener {
    RelativeLayout include_whole;
    JTextView jt_empty;
    JTextView jt_cancel;
    private User user;
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private SmartRefreshLayout swipe_refresh_layout;
    private RecyclerView user_message_list;
    private LinearLayout layout_no_data;
    boolean isRefresh = false;
    private Page page;
    private boolean isEdit = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_message;
    }

    private List<UserMessageBean.DataBean.ArrJsonBean> mContentList = new ArrayList<>();

    private UserMessageAdapter adapter;


    @Override
    protected void initEventAndData() {
        findView();
        // Registered before any edit event can be posted; onEventMessageThread uses include_whole,
        // which findView has already set.
        initEventBus();
        initView();
        loadData();
        userHeaderText.setText("我的消息");
        // The adapter is created after loadData is called; onRefreshSuccess and the edit handlers
        // dereference adapter, so it must exist before a reply or an edit toggle arrives.
        adapter = new UserMessageAdapter(mContext, mContentList);
        adapter.setCallBack(this);
        user_message_list.setAdapter(adapter);
    }

    private void findView() {
        include_whole = (RelativeLayout) findViewById(R.id.include_whole);
        jt_empty = (JTextView) findViewById(R.id.jt_empty);
        jt_cancel = (JTextView) findViewById(R.id.jt_cancel);
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        user_message_list = (RecyclerView) findViewById(R.id.user_message_list);
        swipe_refresh_layout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        layout_no_data = (LinearLayout) findViewById(R.id.layout_no_data);
    }

    private void initView() {
        user = User.getInstance();
        page = new Page();
        user_message_list.setLayoutManager(new LinearLayoutManager(mContext));
        // Clears all messages on the server. Only a reply with suc == 1 triggers a reload from the
        // first page. Errors and cancellations do nothing.
        jt_empty.setOnClickListener(v -> {
            Api.deleteMyNews(new Callback.CommonCallback() {
                @Override
                public void onSuccess(Object result) {
                    Log.e("TAG", "一键清空=" + result);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(((String) result));
                        if (jsonObject.getInt("suc") == 1) {
                            page.setFirstPage();
                            loadData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
        });
        // Posting lets UserMessageActivity relabel its edit button; this fragment also receives
        // its own event and applies the same state again.
        jt_cancel.setOnClickListener(v -> {
            isEdit = !isEdit;
            adapter.setEdit(isEdit);
            adapter.notifyDataSetChanged();
            include_whole.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            EventBus.getDefault().post(new MessageTabEvent(isEdit));
        });
    }

    private void loadData() {
        // Fetches the current page for user.getUserId(), with the shared page, list and views
        // handed to RefreshCallbackHellper.
        Api.findSelfMassageListByMemberId(user.getUserId(), page, new RefreshCallbackHellper(swipe_refresh_layout, user_message_list, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String response) {
                // On the first page adapter.clear() runs before the reply is even parsed, whatever
                // the reply holds.
                if (page.isFirstPage()) {
                    adapter.clear();
                }
                UserMessageBean bean = new Gson().fromJson(response, UserMessageBean.class);
                // A reply with suc other than 1 or no data changes nothing beyond the clear above.
                if (bean.getSuc() == 1 && bean.getData() != null) {
                    List<UserMessageBean.DataBean.ArrJsonBean> arrJson = bean.getData().getArrJson();
                    if (page.isFirstPage()) {
                        swipe_refresh_layout.setNoMoreData(false);
                        // An empty first page leaves mContentList itself untouched here and only
                        // resets the no-more-data flag.
                        if (arrJson == null || arrJson.size() == 0) {
                        } else {
                            mContentList.clear();
                            mContentList.addAll(arrJson);
                        }
                    } else {
                        // An empty later page ends paging; a non-empty one is appended after what
                        // is already shown.
                        if (arrJson == null || arrJson.size() == 0) {
                            swipe_refresh_layout.finishLoadMoreWithNoMoreData();
                        } else {
                            mContentList.addAll(arrJson);
                        }
                    }
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onEmptyViewClick(View v) {
                // Retry from the empty view sets the page number to 0 and fetches again.
                page.setPageNo(0);
                loadData();
            }
        });
    }

    @Override
    public void itemDelete(int pos) {
        // The int the adapter reports is sent as the message id. Only suc == 1 reloads the list
        // from the first page and shows the server's message as a toast; errors and cancellations
        // are ignored.
        Api.deleteSelfMassageByMassageId(pos, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DeleteItemBean deleteItemBean = new Gson().fromJson(result, DeleteItemBean.class);
                if (deleteItemBean.getSuc() == 1) {
                    page.setFirstPage();
                    loadData();
                    ToastUtils.showToast(deleteItemBean.getMessage());
                }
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

    @Override
    public void onClick(View v) {
    }

    @Subscribe
    public void onEventMessageThread(MessageTabEvent event) {
        // Applies edit state posted by UserMessageActivity or by this fragment's own cancel
        // button, running on the posting thread, as EventBus does by default.
        isEdit = event.i;
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
        include_whole.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    public void initEventBus() {
        EventBus.getDefault().register(this);
    }

    public void removeEventBus() {
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs the registration made in initEventAndData, so a destroyed view is not updated by
        // later events.
        removeEventBus();
    }
}
