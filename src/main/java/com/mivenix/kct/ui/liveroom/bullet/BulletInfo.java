package com.mivenix.kct.ui.liveroom.bullet;

import com.mivenix.kct.ui.liveroom.bean.Flower;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a gift shown over the live picture carries: the flower as the server keeps it with each
 * flower log (type, name, picUrl; read back by JsonParser's flower list).
 */
public class BulletInfo {

    public static String getFlowerJson(Flower flower) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", flower.getType());
            json.put("name", flower.getTitle());
            json.put("picUrl", flower.getImageUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
