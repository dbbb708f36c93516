/*
 * Shows a paged, pull-to-refresh list of hot activities for the current node code and lets the
 * user share any item. initEventAndData builds the views, resets paging to the first page and
 * sends the first request. The refresh and load-more listeners change the shared Page and call the
 * same requestData. Its callback passes the parsed activities to SmartRefreshHelp along with
 * mContentList, the list the adapter was built on. The template style in each response sets the
 * adapter style and whether a divider shows. Viewing time runs from each onResume and is reported
 * in onStop.
 */
package com.tj.huodong.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.adapter.HotHuodongAdapter;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.Shareable;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class HotEventsActivity extends JBaseActivity {
    private static final String TAG = "HotEventsActivity";
    public static final int OPENFROM_FIND = 2;
    private static final int OPENFROM_USERCENTER = 1;
    /**
     * Set on every onResume, so the value reported in onStop counts only from the latest resume.
     */
    private long startTime;

    private TextView title;
    private ImageView userHeaderBackIcon;
    private SmartRefreshView mRefreshLayout;
    private HotHuodongAdapter adapter;
    /**
     * This same list instance is handed to the adapter and to SmartRefreshHelp.showListData, and
     * share clicks index into it, so it must never be replaced by a new list.
     */
    private List<HuodongListItem> mContentList = new ArrayList<>();
    private Huodong huodongData;
    private Page page = new Page();//初始化分页数据
    private LinearLayoutManager linearLayoutManager;
    /**
     * Built once and kept so that removeItemDecoration can later remove the exact instance that
     * was added.
     */
    private ItemDivider itemDivider;

    private int openFrom = OPENFROM_FIND;//记录页面跳转来源

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_hot_active;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Paging must be reset before the first request, because requestData sends whatever page
        // the shared Page currently holds.
        page.setFirstPage();
        requestData();

    }

    private void initView() {
        title = findViewById(R.id.title);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotEventsActivity.this.finish();
            }
        });
        itemDivider = new ItemDivider(mContext, R.drawable.item_divider);
        title.setText("活动");
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads mContentList directly, so later changes to that list show up once the
        // adapter is told about them.
        adapter = new HotHuodongAdapter(this, mContentList, ActivitySource.MINE_HOT);
        mRefreshLayout.setAdapter(adapter);//设置适配器

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh always starts again from the first page. Load more advances
                // one page, and both then use the same request path.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        adapter.setOnShareClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is an index into mContentList, which stays correct only while
                // the adapter and this list hold the same items.
                showShareDialog(mContext, mContentList.get(position));
            }
        });
    }
    private void requestData() {
        String nodeCode = ConfigKeep.getNodeCode();
        try {
            // The request is sent with the Page as it stands now, so callers must set or advance
            // the page before calling this method.
            HuoDongApi.getHuodongData(nodeCode, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Runs first in both onSuccess and onError, so the refresh and load-more
                    // indicators stop whether or not the request succeeds.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    huodongData = HuodongPaser.getHuodongData(result);
                    Log.e(TAG, "result==" + result);
                    String templateStyle = HuodongPaser.getTemplateStyle(result, "style");
                    //按模板主题决定是否显示分割线
                    if (!TextUtils.isEmpty(templateStyle)) {
                        // Only a theme value of exactly 113 adds the divider. Any other non-empty
                        // style removes it, and an empty style keeps the divider as it already
                        // was.
                        if (StyleType.typeTheme(templateStyle) == 113) {
                            mRefreshLayout.getRecyclerView().addItemDecoration(itemDivider);
                        } else {
                            mRefreshLayout.getRecyclerView().removeItemDecoration(itemDivider);
                        }
                    }
                    adapter.setStyle(templateStyle);
                    //设置列表数据
                    List<HuodongListItem> activityList = huodongData.getActivityList();
                    // The page is passed along with the new items and the backing list, so
                    // SmartRefreshHelp can tell a first page from a later one.
                    SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, activityList, mContentList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    // Runs on every failed request, both after a refresh and after a load more.
                    page.rollBackPage();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    private void showShareDialog(Context context, final HuodongListItem huodongListItem) {
        // A null item returns early, so no share dialog opens.
        if (huodongListItem == null) {
            return;
        }
        TJShareProviderImplWrap.getInstance().showShareDialogFragment(this, new Shareable() {
            @Override
            public String getShareTitle() {
                return huodongListItem.getActivityName();
            }

            @Override
            public String getShareSubTitle() {
                return huodongListItem.getDescription();
            }

            @Override
            public String getShareImg() {
                return huodongListItem.getPictureUrl();
            }

            @Override
            public String getShareUrl() {
                // The share URL is built by the app provider from the item id, the constant 1 and
                // the item's own share URL, not taken directly from the item.
                return TJAppProviderImplWrap.getInstance().handleShareUrl(huodongListItem.getId(), 1, huodongListItem.getShareUrl());
            }

            @Override
            public String getPublishTime() {
                // The start and end times are joined with an em dash, so "A" and "B" become "A—B".
                return huodongListItem.getStartTime() + "—" + huodongListItem.getEndTime();
            }

            @Override
            public int getContentType() {
                return 1;
            }

            @Override
            public String getEditor() {
                return "";
            }

            @Override
            public String getEditorId() {
                return "";
            }

            @Override
            public int getId() {
                return huodongListItem.getId();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both reports get the start time from the latest onResume, so the time counted is from
        // the last resume until this stop.
        TJAppProviderImplWrap.getInstance().QianChuanActiveVisit(startTime);
        TJAppProviderImplWrap.getInstance().myPageView("精彩活动", "活动", startTime);
    }
}
