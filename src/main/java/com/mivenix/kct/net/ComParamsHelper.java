/*
 * Static helpers that copy the logged-in user's id, a fixed node code and paging values into
 * request parameter maps, always as strings.
 */
package com.mivenix.kct.net;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import java.util.HashMap;

public class ComParamsHelper {
    public static void setUserId(HashMap<String, Object> map) {
        final User user = User.getInstance();
        // The id is added only for a logged-in user with a positive id; otherwise the map is left
        // unchanged and no key is written.
        if (user != null && user.isLogined() && user.getUserId() > 0) {
            map.put("userId", "" + user.getUserId());
        }
    }

    public static void setMemberId(HashMap<String, Object> map) {
        final User user = User.getInstance();
        if (user != null && user.isLogined() && user.getUserId() > 0) {
            map.put("memberId", "" + user.getUserId());
        }
    }

    /**
     * Returns null rather than an empty string when there is no usable id; BasicParamsInterceptor
     * treats both as meaning no memberId.
     */
    public static String getUserInfo() {
        final User user = User.getInstance();
        if (user != null && user.isLogined() && user.getUserId() > 0) {
            return "" + user.getUserId();
        }else{
            return null;
        }
    }

    public static void setNodeCode(HashMap<String, Object> map) {
        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
    }

    public  static void setPage(HashMap<String, Object> hashMap, Page interactPage){
        hashMap.put("pageNo", ""+interactPage.getPageNo());
        hashMap.put("pageSize", ""+interactPage.getPageSize());
    }
}
