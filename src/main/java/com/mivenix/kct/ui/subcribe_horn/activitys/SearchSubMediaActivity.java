/*
 * Lets the user search self-media accounts and manage subscriptions from the results. Pressing the
 * keyboard's search action resets paging and sends the typed keyword along with user, node and
 * page parameters. Results pass through SmartRefreshHelp into mContentList, which is also the list
 * the adapter was built with and the one the click handlers index into. Tapping a row opens its
 * detail. The subscribe button, after a login check, toggles the subscription, updates the row and
 * posts a MediaSubEvent. The search reruns on restart, and pending requests and the EventBus
 * registration are ended in onDestroy.
 */
package com.mivenix.kct.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.event.MediaSubEvent;
import com.mivenix.kct.hepler.MediaSubHandler;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.net.ComParamsHelper;
import com.mivenix.kct.net.RetrofitHelper;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.adapters.MediaListAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaListDataBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MeidaListBean;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.utils.ToastUtils;
import com.mvp.library.helper.RxHelper;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchSubMediaActivity extends JBaseActivity {

    private LinearLayout searchTop;
    private ImageView back;
    private EditText     editText_search;
    private JTextView     searchClose;
    /**
     * Created once and passed to both the adapter and showListData; click handlers look up beans
     * by position in it.
     */
    private List<MeidaListBean> mContentList=new ArrayList<>();
    private MediaListAdapter searchAdapter;
    /**
     * Paging state sent with each request; every new search and every restart resets it to the
     * first page before requesting.
     */
    private Page page = new Page();
    private SmartRefreshView smartRefreshView;
    /**
     * Collects each request's Disposable so onDestroy can dispose any that are still running.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy; EventBus registration needs at least one
        // @Subscribe method, which onEventMainThread provides.
        EventBus.getDefault().register(this);
        searchTop=(LinearLayout)findViewById(R.id.search_top);
        back=(ImageView)findViewById(R.id.back);
        editText_search = (EditText) findViewById(R.id.input_search);
        searchClose = findViewById(R.id.search_close);
        smartRefreshView = (SmartRefreshView) findViewById(R.id.smartRefreshView);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new MediaListAdapter(getBaseContext(), mContentList);
        smartRefreshView.setAdapter(searchAdapter);
        searchAdapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                // The position comes from the adapter and indexes mContentList directly, so both
                // must hold the same rows in the same order.
                MeidaListBean itemContent = mContentList.get(position);

                if (itemContent != null) {
                    OpenHandler.openMediaDetail(getBaseContext(),itemContent.getId());

                }
            }

            @Override
            public void onSubClick(View itemView, final  int position) {
                // Logged-out users are sent to the login screen with nothing toggled; when this
                // screen comes back, onRestart reruns the search.
                if (!User.isAlreadyLogined())
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                else {
                    final MeidaListBean itemContent = mContentList.get(position);
                    if (itemContent != null) {
                        MediaSubHandler.isSubscribe(itemContent.getId(), new CallbackInterface1() {
                            @Override
                            public void onComplete(boolean isSuccess, int act) {
                                // act reports the new state: 1 marks the bean subscribed and any
                                // other value unsubscribed. Only the clicked row is redrawn, and
                                // the event carries act to other subscribers.
                                if (isSuccess) {
                                    if (act == 1)
                                        itemContent.setIsSubscribe(1);
                                    else
                                        itemContent.setIsSubscribe(0);
                                    searchAdapter.notifyItemChanged(position);
                                    EventBus.getDefault().post(new MediaSubEvent(act));
                                }
                            }
                        });
                    }
                }
            }
        });
        editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions lets the
                // editor's default handling proceed.
                if (actionId ==  EditorInfo.IME_ACTION_SEARCH) {
                    // A new query starts from page one rather than continuing the previous query's
                    // paging.
                    page.setFirstPage();
                    searchSelfMedia();
                    return true;
                }
                return false;

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rerunning from page one on return refreshes subscription states that may have changed on
        // other screens. It uses whatever keyword is in the box, even an empty one.
        page.setFirstPage();
        searchSelfMedia();
    }

    private void searchSelfMedia() {
        String keyword = editText_search.getEditableText().toString();
        HashMap<String,Object> map = new HashMap<>();
        ComParamsHelper.setUserId(map);
        ComParamsHelper.setNodeCode(map);
        // ComParamsHelper fills the shared request fields into the map; the keyword travels as its
        // own argument.
        ComParamsHelper.setPage(map,page);
        RetrofitHelper.getBaseApi().searchSelfMedia(keyword,map)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(MediaListDataBean listDataBean) {

                        SmartRefreshHelp.finishRefresh(smartRefreshView);
                        List<MeidaListBean> dataBeans = listDataBean.getList();
                        // A null list only triggers the no-data toast; it is still passed to
                        // showListData together with the current page and the shared list.
                        if(dataBeans == null){
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.showListData(smartRefreshView,page,searchAdapter, dataBeans, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // In RxJava, onComplete does not follow onError, so
                        // finishRefreshAndLoadMore runs only after a successful stream.
                        smartRefreshView.showNetError();
                    }
                    @Override
                    public void onComplete() {
                        smartRefreshView.finishRefreshAndLoadMore();
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the composite disposes every pending search, so their callbacks stop reaching
        // views after destruction.
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Click handler for views tagged with a Content bean. It applies the same login check and
     * toggle as onSubClick, but it refreshes the whole adapter and does not change any bean's
     * subscribe flag.
     */
    public class SubClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!User.isAlreadyLogined())
                startActivity(new Intent(getBaseContext(), UserLoginActivity.class));
            else {
                final Content itemContent = (Content) v.getTag();
                if (itemContent != null) {
                    MediaSubHandler.isSubscribe(itemContent.getId(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean isSuccess, int act) {
                            if (isSuccess) {
                                searchAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new MediaSubEvent(act));
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives MediaSubEvent posts, including the ones this screen sends after each toggle. With
     * no threadMode set, EventBus delivers them on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(MediaSubEvent event) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_searchsub_media;
    }
}
