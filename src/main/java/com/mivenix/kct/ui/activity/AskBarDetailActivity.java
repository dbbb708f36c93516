/*
 * Shows one ask-bar detail screen: a header built from the detail data, with tags, counts and a
 * background image, above a paged list of questions and replies. The url and id extras drive
 * everything. initViewsAndEvents wires the buttons and the list adapter, then starts the first
 * load through an AskBarDetailPresenter, which answers through refreshListData for page one and
 * addMoreListData for later pages. Refresh and load-more share mCurrentPage. The bottom bar asks a
 * question, shares using values saved from the last refresh, or sends a one-time like whose new
 * count returns through mHandler.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.AskBarDetailResult;
import com.mivenix.kct.bean.AskBarItem;
import com.mivenix.kct.bean.Question;
import com.mivenix.kct.bean.TagInfo;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.presenter.AskBarDetailPresenter;
import com.mivenix.kct.presenter.impl.AskBarDetailPresenterImpl;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.AsyncImageLoader;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.AskBarDetailView;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the listener for load-more, pull-to-refresh and row taps,
 * so all of these callbacks land on this one instance and share its fields.
 */
public class AskBarDetailActivity extends BaseSwipeBackActivity implements AskBarDetailView,
        LoadMoreListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {

    private static final String TAG = "AskBarDetailActivity";

    @InjectView(R.id.img_back)
    ImageView img_back;
    @InjectView(R.id.swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.listview_loadmore)
    LoadMoreListView mListView;

    @InjectView(R.id.layout_ask)
    LinearLayout mLayout_ask;
    @InjectView(R.id.layout_share)
    LinearLayout mLayout_share;
    @InjectView(R.id.layout_zan)
    LinearLayout mLayout_zan;
    @InjectView(R.id.img_zan)
    ImageView mImg_zan;

    /**
     * Like count for this entry: set from the detail data on every refresh, and overwritten by
     * mHandler with the count returned after a like.
     */
    @InjectView(R.id.newslistitem_square)
    TextView newslistitem_square;

    /**
     * Holds the header that initHeaderView inflates anew on each refresh, so that refreshListData
     * can remove the previous instance before adding the new one.
     */
    private View mHeaderView = null;

    /**
     * Questions shown in the list: refreshListData replaces its contents and addMoreListData
     * appends to them.
     */
    private ListViewDataAdapter<Question> mListViewAdapter = null;

    /**
     * Detail endpoint passed to every presenter load.
     */
    private String url;
    /**
     * Used by the like request, the recorded like ids and the ask screen's zhuanjia_id extra.
     */
    private String id;

    /**
     * The share fields are filled by refreshListData and stay null until the first page arrives.
     */
    private String shareurl;
    private String shareTitle;
    private String shareImg;
    /**
     * Compared by the ask button against the in-progress text to decide whether asking is allowed.
     */
    private String mQuestionStatus;

    AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

    /**
     * One-based page counter: reset to 1 on the first load and on every refresh, and incremented
     * before each load-more request.
     */
    private int mCurrentPage = 1;


    /**
     * Created in initDetailData. onRefresh and onLoadMore call it without a null check, so they
     * rely on that having run first.
     */
    private AskBarDetailPresenter mAskBarDetailPresenter = null;

    /**
     * False once this id has a recorded like, either found in PreferencesUtils.ZHUANJIA_ZAN on
     * opening or set by a tap here. While it is false, taps on the like button do nothing.
     */
    private boolean canzan_zhuanjia = true;

    /**
     * Kept in a field so that both the error listener and the catch block in doZhuanjiaZan can
     * cancel this request through the queue.
     */
    private StringRequest sRequest = null;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both extras are read as they are. A missing key leaves the field null, and that null
        // then reaches the presenter URL and the like request.
        url = extras.getString("url");
        id = extras.getString("id");
    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs inside the try, so an exception there or during the status-bar setup
        // is only printed, and the activity goes on.
        try {
            super.onCreate(savedInstanceState);
            // On API 23 and above the content is laid out under the status bar and the bar takes
            // the alpha_10_black color. Older versions keep the default window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = getWindow();
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//内容延伸到状态栏下
                window.setStatusBarColor(getResources().getColor(R.color.alpha_10_black));//设置状态栏颜色
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Asking needs stored user info with a non-empty userid and a question status equal to the
        // in-progress text. A missing user and an empty userid give the same login prompt. Any
        // other status shows the ended message.
        mLayout_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
                if (userinfoEntity != null) {
                    String userid = userinfoEntity.getUserid();
                    if (CommonUtils.isEmpty(userid) == false) {
                        if ("进行中".equals(mQuestionStatus)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userid", userid);
                            // Passes this screen's id so the ask screen gets the entry along with
                            // the user.
                            bundle.putString("zhuanjia_id", id);
                            readyGo(AskQuestionActivity.class, bundle);
                        } else {
                            Toast.makeText(mContext, "当前问答已结束!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "提问请先登录并绑定手机!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "提问请先登录并绑定手机!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mLayout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and text both use shareTitle, and both link fields use shareurl, so
                // sharing before the first refresh passes nulls. The callback only logs the
                // outcome.
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                // title标题
                oks.setTitle(shareTitle);
                // titleUrl是标题的网络链接
                oks.setTitleUrl(shareurl);
                // text是分享文本
                oks.setText(shareTitle);
                //分享网络图片
                oks.setImageUrl(shareImg);
                oks.setUrl(shareurl);

                oks.setCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                        Log.i(TAG, "share onComplete");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.i(TAG, "share onError");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.i(TAG, "share onCancel");
                    }
                });
                // 启动分享GUI
                oks.show(AskBarDetailActivity.this);
            }
        });


        // The like state is decided once here from the recorded ids, before the click listener is
        // set. A like from an earlier visit therefore shows as liked and blocks another.
        if (PreferencesUtils.ZHUANJIA_ZAN.contains(id)) {
            canzan_zhuanjia = false;
        }
        if (canzan_zhuanjia == false) {
            mImg_zan.setImageResource(R.drawable.liked);
        }
        mLayout_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canzan_zhuanjia == false)
                    return;
                doZhuanjiaZan(mImg_zan);
            }
        });

        // Each row holder looks up its views once in createView, then rebinds them in showData for
        // whichever Question the adapter supplies. Every branch below sets a value, even empty
        // text or 0, so a row never keeps text from an earlier item.
        mListViewAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<Question>() {
            @Override
            public ViewHolderBase createViewHolder(int viewType) {
                return new ViewHolderBase<Question>() {

                    private TextView mAskName;
                    private TextView mZjName;
                    private TextView mComment;
                    private TextView mZanNum;
                    private TextView mAsk_time;
                    private TextView mReplayTime;
                    private TextView mQuestion;
                    private TextView mReply;
                    private CircleImageView mAskImg;
                    private CircleImageView mzjImg;
                    private LinearLayout mLayout_askzan;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        View convertView = layoutInflater.inflate(R.layout.askbar_question_item, null);
                        mAskName = ButterKnife.findById(convertView, R.id.askName);
                        mZjName = ButterKnife.findById(convertView, R.id.zjName);
                        mAskImg = ButterKnife.findById(convertView, R.id.askImg);
                        mzjImg = ButterKnife.findById(convertView, R.id.zjImg);
                        mComment = ButterKnife.findById(convertView, R.id.comment);
                        mZanNum = ButterKnife.findById(convertView, R.id.zanNum);
                        mAsk_time = ButterKnife.findById(convertView, R.id.ask_time);
                        mReplayTime = ButterKnife.findById(convertView, R.id.replayTime);
                        mQuestion = ButterKnife.findById(convertView, R.id.question);
                        mReply = ButterKnife.findById(convertView, R.id.reply);
                        mLayout_askzan = ButterKnife.findById(convertView, R.id.layout_askzan);
                        return convertView;
                    }

                    @Override
                    public void showData(final int position, final Question itemData) {

                        // A new listener is set on each bind, so the tap opens comments for the
                        // current itemData and not for an item bound earlier.
                        mLayout_askzan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goCurQuestionComments(itemData);
                            }
                        });

                        if (!CommonUtils.isEmpty(itemData.getAsk_user_name())) {
                            mAskName.setText(itemData.getAsk_user_name());
                        } else {
                            mAskName.setText("");
                        }

                        // The expert name and image come from getItem(), the parent AskBarItem
                        // that both list callbacks attach to every question. That link must be set
                        // before the adapter is notified.
                        if (!CommonUtils.isEmpty(itemData.getItem().getZhuanjia_name())) {
                            mZjName.setText(itemData.getItem().getZhuanjia_name());
                        } else {
                            mZjName.setText("");
                        }

                        if (!CommonUtils.isEmpty(itemData.getAsk_user_img())) {
                            mAskImg.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(itemData.getAsk_user_img(), mAskImg);
                        } else {
                            mAskImg.setVisibility(View.INVISIBLE);
                        }

                        if (!CommonUtils.isEmpty(itemData.getItem().getZhuanjia_img())) {
                            ImageLoader.getInstance().displayImage(itemData.getItem().getZhuanjia_img(), mzjImg);
                        } else {
                            mzjImg.setVisibility(View.INVISIBLE);
                        }

                        // Missing counts show 0 instead of blank text.
                        if (!CommonUtils.isEmpty(itemData.getAsk_comment_count())) {
                            mComment.setText(itemData.getAsk_comment_count());
                        } else {
                            mComment.setText("0");
                        }

                        if (!CommonUtils.isEmpty(itemData.getReply_square())) {
                            mZanNum.setText(itemData.getReply_square());
                        } else {
                            mZanNum.setText("0");
                        }

                        // The value is treated as seconds in text form. Appending 000 turns
                        // 1500000000 into 1500000000000 milliseconds for DateUtils.getSmartDate.
                        // The length check adds more only when the text was 7 characters to begin
                        // with. Non-numeric text makes Long.valueOf throw, and the raw value is
                        // shown instead.
                        if (!CommonUtils.isEmpty(itemData.getAsk_time())) {
                            try {
                                String ask_time = itemData.getAsk_time();
                                ask_time += "000";
                                if (ask_time.length() == 10) {
                                    ask_time += "000";
                                }
                                String formatTime = DateUtils.getSmartDate(Long.valueOf(ask_time));
                                mAsk_time.setText(formatTime + "");
                            } catch (Exception e) {
                                mAsk_time.setText(itemData.getAsk_time() + "");
                            }
                        } else {
                            mAsk_time.setText("");
                        }

                        // Uses the same seconds-to-milliseconds conversion and raw-text fallback
                        // as the ask time above.
                        if (!CommonUtils.isEmpty(itemData.getReply_time())) {
                            try {
                                String reply_time = itemData.getReply_time();
                                reply_time += "000";
                                if (reply_time.length() == 10) {
                                    reply_time += "000";
                                }
                                String formatTime = DateUtils.getSmartDate(Long.valueOf(reply_time));
                                mReplayTime.setText(formatTime + "");
                            } catch (Exception e) {
                                mReplayTime.setText(itemData.getReply_time() + "");
                            }
                        } else {
                            mReplayTime.setText("");
                        }

                        if (!CommonUtils.isEmpty(itemData.getAsk_content())) {
                            mQuestion.setText(itemData.getAsk_content());
                        } else {
                            mQuestion.setText("");
                        }

                        if (!CommonUtils.isEmpty(itemData.getReply_content())) {
                            mReply.setText(itemData.getReply_content());
                        } else {
                            mReply.setText("");
                        }

                    }
                };
            }
        });
        // The activity handles load-more and row taps itself. Row positions count the header, and
        // onItemClick corrects for that.
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(this);


        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Must stay last: it creates the presenter that onRefresh and onLoadMore depend on and
        // schedules the first load.
        initDetailData();
    }

    /**
     * Opens the comments screen for one question with that question's own url and question id.
     * Both a row tap and a tap on the row's layout_askzan area use it.
     */
    private void goCurQuestionComments(Question itemData) {
        Bundle bundle = new Bundle();
        bundle.putString("url", itemData.getUrl());
        bundle.putString("id", itemData.getQuestion_id());
        readyGo(QuestionCommentsActivity.class, bundle);
    }

    /**
     * Resets to page 1 and builds a new presenter bound to this view. With a network, the first
     * load is posted 200 ms later on the swipe layout. Without one, the network-error view is
     * shown and its click retries the same page-1 load. Both paths pass type 1 with the last flag
     * false, whereas refresh passes true.
     */
    private void initDetailData() {
        mCurrentPage = 1;
        mAskBarDetailPresenter = new AskBarDetailPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 获取网络数据
                        mAskBarDetailPresenter.loadAskBarDetail(1,
                                url, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAskBarDetailPresenter.loadAskBarDetail(1,
                            url, mCurrentPage, false);
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the first load-more asks for page 2. Only
        // paging uses type 2.
        mCurrentPage++;
        mAskBarDetailPresenter.loadAskBarDetail(2,
                url, mCurrentPage, true);
    }

    @Override
    public void onRefresh() {
        // Sends the same request as the first load except for the true flag. Its result replaces
        // the whole list in refreshListData.
        mCurrentPage = 1;
        mAskBarDetailPresenter.loadAskBarDetail(1,
                url, mCurrentPage, true);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        //极光统计
        JPushInterface.onResume(this);
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout holding every view the injector looks up.
        return R.layout.layout_askbardetail;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    public void refreshListData(AskBarDetailResult result) {
        // Stops the refresh spinner before anything else, even when the result or its data is
        // null.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (result != null) {
            AskBarItem data = result.getData();
            if (data != null) {
                shareurl = data.getShareurl();

                // Appends the uct auth code with the right separator: p?x=1 becomes
                // p?x=1&uct=CODE, while p becomes p?uct=CODE. A null share URL stays null.
                if (shareurl != null) {
                    if (shareurl.contains("?")) {
                        shareurl += "&uct=" + PreferencesUtils.getAouthCode(mContext);
                    } else {
                        shareurl += "?uct=" + PreferencesUtils.getAouthCode(mContext);
                    }
                }
                shareImg = data.getBackground_img();
                // The ask button compares against this saved status. shareTitle reuses the
                // description text.
                mQuestionStatus = data.getZhuanjia_status();
                shareTitle = data.getZhuanjia_description();

                // Removes the header added by the previous refresh before a new one is built, so
                // refreshes don't stack headers.
                if (mListView.getHeaderViewsCount() > 0) {
                    mListView.removeHeaderView(mHeaderView);
                }

                if (!CommonUtils.isEmpty(data.getSquare())) {
                    newslistitem_square.setText(data.getSquare());
                } else {
                    newslistitem_square.setText("0");
                }

                initHeaderView(data);
                mListView.addHeaderView(mHeaderView);

                // Page-one data replaces the whole list. Old rows are cleared first, and the
                // adapter is notified even when no questions came back, which leaves the list
                // empty.
                if (mListViewAdapter != null) {
                    mListViewAdapter.getDataList().clear();
                    List<Question> questions = data.getQuestions();
                    if (questions != null && questions.size() > 0) {
                        // Each question is linked to its parent data, which the row holder reads
                        // for the expert name and image.
                        for (Question obj : questions) {
                            obj.setItem(data);
                        }
                        mListViewAdapter.getDataList().addAll(data.getQuestions());
                    }
                    mListViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Created as a field initializer on the UI thread, so it uses that thread's looper. Message 1
     * carries the new like count from the like response and writes it into the count text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    newslistitem_square.setText(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends a like for this id. With no network only a toast appears and nothing changes.
     * Otherwise the icon turns to liked, further taps are blocked and the id is recorded in
     * ZHUANJIA_ZAN, all before the request is queued, so the button stays liked whatever the
     * server answers.
     */
    private void doZhuanjiaZan(View view) {

        final String zanUrl = ServerAddress.of("http://api.newsapp.example/index.php?m=app&c=wenba&a=support&id=")
                + id + "&type=zhuanjia";

        if (!VolleyHelper.isNetworkConnected(AskBarDetailActivity.this)) {
            Toast.makeText(AskBarDetailActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
        } else {
            try {
                ((ImageView) view).setImageResource(R.drawable.liked);
                canzan_zhuanjia = false;
                PreferencesUtils.ZHUANJIA_ZAN.add(id);
                sRequest = new StringRequest(zanUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jbj = new JSONObject(response);
                                    String code = jbj.getString("success");
                                    // The success field must read as the text 200. The data field
                                    // is then read as an int and passed to mHandler, so data 15
                                    // makes the count show 15. Any other code, or JSON that fails
                                    // to parse, shows the failure toast.
                                    if ("200".equals(code)) {
                                        Message msg = Message.obtain();
                                        msg.what = 1;
                                        msg.obj = jbj.getInt("data");
                                        mHandler.sendMessage(msg);
                                    } else {
                                        Toast.makeText(AskBarDetailActivity.this, "点赞失败，请稍后再试", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(AskBarDetailActivity.this, "点赞失败，请稍后再试", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Cancels sRequest in the queue, then shows the same failure toast
                                // as a bad response.
                                VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
                                Toast.makeText(AskBarDetailActivity.this, "点赞失败，请稍后再试", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                sRequest.setShouldCache(true);
                // 请求加入请求队列
                VolleyHelper.getInstance().getRequestQueue().add(sRequest);
            } catch (Exception e) {
                e.printStackTrace();
                VolleyHelper.getInstance().getRequestQueue().cancelAll(sRequest);
            }
        }
    }

    /**
     * Builds a new header from the detail data. The API 16 target covers setBackground on the tag
     * views.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initHeaderView(AskBarItem askbarDetailItem) {
        // Inflated without a parent, so each call gives a new view, and all its children are
        // looked up inside it, not in the activity.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.askbardetail_header, null);

        ExpandableTextView bar_name = ButterKnife.findById(mHeaderView, R.id.list_item_news_list_title);
        TextView commentTextView = ButterKnife.findById(mHeaderView, R.id.newslistitem_comments);
        TextView timeTextView = ButterKnife.findById(mHeaderView, R.id.newslistitem_time);
        ImageView imgView = ButterKnife.findById(mHeaderView, R.id.img_zjbg);
        CircleImageView mzjImg = ButterKnife.findById(mHeaderView, R.id.zjImg);
        TextView mzjName = ButterKnife.findById(mHeaderView, R.id.zjName);
        TextView mzjIntro = ButterKnife.findById(mHeaderView, R.id.zjIntro);
        LinearLayout mItem_tag = ButterKnife.findById(mHeaderView, R.id.item_tag);
        TextView tv_questionDesc = ButterKnife.findById(mHeaderView, R.id.tv_questionDesc);
        TextView tv_status = ButterKnife.findById(mHeaderView, R.id.tv_status);

        final AskBarItem entry = askbarDetailItem;

        // The questiondescription resource takes getZhuanjia_proNum and getZhuanjia_replyNum, in
        // that order, as its format arguments.
        String format = String.format(getResources().getString(R.string.questiondescription), entry.getZhuanjia_proNum(), entry.getZhuanjia_replyNum());
        tv_questionDesc.setText(format);

        if (!CommonUtils.isEmpty(entry.getZhuanjia_status())) {
            tv_status.setText(entry.getZhuanjia_status());
        } else {
            tv_status.setText("");
        }

        if (!CommonUtils.isEmpty(entry.getZhuanjia_description())) { // 描述
            bar_name.setText(entry.getZhuanjia_description());
        } else {
            bar_name.setText("");
        }

        if (!CommonUtils.isEmpty(entry.getViews())) { // 阅读数
            commentTextView.setText(entry.getViews());
        } else {
            commentTextView.setText("0");
        }

        // Uses the same seconds-to-milliseconds handling as the row times: 000 appended, more only
        // for 7-character input, and raw text if parsing fails.
        if (!CommonUtils.isEmpty(entry.getUpdateTime())) { // 更新时间
            try {
                String displayTime = entry.getUpdateTime();
                displayTime += "000";
                if (displayTime.length() == 10) {
                    displayTime += "000";
                }
                String formatTime = DateUtils.getSmartDate(Long.valueOf(displayTime));
                timeTextView.setText(formatTime + "");
            } catch (Exception e) {
                timeTextView.setText(entry.getUpdateTime() + "");
            }
        } else {
            timeTextView.setText("");
        }

        if (!CommonUtils.isEmpty(entry.getZhuanjia_img())) {
            ImageLoader.getInstance().displayImage(entry.getZhuanjia_img(), mzjImg);
        }

        if (!CommonUtils.isEmpty(entry.getZhuanjia_name())) {
            mzjName.setText(entry.getZhuanjia_name());
        } else {
            mzjName.setText("");
        }

        if (!CommonUtils.isEmpty(entry.getZhuanjia_touxian())) {
            mzjIntro.setText(entry.getZhuanjia_touxian());
        } else {
            mzjIntro.setText("");
        }

        // Tags are built only when categories exist. Each becomes a centered white TextView at
        // full height with a 40 px right margin, and tapping it opens AskBarTagActivity with that
        // tag's id and url.
        if (entry.getCategory() != null && entry.getCategory().size() > 0) {
            mItem_tag.removeAllViews();
            for (final TagInfo info : entry.getCategory()) {
                TextView tv_tag = new TextView(mContext);
                tv_tag.setText(info.getName());
                tv_tag.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 40, 0);
                tv_tag.setLayoutParams(params);
                tv_tag.setTextColor(getResources().getColor(R.color.white));
                tv_tag.setBackground(getResources().getDrawable(R.drawable.bg_category));
                tv_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", info.getId());
                        bundle.putString("url", info.getUrl());
                        readyGo(AskBarTagActivity.class, bundle);
                    }
                });
                mItem_tag.addView(tv_tag);
            }
        }

        // Uses item_default when no background image is given.
        if (!CommonUtils.isEmpty(entry.getBackground_img())) {
            ImageLoader.getInstance().displayImage(entry.getBackground_img(), imgView);
        } else {
            imgView.setImageResource(R.drawable.item_default);
        }
    }

    @Override
    public void addMoreListData(AskBarDetailResult result) {

        // Ends the load-more state before anything else, even when the result or its data is null.
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }

        if (result != null && mListViewAdapter != null) {
            AskBarItem data = result.getData();
            if (data != null) {
                List<Question> questions = data.getQuestions();
                if (questions != null && questions.size() > 0) {
                    for (Question obj : questions) {
                        obj.setItem(data);
                    }
                    mListViewAdapter.getDataList().addAll(data.getQuestions());
                    mListViewAdapter.notifyDataSetChanged();
                }
                // A page of fewer than 10 questions counts as the last one: 7 questions turn
                // further loading off, while exactly 10 keep it on. A null list also turns it off.
                if (questions == null || questions.size() < 10) {
                    mListView.setCanLoadMore(false);
                } else {
                    mListView.setCanLoadMore(true);
                }
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false for EventBus binding, and onEventComming is left empty.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 减去列表头部
        int p = position - 1;
        // The bounds check drops the header tap, which maps to -1, and any position past the end
        // of the adapter's list.
        if (p >= 0 && p < mListViewAdapter.getDataList().size()) {
            Question question = mListViewAdapter.getDataList().get(p);
            goCurQuestionComments(question);
        }
    }

    private void addQQQZonePlatform() {
    }

    private void addWXPlatform() {
    }

    private void configPlatforms() {
    }

    private void setShareContent() {
    }
}
