/*
 * Converts the listStudyContent response into MineStudyBean objects, one per element of its "data"
 * array. Each element supplies title, date, image URL, duration, content id and type, study-end
 * flag, score and status. Null or empty input and any JSONException give null rather than a list,
 * so callers must handle null; an empty array gives an empty list.
 */
package com.tj.study.http;

import android.text.TextUtils;

import com.tj.study.bean.MineStudyBean;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class StudyPaser extends BaseJsonParser {
    public static List<MineStudyBean> getStudyList(String json) {
        try {
            // Returns null before any parsing is attempted.
            if (TextUtils.isEmpty(json)) return null;
            JSONObject js = new JSONObject(json);
            JSONArray resultlist = js.getJSONArray("data");
            List<MineStudyBean> list = new ArrayList<>();
            // Element order is kept, so list positions match the response.
            for (int i = 0; i < resultlist.length(); i++) {
                MineStudyBean mineStudy = new MineStudyBean();
                JSONObject jsonobject = resultlist.getJSONObject(i);
                String title = jsonobject.getString("title");
                String date = jsonobject.getString("date");
                String imgUrl = jsonobject.getString("imgUrl");
                String duration = jsonobject.getString("duration");
                int conteId = jsonobject.getInt("contentId");
                int conteType = jsonobject.getInt("contentType");
                int isEndStudy = jsonobject.getInt("isEndStudy");
                int score = jsonobject.getInt("score");
                int status = jsonobject.getInt("status");
                mineStudy.setTitle(title);
                mineStudy.setDate(date);
                mineStudy.setImgUrl(imgUrl);
                mineStudy.setDuration(duration);
                mineStudy.setContentId(conteId);
                mineStudy.setContentType(conteType);
                mineStudy.setIsEndStudy(isEndStudy);
                mineStudy.setScore(score);
                mineStudy.setStatus(status);

                list.add(mineStudy);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }
}
