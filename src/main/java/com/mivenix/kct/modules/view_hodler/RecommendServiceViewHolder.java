/*
 * Shows a horizontal strip of recommended services inside a home-feed row. A tap fetches that
 * service's detail by id from the API, and the callback parses the JSON with Gson. It then routes
 * by the prefix of the detail's enctype code to one of several targets: a web view, a fixed native
 * screen, a channel switch posted on EventBus, a single content item, or a WeChat mini program.
 * The view field is filled by the generated ButterKnife binding when the constructor calls
 * ButterKnife.bind.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.FloorServiceDetailBean;
import com.mivenix.kct.bean.RecommendServiceData;
import com.mivenix.kct.event.MainTabEvent;
import com.mivenix.kct.event.RecommendChannelEvent;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.modules.adapter.HomeRecommendServiceAdapter;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.mivenix.kct.ui.user.HotActivity;
import com.mivenix.kct.utils.WXMiniProgramUtil;
import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:首页推荐服务
 */
public class RecommendServiceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    /**
     * ButterKnife.bind runs the generated RecommendServiceViewHolder_ViewBinding, which sets
     * mRecycleView; without it the field stays null.
     */
    public RecommendServiceViewHolder(View itemView) {
        super(itemView);
        //注意要写这句
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each bind creates a new layout manager and adapter. getRecommendServiceData() must be
     * non-null here. The list is captured as final so that a click position indexes the same list
     * the adapter displays.
     */
    public void setContent(Content content, Context mContext) {

        final List<RecommendServiceData.ServiceJsonArrayBean> serviceJsonArray=content.getRecommendServiceData().getServiceJsonArray();
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        HomeRecommendServiceAdapter adapter=new HomeRecommendServiceAdapter(mContext,serviceJsonArray);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeRecommendServiceAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position is the adapter position, so it maps one-to-one onto serviceJsonArray.
                RecommendServiceData.ServiceJsonArrayBean serviceBean=serviceJsonArray.get(position);
                int serviceId =serviceBean.getServiceId();
                getServiceDetailData(mContext,serviceId);
            }
        });
     }
    /**
     * The request is asynchronous, and the captured context is used later, when the callback
     * fires.
     */
    private void getServiceDetailData(final Context context, int serviceId){
        Api.getServiceInfoDetail(serviceId, new CallBack<String>(){
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                Gson gson=new Gson();
                // Gson returns null for empty input, which ends the handling here; malformed JSON
                // throws instead.
                FloorServiceDetailBean mServiceDetailBean=gson.fromJson(jsonStr, FloorServiceDetailBean.class);
                if (mServiceDetailBean==null)
                    return;
                //数据
                FloorServiceDetailBean.DataBean detailData=mServiceDetailBean.getData();
                // A missing data block or enctype code ends the handling without any message to
                // the user.
                if (detailData == null || detailData.getEnctype() == null)
                    return;
                //枚举
                String enctype=detailData.getEnctype();
                // Branches are tested in order and the first matching prefix wins. For example,
                // "010102" opens the detail's url in a web view, and a code matching no prefix
                // does nothing.
                if(enctype.startsWith("0101")){//外链
                    String url=detailData.getUrl();
                    OpenHandler.openWebView(context,url,1,"","");
                }else if(enctype.startsWith("0201")){//原生
                    // Inside the 0201 group only exact codes are handled; any other 0201xx code
                    // does nothing.
                    if(TextUtils.equals("020101",enctype)){//活动
                        TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
                    }else if(TextUtils.equals("020104",enctype)){
                        // Posts a MainTabEvent carrying 4 for its subscribers to handle.
                        EventBus.getDefault().post(new MainTabEvent(4));
                    }else if(TextUtils.equals("020106",enctype)){//爆料
                        // Without a logged-in user the login screen opens instead, and the target
                        // screen is not opened afterwards by this code.
                        if(User.isAlreadyLogined()) {
                            Intent newBaoliaoMainIntent = new Intent(context, NewBaoliaoMainListActivity.class);
                            context.startActivity(newBaoliaoMainIntent);
                        }else {
                            OpenHandler.openUserLoginActivity(context);
                        }
                    }else if(TextUtils.equals("020107",enctype)){//热点
                        context.startActivity(new Intent(context, HotActivity.class));
                    }else if(TextUtils.equals("020108",enctype)){//吉凤列表
                        TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
                    }else if(TextUtils.equals("020109",enctype)){
                        context.startActivity(new Intent(context,MediaCategoryActivity.class));
                    }
                }else if(enctype.startsWith("0202")){//原生频道跳转
                    Column column=new Column();
                    // channelIds must hold a single integer: "12" becomes 12, while a non-numeric
                    // value throws NumberFormatException, which is not caught in this callback.
                    int channelId=Integer.parseInt(detailData.getChannelIds());
                    column.setId(channelId);
                    column.setName(detailData.getChannelName());
                    EventBus.getDefault().post(new RecommendChannelEvent(column));
                    // The event is posted before the other activities are finished, so only the
                    // main screen remains to handle the channel switch.
                    App.mActivityLifecycleHelper.finishAllActivityExceptMain();
                }else if(enctype.startsWith("0203")){//原生具体咨询内容跳转
                    Content content=new Content();
                    int contentId=detailData.getContentId();
                    content.setContentId(contentId);
                    // An original id of 0 falls back to the content id: contentId 55 with original
                    // 0 gives id 55, and original 12 gives id 12.
                    content.setId(detailData.getOriginalContentId()==0?contentId:detailData.getOriginalContentId());
                    content.setContentType(detailData.getContentType());
                    content.setSpecialType(detailData.getSpecialType());
                    content.setVideo_type(detailData.getVideoType());
                    content.setClassfyStyleMode(detailData.getClassfyStyleMode());
                    content.setIndexMode(detailData.getIndexMode());
                    OpenHandler.openContent(context,content);
                }else if(enctype.startsWith("0401")){//小程序
                    String appid=detailData.getWechatAppletGhid();
                    String path=detailData.getWechatPath();
                    WXMiniProgramUtil.goToWXMiniProgram(context,appid,path,0);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
}
