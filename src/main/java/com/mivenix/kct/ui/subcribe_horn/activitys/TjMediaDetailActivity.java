/*
 * Shows the detail page of one subscribable media channel, whose id comes from the launching
 * intent, with a collapsing header, subscribe buttons, share action and four paged content tabs.
 * Startup runs initView, initEvent, getSelfContent and eventBus in that order: views are bound,
 * click handlers attached, the channel detail fetched into the shared content field, and a login
 * observer registered. The fetch fills the header, and its finish callback always builds the tab
 * pager, whether or not the request succeeded. Subscribe clicks and login or subscription events
 * refresh the same content field and header views, and lifecycle callbacks forward pause, resume
 * and release to the video manager.
 */
package com.mivenix.kct.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaDetailColumnBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.mivenix.kct.ui.subcribe_horn.fragments.MediaMessageFragment;
import com.mivenix.kct.ui.subcribe_horn.fragments.TjMediaContentListFragment;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.utils.GrayUitls;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.basesharelibrary.DialogShare;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshare.bean.ShareableImpl;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 自媒体详情
 */

public class TjMediaDetailActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in initView; a missing id extra falls back to 0.
     */
    public static final String MediaDetail_ID = "id";
    public static final String MediaDetail_POS = "position";
    /**
     * Channel id for every request and fragment on this page; with the default 0 the subscription
     * event filter below never matches, because it rejects a subId of 0.
     */
    private int id;
    private int position;
    private int contentCate = -1;
    private ImageView mMediaBack, mMediaBackBlack;
    private JImageView mIvTopBg;
    private CircleImageView mediaPhotoTop;
    private JTextView mediaNameTop, subStateTop;
    private TextView tvSmediaAnthor;
    private TextView tvSubState;
    private ImageView mMediaShare, mMediaShareBlack, iv_liuyan, iv_baoliao;
    private DialogShare dialogShare;
    /**
     * Last parsed channel detail, replaced on each fetch; null until a fetch succeeds, and the
     * share and subscribe paths return early while it is null.
     */
    private MediaSelfSubDetailBean content;
    private SlidingTabLayout tablayout;
    private ViewPager viewpager;
    private TextView tvSub_count, media_log_tex, media_pub_count, tv_info;
    private ImageView ivMedia_photo;
    private FrameLayout mFrameLayout;
    private TabPagerAdapter tabPagerAdapter;
    /**
     * Tab definitions the pager adapter reads on every call; getSelfContent rebuilds it each time
     * it finishes.
     */
    private List<MediaDetailColumnBean> tabColumns = new ArrayList<>();
    private AppBarLayout mAppBarLayout;
    private View ll_title_bar, ll_top_bar;
    private TextView mediaTitle;
    /**
     * RecyclerView滑动的监听
     */
    private MyScrollListener myScrollListener = new MyScrollListener();

    /**
     * Passes both callbacks straight to the base class; one instance is handed through the adapter
     * to every tab fragment.
     */
    public class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


        }
    }

    @Override
    protected void initEventAndData() {
        // Order matters: initEvent attaches listeners to views that initView looks up, and
        // getSelfContent needs the id that initView reads from the intent.
        initView();
        initEvent();
        getSelfContent();
        eventBus();
    }

    private void initView() {
        id = getIntent().getIntExtra(MediaDetail_ID, 0);
        position = getIntent().getIntExtra(MediaDetail_POS, 0);
        mIvTopBg = (JImageView) findViewById(R.id.iv_top_bg);
        mediaPhotoTop = (CircleImageView) findViewById(R.id.media_photo_top);
        mediaNameTop = (JTextView) findViewById(R.id.media_name_top);
        subStateTop = (JTextView) findViewById(R.id.sub_state_top);
        GrayUitls.setGray(mIvTopBg);
        tablayout = (SlidingTabLayout) findViewById(R.id.base_tablayout);
        viewpager = (ViewPager) findViewById(R.id.base_viewpager);
        tvSubState = (TextView) findViewById(R.id.sub_state);
        tvSmediaAnthor = (TextView) findViewById(R.id.media_anthor_title);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tvSub_count = (TextView) findViewById(R.id.media_sub_count);
        ivMedia_photo = (ImageView) findViewById(R.id.media_photo);
        media_log_tex = (TextView) findViewById(R.id.media_log_tex);
        media_pub_count = (TextView) findViewById(R.id.media_pub_count);
        iv_liuyan = (ImageView) findViewById(R.id.iv_liuyan);
        iv_baoliao = (ImageView) findViewById(R.id.iv_baoliao);
        mFrameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        ll_title_bar = findViewById(R.id.ll_title_bar);
        ll_top_bar = findViewById(R.id.ll_top_bar);
        mediaTitle = (TextView) findViewById(R.id.media_title);
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent event) {
                // Only events for this channel's id update the buttons, so subscription changes
                // made elsewhere in the app keep this page in sync.
                if (event != null && event.getSubId() != 0 && event.getSubId() == id) {
                    initSubState(event.getSubState());
                }
            }
        });
        // Both buttons send a logged-in user to the publish screen and anyone else to the login
        // screen; the first one's visibility is set later from the channel category.
        iv_baoliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogined()) {
                    Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                }
            }
        });
        iv_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogined()) {
                    Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                }
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // State kept per listener: isShow records which branch last ran so the views are
            // toggled only when the bar crosses the collapse point, not on every offset change.
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first callback and cached, so later layout
                // changes to the bar are not picked up.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The bar counts as collapsed when the offset reaches minus the range. For
                // example, with a range of 300, an offset of -300 gives 0 and the title bar is
                // shown. isShow starts true, so the first callback takes the expanded branch
                // below unless the bar is already collapsed.
                if (!isShow && scrollRange + verticalOffset <= 0) {
                    isShow = true;
                    mIvTopBg.setVisibility(View.GONE);
                    ll_title_bar.setVisibility(View.VISIBLE);
                    ll_top_bar.setVisibility(View.GONE);
                    initStatusBar();
                } else if (isShow && scrollRange + verticalOffset > 0) {
                    isShow = false;
                    ll_top_bar.setVisibility(View.VISIBLE);
                    mIvTopBg.setVisibility(View.VISIBLE);
                    ll_title_bar.setVisibility(View.GONE);
                    initStatusBar();
                }
            }
        });

    }


    private void initEvent() {
        // The two subscribe buttons and the two share and back button pairs share onClick, which
        // tells them apart by view id.
        subStateTop.setOnClickListener(this);
        tvSubState.setOnClickListener(this);
        mMediaShare = (ImageView) findViewById(R.id.media_share);
        mMediaShare.setOnClickListener(this);
        mMediaShareBlack = (ImageView) findViewById(R.id.media_share_black);
        mMediaShareBlack.setOnClickListener(this);
        mMediaBack = (ImageView) findViewById(R.id.media_back);
        mMediaBackBlack = (ImageView) findViewById(R.id.media_back_black);
        mMediaBack.setOnClickListener(this);

        mMediaBackBlack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_back || v.getId() == R.id.media_back_black) {
            finish();
        } else if (v.getId() == R.id.sub_state || v.getId() == R.id.sub_state_top) {
            subClick();
        } else if (v.getId() == R.id.media_share || v.getId() == R.id.media_share_black) {
            // Sharing is ignored until a channel detail has loaded.
            if (content == null) {
                return;
            }
            showShareDialog();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_sub_detail;
    }


    private void getSelfContent() {
        // Full load: on success it fills every header view; on a null parse it shows an error
        // toast and closes the page. The error and cancel callbacks do nothing, and the tabs are
        // still built in onFinished.
        MediaSubApi.getSelfMediaFreChannel(id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                content = MediaSubJsonParser.getMediaSelfSubDetail(result);
                if (content != null) {
                    // The report button shows only when the channel's category id equals 114 and
                    // is hidden otherwise.
                    boolean showBaoliao = content.getCategoryId() == 114;
                    iv_baoliao.setVisibility(showBaoliao ? View.VISIBLE : View.GONE);
                    tvSmediaAnthor.setText(content.getName());
                    mediaNameTop.setText(content.getName());
                    String introduce = content.getIntroduce();
                    // An empty introduction leaves whatever text the layout already holds.
                    if (!TextUtils.isEmpty(introduce)) {
                        tv_info.setText(introduce);
                    }
                    GlideUtils.loaderUserHead(TjMediaDetailActivity.this, content.getLconImagePath(), ivMedia_photo);
                    GlideUtils.loaderUserHead(TjMediaDetailActivity.this, content.getLconImagePath(), mediaPhotoTop);
                    initReporterFreChannel(content.getIsReporterFreChannel());
                    initSubState(content.getIsSubscribe());
                    initSubStateNum(content);
                    initPubStateNum(content.getPubContentsCount());
                    // The lower subscribe button becomes visible only after a successful parse.
                    tvSubState.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast("数据异常");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Clearing first keeps a repeat call, such as the one made after login, from
                // doubling the tabs to eight.
                tabColumns.clear();
                // A fresh listener replaces the field, and the new adapter below receives this
                // same instance.
                myScrollListener = new MyScrollListener();
                // Column ids -1, 0 and 1 become the content type passed to each list fragment
                // ("All", "Articles", "Video"); the id of the last column (2) is never read, since
                // the adapter always turns the last tab into the message fragment.
                MediaDetailColumnBean c1 = new MediaDetailColumnBean();
                c1.setId(-1);
                c1.setName("全部");

                MediaDetailColumnBean c2 = new MediaDetailColumnBean();
                c2.setId(0);
                c2.setName("文章");

                MediaDetailColumnBean c3 = new MediaDetailColumnBean();
                c3.setId(1);
                c3.setName("视频");

                MediaDetailColumnBean c4 = new MediaDetailColumnBean();
                c4.setId(2);
                c4.setName("留言");

                tabColumns.add(c1);
                tabColumns.add(c2);
                tabColumns.add(c3);
                tabColumns.add(c4);

                tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), myScrollListener);
                viewpager.setAdapter(tabPagerAdapter);
                viewpager.setCurrentItem(0);
                // A limit of 4 covers the other three pages from any position, so all four
                // fragments stay loaded.
                viewpager.setOffscreenPageLimit(4);
                tablayout.setupWithViewPager(viewpager);
            }
        });
    }

    /**
     * Inner adapter reads the activity's tabColumns and id directly, so they must be set before
     * the pager asks for pages.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final MyScrollListener myScrollListener;

        public TabPagerAdapter(FragmentManager supportFragmentManager, MyScrollListener myScrollListener) {
            super(supportFragmentManager);
            this.myScrollListener = myScrollListener;
        }

        @Override
        public Fragment getItem(int position) {
            // A blank bean stands in only when the list is empty, in which case getCount returns 0
            // and this is not reached in normal paging.
            MediaDetailColumnBean mediaDetailColumnBean = new MediaDetailColumnBean();
            if (!tabColumns.isEmpty()) {
                mediaDetailColumnBean = tabColumns.get(position);
            }
            // The last position always gets the message fragment: with four columns, position 3
            // does, while position 2 maps to column id 1 and a content list fragment.
            if (position == tabColumns.size() - 1) {
                MediaMessageFragment fragment = new MediaMessageFragment();
                fragment.setFreChannelId(id);
                fragment.setMyScrollListener(myScrollListener);
                return fragment;
            } else {
                TjMediaContentListFragment fragment = TjMediaContentListFragment.newInstance(id, mediaDetailColumnBean.getId());
                fragment.setMyScrollListener(myScrollListener);
                return fragment;
            }
        }

        @Override
        public int getCount() {
            if (tabColumns == null) {
                return 0;
            }
            return tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the list directly, so position must lie within the current tab count.
            return tabColumns.get(position).getName();
        }
    }


    /**
     * Treats 1 as subscribed and any other value as not subscribed, and sets text and selected
     * state on both the header and the collapsed-bar buttons so they always agree.
     */
    public void initSubState(int subState) {
        tvSubState.setText(subState == 1 ? getResources().getString(R.string.tjmediasub_issub_text) : getResources().getString(R.string.tjmediasub_nosub_text));
        tvSubState.setSelected(subState == 1 ? true : false);

        subStateTop.setText(subState == 1 ? getResources().getString(R.string.tjmediasub_issub_text) : getResources().getString(R.string.tjmediasub_nosub_text));
        subStateTop.setSelected(subState == 1 ? true : false);
    }

    public void initSubStateNum(MediaSelfSubDetailBean content) {
        // The count text is always set, but shown only when the channel's flag equals 1.
        tvSub_count.setVisibility(content.getIsShowSubscribeNum() == 1 ? View.VISIBLE : View.GONE);
        // Appends the number to a resource prefix, so a count of 25 shows the prefix followed by
        // 25.
        tvSub_count.setText(getResources().getString(R.string.tjmediasub_detail_sub_text) + content.getSubscribeNum());
    }

    public void initPubStateNum(int pubNum) {
        media_pub_count.setText(getResources().getString(R.string.tjmediasub_detail_pub_text) + pubNum);
    }

    public void initReporterFreChannel(int reporterFreChannel) {
        // A value of 0 picks the first label and sets a fixed title text; any other value picks
        // the second label and empties the title.
        boolean state = reporterFreChannel == 0;
        media_log_tex.setText(preChannelText(reporterFreChannel));
        mediaTitle.setText(!state ? "" : "极目新闻记者");
    }

    private String preChannelText(int reporterFreChannel) {
        return (reporterFreChannel == 0 ? "极目号" : "记者号");
    }

    private void subClick() {
        // The click is recorded with the old subscription state before the login check, so it is
        // recorded even for users who are not logged in, but only once content has loaded.
        if (content != null) {
            QianChuanBPHelper.clickAttention(content.getId(), content.getCategoryId(), content.getIsSubscribe());
        }
        // 判断用户是否登录
        if (!User.getInstance().isLogined()) {
            OpenHandler.openUserLoginActivity(mContext);
        } else {
            if (content == null) {
                ToastUtils.showToast("数据异常");
                return;
            }
            // Hands the channel id to the subscribe handler; only a successful callback triggers a
            // refetch, so the buttons change once the server's new state has been read back.
            MediaSubHandler.isSubscribe(content.getId(), new CallbackInterfaceMediaSub() {
                @Override
                public void onComplete(boolean success, int isSubscribe) {
                    if (success) {
                        getSelfContentNum();
                    }
                }
            });
        }
    }

    private void getSelfContentNum() {
        // Light refresh after a subscribe action: updates only the subscription state and the two
        // counts, leaving name, images and tabs as they are; a null parse changes nothing on
        // screen but clears the content field.
        MediaSubApi.getSelfMediaFreChannel(id, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                content = MediaSubJsonParser.getMediaSelfSubDetail(result);
                if (content != null) {
                    initSubState(content.getIsSubscribe());
                    initSubStateNum(content);
                    initPubStateNum(content.getPubContentsCount());
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();


            }
        });
    }

    private void showShareDialog() {
        if (content == null) {
            return;
        }
        // Advertising is turned off before the share dialog opens.
        setEnableAdvertisement(false);
        // Uses the channel image path when the icon path is empty; the summary comes from the
        // summary text when its status flag is on, and from the introduction otherwise.
        String imgPath = TextUtils.isEmpty(content.getLconImagePath()) ? content.getImagePath() : content.getLconImagePath();
        String summary = content.isSummaryStatus() ? content.getSummarySth() : content.getIntroduce();

        ShareableImpl shareable = new ShareableImpl(content.getName(), summary, imgPath, content.getShareUrl());
        OpenHandler.openShareDialog(mContext, shareable, 2);

    }

    @Override
    protected void initStatusBar() {
        // Dark status bar text when the large header background is hidden, light text when it is
        // visible; the status bar itself stays transparent.
        ImmersionBar.with(this)
                .statusBarDarkFont(mIvTopBg.getVisibility() != View.VISIBLE)
                .titleBar(R.id.status_bar_view)
                .statusBarColorInt(mContext.getResources().getColor(R.color.tjbase_transparent))
                .init();
    }

    /**
     * 登录状态的监听事件LiveEventBus
     */
    private void eventBus() {
        // After a successful login the page runs the full load again, so subscription state
        // reflects the new user; this also rebuilds the tab pager.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent event) {
                if (event != null) {
                    boolean loginSucc = event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC;
                    if (loginSucc) {
                        getSelfContent();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A full-screen video takes the back press first and leaves full screen; only otherwise
        // does the page close.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(this);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps playback tied to the page lifecycle: paused here, resumed in onResume, and every
        // player released when the page is destroyed.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
