/*
 * Builds a service home screen from several sections that load on their own: a handled-count
 * badge, a content banner, a four-column function grid, a short handled-items list, a horizontal
 * hot-activity strip and a service-category list. The init methods called from initEventAndData
 * look up views and attach adapters. onViewCreated then fires five requests whose callbacks fill
 * those adapters, so the adapters must exist before any callback runs. Each list handler shows or
 * hides its section by whether data arrived, then calls handleLineView to recompute the separators
 * from the adapters' item counts. Taps on the function grid open activities by item type, and two
 * of them require login.
 */
package com.mivenix.kct.modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Huodong;
import com.mivenix.kct.bean.bangban.DeputyBean;
import com.mivenix.kct.bean.bangban.DeputyDataBean;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.modules.adapter.BangBanDeputyListAdapter;
import com.mivenix.kct.modules.adapter.BangBanFunctionItem;
import com.mivenix.kct.modules.adapter.BangBanFunctionListAdapter;
import com.mivenix.kct.modules.adapter.BangBanHotActivityDecoration;
import com.mivenix.kct.modules.adapter.BangBanHotActivityListAdapter;
import com.mivenix.kct.modules.adapter.BangBanServiceCategory;
import com.mivenix.kct.modules.adapter.BangBanServiceCategoryListAdapter;
import com.mivenix.kct.modules.view_hodler.TopItemHolder;
import com.mivenix.kct.ui.deputy.MyHelperActivity;
import com.mivenix.kct.ui.special.SpecialTabActivity;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.utils.CollectionUtils;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

