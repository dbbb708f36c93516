/*
 * Fetches or builds SongInfo lists and hands them to the StarrySky player through play(). play()
 * stops the current audio, loads the new list, starts its first song and shows the floating audio
 * window over the activity. getAudioInform and getHomeAudioList load from the server
 * asynchronously and resolve the activity from the given context before the request. playFastNews
 * parses JSON that is handed over directly. All three show the same toast when no playable address
 * is found.
 */
package com.mivenix.kct.hepler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收听助手：把文章、栏目的音频交给播放器，并显示浮动播放窗
 */
public class AudioPlayerHelper {

    /**
     * 收听一篇文章的音频
     */
    public static void getAudioInform(Context context, int contentId, boolean autoPlay, Content content) {
        // The activity is resolved before the request because the callback runs later and only
        // keeps this reference. It is null for a context with no activity behind it; the audio
        // then still plays, but no float is shown.
        Activity activity = getActivityByContext(context);
        Api.getAudioByContentId(contentId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                SongInfo songInfo = JsonParser.getAudioInform(result);
                // A missing result, or a song without a URL, stops here, so play() is never called
                // and the player's current playlist is left as it was.
                if (songInfo == null || TextUtils.isEmpty(songInfo.getSongUrl())) {
                    ToastUtils.showToast("暂无播放地址！");
                    return;
                }
                if (content != null) {
                    // The content's id, type, source and editor fields are attached so they travel
                    // with the song inside the player.
                    songInfo.setHeadData(getCommonParams(content));
                }
                List<SongInfo> songInfos = new ArrayList<>();
                songInfos.add(songInfo);
                if (autoPlay) {
                    play(activity, songInfos);
                }
            }
        });
    }

    /**
     * 收听一个栏目的音频列表
     */
    public static void getHomeAudioList(Context context, int columnId, boolean autoPlay) {
        Activity activity = getActivityByContext(context);
        // A new Page is passed on each call, so no paging position is kept between calls.
        Api.getHomeAudioList(columnId, new Page(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<SongInfo> songInfos = JsonParser.getNewsAudioList(result);
                if (songInfos == null || songInfos.isEmpty()) {
                    ToastUtils.showToast("暂无播放地址！");
                    return;
                }
                if (autoPlay) {
                    play(activity, songInfos);
                }
            }
        });
    }

    /**
     * 网页里的快讯播报：data 带 title 与 playUrl
     */
    public static void playFastNews(Activity activity, String data) {
        try {
            JSONObject object = new JSONObject(data);
            String url = object.optString("playUrl");
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast("暂无播放地址！");
                return;
            }
            SongInfo songInfo = new SongInfo();
            // When the data has no id field, the URL is used as the song id; the URL was already
            // checked to be present.
            songInfo.setSongId(object.optString("id", url));
            songInfo.setSongName(object.optString("title"));
            songInfo.setSongUrl(url);
            List<SongInfo> songInfos = new ArrayList<>();
            songInfos.add(songInfo);
            play(activity, songInfos);
        } catch (JSONException e) {
            ToastUtils.showToast("暂无播放地址！");
        }
    }

    /**
     * 播放器的头信息：浮窗关闭时据此上报收听
     */
    public static Map<String, String> getCommonParams(Content content) {
        Map<String, String> headData = new HashMap<>();
        // The content's real id, not its getId value, is sent as id.
        headData.put("id", String.valueOf(content.getRealId()));
        headData.put("contentType", String.valueOf(content.getContentType()));
        headData.put("source", content.getSource());
        headData.put("editorId", content.getEditorId());
        headData.put("editor", content.getEditor());
        return headData;
    }

    public static Activity getActivityByContext(Context context) {
        // Walks the wrapper chain inward. An Activity is itself a ContextWrapper, so the Activity
        // check runs before each unwrap. An application context unwraps to a base that is not a
        // wrapper, which ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void play(Activity activity, List<SongInfo> songInfos) {
        // Stops what is playing, then passes the new list to the player and starts its entry at
        // index 0.
        StarrySky.Companion.with().stopMusic();
        StarrySky.Companion.with().updatePlayList(songInfos);
        StarrySky.Companion.with().playMusicByIndex(0);
        // A finishing activity cannot host the window, so the float is skipped while the audio
        // keeps playing.
        if (activity != null && !activity.isFinishing()) {
            FloatAudioManager.getInstance().showFloat(activity);
        }
    }
}
