package com.mivenix.kct.hepler;

import com.mivenix.kct.api.Api;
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

    /** A login: the statistics service takes no login report (Api has no path for it), so nothing is sent. */
    public static void appUserLogin(User user) {
    }
}
