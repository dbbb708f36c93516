package com.mivenix.kct.hepler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a column's audio list or one content's audio through the player.
 */
public class AudioPlayerHelper {

    public static void getHomeAudioList(final Context context, int columnId, final boolean autoPlay) {
        Api.getHomeAudioList(columnId, new Page(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<SongInfo> list = JsonParser.getNewsAudioList(result);
                if (list == null || list.isEmpty()) {
                    ToastUtils.showToast("暂无播放地址！");
                    return;
                }
                if (autoPlay) {
                    play(context, list);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("暂无播放地址！");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static void getAudioInform(final Context context, int contentId, final boolean autoPlay, Content content) {
        Api.getAudioByContentId(contentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SongInfo songInfo = JsonParser.getAudioInform(result);
                if (songInfo == null) {
                    ToastUtils.showToast("暂无播放地址！");
                    return;
                }
                if (autoPlay) {
                    List<SongInfo> list = new ArrayList<>();
                    list.add(songInfo);
                    play(context, list);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("暂无播放地址！");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static void play(Context context, List<SongInfo> list) {
        StarrySky.Companion.with().stopMusic();
        StarrySky.Companion.with().updatePlayList(list);
        StarrySky.Companion.with().setRepeatMode(100, false);
        StarrySky.Companion.with().playMusicByIndex(0);
    }

    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
