package com.mivenix.kct.bean;

import android.content.Context;

/**
 * The signed-in user's details kept on the device: the same store as com.tj.tjbase.bean.SharedUser.
 */
public class SharedUser extends com.tj.tjbase.bean.SharedUser {

    public SharedUser(Context context) {
        super(context);
    }
}
