package com.mivenix.kct.hepler;

import android.util.Log;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.bean.User;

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

    public static void appUserLogin(User user) {
        Log.i("BuryingPoint", "appUserLogin " + user.getUserId());
    }

    /** The user searched for word. */
    public static void appSearchClick(String word) {
        Log.i("BuryingPoint", "appSearchClick " + word);
    }
}
