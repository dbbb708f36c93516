/*
 * Shows a special-topic column: a top banner built from the topic's images, a paged list of its
 * contents, and a share button for the topic. initEventAndData wires the views, reads the column
 * id from the intent and starts the first request. Each response feeds both the Special header and
 * the content list. Later pages come only from load-more, because pull-to-refresh is disabled. The
 * page object, the isNeedRefresh flag and mContentList are shared between the list callbacks and
 * the request callbacks, and GSYVideoManager playback is paused, released and taken out of full
 * screen in step with the activity lifecycle.
 */
package com.mivenix.kct.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.bean.SpecialBackBlockPicArrayBean;
import com.mivenix.kct.bean.SpecialBackNormalPicArrayBean;
import com.mivenix.kct.bean.SpecialBackPosterPicArrayBean;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.news.adapter.NewsListAdapter;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.view.ItemDivider;
import com.mivenix.kct.view.SquareView;
import com.example.shinyv.customtoast.DisplayUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@SuppressWarnings("unchecked")
public class SpecialColumnDetailsActivity extends BaseActivityByDust {

    /**
     * Intent key for the column id, read as an int; a missing extra gives 0.
     */
    public static final String EXTRA_ID = "ID";

    @ViewInject(R.id.huodong_share)
    ImageView imag_share;

    @ViewInject(R.id.userHeaderText)
    TextView userHeaderText;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mRefreshLayout;

    @ViewInject(R.id.top_convenientBanner)
    private ConvenientBanner mTopConvenientBanner;

    @ViewInject(R.id.item_view)
    private SquareView mTopSquareView;

    private NewsListAdapter adapter;

