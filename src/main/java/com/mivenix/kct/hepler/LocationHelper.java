/*
 * Resolves the user's city once and hands it to OnLocationListener. It chooses between a city the
 * user picked, a live location fix, and cached or default values. startLocation reads the auto
 * flag. startLocationAuto checks the fine-location permission; without it, the helper shows a
 * permission hint at most once per 48 hours and otherwise reports the cached city. A live fix
 * strips the province and city suffixes, caches them with the coordinates in ConfigKeep, looks up
 * an area code, reports the city and then unregisters itself. onStop releases the location service
 * if the owner goes away before a fix arrives.
 */
package com.mivenix.kct.hepler;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.mivenix.kct.bean.AreaListBean;
import com.mivenix.kct.ui.dialog.LocationPermissionDialog;
import com.mivenix.kct.utils.CacheUtils;
import com.google.gson.Gson;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.tjbase.common.ConfigKeep;

import java.util.List;

public class LocationHelper {

    /**
     * 1 × 3600 × 1000 × 24 × 2 = 172,800,000 ms, which is 48 hours. The int product stays below
     * Integer.MAX_VALUE before it is widened to long.
     */
    private static final long REQUEST_LOCATION_TIME = 1 * 3600 * 1000 * 24 * 2;

    private final Context context;
    private final OnLocationListener listener;
    private LocationServiceHelp locationService;
    /**
     * Kept so that stopLocation can unregister the same listener instance that location()
     * registered.
     */
    BDAbstractLocationListener locationListener;
    private LocationPermissionDialog mLocationPermissionDialog;

    public LocationHelper(Context context, OnLocationListener locationListener) {
        this.context = context;
        listener = locationListener;
    }

