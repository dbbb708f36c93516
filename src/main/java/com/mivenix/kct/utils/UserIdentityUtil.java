package com.mivenix.kct.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.bean.IdentityInfoBean;

/**
 * Shows a user's identity badge (e.g. a verified mark) next to the user's picture.
 */
public class UserIdentityUtil {

    /**
     * Shows the badge when the identity is in use and has a picture. Without one, the badge of
     * the user's own page (mine) keeps its place, while in lists it gives its room up.
     */
    public static void setUserIdentity(Context context, IdentityInfoBean identity, ImageView view, boolean mine) {
        if (view == null) {
            return;
        }
        if (identity == null || identity.getIsUsed() != 1 || TextUtils.isEmpty(identity.getBottomResourceUrl())) {
            view.setVisibility(mine ? View.INVISIBLE : View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide.with(context).load(identity.getBottomResourceUrl()).into(view);
    }
}
