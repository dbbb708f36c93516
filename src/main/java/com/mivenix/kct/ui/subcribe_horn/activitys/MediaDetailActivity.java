/*
 * Shows one self-media account's detail page. initEvent reads the "id" and "position" extras,
 * attaches a category pager to the TabLayout, starts the detail request and adds a listener that
 * shows the small title once the header collapses. A successful reply fills the header and sets
 * the subscribe button through ininSubState. It also appends the categories to mTabList, the list
 * the pager adapter was built with, before notifying the adapter. mDataBean is set only by that
 * reply and is shared by the subscribe and share handlers, which return early until it exists.
 */
package com.mivenix.kct.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseActivity;
import com.mivenix.kct.event.MediaSubEvent;
import com.mivenix.kct.hepler.MediaSubHandler;
import com.mivenix.kct.net.ComParamsHelper;
import com.mivenix.kct.net.RetrofitHelper;
import com.mivenix.kct.ui.baoliao.bean.NewBaoLiaoShare;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.adapters.MediaTabPagerAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaTabBean;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.view.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mvp.library.helper.RxHelper;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MediaDetailActivity extends MvpBaseActivity {


    /**
     * ButterKnife fills these fields in MediaDetailActivity_ViewBinding. They are package-private
     * because that class assigns them directly from the same package.
     */
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.base_tablayout)
    TabLayout tablayout;
    @BindView(R.id.base_viewpager)
    ViewPager viewpager;
    @BindView(R.id.sub)
    TextView subState;
    @BindView(R.id.media_anthor_title)
    TextView media_title;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.media_desc)
    TextView media_descTV;
    @BindView(R.id.media_photo)
    CircleImageView media_photo;


    private static final String TAG = "MediaDetailActivity";
    private int position;
    /**
     * Handed to the pager adapter when it is built in initEvent, while still empty. onNext later
     * appends to it and then calls notifyDataSetChanged.
     */
    List<MediaTabBean> mTabList = new ArrayList<>();
    private MediaTabPagerAdapter pageAdapter;
    private int id;
    /**
     * Stays null until onNext accepts a non-null reply. Every click handler that reads it checks
     * for null first.
     */
    private MediaDetialsDataBean mDataBean;

    @Override
    protected void initEvent() {
        // A missing extra gives id 0, and the request is still sent with that value.
        id = getIntent().getIntExtra("id", 0);
        position = getIntent().getIntExtra("position", 0);
        // The adapter and tab wiring must exist before the request starts, so that onNext has an
        // adapter to notify and tabs to fill.
        pageAdapter = new MediaTabPagerAdapter(getSupportFragmentManager(), mTabList);
        viewpager.setAdapter(pageAdapter);
        tablayout.setupWithViewPager(viewpager);

        getMetailDetials(id);
        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The small title appears once at least half of the collapsible range is scrolled
                // away. For a range of 400, an offset of -200 gives 200 >= 200, so it is visible,
                // and -199 hides it. With a range of 0 the test is 0 >= 0, so the title stays
                // visible.
                int scrollRang = appBarLayout.getTotalScrollRange();
                if (Math.abs(verticalOffset) >= scrollRang / 2) {
                    titleTV.setVisibility(View.VISIBLE);
                } else {
                    titleTV.setVisibility(View.GONE);
                }
            }
        });
        tablayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }


    /**
     * Puts the user id into the parameter map through ComParamsHelper and sends the account id as
     * a string. The reply passes through RxHelper.handleResult and bindToLife before it reaches
     * the observer below.
     */
    private void getMetailDetials(int id) {
        HashMap<String, Object> map = new HashMap<>();
        ComParamsHelper.setUserId(map);
        RetrofitHelper.getBaseApi().getSelfMediaDetials(id + "", map)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<MediaDetialsDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaDetialsDataBean bean) {

                        // A null reply only shows an error toast. Nothing is filled in and
                        // mDataBean stays null.
                        if (bean == null) {
                            ToastUtils.showToast("异常");
                            return;
                        }

                        mDataBean = bean;
                        // Appending "" turns a null name into the text "null" rather than failing.
                        media_title.setText(bean.getName()+"");
                        titleTV.setText(bean.getName()+"");
                        media_descTV.setText(bean.getIntroduce() + "");
                        GlideUtils.loaderGlideCircleImageIC(getApplication(),
                                bean.getLconImagePath(), media_photo);
                        int subscribe = bean.getIsSubscribe();
                        ininSubState(subscribe);

                        List<MediaTabBean> categoryList = bean.getCategoryList();
                        // A null or empty category list hides the tabs and shows tv_info in their
                        // place.
                        if (categoryList == null || categoryList.size() <= 0) {
                            tablayout.setVisibility(View.GONE);
                            tv_info.setVisibility(View.VISIBLE);
                        } else {
                            // Categories are appended, not swapped in, so mTabList keeps whatever
                            // it held before.
                            mTabList.addAll(categoryList);
                            // Four or more tabs scroll sideways. For example, 3 categories give
                            // fixed tabs that share the width, and 4 give scrollable tabs.
                            if (mTabList.size() >= 4) {
                                tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tablayout.setTabMode(TabLayout.MODE_FIXED);

                            }
                            pageAdapter.notifyDataSetChanged();
                            tablayout.setVisibility(View.VISIBLE);
                            tv_info.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure logs and shows a toast. The header stays empty and, with
                        // mDataBean still null, subscribe and share do nothing.
                        e.printStackTrace();
                        ToastUtils.showToast("异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Only the value 1 shows the grey "subscribed" style. Any other value, including 0 or an
     * unexpected number, shows the red "+subscribe" style.
     */
    public void ininSubState(int subscribe) {
        if (subscribe == 1) {
            subState.setText("已订阅");
            subState.setBackgroundResource(R.drawable.common_round_media_gery_sub);
            subState.setTextColor(getContext().getResources().getColor(R.color.icon_type_color));
        } else {
            subState.setText("+订阅");
            subState.setBackgroundResource(R.drawable.common_round_media_red_sub);
            subState.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));


        }
    }

    @OnClick(R.id.sub)
    public void subClick(View v) {
        // Logged-out users are sent to the login screen before mDataBean is checked, so this
        // happens even before the details have loaded.
        if (!User.getInstance().isLogined()) {
            OpenHandler.openUserLoginActivity(getContext());
            return;
        }
        if (mDataBean == null) {
            return;
        }
        // The state changes only when the callback reports success (bol true). The returned sub
        // sets the local flag, then the button, then a MediaSubEvent carrying sub for other
        // screens that listen.
        MediaSubHandler.isSubscribe(mDataBean.getId(), new CallbackInterface1() {
            @Override
            public void onComplete(boolean bol, int sub) {
                if (bol) {
                    if (sub == 1) {
                        mDataBean.setIsSubscribe(1);
                    } else {
                        mDataBean.setIsSubscribe(0);
                    }
                    ininSubState(mDataBean.getIsSubscribe());
                    EventBus.getDefault().post(new MediaSubEvent(sub));
                }
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sub_media_detail;
    }

    @Override
    protected void initInjector() {

    }

    /**
     * Left empty because initEvent starts the only load.
     */
    @Override
    protected void getDataForNet(boolean isCacheGet) {

    }


    @OnClick(R.id.media_back)
    public void onMedia_back(View view) {
        finish();
    }

    @OnClick(R.id.media_share)
    public void onShareViewClick(View view) {
        if (mDataBean == null) {
            return;
        }
        // The share data is built from the loaded details. The account name is the share title and
        // the introduction is the subtitle.
        NewBaoLiaoShare shareBean = new NewBaoLiaoShare();
        shareBean.setId(mDataBean.getId());
        shareBean.setShareUrl(mDataBean.getShareUrl());
        shareBean.setShareTitle(mDataBean.getName());
        shareBean.setShareSubTitle(mDataBean.getIntroduce());
        shareBean.setShareImg(mDataBean.getLconImagePath());

        OpenHandler.openShareDialog(this, shareBean, 0);
    }
}
