/*
 * Shows a paged list of experts for one tag, loaded through a presenter from the url passed in the
 * launch extras. Results come back through refreshListData, which replaces the rows, and
 * addMoreListData, which appends them and decides whether more pages may load. initViewsAndEvents
 * builds the row adapter, wires pull-to-refresh and load-more to this activity, and ends with
 * initData. initData creates the presenter and schedules the first load, or shows a retry view
 * when offline. mCurrentPage is the shared page counter. Tapping a row opens the expert's detail
 * screen, and tapping a tag chip opens this same screen for that tag.
 */
package com.mivenix.kct.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.AskBarTagInfo;
import com.mivenix.kct.bean.AskBarTagResult;
import com.mivenix.kct.bean.Experts;
import com.mivenix.kct.bean.TagInfo;
import com.mivenix.kct.presenter.AskBarTagPresenter;
import com.mivenix.kct.presenter.impl.AskBaTagPresenterImpl;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.view.AskBarTagView;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AskBarTagActivity extends BaseSwipeBackActivity implements AskBarTagView, LoadMoreListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener{

    /**
     * Source url from the launch extras; every presenter call in this class passes it, so refresh
     * and load-more reuse it.
     */
    private String url;
    /**
     * Tag id from the launch extras; the tag chips below put the same two keys, id and url, when
     * reopening this screen.
     */
    private String id;

    @InjectView(R.id.topback)
    ImageView mTopback;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.listview_loadmore)
    LoadMoreListView mListView;

    /**
     * Created in initViewsAndEvents; the result callbacks skip list updates while it is still
     * null.
     */
    private ListViewDataAdapter<Experts> mListViewAdapter = null;
    /**
     * Page number starting at 1: initData and onRefresh set it to 1, and onLoadMore increments it
     * before requesting, so the first load-more asks for page 2.
     */
    private int mCurrentPage = 1;
    /**
     * Assigned only in initData; onLoadMore and onRefresh dereference it, so they depend on
     * initData having run, which initViewsAndEvents does last.
     */
    private AskBarTagPresenter mAskBarTagPresenter = null;

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        // Push and analytics tracking are told the screen is in front; each has a matching call in
        // onPause.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    @SuppressLint("NewApi")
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
    public void refreshListData(AskBarTagResult askBarTagResult) {
        // Stops the pull-to-refresh spinner first, even when the result is null, so an empty or
        // failed reply does not leave it spinning.
        if(mSwipeRefreshLayout != null){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if(askBarTagResult != null && askBarTagResult.getData() != null){
            // The title comes from the tag name in the reply, not from the launch extras.
            mTitle.setText(askBarTagResult.getData().getBiaoqian_name());
            if(mListViewAdapter != null){
                // Replaces rather than appends: old rows are cleared, so a null or empty item list
                // leaves the list empty after notifyDataSetChanged.
                mListViewAdapter.getDataList().clear();
                List<Experts> lists = askBarTagResult.getData().getItem();
                if(lists != null && lists.size() > 0) {
                    mListViewAdapter.getDataList().addAll(lists);
                }
                mListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addMoreListData(AskBarTagResult askBarTagResult) {
        if(mListView != null){
            // Ends the load-more footer state before looking at the result, so a null reply still
            // releases it.
            mListView.onLoadMoreComplete();
        }
        if(askBarTagResult != null && mListViewAdapter != null){
            AskBarTagInfo askBarTagInfo = askBarTagResult.getData();
            if(askBarTagInfo != null){
                List<Experts> lists = askBarTagInfo.getItem();
                if(lists != null && lists.size() > 0){
                    mListViewAdapter.getDataList().addAll(lists);
                    mListViewAdapter.notifyDataSetChanged();
                }

                // Pages are treated as 10 items: a reply of, say, 7 items or none turns further
                // loading off, exactly 10 keeps it on, and a null info object leaves the flag as
                // it was.
                if(lists == null || lists.size() < 10){
                    mListView.setCanLoadMore(false);
                }else{
                    mListView.setCanLoadMore(true);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so after page 1 the first scroll to the end
        // asks for page 2.
        mCurrentPage++;
        // Passes 2 as the first argument where onRefresh and initData pass 1, and true as the last
        // where initData passes false; the presenter decides what these values mean.
        mAskBarTagPresenter.loadAskBarTag(2,url,mCurrentPage,true);
    }

    @Override
    public void onRefresh() {
        // Resets paging so that a later load-more continues from page 2 again.
        mCurrentPage = 1;
        mAskBarTagPresenter.loadAskBarTag(1,url,mCurrentPage,true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_askbar_tag;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives null, and that null url is then passed to every load.
        url = extras.getString("url");
        id = extras.getString("id");
    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The back arrow closes this screen.
        mTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row holder finds its widgets once in createView and fills them in showData for each
        // item it displays.
        mListViewAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<Experts>() {
            @Override
            public ViewHolderBase<Experts> createViewHolder(int position) {
                ViewHolderBase<Experts> holderBase = new ViewHolderBase<Experts>() {
                    private TextView mItemTitle;
                    private TextView newslistitem_time;
                    private TextView newslistitem_comments;
                    private ImageView newslistitem_types;
                    private TextView newslistitem_square;

                    private ImageView mImg_zjbg;
                    private CircleImageView mZjImg;
                    private TextView mZjName;
                    private TextView mZjIntro;
                    private LinearLayout mZjTag;


                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        // Inflated with a null parent, so the row root's layout params from XML
                        // are not resolved against the list.
                        View view = layoutInflater.inflate(R.layout.list_item_answer_list, null);
                        mItemTitle = ButterKnife.findById(view, R.id.list_item_news_list_title);
                        newslistitem_time=ButterKnife.findById(view, R.id.newslistitem_time);
                        newslistitem_comments=ButterKnife.findById(view, R.id.newslistitem_comments);
                        newslistitem_types=ButterKnife.findById(view, R.id.newslistitem_types);
                        newslistitem_square=ButterKnife.findById(view, R.id.newslistitem_square);
                        mImg_zjbg = ButterKnife.findById(view, R.id.img_zjbg);
                        mZjImg = ButterKnife.findById(view, R.id.zjImg);
                        mZjName = ButterKnife.findById(view, R.id.zjName);
                        mZjIntro = ButterKnife.findById(view, R.id.zjIntro);
                        mZjTag = ButterKnife.findById(view, R.id.item_tag);

                        return view;
                    }

                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void showData(int position, final Experts experts) {
                        // Each branch below writes a value, blank or a default, so nothing from an
                        // item shown earlier on this view remains.
                        if(experts!=null){
                            //问题title
                            if (!CommonUtils.isEmpty(experts.getZhuanjia_description())) {
                                mItemTitle.setText(experts.getZhuanjia_description());
                            } else {
                                mItemTitle.setText("");
                            }
                            //点赞数
                            if(!CommonUtils.isEmpty(experts.getSquare())){
                                newslistitem_square.setText(experts.getSquare());
                            }else{
                                // An empty square count shows 0, and the views count below does
                                // the same.
                                newslistitem_square.setText("0");
                            }
                            //浏览数
                            if(!CommonUtils.isEmpty(experts.getViews())){
                                newslistitem_comments.setText(experts.getViews());
                            }else{
                                newslistitem_comments.setText("0");
                            }
                            //更新时间
                            if (!CommonUtils.isEmpty(experts.getUpdateTime())) {
                                try {
                                    // The stored value is taken as seconds and three zeros are
                                    // appended to form milliseconds, e.g. 1400000000 becomes
                                    // 1400000000000; the length check adds three more only when
                                    // that result has 10 characters, i.e. a 7-character input.
                                    String times=experts.getUpdateTime()+"000";
                                    if (times.length()==10){
                                        times=times+"000";
                                    }
                                    // Long.valueOf throws on non-digit text; the catch then shows
                                    // the raw stored value instead of a formatted date.
                                    String str = DateUtils.getSmartDate(Long
                                            .valueOf(times));
                                    newslistitem_time.setText("" + str);
                                } catch (Exception e) {
                                    newslistitem_time.setText(""
                                            + experts.getUpdateTime());
                                }
                            } else {
                                newslistitem_time.setText("");
                            }
                            if(!CommonUtils.isEmpty(experts.getZhuanjia_img())){
                                ImageLoader.getInstance().displayImage(experts.getZhuanjia_img(),mZjImg);
                            }else{
                                // With no image url, any pending load for this view is cancelled
                                // and the image cleared, so a late download of an earlier url
                                // cannot land here.
                                ImageLoader.getInstance().cancelDisplayTask(mZjImg);
                                mZjImg.setImageDrawable(null);
                            }
                            if(!CommonUtils.isEmpty(experts.getZhuanjia_name())){
                                mZjName.setText(experts.getZhuanjia_name());
                            }else{
                                mZjName.setText("");
                            }
                            if(!CommonUtils.isEmpty(experts.getZhuanjia_touxian())){
                                mZjIntro.setText(experts.getZhuanjia_touxian());
                            }else{
                                mZjIntro.setText("");
                            }
                            // Old chips are removed first; without this, each showData on the same
                            // row would add another set.
                            mZjTag.removeAllViews();
                            if(experts.getCategory() != null && experts.getCategory().size() > 0){
                                for(final TagInfo tagInfo:experts.getCategory()){
									// One chip per category; tapping it reopens this activity for
									// that tag with its id and url, so such screens can stack.
									TextView item = new TextView(mContext);
									// Opens on ACTION_UP, so the new screen starts when the finger
									// lifts off the chip. Returning true consumes every
									// touch on the chip, so the row under it does not react.
									item.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            if(event.getAction() == MotionEvent.ACTION_UP){
                                                Bundle bundle = new Bundle();
                                                bundle.putString("id",tagInfo.getId());
                                                bundle.putString("url",tagInfo.getUrl());
                                                readyGo(AskBarTagActivity.class,bundle);
                                            }
                                            return true;
                                        }
                                    });
									item.setText(tagInfo.getName());
									item.setGravity(Gravity.CENTER);
									LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                                            android.view.ViewGroup.LayoutParams.MATCH_PARENT);
									// setMargins takes pixels, so the 40 gap between chips is not
									// scaled for screen density.
									layoutParams.setMargins(0, 0, 40, 0);
									item.setLayoutParams(layoutParams);
									item.setTextColor(getResources().getColor(R.color.white));
									// setBackground needs API 16, which is why showData carries
									// the JELLY_BEAN target annotation.
									item.setBackground(getResources().getDrawable(
                                            R.drawable.bg_category));
									mZjTag.addView(item);
                                }
                            }

                            if(!CommonUtils.isEmpty(experts.getBackground_img())){
                                ImageLoader.getInstance().displayImage(experts.getBackground_img(),mImg_zjbg);
                            }else{
                                // A missing background url falls back to a placeholder drawable
                                // instead of clearing the image.
                                mImg_zjbg.setImageResource(R.drawable.item_default);
                            }

                        }
                    }
                };
                return holderBase;
            }
        });
        mListView.setAdapter(mListViewAdapter);
        // This activity handles both scroll-to-end loading and row taps.
        mListView.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
        // 下拉刷新进度颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2), getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //开始请求数据
        initData();
    }

    private void initData(){
        // Paging restarts at 1 whenever initData runs.
        mCurrentPage = 1;
        // The presenter receives this activity as its view, and results arrive through the
        // AskBarTagView methods above.
        mAskBarTagPresenter = new AskBaTagPresenterImpl(mContext,this);
        if(NetUtils.isNetworkConnected(mContext)){
            if(mSwipeRefreshLayout != null){
                // The first load is posted 200 ms later on the swipe layout's queue instead of
                // running at once; if the swipe layout is null, no load is made.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAskBarTagPresenter.loadAskBarTag(1,url,mCurrentPage,false);
                    }
                },200);
            }
        }else{
            // Offline, the base class's network-error view is shown, and tapping it retries the
            // same first-page load without checking the network again.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAskBarTagPresenter.loadAskBarTag(1,url,mCurrentPage,false);
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item at the tapped position is used as is; its url and expert id become the
        // detail screen's extras.
        Experts experts = mListViewAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("url",experts.getUrl());
        bundle.putString("id",experts.getZhuanjia_id());
        readyGo(AskBarDetailActivity.class,bundle);
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        // Null selects no custom transition mode; toggleOverridePendingTransition below returns
        // false as well.
        return null;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        // Both translucency hooks are turned off for this screen.
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // No event bus binding is requested, and onEventComming below is empty.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }
}
