/*
 * Reads fields of the data object that filterData extracts from a vote reply, returning 0 instead
 * of throwing when a read fails with JSONException.
 */
package com.tj.tjvote.http;

import android.text.TextUtils;

import com.tj.tjbase.http.BaseJsonParser;

import org.json.JSONException;

/**
 * 投票接口的解析
 */
public class VotePaser extends BaseJsonParser {

    /**
     * 投票结果 data.suc，1 为投上了；空串或读不出时为 0
     */
    public static int addBallotData(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            // Only JSONException is caught here; any other exception from filterData reaches the
            // caller.
            return filterData(json).getInt("suc");
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * 投上之后这次投票的总票数 data.vote.total；读不出时为 0
     */
    public static int addBallotDataSucc(String json) {
        try {
            return filterData(json).getJSONObject("vote").getInt("total");
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * 这次得的积分（data.points）；suc 不为 1 或读不出时为 0
     */
    public static int getPoints(String json) {
        // The base class's isSuccess check runs first, before any parsing here.
        if (!isSuccess(json)) {
            return 0;
        }
        try {
            return filterData(json).getInt("points");
        } catch (JSONException e) {
            return 0;
        }
    }
}