    private void location() {
        locationService = LocationServiceHelp.getInstance(context, false, true);
        locationService.registerListener(locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {
                String province;
                String city;
                // An empty address string is treated as a failed fix. The last cached province and
                // city are used instead, falling back to 湖北 and 武汉.
                if (!TextUtils.isEmpty(location.getAddrStr())) {
                    city = location.getCity();
                    province = location.getProvince();
                    // Drops one trailing suffix character, so 武汉市 becomes 武汉.
                    if (city.endsWith("市")) {
                        city = substringLast(city);
                    }
                    if (province.endsWith("省")) {
                        province = substringLast(province);
                    }
                    String lngLat = location.getLongitude() + "," + location.getLatitude();
                    // These keys are the cache that the else branch below and startLocationAuto
                    // read back.
                    ConfigKeep.putString("user_area_province_jimu_news_integration", province);
                    ConfigKeep.putString("user_area_city__jimunews_integration", city);
                    ConfigKeep.putString("user_area_lng_lat_jimu_news_integration", lngLat);

                    BuryingPointHelper.appUserLocation(lngLat, province, city);

                } else {
                    province = ConfigKeep.getString("user_area_province_jimu_news_integration", LocalColumnHelper.DEFAULT_LOCAL_PROVINCE);
                    city = ConfigKeep.getString("user_area_city__jimunews_integration", LocalColumnHelper.DEFAULT_LOCAL_CITY);
                }
                // Runs on both branches, so the area code is also refreshed from cached names.
                updateAreaCode(province, city);
                listener.onLocation(city);
                // Stopping inside the callback makes each location() call a one-shot request.
                stopLocation();//获取一次就关闭
            }
        });
        locationService.start();
    }


    private String substringLast(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        return content.substring(0, content.length() - 1);
    }

    /**
     * 更新区域代码
     *
     * @param province
     * @param city
     */
    private void updateAreaCode(String province, String city) {
        // Reads the cached area tree. Nothing changes if it is empty, is not a JSON object, or is
        // marked unsuccessful.
        String AreaDataStr = CacheUtils.readAreaData(context);

        if (TextUtils.isEmpty(AreaDataStr)) {
            return;
        }
        if (AreaDataStr.startsWith("{") && AreaDataStr.endsWith("}")) {
            Gson gson = new Gson();
            AreaListBean areaListBean = gson.fromJson(AreaDataStr, AreaListBean.class);
            if (areaListBean == null || areaListBean.getSuc() == 0) {
                return;
            }
            List<AreaListBean.DatasBean> datas = areaListBean.getDatas();
            if (datas == null || datas.isEmpty()) {
                return;
            }
            for (AreaListBean.DatasBean datasBean : datas) {
                String provincestr = datasBean.getName();
                // Matching uses substring containment, so a stripped name still matches a stored
                // name that keeps its suffix.
                if (!provincestr.contains(province)) {
                    continue;
                }
                List<AreaListBean.DatasBean.ChildrenBeanX> childrenBeanXES = datasBean.getChildren();
                if (childrenBeanXES == null || childrenBeanXES.isEmpty()) {
                    continue;
                }
                for (AreaListBean.DatasBean.ChildrenBeanX childrenBeanXE : childrenBeanXES) {
                    String citystr = childrenBeanXE.getName();
                    if (citystr.contains(city)) {
                        String areaCode = childrenBeanXE.getCode();
                        ConfigKeep.putString("user_area_code_jimu_news_integration", areaCode);
                        return;
                    }
                }
                // The first matching province that has children ends the search, whether or not a
                // city matched. Provinces without children are skipped by the continue above.
                return;
            }
        }
    }

    private void stopLocation() {
        // Both null checks let onStop run before any location request has been made.
        if (locationService != null) {
            if (locationListener != null) {
                locationService.unregisterListener(locationListener);
            }
            locationService.stop();
        }
    }

    public void onStop() {
        stopLocation();
    }

    private void startLocationAuto() {
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            location();
        } else if (isRequestHintExpired()) {
            // The hint time is written before the dialog is shown, so the next hint is at least 48
            // hours away even if the dialog is ignored.
            resetHintTime();
            showRequestHintDialog();
        } else {
            // Without permission and inside the 48-hour window, the last cached city is reported,
            // or 武汉 if none is cached.
            String city = ConfigKeep.getString("user_area_city__jimunews_integration", LocalColumnHelper.DEFAULT_LOCAL_CITY);
            if (listener != null) {
                listener.onLocation(city);
            }
        }
    }

    private void resetHintTime() {
        ConfigKeep.putString("permission_access_fine_location_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
    }

    private boolean isRequestHintExpired() {
        String time = ConfigKeep.getString("permission_access_fine_location_request_time_jimu_news_integration", "0");
        // A missing key reads as "0", so the first check is always expired. A non-numeric stored
        // value makes parseLong throw.
        long newestTime = Long.parseLong(TextUtils.isEmpty(time) ? "0" : time);
        return System.currentTimeMillis() - newestTime > REQUEST_LOCATION_TIME;
    }

    private void showRequestHintDialog() {
        // The dialog is created once and reused. The isShowing check stops a second call from
        // wiring and showing it again.
        if (mLocationPermissionDialog == null) {
            mLocationPermissionDialog = new LocationPermissionDialog(context);
        }
        if(!mLocationPermissionDialog.isShowing()){
            mLocationPermissionDialog.setOnBtnClickListener(new LocationPermissionDialog.OnBtnClickListener() {
                @Override
                public void clickOk() {
                    mLocationPermissionDialog.dismiss();
                    resetHintTime();
                    PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            location();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            // On refusal, the listener gets the default city and a toast names it.
                            Toast.makeText(context.getApplicationContext(), "定位权限未开启,默认城市为" + LocalColumnHelper.DEFAULT_LOCAL_CITY, Toast.LENGTH_SHORT).show();
                            listener.onLocation(LocalColumnHelper.DEFAULT_LOCAL_CITY);
                        }
                    }).request();
                }

                @Override
                public void clickNo() {
                    // Declining also restarts the 48-hour window.
                    resetHintTime();
                    mLocationPermissionDialog.dismiss();
                }
            });
            mLocationPermissionDialog.show();
        }
    }

    private void startLocationNormal() {
        // Used when auto-location is off. A city the user picked earlier wins, and the automatic
        // path runs only when none is stored.
        String choosedCity = ConfigKeep.getString("user_choose_weather_city_for_jimu", "");
        if (!TextUtils.isEmpty(choosedCity)) {
            if (listener != null) {
                listener.onLocation(choosedCity);
            }
        } else {
            startLocationAuto();
        }
    }

    public void startLocation() {
        // Auto-location is the default when the flag has never been stored.
        if (ConfigKeep.getBoolean("user_choose_weather_city_auto_for_jimu", true)) {
            startLocationAuto();
        } else {
            startLocationNormal();
        }
    }

    /**
     * Ignores both the auto flag and any stored manual choice, and goes straight to the
     * permission-checked path.
     */
    public void startLocationForce() {
        startLocationAuto();
    }

    public interface OnLocationListener {

        /**
         * 定位回调
         *
         * @param city
         */
        void onLocation(String city);

    }
}
