/*
 * Lets the user pick a weather city from a two-level province and city list, or accept the located
 * city shown at the top. Area data comes from a cache, or from Api.getTotalAreaList when the cache
 * is empty, and Gson parses it. The province list fills the first adapter, and tapping a province
 * refills the second with that province's cities. Picking a city stores province and city in
 * ConfigKeep, returns them as the activity result, posts a LocationChangedEvent and finishes. The
 * auto checkbox is stored immediately, disables both lists and restarts location. Leaving by back
 * or cancel posts an event only when the city shown has changed.
 */
package com.mivenix.kct.ui.weather.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.AreaListBean;
import com.mivenix.kct.event.LocationChangedEvent;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.LocationHelper;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.weather.adapter.ChooseCityAdapter;
import com.mivenix.kct.utils.CacheUtils;
import com.mivenix.kct.view.EmptyLayout;
import com.google.gson.Gson;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;

public class ChooseCityActivity extends BaseActivityByDust {

    private static final String TAG = "ChooseCityActivity";
    /**
     * 当前定位城市的tv
     */
    private JTextView tvCityLocation;

    /**
     * 是否自动定位checkbox
     */
    private CheckBox cbCityAuto;

    protected String mCurrentCityName = "";

    private RecyclerView recyclerViewProvince;
    private RecyclerView recyclerViewCity;
    private ChooseCityAdapter adapter1;
    private ChooseCityAdapter adapter2;
    private EmptyLayout mEmptyLayout;

    public static final String INTENT_KEY_PROVINCE_NAME = "province_name";
    public static final String INTENT_KEY_TITLE_NAME = "city_name";

