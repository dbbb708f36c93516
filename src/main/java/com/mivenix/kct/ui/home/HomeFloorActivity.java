/*
 * Builds a service "floor" screen with a weather header, a horizontal list of top services, a
 * two-column grid of services, an optional embedded web page sized from server settings, a
 * collapsible customer-service panel and a call button. initEventAndData sets the shared context
 * field, then starts the weather load and three Api requests, each of whose callbacks fills only
 * its own views. Tapping any service item fetches that service's detail and routes on its enctype
 * prefix to a web page, an in-app screen, a column (via EventBus), a content item or a WeChat mini
 * program. File-chooser callbacks from the web view are parked in fields, a picker is launched,
 * and onActivityResult later hands the picked Uri back and clears the field.
 */
package com.mivenix.kct.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.FloorServiceBean;
import com.mivenix.kct.bean.FloorServiceDetailBean;
import com.mivenix.kct.bean.UnderOneSettingsBean;
import com.mivenix.kct.event.MainTabEvent;
import com.mivenix.kct.event.RecommendChannelEvent;
import com.mivenix.kct.hepler.WeatherHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.home.adapter.HomeFloorSelectionAdapter;
import com.mivenix.kct.ui.home.adapter.HomeFloorServiceAdapter;
import com.mivenix.kct.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.mivenix.kct.ui.user.HotActivity;
import com.mivenix.kct.utils.WXMiniProgramUtil;
import com.mivenix.kct.view.HomeFloorWebView;
import com.example.shinyv.customtoast.DisplayUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class HomeFloorActivity extends BaseActivityByDust{

    /**
     * Request code for the file picker started by openFileChooseProcess; onActivityResult only
     * delivers a picked file when the result carries this code.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    @ViewInject(R.id.my_webView)
    private HomeFloorWebView myWebView;
    /**
     * Single-Uri callback from the openFileChooser overloads; kept until onActivityResult answers
     * it, then set back to null so it is answered only once.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Multi-Uri callback from onShowFileChooser; handled the same way as uploadFile, and both may
     * be answered by the same picker result.
     */
    private ValueCallback<Uri[]> uploadFiles;
    @ViewInject(R.id.tv_floor_back)
    private JTextView tvFloorBack;
    @ViewInject(R.id.weather_header_layout_floor)
    private View weatherView;
    /**
     * Created lazily by getWeather and forwarded the activity's onStop and onDestroy.
     */
    private WeatherHelper weatherHelper;
    private Page page =new Page();
    @ViewInject(R.id.rcv_top_service)
    private RecyclerView rcvTopService;
    @ViewInject(R.id.rcv_bottom_service)
    private RecyclerView rcvBottomService;
    /**
     * Assigned at the start of initEventAndData; the layout managers, adapters and launches in the
     * Api callbacks all read it.
     */
    private Context context;
    @ViewInject(R.id.rl_customer_service_title)
    private RelativeLayout rl_customer_service_title;
    @ViewInject(R.id.tv_customer_service_title)
    private JTextView tv_customer_service_title;
    @ViewInject(R.id.iv_service)
    private JImageView iv_service;
    @ViewInject(R.id.rl_service_layout)
    private RelativeLayout mRlServiceLayout;
    private RecyclerView recyclerView;
    /**
     * The panel starts collapsed; each title click flips this flag, and the panel visibility,
     * label text and arrow icon are all derived from it so they stay in step.
     */
    private boolean mRlServiceLayoutVisible = false;
    @ViewInject(R.id.iv_call)
    private JImageView iv_call;
    @ViewInject(R.id.ll_customer_service)
    private LinearLayout llCustomerService;
    private ImageView mUserAvatar;



    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    /**
     * Clears the requested orientation held in Activity's private mActivityInfo, so the activity
     * no longer asks for a fixed orientation; Android 8.0 rejects a fixed orientation on
     * translucent or floating activities.
     */
    private static void fixOrientation(Activity activity) {
        try {
            // Reflection on a private framework field; if it is missing or inaccessible the
            // exception is swallowed and the declared orientation stays in place.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(activity);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
        }
    }

    /**
     * Asks the framework whether the current theme makes this window translucent or floating,
     * using the hidden Window styleable array and the hidden static
     * ActivityInfo.isTranslucentOrFloating; any reflection failure yields false.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray mWindowIsTranslucent = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The method is static, so it is invoked with a null receiver and the theme attributes
            // obtained above.
            isTranslucentOrFloating = (boolean) m.invoke(null, mWindowIsTranslucent);
            m.setAccessible(false);
        } catch (Exception e) {
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only API 26 exactly, and only for translucent or floating themes; this must run before
        // super.onCreate because the orientation check happens inside Activity.onCreate there.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            fixOrientation(this);
        }
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(context.getResources().getColor(R.color.tjbase_transparent)).init();
    }


    @Override
    protected void initEventAndData() {
        // Set first because every request started below hands callbacks that use context.
        context = this;

        //获取天气
        getWeather();
        //上方的客服列表数据获取
        getServiceData(1);
        getUnderOneSettings();
        //Tag顶级列表数据获取
        getServiceData(2);
        //设置客服点击事件
        rl_customer_service_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // One tap expands and the next collapses; the label and icon below always match
                // the new state.
                mRlServiceLayoutVisible = !mRlServiceLayoutVisible;
                mRlServiceLayout.setVisibility(mRlServiceLayoutVisible ? View.VISIBLE : View.GONE);
                tv_customer_service_title.setText(mRlServiceLayoutVisible?"点击收起对话":"点击展开对话");
                iv_service.setImageResource(mRlServiceLayoutVisible?R.drawable.icon_white_up:R.drawable.icon_white_down);

            }
        });


        myWebView.setWebViewClient(new MyWebChromeClient());
        //拔打电话
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without CALL_PHONE the permission is requested first and dialPhone runs only on
                // grant; a denial does nothing.
                if(ContextCompat.checkSelfPermission(HomeFloorActivity.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                    PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    dialPhone();
                                }
                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                }
                            }).request();
                }else {
                    dialPhone();
                }
            }
        });

    }

    /**
     * Reuses the helper on repeat calls, so only one WeatherHelper is ever bound to weatherView.
     */
    private void getWeather() {
        if (weatherHelper == null) {
            weatherHelper = new WeatherHelper(this, weatherView);
        }
        weatherHelper.loadWeather();
    }

    @Override
    protected void onStop() {

        super.onStop();
        if (weatherHelper != null) {
            weatherHelper.onStop();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (weatherHelper != null) {
            weatherHelper.onDestroy();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_floor_layout;
    }

    /**
     * Launches a system chooser for any openable content of any MIME type; the pick comes back
     * through onActivityResult with FILECHOOSER_RESULTCODE, which answers whichever callback was
     * stored.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(
                Intent.createChooser(i, "选择文件"),
                FILECHOOSER_RESULTCODE);
    }

    /**
     * Title and progress callbacks pass straight through; the chooser hooks store the web view's
     * callback in the activity before launching the picker, and the custom-view hooks pin the
     * activity to portrait.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        public void openFileChooser(
                ValueCallback<Uri> uploadFile, String acceptType) {
            Log.i("test", "openFileChooser 1");
            // Stores the callback on the outer activity, not on this client, because
            // onActivityResult must reach it later.
            HomeFloorActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            Log.i("test", "openFileChooser 2");
            HomeFloorActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            Log.i("test", "openFileChooser 3");
            HomeFloorActivity.this.uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            // Returning true means the web view waits for filePathCallback to be called;
            // onActivityResult does that on both OK and cancel.
            return true;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // Entering and leaving the custom view both request portrait, so a full-screen view
            // never rotates this activity.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


    }

    /**
     * On OK with the picker's request code, the stored callbacks get the picked Uri; on cancel
     * they get null, which lets the web page open the chooser again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != uploadFile) {
                    // A null intent gives a null Uri to the single-file callback.
                    Uri result = intent == null || resultCode != RESULT_OK ? null
                            : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null
                            : intent.getData();
                    // With a null intent the multi-file callback receives a one-element array
                    // holding null, not null itself.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED){
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }
    /**
     * Loads one service list by classify id: 1 fills the horizontal top row, 2 fills the
     * two-column grid, any other id is ignored. A null or empty list leaves that RecyclerView
     * without an adapter.
     */
    private void getServiceData(final int serviceClassifyId) {

        Api.listServiceInfo(serviceClassifyId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if(serviceClassifyId==1){
                    FloorServiceBean topServiceBean = new Gson().fromJson(result,FloorServiceBean.class);
                    if(topServiceBean!=null){
                        List<FloorServiceBean.ListBean> list = topServiceBean.getList();
                        if(list!=null&&list.size()>0){
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                            rcvTopService.setLayoutManager(linearLayoutManager);
                            HomeFloorServiceAdapter topServiceAdapter = new HomeFloorServiceAdapter(context,list);
                            rcvTopService.setAdapter(topServiceAdapter);
                            topServiceAdapter.setOnItemClickListener(new HomeFloorServiceAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    // The listener captures the same list the adapter was built
                                    // from, so position indexes directly into it.
                                    FloorServiceBean.ListBean listBean = list.get(position);
                                    getServiceDetailData(listBean.getServiceId());
                                }
                            });
                        }


                    }

                }else if(serviceClassifyId==2){
                    FloorServiceBean floorServiceBean = new Gson().fromJson(result,FloorServiceBean.class);
                    if(floorServiceBean!=null){
                        List<FloorServiceBean.ListBean> list = floorServiceBean.getList();
                        if(list!=null&&list.size()>0){
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
                            rcvBottomService.setLayoutManager(gridLayoutManager);
                            HomeFloorSelectionAdapter selectionAdapter = new HomeFloorSelectionAdapter(context,list);
                            rcvBottomService.setAdapter(selectionAdapter);
                            selectionAdapter.setOnItemClickListener(new HomeFloorSelectionAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    FloorServiceBean.ListBean listBean = list.get(position);
                                    getServiceDetailData(listBean.getServiceId());
                                }
                            });
                        }


                    }
                }

            }

            // Failures get only the base handling; the list stays empty and nothing is retried.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });


    }

    /**
     * Fetches one service's detail and dispatches on the enctype prefix; for example "020104"
     * starts with "0201", so it enters the business branch and then matches exactly. Codes with no
     * matching branch do nothing.
     */
    private void getServiceDetailData(int id) {

        Api.getServiceInfoDetail(id, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                FloorServiceDetailBean detailBean =  new Gson().fromJson(result,FloorServiceDetailBean.class);
                if(detailBean!=null){
                    FloorServiceDetailBean.DataBean dataBean = detailBean.getData();
                    // Routing keys entirely on enctype, so a missing data block or enctype ends
                    // here.
                    if (dataBean == null || dataBean.getEnctype() == null) {
                        return;
                    }
                    String enctype =dataBean.getEnctype();
                    if(enctype.startsWith("0101")){//H5地址

                        String url=dataBean.getUrl();
                        OpenHandler.openWeb(HomeFloorActivity.this,url);

                    }else if(enctype.startsWith("0201")){//业务

                        if(TextUtils.equals("020101",enctype)){//活动

                            TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);

                        }else if(TextUtils.equals("020104",enctype)){//订阅

                            //finish
                            finish();
                            EventBus.getDefault().post(new MainTabEvent(4));

                        }else if(TextUtils.equals("020106",enctype)){//爆料

                            // The reporting list requires login; otherwise the login screen opens
                            // instead.
                            if (User.isAlreadyLogined()) {
                                Intent intent = new Intent(context,NewBaoliaoMainListActivity.class);
                                context.startActivity(intent);
                            }else {
                                OpenHandler.openUserLoginActivity(context);
                            }


                        }else if(TextUtils.equals("020107",enctype)){//热点

                            Intent intent = new Intent(HomeFloorActivity.this,HotActivity.class);
                            startActivity(intent);

                        }else if(TextUtils.equals("020108",enctype)){//积分

                            TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);

                        }else if(TextUtils.equals("020109",enctype)){//听

                            Intent intent = new Intent(context, MediaCategoryActivity.class);
                            context.startActivity(intent);

                        }
                    }else if(enctype.startsWith("0202")){//栏目

                        Column column = new Column();
                        // channelIds must hold one integer; a null or non-numeric string throws
                        // NumberFormatException here.
                        column.setId(Integer.parseInt(dataBean.getChannelIds()));
                        column.setName(dataBean.getChannelName());
                        // The event is posted before the activities close, then every activity
                        // except the main one is finished, including this one.
                        EventBus.getDefault().post(new RecommendChannelEvent(column));
                        App.mActivityLifecycleHelper.finishAllActivityExceptMain();
                        finish();

                    }else if(enctype.startsWith("0203")){//内容

                        Content content = new Content();
                        int id =dataBean.getContentId();
                        content.setContentId(id);
                        // An originalContentId of 0 means none, so id falls back to contentId:
                        // contentId 57 with original 0 gives id 57, with original 12 gives id 12.
                        content.setId(dataBean.getOriginalContentId()==0?id:dataBean.getOriginalContentId());
                        content.setContentType(dataBean.getContentType());
                        content.setSpecialType(dataBean.getSpecialType());
                        content.setVideo_type(dataBean.getVideoType());
                        content.setClassfyStyleMode(dataBean.getClassfyStyleMode());
                        content.setIndexMode(dataBean.getIndexMode());
                        OpenHandler.openContent(HomeFloorActivity.this,content);


                    }else if(enctype.startsWith("0401")){//小程序

                        String wechatAppletGhid = dataBean.getWechatAppletGhid();
                        String wechatPath = dataBean.getWechatPath();
                        // Opens the mini program identified by the ghid at the given path; the
                        // final argument is passed as 0.
                        WXMiniProgramUtil.goToWXMiniProgram(context,wechatAppletGhid,wechatPath,0);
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
     * Reads the embedded web page settings; the web view is shown and loaded only when the data
     * block is present.
     */
    private void getUnderOneSettings(){
        Api.getUnderOneSettings(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UnderOneSettingsBean settingsBean = new Gson().fromJson(result,UnderOneSettingsBean.class);
                if(settingsBean!=null){

                    UnderOneSettingsBean.DataBean dataBean = settingsBean.getData();
                    if(dataBean!=null){
                        String url = dataBean.getH5LinkUrl();
                        // A height of 0 means unset and becomes 400, which then goes through
                        // DisplayUtil.dip2px before being applied.
                        int height = dataBean.getH5LinkHeight();
                        //未设置高度时默认400dp
                        if(height==0){
                            height = 400;
                        }
                        myWebView.setVisibility(View.VISIBLE);
                        // These new params replace whatever the layout file set on the web view,
                        // including any positioning rules, and expect its parent to be a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(HomeFloorActivity.this.context,height));
                        myWebView.setLayoutParams(webParams);
                        myWebView.loadUrl(url);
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
     * Bound by xUtils to clicks on tv_floor_back; hands result code 1213 to the caller, then
     * closes.
     */
    @Event(value = {R.id.tv_floor_back})
    private void onClickBack(View view) {
        setResult(1213);
        finish();
    }


    /**
     *
     * 拨打电话
     */
    public void dialPhone(){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:"+"01000000000");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                //如果用户同意权限，执行拨号
                if (grantResults.length>0&&grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialPhone();
                }else{
                    //用户不同意，提示用户
                    Toast.makeText(getApplicationContext(),"抱歉，没有该权限！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