public class JiMuBangBanServiceFragment extends JBaseFragment
    implements BangBanFunctionListAdapter.OnItemClickListener, View.OnClickListener {

  /**
   * Sent as the "specialId" extra when a function item of type 3 is tapped.
   */
  private static final int SPECIAL_ID_JIMU_HOT = 1426478;

  private RecyclerView rvFunction;
  /**
   * bannerPage, deputyPage and hotActivityPage are only passed to their requests and never
   * advanced here, so each section loads a single page.
   */
  final Page bannerPage = new Page(5);
  private TextView tvMessageNumber;
  private View layoutMessageNumber;
  private ConvenientBanner convenientBanner;
  private View bottomView;
  private TextView convenientTitle;
  private TextView convenientIcon;
  private RecyclerView rvHandledDeputy;
  private final Page deputyPage = new Page(3);
  private BangBanDeputyListAdapter deputyListAdapter;
  private View lineHandledDeputy;
  private View layoutHandledDeputy;
  private View layoutHotActivity;
  private View lineHotActivity;
  private RecyclerView rvHotActivity;
  private final Page hotActivityPage = new Page(5);
  private BangBanHotActivityListAdapter hotActivityListAdapter;
  private View tvHotActivityMore;
  private TextView tvPhoneCall;
  private RecyclerView rvServiceCategory;
  private BangBanServiceCategoryListAdapter serviceCategoryListAdapter;
  /**
   * -1 marks a size not yet computed. initHotActivityItemWidthAndSpace fills each size once and
   * keeps it for the life of this fragment instance.
   */
  private int hotActivityItemSpace = -1;
  private int hotActivityItemWidth = -1;
  private int leftMargin = -1;
  private int rightMargin = -1;

  @Override
  protected void initEventAndData() {
    // Only finds views and wires adapters and listeners; no data is requested here.
    initPhoneCall();
    initHandledCount();
    initBanner();
    initFunctionItems();
    initHandledDeputyList();
    initHotActivity();
    initServiceCategoryList();
  }

  private void initPhoneCall() {
    tvPhoneCall = findViewById(R.id.tv_phone_call);
    tvPhoneCall.setOnClickListener(this);
  }

  private void initServiceCategoryList() {
    rvServiceCategory = findViewById(R.id.rv_service_category);
    rvServiceCategory.setLayoutManager(new LinearLayoutManager(requireContext()));
    serviceCategoryListAdapter = new BangBanServiceCategoryListAdapter();
    rvServiceCategory.setAdapter(serviceCategoryListAdapter);
  }

  private void initHotActivity() {
    lineHotActivity = findViewById(R.id.line_hot_activity);
    layoutHotActivity = findViewById(R.id.layout_hot_activity);
    tvHotActivityMore = findViewById(R.id.tv_activity_more);
    tvHotActivityMore.setOnClickListener(this);
    rvHotActivity = findViewById(R.id.rv_hot_activity);
    rvHotActivity.setLayoutManager(
        new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
    initHotActivityItemWidthAndSpace();
    // Must come after initHotActivityItemWidthAndSpace, because it reads the computed gap and
    // right margin; leftMargin is used only to shrink the item width.
    rvHotActivity.addItemDecoration(
        new BangBanHotActivityDecoration(hotActivityItemSpace, 0, rightMargin));
    hotActivityListAdapter = new BangBanHotActivityListAdapter(hotActivityItemWidth);
    rvHotActivity.setAdapter(hotActivityListAdapter);
  }

  private void initHotActivityItemWidthAndSpace() {
    if (hotActivityItemSpace < 0) {
      hotActivityItemSpace = ScreenUtils.dp2px(requireContext(), 19);
    }
    if (leftMargin < 0) {
      leftMargin = ScreenUtils.dp2px(requireContext(), 12);
    }
    if (rightMargin < 0) {
      rightMargin = ScreenUtils.dp2px(requireContext(), 12);
    }
    if (hotActivityItemWidth < 0) {
      // Sizes items so that two and a half fit across the width left after two gaps and the left
      // margin. With a 1080 px screen, a 57 px gap and a 36 px margin: 1080 - 114 - 36 = 930, and
      // 930 / 2.5 = 372 px per item, with the cast dropping any fraction.
      int width =
          ScreenUtils.getScreenWidth(requireContext())
              - hotActivityItemSpace * 2
              - leftMargin;
      hotActivityItemWidth = (int) ((width) / 2.5f);
    }
  }

  private void initHandledDeputyList() {
    lineHandledDeputy = findViewById(R.id.line_handled_deputy);
    layoutHandledDeputy = findViewById(R.id.layout_handled_deputy);
    rvHandledDeputy = findViewById(R.id.rv_handled_deputy);
    rvHandledDeputy.setLayoutManager(new LinearLayoutManager(requireContext()));
    deputyListAdapter = new BangBanDeputyListAdapter();
    rvHandledDeputy.setAdapter(deputyListAdapter);
  }

  private void initBanner() {
    convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
    bottomView = findViewById(R.id.bottom_view);
    convenientTitle = (TextView) findViewById(R.id.convenientTitle);
    convenientIcon = (TextView) findViewById(R.id.convenientIcon);
  }

  private void initHandledCount() {
    tvMessageNumber = findViewById(R.id.tv_handled_count);
    layoutMessageNumber = findViewById(R.id.layout_handled_count);
  }

  private void initFunctionItems() {
    rvFunction = findViewById(R.id.rv_function);
    // Four columns; taps arrive in onFunctionItemClick through the listener set below.
    rvFunction.setLayoutManager(new GridLayoutManager(requireContext(), 4));
    BangBanFunctionListAdapter adapter = new BangBanFunctionListAdapter();
    adapter.setOnItemClickListener(this);
    rvFunction.setAdapter(adapter);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The five requests are independent and their callbacks may finish in any order, which is why
    // every list handler reruns handleLineView.
    getHandledMessageCount();
    getBannerContents();
    getHandledDeputyList();
    getHotActivityList();
    getServiceCategoryList();
  }

  private void getServiceCategoryList() {
    Api.listServiceClassifyAndInfos(
        new CallBack<String>() {
          @Override
          public void onSuccess(String result) {
            super.onSuccess(result);
            List<BangBanServiceCategory> list = JsonParser.listServiceClassifyAndInfos(result);
            handleServiceCategoryList(list);
          }

          @Override
          public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            // Passing null clears the adapter and hides the list, the same as an empty result.
            handleServiceCategoryList(null);
          }
        });
  }

  private void handleServiceCategoryList(List<BangBanServiceCategory> list) {
    // Sets the adapter data even when empty, hides the section on null or empty input, then
    // refreshes the separators.
    boolean haveList = CollectionUtils.isNotEmpty(list);
    serviceCategoryListAdapter.setDataList(list);
    rvServiceCategory.setVisibility(haveList ? View.VISIBLE : View.GONE);
    handleLineView();
  }

  /**
   * Turns a null parse result into an empty list, so the handler hides the section instead of
   * failing.
   */
  private List<HuodongListItem> getActivityList(Huodong huodong) {
    if (huodong == null) {
      return new ArrayList<>();
    }
    return huodong.getActivityList();
  }

  private void getHotActivityList() {
    Api.getHuodongData(
        ConfigKeep.getNodeCode(),
        hotActivityPage,
        new CallBack<String>() {
          @Override
          public void onSuccess(String result) {
            Huodong huodong = JsonParser.getHuodongData(result);
            List<HuodongListItem> list = getActivityList(huodong);
            handledHotActivityList(list);
          }

          @Override
          public void onError(Throwable ex, boolean isOnCallback) {
            handledHotActivityList(null);
          }
        });
  }

  private void handledHotActivityList(List<HuodongListItem> list) {
    boolean haveList = CollectionUtils.isNotEmpty(list);
    hotActivityListAdapter.setDataList(list);
    layoutHotActivity.setVisibility(haveList ? View.VISIBLE : View.GONE);
    handleLineView();
  }

  /**
   * Throws if the parsed bean has no data object. The caller's try block then routes that into
   * onError, which hides the section.
   */
  private static List<DeputyBean> getHandledDeputyList(DeputyDataBean result) {
    if (result == null) {
      return new ArrayList<>();
    }
    return result.getData().getList();
  }

  private void getHandledDeputyList() {
    Api.listDiscloseMaterialByBangBan(
        deputyPage,
        new CallBack<String>() {
          @Override
          public void onSuccess(String result) {
            try {
              DeputyDataBean bean = GsonTool.fromJson(result, DeputyDataBean.class);
              List<DeputyBean> list = getHandledDeputyList(bean);
              handleHandledDeputyList(list);
            } catch (Exception e) {
              // Parse or shape failures fall back to the error path, which clears and hides the
              // handled list.
              onError(e, true);
            }
          }

          @Override
          public void onError(Throwable ex, boolean isOnCallback) {
            handleHandledDeputyList(null);
          }
        });
  }

  private void handleHandledDeputyList(List<DeputyBean> list) {
    boolean haveList = CollectionUtils.isNotEmpty(list);
    deputyListAdapter.setDataList(list);
    layoutHandledDeputy.setVisibility(haveList ? View.VISIBLE : View.GONE);
    handleLineView();
  }

  @Override
  public void onFunctionItemClick(BangBanFunctionItem item) {
    // Types 0 and 1 open their screen only for a logged-in user and show the login screen
    // otherwise. Types 2 and 3 open without a login check, and any other type does nothing.
    int type = item.getType();
    if (type == 0) {
      if (User.getInstance().isLogined()) {
        startActivity(new Intent(mContext, PublishBaoLiaoActivity.class));
      } else {
        startActivity(new Intent(mContext, UserLoginActivity.class));
      }
    } else if (type == 1) {
      if (User.getInstance().isLogined()) {
        startActivity(new Intent(mContext, MyHelperActivity.class));
      } else {
        startActivity(new Intent(mContext, UserLoginActivity.class));
      }
    } else if (type == 2) {
      startActivity(new Intent(mContext, JiMuBangBanMoreActivity.class));
    } else if (type == 3) {
      // Opens the special tab with the fixed id and special type 1, adding the new-task flag.
      startActivity(new Intent(mContext, SpecialTabActivity.class)
              .putExtra("specialId", SPECIAL_ID_JIMU_HOT)
              .putExtra("specialType", 1)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  private void getHandledMessageCount() {
    Api.countDiscloseMaterial(
        new CallBack<String>() {
          @Override
          public void onSuccess(String result) {
            Integer[] ints = JsonParser.parseCountDiscloseMaterial(result);
            // Only the first parsed count is shown, formatted by formatCountDiscloseMaterial; on
            // error the badge shows 0.
            tvMessageNumber.setText(formatCountDiscloseMaterial(ints[0]));
          }

          @Override
          public void onError(Throwable ex, boolean isOnCallback) {
            tvMessageNumber.setText("0");
          }
        });
  }

  private String formatCountDiscloseMaterial(int count) {
    // For example, 99999 is shown as is, while 100000 and above become "10w+".
    if (count > 99999) {
      return "10w+";
    }
    return String.valueOf(count);
  }

  @Override
  protected int getLayout() {
    return R.layout.fragment_jimu_bangban_service;
  }

  /**
   * Creates one TopItemHolder per banner page and is reused by every call to setBannerContents.
   */
  private final CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = TopItemHolder::new;

  private void getBannerContents() {
    Api.listSpecialContentsByContentClassifyId(
        5229,
        bannerPage,
        new CallBack<String>() {
          @Override
          public void onSuccess(String result) {
            super.onSuccess(result);
            try {
              // The same classify id is passed to both the request and the parser. A parse
              // exception is only printed, and the banner keeps whatever it showed before.
              List<Content> contentList = JsonParser.listSpecialContentsByContentClassifyId(result, 5229);
              setBannerContents(contentList);
            } catch (Exception exception) {
              exception.printStackTrace();
            }
          }
        });
  }

  /**
   * Null or empty input leaves the banner untouched. With two or more items the banner loops,
   * turns every 5000 ms and shows indicators. With one item it stops turning and uses transparent
   * indicators.
   */
  public void setBannerContents(List<Content> contentList) {
    if (contentList != null && !contentList.isEmpty()) {
      if (contentList.size() > 1) {
        convenientBanner.setPageIndicator(
            new int[] {
                R.drawable.base_recommed_shape_long_line_transparent,
                R.drawable.base_recommed_shape_long_line_white
            });
        convenientBanner.setCanLoop(true);
        convenientBanner.startTurning(5000L);
        convenientBanner.setPointViewVisible(true);
      } else {
        convenientBanner.setPageIndicator(
            new int[] {R.color.transparent, R.color.transparent}); // 去掉轮播图点
        convenientBanner.setCanLoop(false); // 设置不能自动轮播
        convenientBanner.stopTurning(); // 停止轮播
        convenientBanner.setPointViewVisible(false);
      }
      bottomView.setVisibility(View.VISIBLE);
      convenientBanner.setPages(cbViewHolderCreator, contentList);
      convenientBanner.setShowBottomShade(true);
      convenientBanner.setPageIndicatorAlign(
          ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
      TopItemHolder.TopPageChangeListener topPageChangeListener =
          new TopItemHolder.TopPageChangeListener(convenientIcon, convenientTitle, contentList);
      convenientBanner.setOnPageChangeListener(topPageChangeListener);
      topPageChangeListener.onPageSelected(0);
    }
  }

  @Override
  public void initImmersionBar() {
    super.initImmersionBar();
    // Uses dark status-bar text and fits the view with id status_bar_view as the title bar under
    // the status bar.
    ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.status_bar_view).init();
  }

  @Override
  public boolean immersionBarEnabled() {
    return true;
  }

  @Override
  public void onClick(View v) {
    // Opens the hot-activity list screen from the "more" link.
    if (v.getId() == R.id.tv_activity_more) {
      TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(requireContext());
    }
  }

  private void handleLineView() {
    // A separator shows only between visible sections. The line under handled items needs handled
    // items plus at least one later section, and the line under hot activities needs both hot
    // activities and categories. For example, with handled items and categories but no activities,
    // the first line shows and the second is hidden. The null checks let this run before every
    // adapter exists.
    boolean haveDeputy = deputyListAdapter != null && deputyListAdapter.getItemCount() > 0;
    boolean haveHotActivity =
        hotActivityListAdapter != null && hotActivityListAdapter.getItemCount() > 0;
    boolean haveServiceCategory =
        serviceCategoryListAdapter != null && serviceCategoryListAdapter.getItemCount() > 0;
    if (haveDeputy && (haveHotActivity || haveServiceCategory)) {
      lineHandledDeputy.setVisibility(View.VISIBLE);
    } else {
      lineHandledDeputy.setVisibility(View.GONE);
    }
    if (haveHotActivity && haveServiceCategory) {
      lineHotActivity.setVisibility(View.VISIBLE);
    } else {
      lineHotActivity.setVisibility(View.GONE);
    }
  }
}
