package com.mivenix.kct.ui.activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.utils.PreferencesUtils;
import com.tj.tjbase.bean.User;

/**
 * The older screens' sign-in is the app's sign-in screen (UserLoginActivity). When it closes with
 * a member signed in, the member is also kept as the older screens' user (PreferencesUtils'
 * UserinfoEntity, which they read) and the opener gets RESULT_OK.
 */
public class LoginActivity extends UserLoginActivity {

    @Override
    public void finish() {
        if (User.isAlreadyLogined()) {
            User user = User.getInstance();
            JsonObject fields = new JsonObject();
            fields.addProperty("userid", String.valueOf(user.getUserId()));
            fields.addProperty("username", user.getUsername());
            fields.addProperty("nickname", user.getUsername());
            fields.addProperty("phone_num", user.getPhone());
            fields.addProperty("user_img", user.getPhotoUrl());
            PreferencesUtils.saveUserInfo(new Gson().fromJson(fields, UserinfoEntity.class));
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