    /**
     * The name lists are cleared and refilled in place, never reassigned, and the adapters are
     * built from them and notified after each refill.
     */
    protected List<AreaListBean.DatasBean> mProvinceDatas = new ArrayList<>();
    protected List<String> mProvinceNames = new ArrayList<>();
    private AreaListBean.DatasBean mCurrentProvince;
    protected List<AreaListBean.DatasBean.ChildrenBeanX> mCurrentCities = new ArrayList<>();
    protected List<String> mCityNames = new ArrayList<>();
    private AreaListBean mListBean;
    /**
     * The auto flag and city are captured at init, so doNotify can compare the state on leaving
     * with the state on opening.
     */
    private boolean originalLocationAuto;
    private String originalLocationCity;

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        tvCityLocation = (JTextView) findViewById(R.id.tv_city_location);
        tvCityLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The located city text is treated as a city name, and the province containing it
                // is looked up. If none matches, mCurrentProvince keeps its old value: the first
                // province once data has loaded, or null before then, in which case onCityClick
                // does nothing.
                String cityName = tvCityLocation.getText().toString();
                AreaListBean.DatasBean province = findProvinceOfCity(cityName);
                if (province != null) mCurrentProvince = province;
                onCityClick(cityName);
            }
        });
        cbCityAuto = findViewById(R.id.cb_city_auto);
        findViewById(R.id.tv_city_auto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the checkbox fires the change listener below, which saves the new
                // value.
                cbCityAuto.setChecked(!cbCityAuto.isChecked());
            }
        });
        cbCityAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is saved as soon as it changes; both lists are disabled while auto is
                // on, and turning it on forces a new location.
                ConfigKeep.putBoolean("user_choose_weather_city_auto_for_jimu", isChecked);
                if (adapter1 != null) adapter1.setEnable(!isChecked);
                if (adapter2 != null) adapter2.setEnable(!isChecked);
                if (isChecked && locationHelper != null) locationHelper.startLocationForce();
            }
        });
        // Defaults to true when nothing is stored. The listener is already attached, so setChecked
        // writes the value back, but locationHelper is still null here and the location call is
        // skipped.
        originalLocationAuto = ConfigKeep.getBoolean("user_choose_weather_city_auto_for_jimu", true);
        cbCityAuto.setChecked(originalLocationAuto);
        originalLocationCity = ConfigKeep.getString("user_area_city__jimunews_integration", "武汉");
        tvCityLocation.setText(originalLocationCity);
        // Each location result overwrites the text, which both the tap handler and doNotify read
        // as the current city.
        locationHelper = new LocationHelper(this, new LocationHelper.OnLocationListener() {
            @Override
            public void onLocation(String cityName) {
                tvCityLocation.setText(cityName);
            }
        });
        // This explicit call starts location, because the setChecked above ran before the helper
        // existed.
        locationHelper.startLocationForce();
        mCurrentCityName = getIntent().getStringExtra(INTENT_KEY_TITLE_NAME);
        recyclerViewProvince = (RecyclerView) findViewById(R.id.recyclerView_province);
        recyclerViewCity = (RecyclerView) findViewById(R.id.recyclerView_city);
        mEmptyLayout = (EmptyLayout) findViewById(R.id.emptyView);
        LinearLayoutManager linearLayoutManager1= new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager2= new LinearLayoutManager(this);
        recyclerViewProvince.setLayoutManager(linearLayoutManager1);
        recyclerViewCity.setLayoutManager(linearLayoutManager2);
        adapter1 = new ChooseCityAdapter(this,mProvinceNames);
        // Both lists start disabled when auto location was on at open.
        adapter1.setEnable(!originalLocationAuto);
        adapter2 = new ChooseCityAdapter(this,mCityNames);
        adapter2.setEnable(!originalLocationAuto);
        recyclerViewProvince.setAdapter(adapter1);
        recyclerViewCity.setAdapter(adapter2);
        adapter1.setItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onclick(int position) {
                if (mProvinceDatas != null && mProvinceDatas.size() > 0) {
                    // The position indexes mProvinceDatas, whose order matches mProvinceNames. A
                    // province with no cities replaces mCurrentCities but leaves the old city
                    // names on screen.
                    mCurrentProvince = mProvinceDatas.get(position);
                    mCurrentCities = mCurrentProvince.getChildren();
                    if (mCurrentCities != null && mCurrentCities.size() > 0) {
                        mCityNames.clear();
                        for (int i = 0; i < mCurrentCities.size(); i++) {
                            String cityName = mCurrentCities.get(i).getWeatherCityName();
                            mCityNames.add(cityName);
                        }
                        adapter2.notifyDataSetChanged();
                    }
                }
            }
        });
        adapter2.setItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onclick(int position) {
                // The position indexes mCityNames, which holds the cities of mCurrentProvince.
                String cityName = mCityNames.get(position);
                onCityClick(cityName);
            }
        });
        // Status 1 is shown while loading; the network error path switches it to status 2.
        mEmptyLayout.setEmptyStatus(1);
        getProvinceData();
    }

    private void onCityClick(String cityName) {
        // Nothing happens until a province is known, for example before the area data has loaded.
        if (mCurrentProvince == null) return;
        // The launching intent is reused as the result, carrying the city and province under the
        // two intent keys.
        Intent intent = getIntent();
        intent.putExtra(INTENT_KEY_TITLE_NAME, cityName);
        String provinceName = mCurrentProvince.getWeatherCityName();
        intent.putExtra(INTENT_KEY_PROVINCE_NAME, provinceName);
        setResult(RESULT_OK, intent);
        ConfigKeep.putString("user_choose_weather_province_for_jimu", provinceName);
        ConfigKeep.putString("user_choose_weather_city_for_jimu", cityName);
        BuryingPointHelper.appUserLocation(provinceName, cityName);
        // The event carries only the city name; the province is stored in ConfigKeep.
        EventBus.getDefault().post(new LocationChangedEvent(cityName));
        finish();
    }

    private AreaListBean.DatasBean findProvinceOfCity(String cityName) {
        // Searches every province in order and returns the first one whose cities include the
        // name, so a duplicated city name resolves to its earliest province; returns null when
        // nothing matches or there are no cities.
        if (mProvinceDatas == null) return null;
        for (AreaListBean.DatasBean province : mProvinceDatas) {
            List<AreaListBean.DatasBean.ChildrenBeanX> cities = province.getChildren();
            if (cities == null) continue;
            for (AreaListBean.DatasBean.ChildrenBeanX city : cities) {
                if (TextUtils.equals(city.getWeatherCityName(), cityName)) return province;
            }
        }
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_choose_city;
    }


    /**
     * 取消按钮
     */
    @Event(value = {R.id.ll_cancle})
    private void cancleClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed, comparing the auto state at open with the checkbox
        // state now.
        doNotify(originalLocationAuto, cbCityAuto.isChecked());
        super.onBackPressed();
    }

    private String getCityByAuto2No(String originalCity, String originalLocationCity, String currentCity) {
        // An empty stored choice falls back to the city shown at open. Example: stored "" and
        // located city A at open, with B shown now, returns B; with A shown now it returns null.
        if (TextUtils.isEmpty(originalCity)) {
            originalCity = originalLocationCity;
        }
        if (TextUtils.equals(originalCity, currentCity)) {
            return null;
        }
        return currentCity;
    }

    private String getCityByAuto2Auto(String originalLocationCity, String currentCity) {
        // Returns null when the shown city equals the city at open, so no event is posted.
        if (TextUtils.equals(originalLocationCity, currentCity)) {
            return null;
        }
        return currentCity;
    }

    private String getCityByNo2Auto(String originalCity, String originalLocationCity, String currentCity) {
        // Uses the same rule as the auto-to-manual case.
        return getCityByAuto2No(originalCity, originalLocationCity, currentCity);
    }

    private void doNotify(boolean originalLocationAuto, boolean autoLocationAuto) {
        // This is the city last confirmed through onCityClick, or empty if none has been stored.
        String originalCity = ConfigKeep.getString("user_choose_weather_city_for_jimu", "");
        String currentCity = tvCityLocation.getText().toString();
        // When auto is off both at open and on leaving, no branch matches, newCity stays null and
        // no event is posted.
        String newCity = null;
        if (originalLocationAuto && !autoLocationAuto) {
            newCity = getCityByAuto2No(originalCity, originalLocationCity, currentCity);
        }
        if (originalLocationAuto && autoLocationAuto) {
            newCity = getCityByAuto2Auto(originalLocationCity, currentCity);
        }
        if (!originalLocationAuto && autoLocationAuto) {
            newCity = getCityByNo2Auto(originalCity, originalLocationCity, currentCity);
        }
        if (newCity != null) {
            EventBus.getDefault().post(new LocationChangedEvent(newCity));
        }
    }

    private void getProvinceData() {
        // A non-empty cache is parsed directly and no request is made.
        String data = CacheUtils.readAreaData(context);
        if (!StringUtil.isEmpty(data)) {
            parseAreaData(data);
        } else {
            Api.getTotalAreaList(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The raw response is cached before parsing; parseAreaData blanks the cache
                    // again when the data is unusable.
                    CacheUtils.writeAreaData(context, result);
                    parseAreaData(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mEmptyLayout.setEmptyStatus(2);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    cex.printStackTrace();
                }

                @Override
                public void onFinished() {
                    // The empty layout is hidden only when a bean was parsed, so the error status
                    // stays visible after a failed request.
                    if (mListBean != null) mEmptyLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * A result that is null or has suc other than 1 blanks the cache, so the next open fetches
     * again. A parse exception is printed and also blanks the cache.
     */
    private void parseAreaData(String data) {
        try {
            Log.e("wlr", data);
            mEmptyLayout.setVisibility(View.GONE);
            Gson gson = new Gson();
            // On the success path, parseProvinceData runs first so mCurrentCities is set, then
            // setUpData shows those cities.
            mListBean = gson.fromJson(data, AreaListBean.class);
            if (mListBean != null) {
                if (mListBean.getSuc() == 1) {
                    parseProvinceData();
                    setUpData();
                } else {
                    CacheUtils.writeAreaData(context, "");
                }
            } else {
                CacheUtils.writeAreaData(context, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CacheUtils.writeAreaData(context, "");
        }
    }

    private void setUpData() {
        // When mCurrentCities is null the city list is left unchanged.
        if (mCurrentCities != null) {
            mCityNames.clear();
            for (int i = 0; i < mCurrentCities.size(); i++) {
                String cityName = mCurrentCities.get(i).getWeatherCityName();
                mCityNames.add(cityName);
            }
            adapter2.notifyDataSetChanged();
        }
    }

    protected void parseProvinceData() {
        try {
            // The bean's province list replaces mProvinceDatas, which the tap handlers index into.
            mProvinceDatas = mListBean.getDatas();
            if (mProvinceDatas != null && mProvinceDatas.size() > 0) {
                mProvinceNames.clear();
                for (int i = 0; i < mProvinceDatas.size(); i++) {
                    String provinceName = mProvinceDatas.get(i).getWeatherCityName();
                    mProvinceNames.add(provinceName);
                }
                // The first province is preselected, so its cities appear at once and a city tap
                // has a province to pair with.
                mCurrentProvince = mProvinceDatas.get(0);
                mCurrentCities = mCurrentProvince.getChildren();
                adapter1.notifyDataSetChanged();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Created in init; it is null-checked in the checkbox listener because that listener can run
     * before init creates it.
     */
    private LocationHelper locationHelper;

    @Override
    protected void onStop() {
        super.onStop();
        // Location is stopped when the activity stops.
        if (locationHelper != null) locationHelper.onStop();
    }

}
