/*
 * Records voice from the microphone as AMR-NB into a time-named file in the app's cache, and plays
 * a file back. startSound and finishSound pair up around one recording: startSound sets up the
 * recorder and the file path and starts a once-a-second tick that writes the elapsed seconds into
 * the time label. finishSound stops the tick and the recorder and returns the path, or "" on
 * failure. play and stopPlay keep at most one MediaPlayer alive.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Records a voice message into the app's cache (the time label counts the seconds while it records)
 * and plays a recording back.
 */
public class AudioRecorder {

    private final Context context;
    private final TextView timeText;
    /**
     * This handler is bound to the main looper, so the tick always updates the label on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    private String filePath;
    /**
     * Set when recording starts; the tick measures from it.
     */
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (timeText != null) {
                // Integer division drops the fraction: 2500 ms after the start shows 2". The quote
                // mark is the seconds sign.
                timeText.setText((System.currentTimeMillis() - startTime) / 1000 + "\"");
            }
            // The tick reschedules itself, so it runs until finishSound removes it.
            handler.postDelayed(this, 1000);
        }
    };

    public AudioRecorder(Context context, TextView timeText) {
        this.context = context;
        this.timeText = timeText;
    }

    public void startSound() {
        // The external cache is used when available, otherwise internal cache. The millisecond
        // time in the name keeps each recording apart, for example 1700000000000.amr.
        filePath = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                System.currentTimeMillis() + ".amr").getPath();
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The start time is taken only after start succeeds, so the first tick shows 0".
            startTime = System.currentTimeMillis();
            handler.post(tick);
        } catch (Exception e) {
            e.printStackTrace();
            // If setup fails, the recorder is released and both it and the path are cleared, so a
            // later finishSound sees null and returns "".
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
            mediaRecorder = null;
            filePath = null;
        }
    }

    /**
     * Stops recording; the recorded file's path, or "" when nothing was recorded.
     */
    public String finishSound() {
        // The tick is removed first, so the label stops counting even when nothing was recording.
        handler.removeCallbacks(tick);
        if (mediaRecorder == null) {
            return "";
        }
        try {
            // stop throws if no audio was captured, for example when called right after start. The
            // path is then dropped, so the caller gets "" instead of a file with no usable audio.
            mediaRecorder.stop();
        } catch (Exception e) {
            filePath = null;
        }
        // Release runs whether or not stop succeeded, and the field is cleared, so a second
        // finishSound returns "".
        mediaRecorder.release();
        mediaRecorder = null;
        return filePath == null ? "" : filePath;
    }

    public void play(Context context, String path, final ImageView playImage) {
        // Any player still running is released first, so only one recording plays at a time.
        stopPlay();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The button's selected state marks playing: it is set on start and cleared on
                    // completion.
                    if (playImage != null) {
                        playImage.setSelected(false);
                    }
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (playImage != null) {
                playImage.setSelected(true);
            }
        } catch (Exception e) {
            // On failure (bad path or format) the button is never selected, and the unprepared
            // player stays in the field until the next stopPlay.
            e.printStackTrace();
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            // release frees the player whether it is playing or not; the field is nulled so
            // repeated calls do nothing.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
