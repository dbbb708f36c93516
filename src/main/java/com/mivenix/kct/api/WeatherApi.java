/*
 * Queries weather by city name or city code and looks up cities by name on a fixed weather server.
 * The two weather calls add a usertoken built by getWeatherToken from the current day.
 * getCityAddByName posts its name as a body parameter and sends no token. All results reach the
 * caller through the callback passed to the inherited get or post.
 */
package com.mivenix.kct.api;

import com.mivenix.kct.utils.StrMd5;
import com.tj.tjbase.http.BaseApi;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.Callback;

/**
 * 天气接口API
 */

public class WeatherApi extends Api {

    /**
     * The token depends only on the current day, so every request made on the same day sends the
     * same value.
     */
    private static String getWeatherToken() {
        long now = System.currentTimeMillis();
        Date d = new Date(now);
        // The pattern has a space on each side, so the formatted text is trimmed, then its hyphens
        // are removed, leaving eight digits in yyyyMMdd order. The day is taken in the device's
        // default time zone; Locale.CHINA sets only the formatting symbols.
        SimpleDateFormat sf = new SimpleDateFormat(" yyyy-MM-dd ", Locale.CHINA);
        String currDate = sf.format(d).trim().replaceAll("-","");
        // The literal prefix and the eight date digits are joined, passed through StrMd5.reverse,
        // then hashed with StrMd5.MD5.
        return StrMd5.MD5(StrMd5.reverse("wxjy" + currDate));
    }

    /**
     * 根据cityName获取行政区当前的天气信息
     *
     * @param cityName 市级名称或区级名称
     * @param callback
     */
    public static void getCurrentWeatherByCityName(String cityName, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://203.0.113.11:8080/weather/cityallByName.jspa"));
        // The single-argument URLEncoder.encode uses the platform default charset, and a null
        // cityName throws NullPointerException.
        params.addQueryStringParameter("cityName", URLEncoder.encode(cityName));
        params.addQueryStringParameter("usertoken", getWeatherToken());
        get(params, callback);
    }

    /**
     * 根据cityCode获取行政区当前的天气信息
     *
     * @param cityCode 天气编码
     * @param callback
     */
    public static void getCurrentWeatherByCityCode(String cityCode, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://203.0.113.11:8080/weather/cityallByJson.jspa"));
        params.addQueryStringParameter("citycode", URLEncoder.encode(cityCode));
        params.addQueryStringParameter("usertoken", getWeatherToken());
        get(params, callback);
    }

    /**
     * 根据名称查询城市信息
     *
     * @param cityName 城市区级名称
     * @param callback
     */
    public static void getCityAddByName(String cityName, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://203.0.113.11:8080/weather/searchCity.jspa"));
        // Here the name goes in the request body rather than the query string, and no usertoken is
        // added.
        params.addBodyParameter("cityName", cityName);
        post(params, callback);
    }
}
