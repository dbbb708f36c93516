/*
 * Shows a topic screen for the id passed in the launching intent: a header with a single image or
 * an image banner, a tab-driven pager with one list fragment per column, and an optional panel for
 * a bound vote. Control runs from initEventAndData to init and requestData; a successful load
 * fills the header through setTopContent, refreshes the pager and then chains getBindVoteData,
 * whose reply setBindVoteData turns into a VoteItemAdapter. Tapping a vote item leads to
 * submitVote, then doAddVote, which re-fetches the vote data on success. The fields special,
 * columns, specialId and specialType are written here and read by the inner adapters, and login
 * events re-fetch the vote data until onDestroy unregisters the screen from EventBus.
 */
package com.mivenix.kct.ui.special;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.bean.SpecialBackBlockPicArrayBean;
import com.mivenix.kct.bean.SpecialBackNormalPicArrayBean;
import com.mivenix.kct.bean.SpecialBackPosterPicArrayBean;
import com.mivenix.kct.bean.SpecialBindVoteData;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.dialog.SpecialBindVoteDialog;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.SquareView;
import android.util.Log;
import com.example.shinyv.customtoast.DisplayUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.DateTimeUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjvote.http.VoteApi;
import com.tj.tjvote.http.VotePaser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 专题TabActivity
 *
 */
