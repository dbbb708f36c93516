package com.mivenix.kct.hepler;

import android.content.Context;
import android.util.Log;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.bean.User;

import org.xutils.common.Callback;

/**
 * Reports what the user does to the statistics service.
 */
public class BuryingPointHelper {

    /**
     * The app ends: its time of use, from the saved start until now, is reported at once (the caller
     * is about to end the process).
     */
    public static void appQuit() {
        long startTime = ZXBBuryingPointHelper.getStartTime();
        if (startTime > 0) {
            Api.addAppEscalate(startTime, System.currentTimeMillis());
        }
    }

    // The events below have no call of the app's server; the statistics service's SDK is not in the
    // tree, so they go to the log.

    /** A column's list was on screen from startTime to endTime. */
    public static void appColumnBrowsing(int columnId, String columnName, long startTime, long endTime) {
        Log.i("BuryingPoint", "appColumnBrowsing " + columnId + " " + columnName + " " + (endTime - startTime) + "ms");
    }

    public static void appBannerClick(Content content) {
        Log.i("BuryingPoint", "appBannerClick " + content.getRealId() + " " + content.getTitle());
    }

    public static void appLongPicClick(Content content) {
        Log.i("BuryingPoint", "appLongPicClick " + content.getRealId() + " " + content.getTitle());
    }

    /** A video began to play. */
    public static void appVideoStart(Content content) {
        Log.i("BuryingPoint", "appVideoStart " + content.getRealId() + " " + content.getTitle());
    }

    /** A video stopped; it had played since startPlayTime. */
    public static void appVideoStop(Content content, long startPlayTime) {
        Log.i("BuryingPoint", "appVideoStop " + content.getRealId() + " " + (System.currentTimeMillis() - startPlayTime) + "ms");
    }

    /** logId: the report of the list the content was opened from (may be null). */
    public static void appPraiseClick(String logId, Content content) {
        Log.i("BuryingPoint", "appPraiseClick " + logId + " " + content.getRealId());
    }

    public static void appPraiseClick(Content content) {
        appPraiseClick(null, content);
    }

    public static void appCollectClick(String logId, Content content) {
        Log.i("BuryingPoint", "appCollectClick " + logId + " " + content.getRealId());
    }

    public static void appShareClick(String logId, Content content, int shareType) {
        Log.i("BuryingPoint", "appShareClick " + logId + " " + content.getRealId() + " " + shareType);
    }

    public static void appShareClick(Content content, int shareType) {
        appShareClick(null, content, shareType);
    }

    public static void appPublishCommentClick(String logId, Content content, String comment) {
        Log.i("BuryingPoint", "appPublishCommentClick " + logId + " " + content.getRealId() + " " + comment);
    }

    public static void appPublishCommentClick(Content content, String comment) {
        appPublishCommentClick(null, content, comment);
    }

    /** A content was on screen from startTime to endTime. */
    public static void appNewsBrowsing(String logId, Content content, long startTime, long endTime) {
        Log.i("BuryingPoint", "appNewsBrowsing " + logId + " " + content.getRealId() + " " + (endTime - startTime) + "ms");
    }

    public static void appNewsBrowsing(Content content, long startTime, long endTime) {
        appNewsBrowsing(null, content, startTime, endTime);
    }

    public static void appUserLogin(User user) {
        Log.i("BuryingPoint", "appUserLogin " + user.getUserId());
    }

    /** The member saved changed profile data. */
    public static void appUserUpdate(User user) {
        Log.i("BuryingPoint", "appUserUpdate " + user.getUserId());
    }

    /** The device's place was found (lngLat as "lng,lat"). */
    public static void appUserLocation(String lngLat, String province, String city) {
        Log.i("BuryingPoint", "appUserLocation " + lngLat + " " + province + " " + city);
    }

    /** The user chose a city by hand. */
    public static void appUserLocation(String province, String city) {
        Log.i("BuryingPoint", "appUserLocation " + province + " " + city);
    }

    public static void appSearchClick(String keyword) {
        Log.i("BuryingPoint", "appSearchClick " + keyword);
    }

    /**
     * The statistics service's recommended contents for its column. Its SDK is not in the tree, so
     * the list cannot be had: the callback gets an error (and then onFinished) at once.
     */
    public static void listContentForKJSC(Context context, Callback.CommonCallback<String> callback) {
        callback.onError(new IllegalStateException("recommendation service not available"), false);
        callback.onFinished();
    }
}
