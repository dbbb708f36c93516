/*
 * Fetches today's weather for a city name and fills a weather view, hiding the view on any
 * failure. The city name comes either from LocationHelper through onLocation, after loadWeather
 * starts locating, or from a LocationChangedEvent on EventBus. Both paths feed
 * loadWeatherByCityName. The owner must call onStop and onDestroy from its lifecycle. onDestroy
 * clears the fields and unregisters from EventBus, so responses that arrive later find null fields
 * and change nothing.
 */
package com.mivenix.kct.hepler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.event.LocationChangedEvent;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.user.bean.WeatherResultBean;
import com.mivenix.kct.ui.viewholder.WeatherViewHolder;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeatherHelper implements LocationHelper.OnLocationListener{
    private LocationHelper locationHelper;
    /**
     * Held weakly so a pending request does not keep the view alive. Each use checks both the
     * reference and its target.
     */
    private WeakReference<View> weatherView;
    private WeatherViewHolder weatherViewHolder;
    public WeatherHelper(Context mActivity, View weatherView) {
        locationHelper=new LocationHelper(mActivity,this);
        this.weatherView=new WeakReference<View>(weatherView);
        weatherViewHolder=new WeatherViewHolder(weatherView,mActivity);
        // Registered in the constructor, so each instance stays subscribed until onDestroy runs.
        EventBus.getDefault().register(this);
    }

    /**
     * 加载天气
     */
    public void loadWeather(){
        if (locationHelper!=null){
            locationHelper.startLocation();
        }
    }

    public void onStop() {
        if (locationHelper!=null){
            locationHelper.onStop();
        }
    }

    /**
     * Uses the event's city name as given, without the empty-name fallback that onLocation
     * applies.
     */
    @Subscribe
    public void onLocationChanged(LocationChangedEvent locationChangedEvent){
        String cityName = locationChangedEvent.getCityName();
        loadWeatherByCityName(cityName);
    }

    public void onDestroy() {
        locationHelper=null;
        weatherView=null;
        weatherViewHolder=null;
        EventBus.getDefault().unregister(this);
    }


    /**
     * 根据城市名加载天气，失败时隐藏天气视图
     */
    private void loadWeatherByCityName(final String city){
        Log.e("LUOPING", "loadWeatherByCityName: "+city );
        Api.getTodayWeatherInfoByCityName(city, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    WeatherResultBean weatherResultBean = new Gson().fromJson(result, WeatherResultBean.class);
                    // All five conditions must hold to fill the view. A response whose suc is not
                    // 1, or that has no data, hides the view instead.
                    if (weatherResultBean.getSuc()==1&&weatherResultBean.getData()!=null&&weatherView!=null
                            &&weatherView.get()!=null&&weatherViewHolder!=null){
                        weatherViewHolder.setUp(city,weatherResultBean.getData().getRealtime(),weatherResultBean.getData().getFuture());
                    }else{
                        if (weatherView!=null&&weatherView.get()!=null){
                            weatherView.get().setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (weatherView!=null&&weatherView.get()!=null){
                        weatherView.get().setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (weatherView!=null&&weatherView.get()!=null){
                    weatherView.get().setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinished() {

            }
        });

    }
    @Override
    public void onLocation(String city) {
        if (TextUtils.isEmpty(city)){
            // An empty or null city falls back to a fixed default city name, so a weather request
            // is still made.
            city="武汉";
        }
        loadWeatherByCityName(city);
    }
}
