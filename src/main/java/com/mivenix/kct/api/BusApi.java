/*
 * Builds bus-lookup requests against one fixed server. getBusReqParams supplies the base URL, no
 * retries and a 30-second connect timeout. Each public method appends a path segment and its query
 * parameters, then hands the request and the caller's callback to the inherited get, so results
 * arrive only through the callback. The methods share no state and can be called in any order.
 */
package com.mivenix.kct.api;

import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseApi.ReqParams;

import org.xutils.common.Callback;

/**
 * 公交查询
 */

public class BusApi extends Api {

    public static BaseApi.ReqParams getBusReqParams(String path) {
        // The path is appended to a fixed base URL, so getAllLines becomes that base plus
        // "getAllLines". setMaxRetryCount(0) means a failed attempt is not repeated, and the
        // timeout is 30 * 1000 = 30 000 ms.
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://203.0.113.10:8080/bus/client/" + path));
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30 * 1000);
        return params;
    }

    /**
     * 查询全部公交行驶路线编码和线路名称
     *
     */
    public static void getAllLines(Callback.CommonCallback<String> callback) {
        // Sends no query parameters, so the request is the bare base URL plus the path.
        ReqParams params = getBusReqParams("getAllLines");
        get(params, callback);
    }

    /**
     * 根据线路ID号查询当前公交路线上的所有站点
     * @param lineId
     * @param upDown
     */
    public static void getStationByLine(int lineId, int upDown, Callback.CommonCallback<String> callback) {
        ReqParams params = getBusReqParams("getStationByLine");
        // lineId and upDown are ints and go out as separate query keys; this method does not check
        // either value.
        params.addQueryStringParameter("lineId", lineId);
        params.addQueryStringParameter("upDown", upDown);
        get(params, callback);
    }

    /**
     * 公交线路查询接口
     * @param statioinId
     * @param callback
     */
    public static void getLinesByStation(int statioinId, Callback.CommonCallback<String> callback) {
        ReqParams params = getBusReqParams("getLinesByStation");
        // The query key is spelled "statioinId", exactly as written here.
        params.addQueryStringParameter("statioinId", statioinId);
        get(params, callback);
    }


    /**
     * 根据站名查询站点编号或站名中包含stationName的站点编号
     * @param stationName
     * @param callback
     */
    public static void getStationsByName(String stationName, Callback.CommonCallback<String> callback) {
        ReqParams params = getBusReqParams("getStationsByName");
        params.addQueryStringParameter("stationName", stationName);
        get(params, callback);
    }

    /**
     * 公交换乘计算接口
     * @param startStationId 出发站ID
     * @param endStationId 终点站ID
     * @param callback
     */
    public static void transferSearch(String startStationId, String endStationId, Callback.CommonCallback<String> callback) {
        ReqParams params = getBusReqParams("transferSearch");
        // Both station ids are taken as strings and sent without any check.
        params.addQueryStringParameter("startStationId", startStationId);
        params.addQueryStringParameter("endStationId", endStationId);
        get(params, callback);
    }
}
