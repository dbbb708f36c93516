package com.mivenix.kct.ui.video.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.event.ShareEvent;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.comment.HtmlCommentFragment;
import com.mivenix.kct.ui.video.ScrollCalculatorHelper;
import com.mivenix.kct.ui.video.adapter.NewVideoListAdapter;
import com.mivenix.kct.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * describe: 详情页面上下滑动列表
 */

public class NewVideoDetailUpDownActivity extends BaseActivityByDust {

    /**
     * Vertically scrolling list of videos related to one content item, whose ids come from the
     * launch intent. Pages of results are fetched through Api.getRelateVideoList, and
     * SmartRefreshHelp merges them into mVideoList, which backs NewVideoListAdapter. A scroll
     * listener feeds ScrollCalculatorHelper so the player inside a band around the screen middle
     * plays automatically; this is paused while in landscape. Tapping a row's comment button loads
     * HtmlCommentFragment into a panel that slides in by translationY. Share events from
     * LiveEventBus open a DialogShare built once, and activity results are forwarded to it.
     */
    public static final String EXTRA_COUNTID = "countID";//频道id
    public static final String EXTRA_ID = "id";//内容id
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";//传入位置
    public static final String INTENT_KEY_FROM_BOOLEAN = "pointB";
    @ViewInject(R.id.wrapToolbar)
    private WrapToolbar wrapToolbar;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mRefreshView;
    @ViewInject(R.id.ll_comment)
    private LinearLayout llComment;

