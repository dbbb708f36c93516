/*
 * Builds a row of service entries inside a LinearLayoutCompat from a remote service list, and
 * routes a tap on an entry to a target chosen by that service's detail record. getServiceData
 * fetches the list asynchronously, parses the JSON with Gson and hands it to initService, which
 * rebuilds the container through initItemView, one inflated item per service. Each item's click
 * calls getServiceDetailData, which fetches the detail by service id and dispatches on the enctype
 * code prefix: a web page, an in-app screen, an event-bus tab switch, a content page or a mini
 * program. The open* methods launch fixed targets directly.
 */
package com.mivenix.kct.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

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
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.mivenix.kct.ui.user.HotActivity;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.WXMiniProgramUtil;
import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BangBanServiceHelper {

    /**
     * Classify id sent with every list request; it selects which service group fills the row.
     */
    private static final int SERVICE_CLASSIFY_ID = 29;

    /**
     * Nothing is returned; the container is filled later, on success. A failed request leaves the
     * container as it was.
     */
    public static void getServiceData(LinearLayoutCompat linearLayoutCompat) {
        LinearLayoutCompat compat = linearLayoutCompat;
        Api.listServiceInfo(SERVICE_CLASSIFY_ID, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Gson returns null for an empty body; getListBeans turns that into an empty list.
                FloorServiceBean serviceBean = new Gson().fromJson(result,FloorServiceBean.class);
                initService(serviceBean,compat);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }

    private static void initService(FloorServiceBean serviceBean, LinearLayoutCompat linearLayoutCompat) {
        // 请求的服务
        List<FloorServiceBean.ListBean> serviceList = getListBeans(serviceBean);
        // 清空总布局
        linearLayoutCompat.removeAllViews();
        // Clearing first makes repeat calls replace the row rather than append to it. An empty or
        // missing list then hides the whole container so no blank row takes space.
        if (serviceList.isEmpty()) {
            linearLayoutCompat.setVisibility(View.GONE);
            return;
        }

        linearLayoutCompat.setVisibility(View.VISIBLE);

        // 显示服务
        int serviceListSize = serviceList.size();
        FloorServiceBean.ListBean listBean;
        boolean isLastItem;
        for (int i = 0; i < serviceListSize; i++) {
            listBean = serviceList.get(i);
            // Only the final item skips the trailing spacer; three services, for example, give
            // five children: item, spacer, item, spacer, item.
            isLastItem = i == serviceListSize - 1;
            initItemView(linearLayoutCompat, listBean, isLastItem);
        }
    }



    /**
     * Never returns null: a null bean and a null list both become a new empty list, so callers can
     * use isEmpty() and size() directly.
     */
    private static List<FloorServiceBean.ListBean> getListBeans(FloorServiceBean serviceBean) {
        if (serviceBean == null) {
            return new ArrayList<>();
        }
        List<FloorServiceBean.ListBean> list = serviceBean.getList();
        return list == null ? new ArrayList<>() : list;
    }

    private static void initItemView(ViewGroup serviceLayout, FloorServiceBean.ListBean listBean, boolean isLast) {
        Context context = serviceLayout.getContext();
        // Inflating with attachToRoot false and adding afterwards lets the item's XML layout
        // parameters be resolved against this parent.
        View serviceItemView = LayoutInflater.from(context).inflate(R.layout.jimu_fragment_bangban_services_item, serviceLayout, false);
        serviceLayout.addView(serviceItemView);
        if (!isLast) {
            View space = new View(context);
            // The spacer is 15dp wide and 1px high, with the width converted for the device
            // density.
            LinearLayoutCompat.LayoutParams spaceParams = new LinearLayoutCompat.LayoutParams(ScreenUtils.dp2px(context, 15), 1);
            serviceLayout.addView(space, spaceParams);
        }

        serviceItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listBean is captured per item, so each click asks for its own service id.
                getServiceDetailData(view,listBean.getServiceId());
            }
        });

        ImageView imageView = serviceItemView.findViewById(R.id.image);
        TextView textView = serviceItemView.findViewById(R.id.text);
        textView.setText(listBean.getName());
        Glide.with(context)
                .load(listBean.getLogoPictureUrl())
                .into(imageView);
    }


    /**
     * The view's context must be an Activity; it is cast here and used for every launch below.
     */
    public static void getServiceDetailData(View view, int serviceId) {
        Activity activity = (Activity) view.getContext();
        Api.getServiceInfoDetail(serviceId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                FloorServiceDetailBean serviceDetailBean = new Gson().fromJson(result, FloorServiceDetailBean.class);

                // Any missing layer (null bean, data or enctype) makes the tap do nothing.
                if (serviceDetailBean != null && serviceDetailBean.getData() != null && serviceDetailBean.getData().getEnctype() != null) {
                    FloorServiceDetailBean.DataBean data = serviceDetailBean.getData();

                    // Only the prefix chooses the branch; the four prefixes do not overlap, so at
                    // most one branch runs, and codes matching none of them are ignored.
                    String enctype = data.getEnctype();
                    // 0101 内链接
                    if (enctype.startsWith("0101")) {
                        String url = data.getUrl();
                        OpenHandler.openWeb(activity,url);
                    }
                    //0201 一级小程序
                    else if (enctype.startsWith("0201")) {
                        // Inside this group only the exact codes below launch something; any other
                        // code starting with 0201 is ignored.
                        if (TextUtils.equals("020101", enctype)) {
                            //直播活动
                            TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(activity);
                        } else if (TextUtils.equals("020104", enctype)) {
                            // 我
                            EventBus.getDefault().post(new MainTabEvent(4));
                        } else if (TextUtils.equals("020106", enctype)) {
                            // Entry requires a logged-in user; otherwise the login screen opens
                            // instead.
                            if (User.isAlreadyLogined()) {
                                Intent intent = new Intent(activity, NewBaoliaoMainListActivity.class);
                                activity.startActivity(intent);
                            } else {
                                OpenHandler.openUserLoginActivity(activity);
                            }
                        } else if (TextUtils.equals("020107", enctype)) {
                            // 我的直播
                            activity.startActivity(new Intent(activity, HotActivity.class));
                        } else if (TextUtils.equals("020108", enctype)) {
                            // 积分商城
                            TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(activity);
                        } else if (TextUtils.equals("020109", enctype)) {
                            // 数字媒体
                            activity.startActivity(new Intent(activity, MediaCategoryActivity.class));
                        }
                    }
                    // 0202 频道组 一级小程序
                    else if (enctype.startsWith("0202")) {
                        Column column = new Column();
                        // channelIds must hold a single integer, since it becomes the column id.
                        column.setId(Integer.parseInt(data.getChannelIds()));
                        column.setName(data.getChannelName());
                        // The tab-switch event is posted before the channel event, and the other
                        // activities are closed only after both are posted.
                        EventBus.getDefault().post(new MainTabEvent(1));
                        EventBus.getDefault().post(new RecommendChannelEvent(column));
                        // 关闭除主页外的所有 activity
                        App.mActivityLifecycleHelper.finishAllActivityExceptMain();
                    }
                    // 0203 文章组 二级小程序
                    else if (enctype.startsWith("0203")) {
                        Content content = new Content();
                        int contentId = data.getContentId();
                        content.setContentId(contentId);
                        int originalContentId = data.getOriginalContentId();
                        // Falls back to contentId when originalContentId is 0: contentId 55 with
                        // original 0 gives id 55, while original 12 gives id 12.
                        content.setId(originalContentId != 0 ? originalContentId : contentId);
                        content.setContentType(data.getContentType());
                        content.setSpecialType(data.getSpecialType());
                        content.setVideo_type(data.getVideoType());
                        content.setClassfyStyleMode(data.getClassfyStyleMode());
                        content.setIndexMode(data.getIndexMode());
                        OpenHandler.openContent(activity, content);
                    } else if (enctype.startsWith("0401")) {
                        String wechatAppletGhid = data.getWechatAppletGhid();
                        String wechatPath = data.getWechatPath();
                        // Opens the mini program by its ghid and path from the detail; the final 0
                        // is the same value the fixed openers below pass.
                        WXMiniProgramUtil.goToWXMiniProgram(activity, wechatAppletGhid, wechatPath, 0);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Opens a fixed mini program at its root path "/".
     */
    public static void openCTYX(Context context) {
        WXMiniProgramUtil.goToWXMiniProgram(context, "YOUR_CTYX_MINI_PROGRAM_GHID", "/", 0);
    }

    public static void openCTXJZ(Context context) {
        WXMiniProgramUtil.goToWXMiniProgram(context, "YOUR_CTXJZ_MINI_PROGRAM_GHID", "/", 0);
    }

    /**
     * Opens a fixed web page through the same OpenHandler.openWeb call the 0101 branch uses.
     */
    public static void openBXBG(Activity activity) {
        OpenHandler.openWeb(activity,"http://wx.abcvote.cn/actives/courses/entry");
    }
}
