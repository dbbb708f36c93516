/*
 * Fetches a list of service entries from the server, shows each as a tappable logo in a horizontal
 * scroll strip, and opens the matching destination when one is tapped. getServiceData starts the
 * request, and on success initService rebuilds the strip's first child, hiding the strip when the
 * list is empty. Each item view keeps its own list entry. A tap fetches that entry's detail by
 * service id, then branches on the detail's enctype to open a web page, an in-app screen, a
 * column, content or a WeChat mini program.
 */
package com.mivenix.kct.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.FloorServiceBean;
import com.mivenix.kct.bean.FloorServiceDetailBean;
import com.mivenix.kct.event.MainTabEvent;
import com.mivenix.kct.event.RecommendChannelEvent;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.mivenix.kct.ui.user.HotActivity;
import com.mivenix.kct.utils.WXMiniProgramUtil;
import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineServiceHelper {

    /**
     * Fixed value sent to Api.listServiceInfo on every request, so the helper always asks for the
     * same list.
     */
    private static final int SERVICE_CLASSIFY_ID = 28;

    /**
     * The scroll view must have a ViewGroup as its first child, because initService casts
     * getChildAt(0) and fills it. The failure callback only defers to the base CallBack, so after
     * an error the strip keeps whatever it showed before.
     */
    public static void getServiceData(final HorizontalScrollView scrollView) {
        Api.listServiceInfo(SERVICE_CLASSIFY_ID, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Gson returns null for empty input, and getListBeans turns that into an empty
                // list, which hides the strip.
                FloorServiceBean bean = new Gson().fromJson(s, FloorServiceBean.class);
                initService(bean, scrollView);
            }

            @Override
            public void onError(Throwable error, boolean isNetError) {
                super.onError(error, isNetError);
            }
        });
    }

    private static void initService(FloorServiceBean bean, HorizontalScrollView scrollView) {
        List<FloorServiceBean.ListBean> listBeans = getListBeans(bean);
        ViewGroup llContainer = (ViewGroup) scrollView.getChildAt(0);
        // Old items are removed before the empty check, so each response replaces the items
        // instead of appending. An empty response both clears the old items and hides the strip.
        llContainer.removeAllViews();
        if (listBeans.isEmpty()) {
            scrollView.setVisibility(View.GONE);
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        for (final FloorServiceBean.ListBean listBean : listBeans) {
            initItemView(llContainer, listBean);
        }
    }

    /**
     * Turns both a null bean and a null list into a new empty list, so the caller needs only an
     * isEmpty check.
     */
    private static List<FloorServiceBean.ListBean> getListBeans(FloorServiceBean bean) {
        if (bean == null) {
            return new ArrayList<>();
        }
        List<FloorServiceBean.ListBean> listBeans = bean.getList();
        if (listBeans == null) {
            return new ArrayList<>();
        }
        return listBeans;
    }

    private static void initItemView(ViewGroup llContainer, final FloorServiceBean.ListBean listBean) {
        Context context = llContainer.getContext();
        // Inflated with attachToRoot false so the container still supplies layout parameters, then
        // added explicitly; items appear in list order.
        View view = LayoutInflater.from(context).inflate(R.layout.jimu_fragment_mine_services_item, llContainer, false);
        llContainer.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded before the detail request starts, so it is counted even
                // when that request later fails.
                QianChuanBPHelper.myPageClick("服务");
                getServiceDetailData(v, listBean.getServiceId());
            }
        });
        ImageView iv = view.findViewById(R.id.iv_service_cover);
        Glide.with(context).load(listBean.getLogoPictureUrl()).into(iv);
    }

    /**
     * The view's context must be an Activity, since it is cast here and later used to start
     * screens. Items built in initItemView take the context of the strip's container.
     */
    private static void getServiceDetailData(View view, int id) {
        final Activity activity = (Activity) view.getContext();
        Api.getServiceInfoDetail(id, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                FloorServiceDetailBean detailBean = new Gson().fromJson(s, FloorServiceDetailBean.class);
                if (detailBean != null) {
                    FloorServiceDetailBean.DataBean data = detailBean.getData();
                    // A missing data block or enctype ends the tap without any visible effect.
                    if (data == null || data.getEnctype() == null) {
                        return;
                    }
                    String enctype = data.getEnctype();
                    // The prefixes are tested in this order and at most one branch runs. An
                    // enctype that matches none of them does nothing.
                    if (enctype.startsWith("0101")) {// 外链
                        String url = data.getUrl();
                        OpenHandler.openWeb(activity, url);
                    } else if (enctype.startsWith("0201")) {// 系统页面
                        // Inside this branch only exact codes act. A code that starts with 0201
                        // but is not listed below leads nowhere.
                        if (TextUtils.equals("020101", enctype)) {// 跳转热门活动列表
                            TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(activity);
                        } else if (TextUtils.equals("020104", enctype)) {// 切换主页标签
                            EventBus.getDefault().post(new MainTabEvent(4));
                        } else if (TextUtils.equals("020106", enctype)) {// 跳转投稿
                            // Opening the submission list requires a logged-in user; otherwise the
                            // login screen opens instead.
                            if (User.isAlreadyLogined()) {
                                Intent intent = new Intent(activity, NewBaoliaoMainListActivity.class);
                                activity.startActivity(intent);
                            } else {
                                OpenHandler.openUserLoginActivity(activity);
                            }
                        } else if (TextUtils.equals("020107", enctype)) {// 热门帖子
                            Intent hotIntent = new Intent(activity, HotActivity.class);
                            activity.startActivity(hotIntent);
                        } else if (TextUtils.equals("020108", enctype)) {// 积分营
                            TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(activity);
                        } else if (TextUtils.equals("020109", enctype)) {// 进入号订阅列表
                            Intent intent = new Intent(activity, MediaCategoryActivity.class);
                            activity.startActivity(intent);
                        }
                    } else if (enctype.startsWith("0202")) {// 栏目
                        Column column = new Column();
                        // channelIds must hold a single decimal integer such as "12", since
                        // Integer.parseInt throws NumberFormatException for anything else,
                        // including null.
                        column.setId(Integer.parseInt(data.getChannelIds()));
                        column.setName(data.getChannelName());
                        // 跳首页-接着跳顶部设置的栏目
                        EventBus.getDefault().post(new MainTabEvent(1));
                        // The tab event is posted before the channel event, and the other
                        // activities are finished afterwards, so the user is left on the main
                        // screen.
                        EventBus.getDefault().post(new RecommendChannelEvent(column));
                        App.mActivityLifecycleHelper.finishAllActivityExceptMain();
                    } else if (enctype.startsWith("0203")) {// 文章或视频
                        Content content = new Content();
                        int contentId = data.getContentId();
                        content.setContentId(contentId);
                        int originalContentId = data.getOriginalContentId();
                        // Falls back to contentId when no original id is set. With contentId 500
                        // and originalContentId 0 the id is 500; with originalContentId 320 it is
                        // 320. contentId itself is stored separately either way.
                        content.setId(originalContentId != 0 ? originalContentId : contentId);
                        content.setContentType(data.getContentType());
                        content.setSpecialType(data.getSpecialType());
                        content.setVideo_type(data.getVideoType());
                        content.setClassfyStyleMode(data.getClassfyStyleMode());
                        content.setIndexMode(data.getIndexMode());
                        OpenHandler.openContent(activity, content);
                    } else if (enctype.startsWith("0401")) {// 小程序
                        String appId = data.getWechatAppletGhid();
                        String path = data.getWechatPath();
                        WXMiniProgramUtil.goToWXMiniProgram(activity, appId, path, 0);
                    }
                }
            }

            @Override
            public void onError(Throwable error, boolean isNetError) {
                super.onError(error, isNetError);
            }
        });
    }

}
