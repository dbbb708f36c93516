// Stand-in for StarrySky 2.x (not served): one audio player that hands on to Android's MediaPlayer. It keeps the
// play list, the current track and the stage (playbackState LiveData), and calls the player listeners.
package com.lzx.starrysky;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.provider.SongInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StarrySky {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final Player player = new Player();

        private Companion() {
        }

        /**
         * This works without any setup here, unlike StarrySky, whose with() needs StarrySky.init
         * to have been called with the application first.
         */
        public PlayerControl with() {
            return player;
        }
    }

    private static final class Player implements PlayerControl {
        private final List<SongInfo> playList = new ArrayList<>();
        private final List<OnPlayerEventListener> listeners = new ArrayList<>();
        private final MutableLiveData<PlaybackStage> stage = new MutableLiveData<>(new PlaybackStage(PlaybackStage.IDEA, null, null));
        private MediaPlayer mediaPlayer;
        private boolean prepared;
        private int index = -1;
        private int repeatMode = REPEAT_MODE_NONE;
        private boolean loop;

        private String stageName() {
            PlaybackStage current = stage.getValue();
            return current == null ? PlaybackStage.IDEA : current.getStage();
        }

        private void setStage(String name, String errorMsg) {
            PlaybackStage next = new PlaybackStage(name, getNowPlayingSongInfo(), errorMsg);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                stage.setValue(next);
            } else {
                stage.postValue(next);
            }
        }

        private List<OnPlayerEventListener> listeners() {
            return new ArrayList<>(listeners);
        }

        private void release() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            prepared = false;
        }

        @Override
        public void playMusicByIndex(int position) {
            if (position < 0 || position >= playList.size()) {
                return;
            }
            release();
            index = position;
            final SongInfo song = playList.get(position);
            for (OnPlayerEventListener l : listeners()) {
                l.onMusicSwitch(song);
            }
            setStage(PlaybackStage.BUFFERING, null);
            for (OnPlayerEventListener l : listeners()) {
                l.onBuffering();
            }
            // Here playback runs in the calling process with no service, notification or audio
            // focus request, unlike StarrySky, which plays from its own media service.
            final MediaPlayer mp = new MediaPlayer();
            mediaPlayer = mp;
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    if (p != mediaPlayer) {
                        return;
                    }
                    prepared = true;
                    p.start();
                    setStage(PlaybackStage.START, null);
                    for (OnPlayerEventListener l : listeners()) {
                        l.onPlayerStart();
                    }
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    if (p != mediaPlayer) {
                        return;
                    }
                    setStage(PlaybackStage.COMPLETION, null);
                    for (OnPlayerEventListener l : listeners()) {
                        l.onPlayCompletion(song);
                    }
                    // Every mode but REPEAT_MODE_ONE follows list order here, unlike StarrySky,
                    // where the shuffle and reverse modes change the order of tracks.
                    if (repeatMode == REPEAT_MODE_ONE) {
                        playMusicByIndex(index);
                    } else if (index + 1 < playList.size()) {
                        playMusicByIndex(index + 1);
                    } else if (loop && !playList.isEmpty()) {
                        playMusicByIndex(0);
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer p, int what, int extra) {
                    if (p != mediaPlayer) {
                        return true;
                    }
                    fail(what, "MediaPlayer error " + what + "/" + extra);
                    return true;
                }
            });
            try {
                mp.setDataSource(song.getSongUrl());
                mp.prepareAsync();
            } catch (IOException | RuntimeException e) {
                fail(-1, String.valueOf(e.getMessage()));
            }
        }

        private void fail(int code, String msg) {
            release();
            setStage(PlaybackStage.ERROR, msg);
            for (OnPlayerEventListener l : listeners()) {
                l.onError(code, msg);
            }
        }

        @Override
        public void pauseMusic() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setStage(PlaybackStage.PAUSE, null);
                for (OnPlayerEventListener l : listeners()) {
                    l.onPlayerPause();
                }
            }
        }

        @Override
        public void restoreMusic() {
            if (mediaPlayer != null && prepared && PlaybackStage.PAUSE.equals(stageName())) {
                mediaPlayer.start();
                setStage(PlaybackStage.START, null);
                for (OnPlayerEventListener l : listeners()) {
                    l.onPlayerStart();
                }
            } else if (mediaPlayer == null && index >= 0) {
                playMusicByIndex(index);
            }
        }

        @Override
        public void stopMusic() {
            boolean wasActive = mediaPlayer != null;
            release();
            if (wasActive) {
                setStage(PlaybackStage.STOP, null);
                for (OnPlayerEventListener l : listeners()) {
                    l.onPlayerStop();
                }
            }
        }

        @Override
        public void seekTo(long position) {
            if (mediaPlayer != null && prepared) {
                mediaPlayer.seekTo((int) position);
            }
        }

        @Override
        public void setRepeatMode(int repeatMode, boolean isLoop) {
            this.repeatMode = repeatMode;
            this.loop = isLoop;
        }

        @Override
        public List<SongInfo> getPlayList() {
            return new ArrayList<>(playList);
        }

        @Override
        public void updatePlayList(List<SongInfo> songInfos) {
            SongInfo now = getNowPlayingSongInfo();
            playList.clear();
            playList.addAll(songInfos);
            index = now == null ? -1 : playList.indexOf(now);
            if (index < 0 && mediaPlayer != null) {
                stopMusic();
            }
        }

        @Override
        public SongInfo getNowPlayingSongInfo() {
            return index >= 0 && index < playList.size() ? playList.get(index) : null;
        }

        @Override
        public int getNowPlayingIndex() {
            return index;
        }

        @Override
        public boolean isPlaying() {
            return PlaybackStage.START.equals(stageName());
        }

        @Override
        public boolean isPaused() {
            return PlaybackStage.PAUSE.equals(stageName());
        }

        @Override
        public boolean isIdea() {
            String name = stageName();
            return !PlaybackStage.START.equals(name) && !PlaybackStage.PAUSE.equals(name) && !PlaybackStage.BUFFERING.equals(name);
        }

        @Override
        public long getPlayingPosition() {
            return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
        }

        @Override
        public long getDuration() {
            return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
        }

        @Override
        public void addPlayerEventListener(OnPlayerEventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void removePlayerEventListener(OnPlayerEventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public LiveData<PlaybackStage> playbackState() {
            return stage;
        }
    }
}
