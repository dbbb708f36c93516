/*
 * Lists the media channels the user subscribes to, one page at a time. The page cursor is shared
 * by pull-to-refresh, load-more, onRestart and the MediaSubEvent handler. Each of them either
 * resets it to the first page or advances it, then calls getMySubscribeSelfMedia. That method
 * parses the reply and passes the page, adapter, new rows and mContentList to
 * SmartRefreshHelp.showListData. The subscribe button toggles a row through MediaSubHandler and
 * posts a MediaSubEvent. Because this screen is itself registered for that event, a toggle here or
 * on another screen reloads the list from page one. Registration ends in onDestroy.
 */
package com.mivenix.kct.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.event.MediaSubEvent;
import com.mivenix.kct.hepler.MediaSubHandler;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.adapters.MediaListAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaListDataBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MeidaListBean;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySubMediaActivity extends JBaseActivity {


    private RelativeLayout titleBarLayout;
    private ImageView back;
    private JTextView subMore;
    private JTextView title;
    private SmartRefreshView mSmartrefreshview;

    /**
     * The adapter is built on this list. Click positions from the adapter index straight into it.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();
    /**
     * A failed load-more steps this cursor back in onFailure.
     */
    private Page page = new Page();
    private MediaListAdapter adapter;

    @Override
    protected void initEventAndData() {

        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        back = (ImageView) findViewById(R.id.back);
        title = (JTextView) findViewById(R.id.title);
        subMore = (JTextView) findViewById(R.id.sub_more);
        mSmartrefreshview = (SmartRefreshView) findViewById(R.id.smartRefreshView);

        title.setText("我的订阅");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The "more" link opens the tab screen of subscribable media with the argument 0.
        subMore.setOnClickListener(v -> {
            OpenHandler.openMyTabSubMediaActivity(mContext, 0);
        });


        mSmartrefreshview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MediaListAdapter(mContext, mContentList);
        mSmartrefreshview.setAdapter(adapter);

        //刷新
        mSmartrefreshview.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at the first page, while load-more advances one page. Both
                // use the same request.
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getMySubscribeSelfMedia();
            }
        });

        adapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Rows that are null are ignored. Any other row opens its detail page by id.
                MeidaListBean mBean = mContentList.get(pos);
                if (mBean != null) {
                    OpenHandler.openMediaDetail(mContext, mBean.getId());
                }

            }

            @Override
            public void onSubClick(View view, int position) {
                // A logged-out user goes to the login screen and no toggle is attempted.
                if (!User.isAlreadyLogined()) {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                    return;
                }

                MeidaListBean content = mContentList.get(position);
                // The null check covers only the single MediaSubHandler call below it.
                if (content != null)

                    MediaSubHandler.isSubscribe(content.getId(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean bol, int sub) {
                            // The row changes only on success. notifyItemChanged redraws just that
                            // position, and the posted event then reaches onEventMainThread here,
                            // which reloads page one.
                            if (bol) {
                                if (sub == 1) {
                                    content.setIsSubscribe(1);
                                } else {
                                    content.setIsSubscribe(0);
                                }
                                adapter.notifyItemChanged(position);
                                EventBus.getDefault().post(new MediaSubEvent(sub));
                            }
                        }
                    });

            }
        });
        // The first page loads before EventBus registration. A MediaSubEvent posted before that
        // line would not reach this screen.
        page.setFirstPage();
        getMySubscribeSelfMedia();
        EventBus.getDefault().register(this);
    }

    /**
     * Runs for every MediaSubEvent whatever its sub value, including those this screen posts
     * itself, and always reloads from the first page.
     */
    @Subscribe
    public void onEventMainThread(MediaSubEvent event) {
        page.setFirstPage();
        getMySubscribeSelfMedia();
    }

    /**
     * Returning from another activity, such as a detail page where the user unsubscribed, reloads
     * page one so the list matches the server.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        page.setFirstPage();
        getMySubscribeSelfMedia();
    }

    public void getMySubscribeSelfMedia() {
        BaseAuthTokenApi.getMySubscribeSelfMedia(page, new AuthTokenObserver() {
            @Override
            public void onSuccess(String response) {
                // The refresh or load-more indicator stops before the reply is parsed.
                SmartRefreshHelp.finishRefresh(mSmartrefreshview);
                MediaListDataBean mediaListDataBean = GsonTool.fromJson(response, MediaListDataBean.class);
               List<MeidaListBean> datas = mediaListDataBean.getList();
              // A null list only adds a "no data" toast. It is still handed to showListData with
              // the current page.
              if (datas == null) {
                ToastUtils.showToast("暂无数据");
                }
                SmartRefreshHelp.showListData(mSmartrefreshview, page, adapter, datas, mContentList);
            }

            @Override
            public void onFailure(Throwable e) {
                // Failure logs, stops the refresh indicator (onComplete does not follow an error)
                // and steps a failed load-more back one page. The list keeps what it showed before.
                e.printStackTrace();
                SmartRefreshHelp.finishRefresh(mSmartrefreshview);
                page.rollBackPage();
            }

            @Override
            public void onComplete() {
                SmartRefreshHelp.finishRefresh(mSmartrefreshview);

            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mysub_media;
    }

}