public class SpecialTabActivity extends BaseActivityByDust {
    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.top_image)
    private ImageView mTopImage;
    @ViewInject(R.id.top_convenientBanner)
    private ConvenientBanner mTopConvenientBanner;
    @ViewInject(R.id.top_squareView)
    private SquareView mTopSquareView;

    @ViewInject(R.id.vote_rcv)
    private RecyclerView mBindVoteRcv;

    @ViewInject(R.id.include_bind_vote_layout)
    private RelativeLayout include_bind_vote_layout;

    @ViewInject(R.id.tv_vote_title)
    private JTextView tvVoteTitle;          // 标题
    @ViewInject(R.id.tv_vote_rest_time)
    private JTextView mTvVoteRestTime;      // 剩余时间
    @ViewInject(R.id.tv_vote_total_amount)
    private JTextView tvVoteTotalAmount;    // 总共多少人参与
    @ViewInject(R.id.tv_vote_status)
    private JTextView mTvVoteStatus;        // 投票状态
    @ViewInject(R.id.vote_submit)
    private JTextView voteSubmit;           // 展开/收起
    /**
     * Whether the vote item list is expanded; it starts true and is flipped by the expand/collapse
     * button. It is a field, so the state survives each reload of the vote data rather than
     * resetting.
     */
    private boolean voteItemVisible=true;

    private ColumnPagerAdapter columnPagerAdapter;
    /**
     * Null until the first successful load; the share button and login events do nothing while it
     * is null.
     */
    private Special special;
    /**
     * Source of the pager's pages and tab titles; ColumnPagerAdapter reports zero pages while this
     * is null.
     */
    private List<Column> columns;
    /**
     * Both come from intent extras and fall back to 0 when the extra is missing; specialType is
     * sent with every vote-data request.
     */
    private int specialId, specialType;

    /**
     * Maps pager position to the fragment that instantiateItem returned for it, so a later
     * instantiation at the same position replaces the entry.
     */
    SparseArray<Fragment> fragmentHashMap= new SparseArray<Fragment>();
    @Override
    protected void initEventAndData() {
        // Registered before any request goes out so a login event can never arrive unobserved; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);//注册事件
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_tab;
    }

    private void init() {
        specialId = getIntent().getIntExtra("specialId", 0);
        specialType = getIntent().getIntExtra("specialType", 0);
        // The adapter is attached while columns is still null, so the pager starts empty and only
        // fills when requestData calls notifyDataSetChanged.
        columnPagerAdapter=new ColumnPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Placeholder title shown until the loaded topic's own title replaces it.
        title.setText("专题");
        requestData();
    }

    @Event(R.id.share)
    private void shareClick(View view) {
        // Sharing needs the loaded topic, so taps made before the response arrives are ignored.
        if (special == null)
            return;
        OpenHandler.openShareDialog(this, special, 0);
    }

    @Event(R.id.back)
    private void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public void requestData() {
        // Empty error, cancel and finish handlers mean a failed load leaves the screen with its
        // placeholder title and an empty pager.
        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Everything below depends on the parsed topic, including the vote request, so no
                // vote data is fetched unless this parse yields a non-null object.
                special = JsonParser.getSpecialContentById(result);
                if (special != null) {
                    title.setText(special.getTitle());
                    // 顶部广告
                    int indexBackMode = special.getIndexBackMode();
                    // 单图
                    if (indexBackMode == 0) {
                        mTopImage.setVisibility(View.VISIBLE);
                        mTopConvenientBanner.setVisibility(View.GONE);
                        // Sizes the single header image to a 16:9 box before the image loads.
                        ViewUtils.setViewRate(mTopImage, 16, 9);
                        GlideUtils.loaderImage(context, special.getImgUrl(), mTopImage);
                    }
                    // 3种多图，图集
                    else if (indexBackMode == 1 || indexBackMode == 2 || indexBackMode == 3) {
                        mTopImage.setVisibility(View.GONE);
                        mTopConvenientBanner.setVisibility(View.VISIBLE);
                        // Modes 1 to 3 share the banner and differ only in which image list they
                        // use and how the square view is scaled.
                        setTopContent(special, indexBackMode);
                    } else {
                        mTopSquareView.setVisibility(View.GONE);
                    }

                    columns = special.getColumns();
                    if (columns != null) {
                        // Tabs only appear when there is more than one column; with a single
                        // column the pager still shows that page with no tab strip above it.
                        tabLayout.setVisibility(columns.size()> 1?View.VISIBLE:View.GONE);
                        // Combined with getItemPosition returning POSITION_NONE, this makes the
                        // ViewPager drop its current pages and build them again for the new column
                        // list.
                        columnPagerAdapter.notifyDataSetChanged();
                    } else {
                        tabLayout.setVisibility(View.GONE);
                    }
                    // 绑定投票请求
                    getBindVoteData(special.getVoteIds());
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

            }
        };
        try {
            // Runs the request asynchronously; the catch only covers exceptions thrown while it is
            // being started, not failures reported later through the callback.
            Api.getSpecialContentById(specialId, 5, commonCallback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Collects the image URLs for the chosen mode, sizes mTopSquareView for that mode and then
     * configures the banner. When no URLs are found the banner keeps whatever pages it already
     * had.
     */
    public void setTopContent(Special special, int indexBackMode) {
        List<String> images = new ArrayList<>();
        if (indexBackMode == 1) {
            List<SpecialBackPosterPicArrayBean> backPosterPicArray = special.getBackPosterPicArray();
            // The null check sits inside the loop condition, so a missing list simply adds
            // nothing.
            for (int i = 0; backPosterPicArray != null && i < backPosterPicArray.size(); i++) {
                images.add(backPosterPicArray.get(i).getPicUrl());
            }
            // The screen height less 50dp and the full screen width are handed to the square view
            // as its scale, and the view is then set to fill its parent.
            int screenHeight = ScreenUtils.getScreenHeight(context) - DisplayUtil.dip2px(context, 50);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            mTopSquareView.setScale(screenWidth, screenHeight);
            mTopSquareView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else if (indexBackMode == 2) {
            List<SpecialBackBlockPicArrayBean> backBlockPicArray = special.getBackBlockPicArray();
            // When the block-picture list is missing or empty, the topic's main image becomes the
            // banner's only page, so this mode always yields at least one URL.
            if (backBlockPicArray == null || backBlockPicArray.isEmpty()) {
                images.add(special.getImgUrl());
            } else {
                for (int i = 0; i < backBlockPicArray.size(); i++) {
                    images.add(backBlockPicArray.get(i).getPicUrl());
                }
            }
            mTopSquareView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // Block pictures use a 1:1 scale, normal pictures use 16:9 and posters use the
            // screen-based scale set above.
            mTopSquareView.setScale(1, 1);
        } else if (indexBackMode == 3) {
            List<SpecialBackNormalPicArrayBean> backNormalPicArray = special.getBackNormalPicArray();
            for (int i = 0; backNormalPicArray != null && i < backNormalPicArray.size(); i++) {
                images.add(backNormalPicArray.get(i).getPicUrl());
            }
            mTopSquareView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            mTopSquareView.setScale(16, 9);
        }
        if (images.size() > 0) {
            // With two or more images the banner loops, auto-turns and shows indicators; a single
            // image gets transparent indicators, no looping and no auto-turn, so one page never
            // scrolls against itself.
            if (images.size() > 1) {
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
            // The banner calls this creator to make a new TopItemHolder for each page view it
            // builds.
            CBViewHolderCreator cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
                @Override
                public TopItemHolder createHolder() {
                    return new TopItemHolder();
                }
            };
            mTopConvenientBanner.setPages(cbViewHolderCreator, images);
            mTopConvenientBanner.setShowBottomShade(true);
            mTopConvenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // After a normal or third-party login the vote panel is reloaded, so item colours and
        // click handling pick up the new login state.
        if (event.state == LoginEvent.LOGIN || event.state == LoginEvent.THIRD_PLATFORM_LOGIN) {
            // 绑定投票请求
            if (special != null) {
                getBindVoteData(special.getVoteIds());
            }
        } else if (event.state == LoginEvent.LOGIN_CANCEL) {
            // Cancelling a login finishes this screen; the login screen can be started from a vote
            // item tap.
            finish();
        }
    }

    /**
     * Fetches the vote data for the given comma-free or combined id string together with
     * specialType; a successful reply goes to setBindVoteData, while errors and cancels are
     * dropped silently.
     */
    public void getBindVoteData(String voteIds) {
        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                setBindVoteData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        try {
            Api.getSpecialIndexRelateVotesById(voteIds, specialType, commonCallback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Parses the reply and shows only the first vote in voteArray. A null response, data block or
     * vote list, or a null first vote, returns early and leaves the panel as it was. A vote with
     * no items hides the panel.
     */
    private void setBindVoteData(String result) {
        SpecialBindVoteData specialBindVoteData = new Gson().fromJson(result, SpecialBindVoteData.class);
        if (specialBindVoteData == null) return;
        SpecialBindVoteData.DataBean dataBean = specialBindVoteData.getData();
        if (dataBean == null) return;
        List<SpecialBindVoteData.DataBean.VoteArrayBean> voteArray = dataBean.getVoteArray();
        if (voteArray == null || voteArray.size() <= 0) return;
        SpecialBindVoteData.DataBean.VoteArrayBean voteArrayBean = voteArray.get(0);
        if (voteArrayBean == null) return;
        List<SpecialBindVoteData.DataBean.VoteArrayBean.ItemListBean> itemList = voteArrayBean.getItemList();
        if (itemList == null || itemList.size() <= 0) {
            include_bind_vote_layout.setVisibility(View.GONE);
            return;
        }
        tvVoteTitle.setText(voteArrayBean.getVoteName());
        tvVoteTotalAmount.setText(voteArrayBean.getSum() + "人参与");

        //设置时间
        String endTimeStr = voteArrayBean.getEndTimeStr();
        // End times are expected in the yyyy-MM-dd HH:mm:ss format; on a ParseException the
        // remaining-time text is left unchanged and the rest of the panel is still filled.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long endTime = 0;
        try {
            endTime = sdf.parse(endTimeStr).getTime();
            long currentTimeMillis = System.currentTimeMillis();
            // Milliseconds still to go; for example an end time 90 minutes away gives 5,400,000,
            // which is formatted and followed by "后结束", while zero or less shows the vote as
            // ended.
            long remainder = endTime - currentTimeMillis;
            if (remainder <= 0) {
                mTvVoteRestTime.setText("投票已结束");
            } else {
                String timeStr = DateTimeUtils.convertLongTime2DHM(remainder) + "后结束";
                mTvVoteRestTime.setText(timeStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        int ballotStatus = voteArrayBean.getBallotStatus();
        // Status 1 means not started, 2 means open and 3 means ended; any other value leaves the
        // previous status text in place.
        switch (ballotStatus) {
            case 1:
                mTvVoteStatus.setText("暂未开始");
                break;
            case 2:
                mTvVoteStatus.setText("正在投票");
                break;
            case 3:
                mTvVoteStatus.setText("已结束");
                break;
        }
        include_bind_vote_layout.setVisibility(View.VISIBLE);
        // Each reload builds a new adapter and layout manager, so the list always reflects the
        // latest reply.
        VoteItemAdapter voteItemAdapter = new VoteItemAdapter(voteArrayBean, itemList);
        mBindVoteRcv.setAdapter(voteItemAdapter);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直
        mBindVoteRcv.setLayoutManager(layoutManager);

        // Replaces any listener from an earlier load, so repeated reloads never stack toggles on
        // the button.
        voteSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voteItemVisible = !voteItemVisible;
                mBindVoteRcv.setVisibility(voteItemVisible?View.VISIBLE:View.GONE);
                voteSubmit.setText(voteItemVisible?"收起":"展开");
                Drawable drawableUp = getResources().getDrawable(R.mipmap.icon_vote_up);
                // setCompoundDrawables draws nothing for a drawable without bounds, so both arrows
                // are given their intrinsic minimum size first.
                drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());//必须设置图片大小，否则不显示

                Drawable drawableDown = getResources().getDrawable(R.mipmap.icon_vote_down);
                drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());//必须设置图片大小

                //然后通过setCompoundDrawables(left,top,right,bottom)方法设置
                if (voteItemVisible){
                    voteSubmit.setCompoundDrawables(null,null,drawableUp,null);
                }else {
                    voteSubmit.setCompoundDrawables(null,null,drawableDown,null);
                }
            }
        });
    }

    /**
     * Binds the options of one vote. Every row reads the vote's total, ballot status and whether
     * this user has already voted from the shared voteArrayBean.
     */
    class VoteItemAdapter extends RecyclerView.Adapter<VoteItemViewHolder> {
        private List<SpecialBindVoteData.DataBean.VoteArrayBean.ItemListBean> items;
        private final SpecialBindVoteData.DataBean.VoteArrayBean voteArrayBean;

        public VoteItemAdapter(SpecialBindVoteData.DataBean.VoteArrayBean voteArrayBean, List<SpecialBindVoteData.DataBean.VoteArrayBean.ItemListBean> items) {
            this.voteArrayBean = voteArrayBean;
            this.items = items;
        }

        @NonNull
        @Override
        public VoteItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.special_bind_vote_item, parent, false);
            VoteItemViewHolder voteItemViewHolder = new VoteItemViewHolder(inflate);
            return voteItemViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull VoteItemViewHolder holder, int position) {
            SpecialBindVoteData.DataBean.VoteArrayBean.ItemListBean itemListBean = items.get(position);
            holder.voteItemText.setText(itemListBean.getItemTitle());
            int sum = voteArrayBean.getSum();
            // 总票数为0时进度为0
            int progress = sum != 0 ? (itemListBean.getAmount() * 100) / sum : 0;
            holder.voteItemProgressBar.setProgress(progress);
            holder.voteItemAmount.setText(itemListBean.getAmount()+"");

            // The login state is read when the row is bound and kept in the click handler, so a
            // login made later only takes effect after a reload such as the one the login event
            // triggers.
            boolean alreadyLogined = User.isAlreadyLogined();
            if (alreadyLogined) {
                //修改progress的背景颜色
                holder.voteItemProgressBar.setProgressDrawable(itemListBean.isIsItemChoosed() ? getDrawable(R.drawable.vote_progressbar1) : getDrawable(R.drawable.vote_progressbar2));
            } else {
                //修改progress的背景颜色
                holder.voteItemProgressBar.setProgressDrawable(getDrawable(R.drawable.vote_progressbar2));
            }
            int ballotStatus = voteArrayBean.getBallotStatus();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Having already voted blocks every further tap before the status is even
                    // looked at.
                    if (voteArrayBean.isIsBalloted()){
                        ToastUtils.showToast("您已经投票过");
                        return;
                    }
                    switch (ballotStatus) {
                        case 1:
                            ToastUtils.showToast("投票暂未开始");
                            break;
                        case 2:
                            // An open vote sends a logged-out user to the login screen; a
                            // logged-in user gets the confirm dialog.
                            if (!alreadyLogined) {
                                TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                            } else {
                                submitVote(itemListBean.getItemId(), voteArrayBean);
                            }
                            break;
                        case 3:
                            ToastUtils.showToast("投票已结束");
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        /**
         * Returns null instead of throwing when the list is missing or the position is out of
         * range.
         */
        public SpecialBindVoteData.DataBean.VoteArrayBean.ItemListBean getItem(int position) {
            if (items != null && position >= 0 && position < items.size()) {
                return items.get(position);
            }
            return null;
        }
    }

    /**
     * Looks up the three views of a vote row once, so binding does not have to find them again.
     */
    static class VoteItemViewHolder extends RecyclerView.ViewHolder {
        private TextView voteItemText;
        private TextView voteItemAmount;//票数
        private ProgressBar voteItemProgressBar;

        public VoteItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.voteItemProgressBar=itemView.findViewById(R.id.vote_item_progress_bar);
            this.voteItemText=itemView.findViewById(R.id.vote_item_text);
            this.voteItemAmount=itemView.findViewById(R.id.vote_item_amount);
        }
    }

    /**
     * The vote is only sent from the dialog's confirm callback; closing the dialog without
     * confirming sends nothing.
     */
    private void submitVote(int itemsId, SpecialBindVoteData.DataBean.VoteArrayBean voteArrayBean) {
        SpecialBindVoteDialog bindVoteDialog = new SpecialBindVoteDialog(context);
        bindVoteDialog.show();
        bindVoteDialog.setOnConfirmClickListener(new SpecialBindVoteDialog.OnConfirmClickListener() {
            @Override
            public void OnConfirmClick(View view) {
                doAddVote(itemsId, voteArrayBean);
            }
        });
    }

    /**
     * Submits one ballot for the current user. A parsed result of 1 counts as success: it shows
     * two toasts and reloads the panel using only this vote's id. Any other result shows nothing,
     * and a transport error shows a failure toast.
     */
    private void doAddVote(int itemId, SpecialBindVoteData.DataBean.VoteArrayBean voteArrayBean) {
        String voteId = voteArrayBean.getVoteId();
        // voteId is already a String, so wrapping it in String.valueOf leaves the value as it is.
        VoteApi.addBallotData(User.getInstance().getUserId(), String.valueOf(voteId), String.valueOf(itemId), new CallBack<String>() {
            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onWaiting() {
                super.onWaiting();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Only the value 1 is treated as success here; every other value falls through
                // silently.
                int i = VotePaser.addBallotData(result);
                if (i == 1) {
                    showToast("投票成功");
                    VotePaser.addBallotDataSucc(result);
                    getBindVoteData(voteId);
                    ToastUtils.showToastCustom(context.getString(R.string.vote_success), VotePaser.getPoints(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("投票失败");
            }
        });
    }

    /**
     * Draws one banner page as a stretched image; the same holder is given a new URL each time the
     * banner rebinds its page.
     */
    class TopItemHolder implements Holder<String> {
        private JImageView image;

        @Override
        public View createView(Context context) {
            // FIT_XY fills the page exactly, with no letterboxing and with distortion if the
            // aspect ratios differ.
            image = new JImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Stores the URL on the view under indexTag before the image load is started.
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderGifORImage(context, data, image);
        }
    }

    /**
     * Serves one SpecialListFragment per column, built from the column id and specialId and titled
     * with the column name.
     */
    class ColumnPagerAdapter extends FragmentPagerAdapter {
        public ColumnPagerAdapter(@NonNull FragmentManager fm) {
            super(fm, -2);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("contentClassifyId","SpecialTabActivity==>getItem");
            // Only called while getCount is above zero, which means columns is non-null whenever
            // this runs.
            return SpecialListFragment.newInstance(columns.get(position).getId(), specialId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getName();
        }

        @Override
        public int getCount() {
            if (columns != null) {
                return columns.size();
            } else {
                return 0;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The base class makes or reuses the fragment for this position; the result is also
            // stored in fragmentHashMap by position.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentHashMap.put(position,fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page as changed, so notifyDataSetChanged rebuilds every page instead of
            // keeping pages made for an older column list.
            return POSITION_NONE;
        }
    }

    @Override
    public void onBackPressed() {
        // While a video plays full screen, Back only leaves full screen; the screen closes on a
        // later press.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(this);
        } else {
            super.onBackPressed();
        }
    }
}
