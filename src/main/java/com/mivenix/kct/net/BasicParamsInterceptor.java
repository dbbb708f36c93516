/*
 * Supplies the per-request headers and query parameters that the CommonParamsInterceptor base
 * class adds, including a hash token derived from the device id and the current time.
 */
package com.mivenix.kct.net;

import android.text.TextUtils;

import com.mivenix.kct.utils.DeviceUtils;
import com.mvp.library.net.CommonParamsInterceptor;
import com.tj.tjbase.utils.StrMd5;

import java.util.HashMap;
import java.util.Map;

public class BasicParamsInterceptor extends CommonParamsInterceptor {
    @Override
    public Map<String, String> getHeaderMap() {
        Map<String, String> headerParamsMap = new HashMap<>();
        String time = String.valueOf(System.currentTimeMillis());
        headerParamsMap.put("requestTime", time);
        // With time T and device id D the token is MD5(D + "$" + MD5(prefix + "$" + T) + "$" + T),
        // so it changes every millisecond and matches the requestTime header sent alongside it.
        String mdTimeStamp = StrMd5.MD5("YOUR_SALT$" + time);
        String deviceId = DeviceUtils.getAndroidID();
        headerParamsMap.put("deviceId", deviceId);
        headerParamsMap.put("User-Agent", System.getProperty("http.agent"));
        headerParamsMap.put("token", StrMd5.MD5(deviceId + "$" + mdTimeStamp + "$" + time));
        return headerParamsMap;
    }

    /**
     * Accepts only strings that parse to a positive int: null, empty, "0", "-5", "abc" or a value
     * beyond int range all give false.
     */
    private static boolean isMemberId(String user){
        if(TextUtils.isEmpty(user)){
            return false;
        }
        try{
            return Integer.parseInt(user) > 0;
        }catch (NumberFormatException exception){
            return false;
        }
    }

    @Override
    public Map<String, String> getQueryParamMap() {
        Map<String, String> queryParamsMap = new HashMap<>();
        String user = ComParamsHelper.getUserInfo();
        if(isMemberId(user)){
            queryParamsMap.put("memberId", user);
        }
        return queryParamsMap;
    }

    @Override
    public Map<String, String> getFormBodyParamMap() {
        return null;
    }
}
