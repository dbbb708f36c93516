// Stand-in for StarrySky's PlayerControl (not served): what the app asks of the audio player.
package com.lzx.starrysky.control;

import androidx.lifecycle.LiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

import java.util.List;

public interface PlayerControl {
    /** Play the list in order (with isLoop: start over after the last track). */
    int REPEAT_MODE_NONE = 100;
    /** Play the same track again. */
    int REPEAT_MODE_ONE = 200;

    void playMusicByIndex(int index);

    void pauseMusic();

    void restoreMusic();

    void stopMusic();

    void seekTo(long position);

    void setRepeatMode(int repeatMode, boolean isLoop);

    List<SongInfo> getPlayList();

    void updatePlayList(List<SongInfo> songInfos);

    SongInfo getNowPlayingSongInfo();

    int getNowPlayingIndex();

    boolean isPlaying();

    boolean isPaused();

    boolean isIdea();

    long getPlayingPosition();

    long getDuration();

    void addPlayerEventListener(OnPlayerEventListener listener);

    void removePlayerEventListener(OnPlayerEventListener listener);

    LiveData<PlaybackStage> playbackState();
}