    /**
     * The list the adapter renders. SmartRefreshHelp fills it, and the comment click handler
     * indexes into it by adapter position.
     */
    private ArrayList<Content> mVideoList = new ArrayList<>();
    private NewVideoListAdapter adapter;
    /**
     * Paging state: page size 20, reset to the first page on refresh and retry, advanced on load
     * more.
     */
    private Page page;
    private LinearLayoutManager linearLayoutManager;
    private int countId;
    /**
     * Stays 0 when the intent lacks the id, and then getVideoListData sends no request.
     */
    private int content_id;
    //首页位置
    private int fromFlag;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    private Context context;
    /**
     * Set from orientation changes; while true, scrolling does not drive autoplay.
     */
    private boolean mFull;//是否全屏
    private DialogShare dialogShare;
    /**
     * These two fields are replaced on every share event and read by the dialog's callbacks. The
     * one dialog therefore always acts on the latest event, not on the event that created it.
     */
    private Content shareContent;
    private Context shareContext;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .autoNavigationBarDarkModeEnable(true)
                .init();
    }


    @Override
    protected void initEventAndData() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Created before init, which hands it to the refresh view and whose scroll listener reads
        // visible positions from it.
        linearLayoutManager = new LinearLayoutManager(getContext());
        init();
        // Observation is tied to this activity's lifecycle, so share events only reach it while it
        // is active.
        LiveEventBus.get(ShareEvent.SHARE_EVENT_VIDEO, ShareEvent.class).observe(this, new Observer<ShareEvent>() {
            @Override
            public void onChanged(ShareEvent shareEvent) {
                if (shareEvent != null) {
                    initShare(shareEvent.getContext(), shareEvent.getContent());
                }
            }
        });
        mRefreshView.showLoading();
        // The ids must be read before the first fetch, because getVideoListData depends on
        // content_id.
        initContent(getIntent());
        getVideoListData();
    }

    private void initContent(Intent intent) {
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the ids. The next refresh, retry or load more uses them.
        initContent(intent);
    }

    @Event(R.id.iv_close)
    private void onClickClose(View v) {
        closeLayout();
    }


    private void init() {
        page = new Page();
        page.setPageSize(20);
        context = this;
        mRefreshView.setLayoutManager(linearLayoutManager);
        // Built with the application context and the shared mVideoList.
        adapter = new NewVideoListAdapter(getApplicationContext(), mVideoList);
        mRefreshView.setAdapter(adapter);
        // The child click listener below only fires for ids registered here.
        adapter.addChildClickViewIds(R.id.tv_comment);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_comment) {
                    Content content = mVideoList.get(position);
                    // Comments are forced on for this item before the fragment is built from it.
                    content.setIsAllowComment(true);
                    showComment(content);
                    // The fragment is swapped in first, then the panel slides up to show it.
                    openLayout();
                }
            }
        });
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getVideoListData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getVideoListData();
            }
        });

        mRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                getVideoListData();
            }
        });

        // Autoplay band: for example, a 1920px screen at density 3 gives a half of 960 and 180dp =
        // 540px, so the band is 420 to 1500px.
        int halfScreen = CommonUtil.getScreenHeight(getContext()) / 2;
        // 屏幕中线上下各180dp的范围内触发自动播放
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player, (halfScreen - CommonUtil.dip2px(getContext(), 180)), (halfScreen + CommonUtil.dip2px(getContext(), 180)));
        //列表滑动到指定区域内自动播放
        mRefreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            int visibleItemCount; // 当前窗口可见项总数

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!mFull) {
                    // The helper receives last minus first as its count. For example, positions 2
                    // to 4 pass 2.
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                }
            }
        });

    }

    private void openLayout() {
        llComment.setVisibility(View.VISIBLE);
        // Slides the panel up from 400dp below its place over 500ms. At density 3 that starts
        // 1200px down.
        int height = ScreenUtils.dp2px(context, 400);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llComment, "translationY", height, 0);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }


    /**
     * Slides the panel back down by 400dp but leaves its visibility VISIBLE.
     */
    private void closeLayout() {
        int height = ScreenUtils.dp2px(context, 400);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llComment, "translationY", 0, height);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    private void getVideoListData() {
        if (content_id <= 0) return;
        Api.getRelateVideoList(content_id, countId, fromFlag, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parser's result is cast to ArrayList, the type SmartRefreshHelp and the
                // adapter work with here.
                ArrayList<Content> datas = (ArrayList<Content>) JsonParser.getVideoList(result);
                SmartRefreshHelp.showListData(mRefreshView, page, adapter, datas, mVideoList);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Any failure, on any page, switches the view to the network error state.
                mRefreshView.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the refresh or
                // load-more indicator always stops.
                SmartRefreshHelp.finishRefresh(mRefreshView, mVideoList);
            }
        });
    }

    public void refresh() {
        // Guards calls made before init has created page. In that case the fetch runs with the
        // null page.
        if (page != null) {
            page.setFirstPage();
        }
        getVideoListData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video manager follows the activity lifecycle: pause, resume, and release all players
        // on destroy.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 横竖屏切换监听
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every orientation other than landscape counts as not full screen.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //竖屏
            mFull = false;
        } else {
            //横屏
            mFull = true;
        }
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.new_video_list_fragment;
    }

    public void showComment(Content item) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        // replace keeps at most one comment fragment in the container. commitAllowingStateLoss
        // lets this run even after state is saved, at the cost of that change not being restored.
        mFragmentTransaction.replace(R.id.fragment_container, HtmlCommentFragment.newInstance(item));
        mFragmentTransaction.commitAllowingStateLoss();
    }


    private void initShare(Context context, Content content) {
        shareContent = content;
        shareContext = context;
        // The dialog is built once; later events only update shareContent and shareContext and
        // show it again.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        // Only the news card menu entry is handled; other entries do nothing.
                        case NEWS_CARD:
                            if (shareContent != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(shareContext, new ShareCardBean(shareContent.getShareTitle(), shareContent.getShareSubTitle(), shareContent.getPublishTime(), shareContent.getShareImg(), shareContent.getShareUrl()));
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(shareContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(shareContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(shareContext, "分享取消");
                }
            });
        }
        // A null content still updates the fields and may create the dialog, but nothing is shown.
        if (content != null) {
            setEnableAdvertisement(false);
            dialogShare.showDialog(content.getTitle(), content.getSubtitle(), content.getImgUrl(), content.getShareUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            // Results only reach the share dialog once it has been created by a share event.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
