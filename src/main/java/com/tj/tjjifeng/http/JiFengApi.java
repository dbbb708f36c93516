/*
 * Builds and sends the points-related HTTP requests through xUtils callbacks. Each method starts
 * from getReqParams with a path name, adds query parameters, and sends the request with the
 * inherited get or post; most methods return the Callback.Cancelable so callers can cancel.
 * Replies reach the caller's callback as raw strings and the caller parses them, as
 * ProductListFragment does through JifenParser. getAddress adds the address fields that adding and
 * editing share, and getWith covers requests with a single parameter.
 */
package com.tj.tjjifeng.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 积分接口：签到、积分明细、积分商城（分类、商品、订单）和收货地址
 */
public class JiFengApi extends BaseApi {

    /**
     * 签到与积分
     */
    public static void signAndScore(Callback.CommonCallback<String> callback) {
        // Unlike userBookin, no memberId is added here, only setUserInfoId is applied. The request
        // goes by post and returns nothing to cancel.
        ReqParams params = getReqParams("signAndScore");
        setUserInfoId(params);
        post(params, callback);
    }

    /**
     * 签到
     */
    public static Callback.Cancelable userBookin(String memberId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("sign");
        // memberId is sent as the String the caller gives.
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callBack);
    }

    /**
     * 积分明细，按页取
     */
    public static Callback.Cancelable getScoreListByMemberId(Page page, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("getScoreListByMemberId");
        setUserInfoId(params);
        // The Page object supplies the paging values, so callers set it to the page they want
        // before calling.
        setPageParams(params, page);
        return get(params, callBack);
    }

    /**
     * 省市区列表
     */
    public static void getTotalAreaList(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getTotalAmcAreaList");
        // Only this request sets a retry count and a cache age. The result of get is dropped, so
        // the caller gets nothing to cancel.
        params.setMaxRetryCount(5);
        params.setCacheMaxAge(1L);
        get(params, callback);
    }

    public static Callback.Cancelable addUserAddress(String memberId, String nice, String phoneNum, String province, String city, String county,
                                                     String address, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("addAddress");
        params.addQueryStringParameter("memberId", memberId);
        // Adding and editing differ only in their path and in editing also sending addressId;
        // everything else comes from getAddress.
        return getAddress(params, nice, phoneNum, province, city, county, address, callBack);
    }

    public static Callback.Cancelable editUserAddress(String memberId, String addressId, String nice, String phoneNum, String province, String city, String county,
                                                      String address, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("updateAddress");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("addressId", addressId);
        return getAddress(params, nice, phoneNum, province, city, county, address, callBack);
    }

    /** The address fields that adding and editing send alike. */
    private static Callback.Cancelable getAddress(ReqParams params, String nice, String phoneNum, String province, String city,
                                                  String county, String address, Callback.CommonCallback<String> callBack) {
        // The receiver's name goes out under the key "nice" and the phone number under "phone".
        params.addQueryStringParameter("nice", nice);
        params.addQueryStringParameter("phone", phoneNum);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", address);
        return get(params, callBack);
    }

    public static Callback.Cancelable deleteUserAddress(String addressId, Callback.CommonCallback<String> callBack) {
        // addressId is the only parameter sent.
        return getWith("deleteAddress", "addressId", addressId, callBack);
    }

    /**
     * 设为默认地址；status 为 "1" 时设为默认
     */
    public static Callback.Cancelable setupDefaultAddress(String status, String addressId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("updateDefaultAddress");
        // status is sent exactly as given.
        params.addQueryStringParameter("status", status);
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callBack);
    }

    /**
     * 积分商城分类
     */
    public static Callback.Cancelable getCommodityCate(Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("getCommodityCate");
        // setNodeCode is applied to the category, product-list and order-list requests.
        setNodeCode(params);
        return get(params, callBack);
    }

    /**
     * 积分商品列表：有商品名时按名搜，否则有分类时按分类，否则 isMyExchange 大于 0 时取该会员兑换过的
     */
    public static Callback.Cancelable listCommodity(String commodityName, int cateId, int isMyExchange, Page page, Callback.CommonCallback<String> callBack) {
        // Same request with isAllCommodity 0, which is never sent.
        return listCommodity(commodityName, cateId, isMyExchange, 0, page, callBack);
    }

    /**
     * isAllCommodity 为 1：cateId 是一级分类，含其下各子分类的商品
     */
    public static Callback.Cancelable listCommodity(String commodityName, int cateId, int isMyExchange, int isAllCommodity, Page page, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("listCommodity");
        setNodeCode(params);
        setPageParams(params, page);
        // Only one filter is sent. Name "tea", cateId 5 and isMyExchange 9 send just
        // commodityName=tea. An empty name, cateId 0 and isMyExchange 9 send memberId=9. An empty
        // name with both values 0 sends no filter.
        if (!TextUtils.isEmpty(commodityName)) {
            params.addQueryStringParameter("commodityName", commodityName);
        } else if (cateId > 0) {
            params.addQueryStringParameter("cateId", cateId);
        } else if (isMyExchange > 0) {
            // The argument named isMyExchange goes out under the key memberId.
            params.addQueryStringParameter("memberId", isMyExchange);
        }
        // Checked apart from the chain above, so it is sent with a name or member filter too.
        if (isAllCommodity > 0) {
            params.addQueryStringParameter("isAllCommodity", isAllCommodity);
        }
        return get(params, callBack);
    }

    public static Callback.Cancelable getCommodityDetailed(int commodityId, Callback.CommonCallback<String> callBack) {
        return getWith("getCommodityDetailed", "commodityId", commodityId, callBack);
    }

    /**
     * 兑换记录（订单列表）
     */
    public static Callback.Cancelable listOrderFormByMemberId(Page page, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("listOrderFormByMemberId");
        User user = User.getInstance();
        // When no user is logged in, the request goes out without memberId or memberNickname.
        if (user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
            params.addQueryStringParameter("memberNickname", user.getUsername());
        }
        setNodeCode(params);
        setPageParams(params, page);
        return get(params, callBack);
    }

    public static Callback.Cancelable getOrderFormDetailed(int orderFormId, Callback.CommonCallback<String> callBack) {
        return getWith("getOrderFormDetailed", "orderFormId", orderFormId, callBack);
    }

    /**
     * 确认收货
     */
    public static Callback.Cancelable confirmTakeDelivery(int orderFormId, Callback.CommonCallback<String> callBack) {
        return getWith("confirmTakeDelivery", "orderFormId", orderFormId, callBack);
    }

    /** A GET of the path with one query parameter. */
    private static Callback.Cancelable getWith(String path, String name, Object value, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams(path);
        // value is an Object, so this helper takes both int and String ids.
        params.addQueryStringParameter(name, value);
        return get(params, callBack);
    }
}