    private Page page = new Page();
    /**
     * True only until the first load-more, so the banner is built from the first response alone.
     */
    boolean isNeedRefresh = true;
    private int columnId;
    private Special special;
    /**
     * Shared with the adapter by reference; showListData changes this list in place and then
     * notifies the adapter.
     */
    private List<Content> mContentList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_special_column_details;
    }


    @Override
    protected void initEventAndData() {
        userHeaderText.setText("专题");
        imag_share.setVisibility(View.VISIBLE);
        initView();
        // initView runs first, so the adapter, refresh view and page exist before getData can
        // answer.
        columnId = getIntent().getIntExtra(EXTRA_ID, 0);
        getData();
    }
    @Event(R.id.huodong_share)
    private void onClickBottomShare(View view) {
        // The share button is visible before data arrives, but taps do nothing until a response
        // has set special.
        if (special == null) {
            return;
        }
        // Copies the topic's id, title, type, share URL, image and summary fields into a Content,
        // with the summary also used as the subtitle, so the share dialog can take it like any
        // other content.
        Content shareContent = new Content();
        int id = special.getId();
        String title = special.getTitle();
        int contentType = special.getContentType();
        String url = special.getShareUrl();
        String imgUrl = special.getImgUrl();

        shareContent.setId(id);
        shareContent.setTitle(title);
        shareContent.setShareUrl(url);
        shareContent.setImgUrl(imgUrl);
        shareContent.setContentType(contentType);
        shareContent.setSubtitle(special.getSummary());

        shareContent.setSummary(special.getSummary());
        shareContent.setSummarySth(special.getSummarySth());
        shareContent.setSummaryStatus(special.isSummaryStatus());
        OpenHandler.openShareDialog(this, shareContent, 0);
    }

    @Event(R.id.base_header_back_ll)
    private void onClickUser(View view) {
        finish();
    }
    private void initView() {
        page.setPageNo(0);
        adapter = new NewsListAdapter(context, mContentList);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Reads the current entry at click time, so it matches what showListData last put
                // in the list.
                Content content = mContentList.get(position);
                OpenHandler.openContent(view.getContext(), content);
            }
        });
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.getRecyclerView().addItemDecoration(new ItemDivider(context, R.drawable.item_divider));
        mRefreshLayout.setAdapter(adapter);
        // With refresh turned off, onRefresh stays empty and only load-more requests new pages.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the load-more indicator after a 1000 ms delay instead of waiting for the
                // response, then advances the page and fetches. Clearing isNeedRefresh stops later
                // pages from rebuilding the banner.
                refreshLayout.finishLoadMore(1000);
                page.nextPage();
                isNeedRefresh = false;
                getData();
            }
        });
    }
    private void getData() {
        Api.getSpecialContentsForColumn(columnId, 0,page,new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // The Special header is parsed from the raw result, and the list from the
                    // "contents" array of the filtered JSON. Any exception here, including a null
                    // special reaching getIndexBackMode, lands in the catch and shows the network
                    // error view.
                    JSONObject json = JsonParser.filterData(result);

                    // 解析专题顶部内容
                    special = JsonParser.getSpecialContentById(result);
                    // 解析专题列表内容
                    List<Content> datas = JsonParser.parseCompositeByDust(json.getJSONArray("contents"), columnId);
                    int indexBackMode = special.getIndexBackMode();
                    if (isNeedRefresh) {
                        setTopContent(special, indexBackMode);
                    }
                    // Runs for every page, after the header step on the first response.
                    showListData(mRefreshLayout, page,adapter, datas, mContentList);
                } catch (Exception e) {
                    e.printStackTrace();
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the net-error view is shown. onFinished still runs afterwards. A failed
                // load-more goes back a page, so the next one asks for it again.
                page.rollBackPage();
                mRefreshLayout.showNetError();
            }


            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, and hands the current list to
                // SmartRefreshHelp to finish the refresh state.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mContentList);
            }
        });
    }

    /**
     * Merges one page of results into oldData and refreshes the adapter once at the end. On the
     * first page it resets the no-more-data flag, then either clears the list and shows the empty
     * view, or replaces the list with the new items. On later pages, an empty or short result
     * marks the end: with a page size of 20, a page of 7 items is appended and load-more stops,
     * while a full page of 20 is appended and load-more stays on.
     */
    public static void showListData(SmartRefreshView loadView, Page contentPage, RecyclerView.Adapter adapter, List newData, List oldData) {
        if (contentPage.isFirstPage()) {
            loadView.getSmartRefreshLayout().setNoMoreData(false);//恢复没有更多数据的原始状态
            if (newData == null || newData.size() == 0) {
                oldData.clear();
                if (loadView != null) {
                    loadView.showNoData();
                }
            } else {
                loadView.hideLoading();
                oldData.clear();
                oldData.addAll(newData);
            }
        } else {
            int size = oldData.size();
            if (newData == null || newData.size() == 0) {
                loadView.finishLoadMoreWithNoMoreData();
            } else {
                if (newData.size() < contentPage.getPageSize()) {
                    loadView.finishLoadMoreWithNoMoreData();
                }
                oldData.addAll(newData);
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Mode 1 uses poster images at screen width by screen height minus 64dp: 1080 x (2340 - 192) =
     * 1080 x 2148 at 3x density. Mode 2 uses block images at 1:1, and mode 3 uses normal images at
     * 16:9. Any other mode shows the single cover image.
     */
    public void setTopContent(Special special, int indexBackMode) {
        // Every branch fills imageList with picture URLs, and a null array leaves it empty.
        List<String> imageList = new ArrayList();
        if (indexBackMode == 1) {
            List<SpecialBackPosterPicArrayBean> posters = special.getBackPosterPicArray();
            for (int i = 0; posters != null && i < posters.size(); i++) {
                imageList.add(posters.get(i).getPicUrl());
            }
            int w = ScreenUtils.getScreenWidth(context);
            int h = ScreenUtils.getScreenHeight(context) - DisplayUtil.dip2px(context,64);
            mTopSquareView.setScale(w, h);
            // Mode 1 makes the banner view fill its parent in both directions; modes 2 and 3 keep
            // full width with wrapped height.
            mTopSquareView.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));
        } else if (indexBackMode == 2) {
            List<SpecialBackBlockPicArrayBean> backBlockPicArray = special.getBackBlockPicArray();
            for (int i = 0; backBlockPicArray != null && i < backBlockPicArray.size(); i++) {
                imageList.add(backBlockPicArray.get(i).getPicUrl());
            }
            mTopSquareView.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT));
            mTopSquareView.setScale(1,1);
        } else if (indexBackMode == 3) {
            List<SpecialBackNormalPicArrayBean> backNormalPicArray = special.getBackNormalPicArray();
            for (int i = 0; backNormalPicArray != null && i < backNormalPicArray.size(); i++) {
                imageList.add(backNormalPicArray.get(i).getPicUrl());
            }
            mTopSquareView.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT));
            mTopSquareView.setScale(16,9);
        } else {
            imageList.add(special.getImgUrl());
        }

        // Autoplay stops before the banner is rebuilt, so the old page set does not keep turning.
        if (mTopConvenientBanner!=null) {
            mTopConvenientBanner.stopTurning();
        }
        // With no images, the banner keeps its old pages, now stopped. The default branch adds one
        // URL, so it always reaches here with one entry.
        if (imageList.size() > 0) {
            // Several images loop and turn automatically with a line indicator. A single image
            // gets transparent indicators, no loop and no turning.
            if (imageList.size() > 1) {
                mTopConvenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_long_line_transparent, R.drawable.base_recommed_shape_long_line_white});
                mTopConvenientBanner.setCanLoop(true);
                mTopConvenientBanner.startTurning();
                mTopConvenientBanner.setPointViewVisible(true);
            } else {
                mTopConvenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                mTopConvenientBanner.setCanLoop(false);
                mTopConvenientBanner.stopTurning();
                mTopConvenientBanner.setPointViewVisible(false);
            }

            // Each banner page gets its own TopItemHolder, which builds one image view and loads
            // that page's URL into it.
            CBViewHolderCreator holderCreator = new CBViewHolderCreator<TopItemHolder>() {
                @Override
                public TopItemHolder createHolder() {
                    return new TopItemHolder();
                }
            };
            mTopConvenientBanner.setPages(holderCreator, imageList);
            mTopConvenientBanner.setShowBottomShade(true);
            mTopConvenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
        }


    }

    class TopItemHolder implements Holder<String> {
        private JImageView image;

        @Override
        public View createView(Context context) {
            image = new JImageView(context);
            // FIT_XY stretches each image to the banner's size, whatever its aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);

            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The URL is stored as a tag on the view under R.id.indexTag before the image is
            // loaded.
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderGifORImage(context, data, image);


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground, and onStop repeats the same
        // call.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // All players are released before the activity itself is torn down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While a video is in full screen, back only leaves full screen and keeps the activity
        // open.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(this);
            return;
        }
        super.onBackPressed();
    }
}
