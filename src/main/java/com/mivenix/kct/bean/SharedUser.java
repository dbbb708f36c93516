package com.mivenix.kct.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's details kept on the device (preferences "user").
 */
public class SharedUser implements java.io.Serializable {

    private final transient SharedPreferences sp;

    public SharedUser(Context context) {
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * Forgets the user, when signing out or when the token can no longer be renewed.
     */
    public void clearUserInfo() {
        sp.edit().clear().apply();
    }
}
