/*
 * Holds app-wide constant values: integer event codes spaced from one base, a SharedPreferences
 * file name and user key names, an image folder on external storage, and string keys and action
 * names for music playback data carried in bundles and broadcasts.
 */
package com.mivenix.kct.common;

import android.os.Environment;

public class Constants {
    public static final int EVENT_BEGIN = 0x100;
    /**
     * Each code is EVENT_BEGIN plus a step of 0xA, so EVENT_REFRESH_DATA is 0x100 + 0xA = 266 and
     * EVENT_NEWS_IMAGE_ON_TAP is 0x100 + 0x32 = 306; new codes stay distinct as long as they use
     * unused offsets.
     */
    public static final int EVENT_REFRESH_DATA = EVENT_BEGIN + 0xA;
    public static final int EVENT_LOAD_MORE_DATA = EVENT_BEGIN + 0x14;
    public static final int EVENT_START_PLAY_MUSIC = EVENT_BEGIN + 0x1E;
    public static final int EVENT_STOP_PLAY_MUSIC = EVENT_BEGIN + 0x28;
    public static final int EVENT_NEWS_IMAGE_ON_TAP = EVENT_BEGIN + 0x32;

    //SharedPreferences Constance
    public static String USER_SP = "user_info";

    /**
     * The path is computed once, when the class is initialized, from the external storage root,
     * and it ends in a slash so a file name can be appended directly.
     */
    public static String FILE_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/mivenix/pics/";

    public static String AOUTH = "";

    public static final class USER {
        public static String USERCODE_KEY = "usercode";
        public static String USERID_KEY = "userid";
        public static String NICKNAME_KEY = "nickname";
        public static String USERNAME_KEY = "username";
        public static String TOKEN = "token";
        public static String ENCRYPT = "encrypt";
        public static String ELIMINATE = "eliminate";
        public static String USER_IMG_KEY = "user_img";
        public static String PHONENUM_KEY = "phone_num";
        public static String POINT_KEY = "point";
        public static String OPENID_QQ_KEY = "openid_qq";
        public static String OPENID_WEIXIN_KEY = "openid_weixin";
        public static String OPENID_WEIBO_KEY = "openid_weibo";
        public static String MEMBER_LEVEL_KEY = "member_level";
    }


    /**
     * Each of these bundle keys and action strings equals its own constant name.
     */
    public static final String KEY_MUSIC_PARCELABLE_DATA = "KEY_MUSIC_PARCELABLE_DATA";
    public static final String KEY_MUSIC_CURRENT_DUTATION = "KEY_MUSIC_CURRENT_DUTATION";
    public static final String KEY_MUSIC_TOTAL_DURATION = "KEY_MUSIC_TOTAL_DURATION";
    public static final String KEY_MUSIC_SECOND_PROGRESS = "KEY_MUSIC_SECOND_PROGRESS";

    public static final String ACTION_MUSIC_BUNDLE_BROADCAST = "ACTION_MUSIC_BUNDLE_BROADCAST";
    public static final String ACTION_MUSIC_CURRENT_PROGRESS_BROADCAST = "ACTION_MUSIC_CURRENT_PROGRESS_BROADCAST";
    public static final String ACTION_MUSIC_SECOND_PROGRESS_BROADCAST = "ACTION_MUSIC_SECOND_PROGRESS_BROADCAST";

    public static final String KEY_PLAYER_SEEK_TO_PROGRESS = "KEY_PLAYER_SEEK_TO_PROGRESS";
}
