/*
 * Shows a paged list of pushed content for one city together with a today/tomorrow weather strip.
 * initEventAndData binds the views through initView and then calls loadData, which reads the
 * stored province and city, requests weather for that city (or takes the location-permission path
 * when the stored city is empty), sets the title and asks the server for the current page of
 * content. Pull-to-refresh, load-more, the empty-view retry and a city picked in
 * ChooseCityActivity all move the shared Page and call loadData again. Weather JSON is parsed with
 * Gson into WeatherResultBean and passes through parseTopWeatherData into updateTopWeatherInfo,
 * while a location listener, when used, feeds the located city into the same weather request.
 */
package com.mivenix.kct.ui.user;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.HotBean;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.listener.EmptyViewClickListener;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.news.adapter.NewsListAdapter;
import com.mivenix.kct.ui.user.bean.HotWeatherBean;
import com.mivenix.kct.ui.user.bean.WeatherResultBean;
import com.mivenix.kct.ui.weather.activity.ChooseCityActivity;
import com.mivenix.kct.utils.Utils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class HotActivity extends BaseActivityByDust implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the result of the city picker
     * started from userAddressAdd.
     */
    private static final int REQUEST_CHOOSE_CITY=1221;

    private ImageView userHeaderBackIcon;
    private TextView mTitle;
    private TextView userAddressAdd;

    private SmartRefreshLayout mRefreshLayout;
    private NewsListAdapter adapter;
    private RecyclerView mRecyclerView;
    private LinearLayout layout_no_data;

    private LinearLayout ll_weather;

    private TextView mTodayDes;
    private TextView mTodayLow;
    private TextView mTodayHigh;
    private ImageView mTodayWeather;

    private TextView mTomorrowDes;
    private TextView mTomorrowLow;
    private TextView mTomorrowHigh;
    private ImageView mTomorrowWeather;
    private LocationServiceHelp locationService;

    private User user;
    /**
     * Shared paging state: refresh and the empty-view retry reset it to the first page, load-more
     * advances it, and a failed content request rolls it back so the same page is asked for next
     * time.
     */
    private Page page;
    /**
     * City reported by the location listener, with a trailing 市 removed; location() treats null
     * here as "not located yet" and requests the fallback city's weather meanwhile.
     */
    private String city;
    boolean isRefresh= false;
    List<HotBean.ListBean> mList=new ArrayList<>();
    private List<Content> mContentList=new ArrayList<>();
    /**
     * City used for both the content request and the weather lookup; loadData overwrites it from
     * stored settings and onActivityResult sets it from the picker result.
     */
    private String mCity="";

    @Override
    protected void initEventAndData() {
        // initView must run first because it creates page and finds the views that loadData writes
        // to.
        initView();
        showDialog("");
        loadData();
    }

    /**
     * Both the stored province and the stored city fall back to fixed defaults, so the location
     * branch runs only when an empty city string has been stored. The title shows "province  city"
     * only when the two differ, e.g. A and B give "A  B", while equal names show just the city.
     */
    private void loadData() {
        String saveCity = ConfigKeep.getString("user_choose_weather_province_for_jimu", "湖北");
        mCity = ConfigKeep.getString("user_choose_weather_city_for_jimu", "武汉");
        if (StringUtil.isEmpty(mCity)){
            locationPermissionCheck();
        }else {
            loadWeatherByCityName(mCity);
        }
        if (!TextUtils.equals(saveCity, mCity)) {
            mTitle.setText( saveCity +"  "+ mCity);
        } else {
            mTitle.setText(mCity);
        }
        // The request uses the current page, and on success the parsed list, the page and the
        // adapter-backed mContentList go to SmartRefreshHelp.noHeaderShowData for display.
        Api.contentPushList(page,mCity,new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                List<Content> contentList = JsonParser.getColumnHomePageData2(result);
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page,adapter,contentList,mContentList);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the page step taken by load-more so that a retry asks for the same page.
                page.rollBackPage();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success or error: closes the loading dialog opened in
                // initEventAndData or onActivityResult, then hands mContentList to
                // SmartRefreshHelp.showEmptyView, whose retry click restarts from page one.
                dismissDialog();
                SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, new EmptyViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        page.setFirstPage();
                        loadData();
                    }
                });
            }
        });
    }

    private void initView() {
        ll_weather=findViewById(R.id.ll_weather);
        mTodayDes =findViewById(R.id.today_des);
        mTodayLow = findViewById(R.id.today_temperature_low);
        mTodayHigh = findViewById(R.id.today_temperature_high);
        mTodayWeather = findViewById(R.id.today_weather_icon);

        mTomorrowDes = findViewById(R.id.tomorrow_weather_des);
        mTomorrowLow = findViewById(R.id.tomorrow_temperature_low);
        mTomorrowHigh = findViewById(R.id.tomorrow_temperature_high);
        mTomorrowWeather = findViewById(R.id.tomorrow_weather_icon);

        user = User.getInstance();
        page = new Page();
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        mTitle = findViewById(R.id.userHeaderText);
        userAddressAdd = findViewById(R.id.userAddressAdd);
        layout_no_data = findViewById(R.id.layout_no_data);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mContentList itself, so the item click handler below indexes the
        // same list the adapter displays.
        adapter=new NewsListAdapter(this,mContentList);
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Content content = mContentList.get(position);
                OpenHandler.openContent(getContext(), content);
            }
        });
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before loading; onError in loadData rolls it back if the
                // request fails.
                page.nextPage();
                loadData();
            }
        });
        userAddressAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked city returns through onActivityResult under REQUEST_CHOOSE_CITY.
                startActivityForResult(new Intent(context, ChooseCityActivity.class), REQUEST_CHOOSE_CITY);
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_hot;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()== R.id.userHeaderBackIcon) {
            // Releases any video playback from list items before leaving the screen.
            GSYVideoManager.releaseAllVideos();
            finish();
        }
    }

    /**
     * Builds today's and tomorrow's HotWeatherBean from the realtime reading and the forecast
     * list, and returns without touching the views when realtime is null. Today's description is
     * the realtime temperature plus a degree sign, or "0°" when it is empty, while tomorrow's
     * description is a fixed label.
     */
    private void parseTopWeatherData(WeatherResultBean.RealTimeBean realtime, List<WeatherResultBean.FutureBean> futureBeans) {
        if(realtime==null){
            return;
        }
        String todayLowTemperature;
        String todayHighTemperature;
        String todayWeatherIcon;
        String temperature = TextUtils.isEmpty(realtime.getTemperature()) ? "0°" : realtime.getTemperature() + "°";
        WeatherResultBean.FutureBean todayFuture = null;
        WeatherResultBean.FutureBean tomorrowFuture = null;

        // 查找今天和明天的数据
        String dateByTimeMillis = Utils.getDateByTimeMillis(System.currentTimeMillis(), "yyyy-MM-dd");
        // Forecast entries are matched by exact yyyy-MM-dd strings; tomorrow is now plus
        // 86,400,000 ms (24 × 3600 × 1000, which still fits in an int).
        String dateByTimeMillsTomorrow = Utils.getDateByTimeMillis(System.currentTimeMillis() + 24 * 3600 * 1000, "yyyy-MM-dd");

        if (futureBeans != null && futureBeans.size() > 0) {
            // The loop never breaks, so if a date appears twice the later entry wins.
            for (int i = 0; i < futureBeans.size(); i++) {
                String data = futureBeans.get(i).getDate();
                if (dateByTimeMillis.equals(data)) {
                    todayFuture = futureBeans.get(i);
                }
                if (dateByTimeMillsTomorrow.equals(data)) {
                    tomorrowFuture = futureBeans.get(i);
                }
            }
        }
        // 解析今天的数据
        if (todayFuture != null) {
            // 解析温度 (格式: "29℃/23℃")
            if (!TextUtils.isEmpty(todayFuture.getTemperature())) {
                // Worked example: "29℃/23℃" becomes "29/23" and splits into "29" and "23"; the
                // first part is stored as the low and the second as the high, in the order the
                // string gives them, and any other number of parts leaves both null.
                String tempStr = todayFuture.getTemperature().replace("℃", "");
                String[] temps = tempStr.split("/");
                if (temps != null && temps.length == 2) {
                    todayLowTemperature = temps[0];
                    todayHighTemperature = temps[1];
                }else {
                    todayLowTemperature = null;
                    todayHighTemperature = null;
                }
            } else {
                todayLowTemperature = null;
                todayHighTemperature = null;
            }
            // The icon key is the forecast's day value, or null when the wid object is absent;
            // covertWidToIcon turns it into a resource id below.
            todayWeatherIcon = todayFuture.getWid() == null ? null :todayFuture.getWid().getDay();
        }else {
            todayLowTemperature = null;
            todayHighTemperature = null;
            todayWeatherIcon = null;
        }

        String tomorrowLowTemperature;
        String tomorrowHighTemperature;
        String tomorrowWeatherIcon;
        // Same parsing as for today, applied to tomorrow's entry.
        if(tomorrowFuture != null) {
            if (!TextUtils.isEmpty(tomorrowFuture.getTemperature())) {
                String tempStr = tomorrowFuture.getTemperature().replace("℃", "");
                String[] temps = tempStr.split("/");
                if (temps != null && temps.length == 2) {
                    tomorrowLowTemperature = temps[0];
                    tomorrowHighTemperature = temps[1];
                } else {
                    tomorrowLowTemperature = null;
                    tomorrowHighTemperature = null;
                }
            } else {
                tomorrowLowTemperature = null;
                tomorrowHighTemperature = null;
            }
            tomorrowWeatherIcon = tomorrowFuture.getWid()==null? null:tomorrowFuture.getWid().getDay();
        }else {
            tomorrowLowTemperature = null;
            tomorrowHighTemperature = null;
            tomorrowWeatherIcon = null;
        }

        HotWeatherBean todayBean = new HotWeatherBean(temperature, todayLowTemperature, todayHighTemperature,HotWeatherBean.covertWidToIcon(todayWeatherIcon));
        HotWeatherBean tomorrowBean = new HotWeatherBean("明天", tomorrowLowTemperature, tomorrowHighTemperature,HotWeatherBean.covertWidToIcon(tomorrowWeatherIcon));
        updateTopWeatherInfo(todayBean,tomorrowBean);
    }

    private void updateTopWeatherInfo(HotWeatherBean today, HotWeatherBean tomorrow) {
        // 更新今天的数据
        if (today != null) {
            // Missing values show as "0°C". Today's description already ends in a degree sign, so
            // only "C" is appended (e.g. "25°" shows "25°C"), and lows and highs get "°C", e.g.
            // "23" shows "23°C".
            mTodayDes.setText(TextUtils.isEmpty(today.getDes()) ? "0°C" : today.getDes()+"C");
            mTodayLow.setText(TextUtils.isEmpty(today.getLowTemperature()) ? "0°C" : today.getLowTemperature() +"°C");
            mTodayHigh.setText(TextUtils.isEmpty(today.getHighTemperature()) ? "0°C" : today.getHighTemperature() +"°C");
            // The icon is set only for a positive resource id; otherwise the image keeps whatever
            // it showed before.
            if(today.getWeatherIcon() > 0){
                mTodayWeather.setImageResource(today.getWeatherIcon());
            }
        }
        // 更新明天的数据
        if (tomorrow != null) {
            // Tomorrow's description is shown as given, with no unit appended.
            mTomorrowDes.setText(TextUtils.isEmpty(tomorrow.getDes()) ? "0°C" : tomorrow.getDes());
            mTomorrowLow.setText(TextUtils.isEmpty(tomorrow.getLowTemperature()) ? "0°C" : tomorrow.getLowTemperature() +"°C");
            mTomorrowHigh.setText(TextUtils.isEmpty(tomorrow.getHighTemperature()) ? "0°C" : tomorrow.getHighTemperature()+"°C");
            if(tomorrow.getWeatherIcon() > 0){
                mTomorrowWeather.setImageResource(tomorrow.getWeatherIcon());
            }
        }
    }

    //判断是否需要定位权限
    private void locationPermissionCheck() {
        //状态判断，是否需要请求权限
        String last_request = ConfigKeep.getString("permission_access_fine_location_request_time_jimu_news_integration", "0");
        // A null stored time counts as 0, so the first check is always past the window.
        long lastRequestTime = Long.parseLong(last_request == null ? "0" : last_request);
        // The request time is saved before asking, so the permission dialog is offered at most
        // once per 172,800,000 ms (two days), whatever the user answers.
        if ((System.currentTimeMillis() - lastRequestTime) > 2 * 24 * 60 * 60 * 1000) {
            //2天才可申请一次  默认是第一次是可以申请的
            ConfigKeep.putString("permission_access_fine_location_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
            PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {//1、权限申请成功，直接定位得到城市，再去请求城市级的信息
                            location();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            //2、权限申请失败，首页的定位信息就不用展示了
                            Toast.makeText(context.getApplicationContext(), "定位权限未开启,无法获取当前城市天气", Toast.LENGTH_SHORT).show();
                            // Without the permission the weather strip is hidden rather than left
                            // showing defaults.
                            ll_weather.setVisibility(View.GONE);
                        }
                    })
                    .request();
        } else
            //不需要识别权限再次申请权限，根据权限去处理对应的定位
            if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Inside the two-day window no request is made; only the current grant state
                // decides between locating and hiding the weather strip.
                location();
            } else {
                Toast.makeText(context.getApplicationContext(), "定位权限未开启,无法获取当前城市天气", Toast.LENGTH_SHORT).show();
                ll_weather.setVisibility(View.GONE);
            }
    }

    BDAbstractLocationListener locationListener;
    /**
     * Creates a new listener, registers it on the LocationServiceHelp instance and starts the
     * service; the listener calls stopLocation after its first callback whether or not a city came
     * back.
     */
    private void location() {
        locationService = LocationServiceHelp.getInstance(context, false, true);
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                double latitude = location.getLatitude();    //获取纬度信息
                double longitude =location.getLongitude();    //获取经度信息
                String addr = location.getAddrStr();    //获取详细地址信息
                city = location.getCity();
                if (!TextUtils.isEmpty(city)) {
                    // A city name ending in 市 loses that last character before it is used for the
                    // weather request and the title.
                    if (city.endsWith("市")) {
                        city = city.substring(0, city.length() - 1);
                    }
                    loadWeatherByCityName(city);
                    mTitle.setText(location.getProvince() + "  "+city);
                }
                stopLocation();
            }
        };
        // Until a location has reported a city, weather for the fixed fallback city is requested
        // so the strip is filled while locating.
        if (city==null){
            loadWeatherByCityName("武汉");
        }
        locationService.registerListener(locationListener);
        locationService.start();
    }

    /**
     * Only a response with suc == 1 and a data object updates the strip. A parse failure,
     * including a null result, which makes fromJson return null, is caught and printed and leaves
     * the strip unchanged.
     */
    private void loadWeatherByCityName(String city) {
        Api.getTodayWeatherInfoByCityName(city,new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    WeatherResultBean weatherResponse = gson.fromJson(result, WeatherResultBean.class);
                    if (weatherResponse.getSuc() == 1 && weatherResponse.getData() != null) {
                        parseTopWeatherData(weatherResponse.getData().getRealtime(),weatherResponse.getData().getFuture());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //停止定位
    private void stopLocation(){
        // The null checks let this run from onDestroy even when location() was never called.
        if (locationService != null) {
            if (locationListener != null) {
                locationService.unregisterListener(locationListener);
            }
            locationService.stop();
        }
    }

    @Override public void onStop() {
        super.onStop();
        // Only stops the service; the listener stays registered until stopLocation runs.
        if (locationService != null) {
            locationService.stop();
        }
        GSYVideoManager.onPause();
    }

    @Override public void onBackPressed() {
        // While a video is in full-window mode, back leaves that mode instead of closing the
        // activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the picked names from the "city_name" and "province_name" extras, shows them in
        // the title and reloads with the loading dialog shown.
        if(requestCode == REQUEST_CHOOSE_CITY && data != null){
            mCity = data.getStringExtra("city_name");
            String provinceName = data.getStringExtra("province_name");
            mTitle.setText(provinceName +"  "+ mCity);
            showDialog("");
            loadData();
        }
    }
}
