package com.mivenix.kct.common;

import com.mivenix.kct.bean.Node;
import com.tj.tjbase.common.ConfigKeep;

/**
 * The app's own settings, kept beside the base module's settings: the current node (site), the
 * first-open flag (cleared when the user accepts the privacy terms), consent to play video over
 * mobile data, and whether the one-key login may be offered.
 */
public class AppConfigKeep {

    private static final String KEY_FIRST_OPEN = "first_open";
    private static final String KEY_ALLOW_4G_PLAY = "allow_4g_play";
    private static final String KEY_SHOW_ONE_KEY_LOGIN = "show_one_key_login";

    public static Node getNode() {
        return ConfigKeep.getNode();
    }

    /**
     * Keeps the node the server listed (listNode), so the requests carry its code.
     */
    public static void setNode(Node node) {
        ConfigKeep.setNode(node);
    }

    public static String getNodeCode() {
        return ConfigKeep.getNodeCode();
    }

    public static boolean isFirstOpen(boolean defValue) {
        return ConfigKeep.getBoolean(KEY_FIRST_OPEN, defValue);
    }

    public static void setFirstOpen(boolean firstOpen) {
        ConfigKeep.putBoolean(KEY_FIRST_OPEN, firstOpen);
    }

    public static boolean isAllow4GPlay(boolean defValue) {
        return ConfigKeep.getBoolean(KEY_ALLOW_4G_PLAY, defValue);
    }

    public static void setAllow4GPlay(boolean allow) {
        ConfigKeep.putBoolean(KEY_ALLOW_4G_PLAY, allow);
    }

    public static void setIsShowOneKeyLogin(boolean show) {
        ConfigKeep.putBoolean(KEY_SHOW_ONE_KEY_LOGIN, show);
    }
}
