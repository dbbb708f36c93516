package com.mivenix.kct.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivenix.kct.bean.UserinfoEntity;
import com.tj.tjbase.TJBase;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The older screens' settings ("config") and signed-in user ("user_info", one key per user field,
 * as the web pages' bridge reads them), plus the ids liked during this run.
 */
public class PreferencesUtils {

    /** Ids of the news, tips, question comments and experts liked since the app started. */
    public static final Set<String> NEWS_ZAN = new HashSet<>();
    public static final Set<String> BAOLIAO_ZAN = new HashSet<>();
    public static final Set<String> ASKBAR_COMMENT_ZAN = new HashSet<>();
    public static final Set<String> ZHUANJIA_ZAN = new HashSet<>();

    private static final String CONFIG = "config";
    private static final String USER_INFO = "user_info";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Replaces the stored user with this one; an empty UserinfoEntity signs the user out.
     */
    public static void saveUserInfo(UserinfoEntity userinfo) {
        SharedPreferences.Editor editor = userPrefs().edit().clear();
        JsonObject fields = new Gson().toJsonTree(userinfo).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            editor.putString(field.getKey(), field.getValue().getAsString());
        }
        editor.apply();
    }

    /** The signed-in user; with none stored, a user without fields (its userid is null). */
    public static UserinfoEntity readUserInfo() {
        Map<String, ?> fields = userPrefs().getAll();
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(fields), UserinfoEntity.class);
    }

    /** The user code that shared links carry ("uct"), "" when no user is signed in. */
    public static String getAouthCode(Context context) {
        String code = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).getString("usercode", "");
        return code == null ? "" : code;
    }

    /** Where the user's share QR picture is kept. */
    public static String getUserQrcodePath(UserinfoEntity userinfo) {
        File dir = TJBase.getInstance().getContext().getFilesDir();
        return new File(dir, "qrcode_" + userinfo.getUserid() + ".png").getPath();
    }

    private static SharedPreferences userPrefs() {
        return TJBase.getInstance().getContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
    }
}
