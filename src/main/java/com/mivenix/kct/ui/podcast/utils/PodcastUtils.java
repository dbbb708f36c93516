/*
 * Turns Content items into StarrySky SongInfo entries and checks whether the player's current
 * SongInfo matches an item. Both jobs go through the shared _getSongInfo and _isSame pair, whose
 * flag decides whether the play URL counts. getPodcastDetail fetches a podcast by id and builds a
 * URL-bearing SongInfo from the parsed result. When asked, it replaces the player's playlist with
 * that entry and starts playback. The remaining helpers read the first column of a Special for its
 * id, contents or total count, returning 0 or null when any level is missing.
 */
package com.mivenix.kct.ui.podcast.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Segment;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.bean.Stream;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class PodcastUtils {
    public static SongInfo getSongInfoWithUrl(Content podcast) {
        return _getSongInfo(podcast, true);
    }

    public static SongInfo getSongInfoWithoutUrl(Content podcast) {
        return _getSongInfo(podcast, false);
    }


    /**
     * The play URL comes from the first stream of the first segment, and any missing or empty
     * level yields null, so a null result means nothing playable. When hasUrl is false the segment
     * walk is skipped and the SongInfo carries an empty URL. The song id is the content id as a
     * decimal string, so contentId 42 gives "42".
     */
    private static SongInfo _getSongInfo(Content podcast, boolean hasUrl) {
        if (podcast == null) {
            return null;
        }
        String url = "";
        if (hasUrl) {
            List<Segment> segmentList = podcast.getSegments();
            if (segmentList == null || segmentList.isEmpty()) {
                return null;
            }
            Segment segment = segmentList.get(0);
            if (segment == null) {
                return null;
            }
            List<Stream> streamList = segment.getStreamList();
            if (streamList == null || streamList.isEmpty()) {
                return null;
            }
            Stream stream = streamList.get(0);
            if (stream == null) {
                return null;
            }

            url = stream.getPlayUrl();
            if (TextUtils.isEmpty(url)) {
                return null;
            }
        }


        String name = podcast.getTitle();
        String id = String.valueOf(podcast.getContentId());

        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(id);
        songInfo.setSongName(name);
        songInfo.setSongUrl(url);
        return songInfo;
    }

    public static boolean isSameWithUrl(SongInfo songInfo, Content podcast) {
        return _isSame(songInfo, podcast, true);
    }

    public static boolean isSameWithoutUrl(SongInfo songInfo, Content podcast) {
        return _isSame(songInfo, podcast, false);
    }

    /**
     * A match needs three equal values in order: the id string, then (with hasUrl) the
     * first-stream URL rebuilt from the content, then the title. With hasUrl true, a content that
     * has no playable URL never matches. TextUtils.equals treats two null titles as equal.
     */
    public static boolean _isSame(SongInfo songInfo, Content podcast, boolean hasUrl) {
        if (podcast == null) {
            return false;
        }
        if (songInfo == null) {
            return false;
        }

        String id = String.valueOf(podcast.getContentId());
        if (!TextUtils.equals(id, songInfo.getSongId())) {
            return false;
        }

        if (hasUrl) {
            SongInfo info = getSongInfoWithUrl(podcast);
            if (info == null) {
                return false;
            }
            if (!TextUtils.equals(info.getSongUrl(), songInfo.getSongUrl())) {
                return false;
            }
        }


        if (!TextUtils.equals(podcast.getTitle(), songInfo.getSongName())) {
            return false;
        }
        return true;
    }

    public static void getPodcastDetail(Context context, int id, int from, boolean autoPlay) {
        // The activity is resolved before the request so the floating player can be attached to it
        // when the response arrives.
        Activity activityByContext = AudioPlayerHelper.getActivityByContext(context);
        Api.getPodcastDetail(id, from, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Content podcastDetail = JsonParser.getPodcastDetail(result);
                if (podcastDetail == null) {
                    ToastUtils.showToast("暂无播放地址！");
                    return;
                }
                // A parsed detail without a playable first-stream URL gets the same toast as a
                // failed parse.
                SongInfo podcastSongInfo = PodcastUtils.getSongInfoWithUrl(podcastDetail);
                if (podcastSongInfo == null) {
                    ToastUtils.showToast("暂无播放地址！");
                    return;
                }
                // Header data from AudioPlayerHelper.getCommonParams is attached to the SongInfo
                // before it is queued.
                podcastSongInfo.setHeadData(AudioPlayerHelper.getCommonParams(podcastDetail));
                ArrayList<SongInfo> songInfos = new ArrayList<>();
                songInfos.add(podcastSongInfo);

                if (songInfos.size() > 0) {
                    // With autoPlay false the detail is fetched and checked but nothing is played.
                    // Otherwise playback is stopped and the playlist is replaced by this single
                    // item. The repeat mode is then set, index 0 is played and the floating player
                    // is shown. Only after that is the start reported through
                    // QianChuanBroadcastStart.
                    if (autoPlay) {
                        StarrySky.Companion.with().stopMusic();
                        StarrySky.Companion.with().updatePlayList(songInfos);
                        StarrySky.Companion.with().setRepeatMode(100, false);
                        StarrySky.Companion.with().playMusicByIndex(0);
                        FloatAudioManager.getInstance().showFloat(activityByContext);

                        TJAppProviderImplWrap.getInstance().QianChuanBroadcastStart(
                                podcastDetail.getRealId(),
                                podcastDetail.getContentType(),
                                podcastDetail.getSource(),
                                podcastDetail.getEditorId(),
                                podcastDetail.getEditor(),
                                0L);
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures only show a playback-error toast; cancellation and completion
                // do nothing.
                ToastUtils.showToast("播放出错了！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取专题id
     */
    public static int getClassifyId(Special special) {
        // Returns the id of the first column, or 0 when the special or its column list is null or
        // empty.
        if (special == null) {
            return 0;
        }

        List<Column> columns = special.getColumns();
        if (columns == null || columns.isEmpty()) {
            return 0;
        }

        return columns.get(0).getId();
    }

    /**
     * 获取New分页item
     */
    public static List<Content> getFirstPageContent(Special special) {
        // Empty content lists are reported as null rather than as an empty list, so callers must
        // null-check the result.
        if (special == null) {
            return null;
        }

        List<Column> columns = special.getColumns();
        if (columns == null || columns.isEmpty()) {
            return null;
        }

        List<Content> contents = columns.get(0).getContents();
        if (contents == null || contents.isEmpty()) {
            return null;
        }

        return contents;
    }

    public static int getContentSize(Special special) {
        if (special == null) {
            return 0;
        }

        List<Column> columns = special.getColumns();
        if (columns == null || columns.isEmpty()) {
            return 0;
        }

        // The count comes from the column's total field rather than from counting its contents
        // list.
        Column column = columns.get(0);
        if (column == null) {
            return 0;
        }
        return column.getTotal();
    }
}
