/*
 * Wraps a private Retrofit service obtained from RetrofitHelper.getAuthTokenApiService in static
 * methods. Each method builds its parameter map, composes the Observable with RxHelper.io_main()
 * and subscribes the caller's Observer, which receives the raw response text. Nothing is sent
 * until that subscribe call inside each method, and failures reach the Observer's onError rather
 * than being thrown.
 */
package com.mivenix.kct.net;

import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.utils.DeviceUtils;
import com.mvp.library.helper.RxHelper;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class BaseAuthTokenApi {

    /**
     * Endpoint declarations used only by this class; logout takes its full URL at call time, while
     * the rest are relative paths.
     */
    private interface BaseAuthTokenApiService {
        @GET("getMemberByToken")
        Observable<String> getMemberByToken();

        @GET("accountCancel")
        Observable<String> accountCancel();

        @POST
        Observable<String> logout(@Url String url);

        @POST("statistics/getHistoryRecord")
        Observable<String> getHistoryRecord(@QueryMap Map<String, Object> params);

        @GET("updateRegister")
        Observable<String> completeUserInfo(@QueryMap Map<String, Object> params);

        @GET("listAddress")
        Observable<String> getUserAddresses(@Query("memberId") int memberId);

        @GET("addOrderForm")
        Observable<String> addOrderForm(@QueryMap Map<String, Object> params);

        @GET("getMySubscribeSelfMedia")
        Observable<String> getMySubscribeSelfMedia(@QueryMap Map<String, Object> params);
    }

    private static BaseAuthTokenApiService getService() {
        return RetrofitHelper.getAuthTokenApiService(BaseAuthTokenApiService.class);
    }

    public static void getMemberInform(Observer<String> subscriber) {
        getService().getMemberByToken().compose(RxHelper.io_main())
                .subscribe(subscriber);
    }

    public static void accountCancel(Observer<String> subscriber) {
        getService().accountCancel().compose(RxHelper.io_main())
                .subscribe(subscriber);
    }

    public static void logout(Observer<String> subscriber) {
        getService().logout(ServerAddress.of("https://api.newsportal.example/amc/outUser/logout")).compose(RxHelper.io_main())
                .subscribe(subscriber);
    }

    /**
     * A visitor who is not logged in is sent as userId -1, so history is still requested per
     * deviceId; a logged-in user 42 sends userId 42 with the same deviceId.
     */
    public static void getHistoryRecord(Page page, Observer<String> subscriber) {
        Map<String, Object> map = new HashMap<>();

        final User user = User.getInstance();
        map.put("userId", user.isLogined() ? user.getUserId() : -1);
        map.put("deviceId", DeviceUtils.getAndroidID());
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());

        // Although this is a POST, the parameters travel as a query string because the service
        // method uses @QueryMap.
        getService().getHistoryRecord(map)
                .compose(RxHelper.io_main())
                .subscribe(subscriber);
    }

    public static void completeUserInfo(String memberId, String mobilephone, String password, String nickName, String sex, String resourceId, String email
            , String province, String city, String county, Observer<String> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("mobilephone", mobilephone);
        map.put("password", password);
        map.put("nickName", nickName);
        map.put("sex", sex);
        map.put("resourceId", resourceId);
        map.put("email", email);
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        // The node code comes from AppConfigKeep here, while getMySubscribeSelfMedia reads it from
        // ConfigKeep.
        map.put("nodeCode", AppConfigKeep.getNode().getNodeCode());

        getService().completeUserInfo(map)
                .compose(RxHelper.io_main())
                .subscribe(subscriber);
    }

    public static void getUserAddresses(int memberId, Observer<String> subscriber) {
        getService().getUserAddresses(memberId)
                .compose(RxHelper.io_main())
                .subscribe(subscriber);
    }

    /**
     * Submits an order through a GET request, with every order field in the query string.
     */
    public static void addOrderForm(int commodityId, int commodityNumber, String address, String linkMan, String phoneNumber, int sendType, Observer<String> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("commodityId", commodityId);
        final User user = User.getInstance();
        // memberId and memberNickname are sent only for a logged-in user; otherwise the order goes
        // out without them.
        if (user != null && user.isLogined()) {
            map.put("memberId", user.getUserId());
            map.put("memberNickname",  user.getUsername());
        }
        map.put("commodityNumber", commodityNumber);
        map.put("address", address);
        map.put("linkMan", linkMan);
        map.put("phoneNumber", phoneNumber);
        map.put("sendType", sendType);

        getService().addOrderForm(map)
                .compose(RxHelper.io_main())
                .subscribe(subscriber);
    }

    public static void getMySubscribeSelfMedia(Page page, Observer<String> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        final User user = User.getInstance();
        // userId is left out entirely when no one is logged in, unlike getHistoryRecord, which
        // sends -1.
        if (user != null && user.isLogined()) {
            map.put("userId", user.getUserId());
        }
        map.put("nodeCode", ConfigKeep.getNode().getNodeCode());

        getService().getMySubscribeSelfMedia(map)
                .compose(RxHelper.io_main())
                .subscribe(subscriber);
    }

    /**
     * Uses a default Page, so pageNo and pageSize come from Page's own initial values.
     */
    public static void getMySubscribeSelfMedia(Observer<String> subscriber) {
        getMySubscribeSelfMedia(new Page(), subscriber);
    }
}
