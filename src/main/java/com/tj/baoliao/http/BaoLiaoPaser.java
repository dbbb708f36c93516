/*
 * Turns the text of a submit response into a Result holding its suc code and message.
 */
package com.tj.baoliao.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.http.BaseJsonParser;

/**
 * 爆料接口的解析
 */
public class BaoLiaoPaser extends BaseJsonParser {

    /**
     * 提交的结果：suc 和 message；空串或读不出时为未成功
     */
    public static Result getResult(String json) {
        Result result = new Result();
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // suc is read before message, so when reading suc throws, the message stays unset as
            // well.
            result.setSuc(jsonObject.getInt("suc"));
            result.setMsg(jsonObject.optString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
