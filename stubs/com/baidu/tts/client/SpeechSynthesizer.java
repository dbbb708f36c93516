// Stand-in for Baidu TTS's SpeechSynthesizer (not served): hands on to Android's TextToSpeech. Speed, pitch and
// volume (0..15, 5 normal speed/pitch) map to TextToSpeech's rates; pause stops and keeps the unfinished
// utterances, resume speaks them again. Callbacks come on the main thread.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This stub speaks through Android's TextToSpeech: setAppId and setApiKey are ignored and return
 * 0, and of the params only speed, pitch and volume take effect.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";

    private static SpeechSynthesizer instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    /** Utterances given to speak and not finished yet, in order. */
    private final LinkedHashMap<String, String> pending = new LinkedHashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private TextToSpeech tts;
    private boolean ready;
    private boolean paused;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /**
     * The value is divided by its normal level: speed "5" gives 1.0 and "10" gives 2.0, while a
     * missing or unparsable value gives 1.0.
     */
    private float level(String key, float normal) {
        try {
            return Float.parseFloat(params.get(key)) / normal;
        } catch (RuntimeException e) {
            return 1f;
        }
    }

    public int initTts(TtsMode mode) {
        if (context == null) {
            return -1;
        }
        if (tts == null) {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    ready = status == TextToSpeech.SUCCESS;
                    if (ready) {
                        tts.setOnUtteranceProgressListener(progress);
                        speakPending();
                    } else {
                        for (String id : pending.keySet()) {
                            error(id, -1, "TextToSpeech init failed");
                        }
                        pending.clear();
                    }
                }
            });
        }
        return 0;
    }

    public int speak(String text, String utteranceId) {
        if (tts == null) {
            return -1;
        }
        // An id given again replaces its text but keeps its first place in the order.
        pending.put(utteranceId, text);
        if (ready && !paused) {
            say(utteranceId, text);
        }
        return 0;
    }

    public int speak(String text) {
        return speak(text, "0");
    }

    private void say(String id, String text) {
        tts.setSpeechRate(level(PARAM_SPEED, 5f));
        tts.setPitch(level(PARAM_PITCH, 5f));
        Bundle speakParams = new Bundle();
        // Volume "9" gives 0.6, values above "15" are capped at 1, and no volume set gives 1.
        speakParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, level(PARAM_VOLUME, 15f)));
        tts.speak(text, TextToSpeech.QUEUE_ADD, speakParams, id);
    }

    private void speakPending() {
        for (Map.Entry<String, String> e : new LinkedHashMap<>(pending).entrySet()) {
            say(e.getKey(), e.getValue());
        }
    }

    public int pause() {
        paused = true;
        if (tts != null) {
            tts.stop();
        }
        return 0;
    }

    public int resume() {
        paused = false;
        if (ready) {
            // Every unfinished utterance is said again from its start.
            speakPending();
        }
        return 0;
    }

    public int stop() {
        paused = false;
        pending.clear();
        if (tts != null) {
            tts.stop();
        }
        return 0;
    }

    public void release() {
        stop();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
        synchronized (SpeechSynthesizer.class) {
            instance = null;
        }
    }

    private void error(final String id, final int code, final String text) {
        final SpeechSynthesizerListener current = listener;
        if (current != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    current.onError(id, new SpeechError(code, text));
                }
            });
        }
    }

    private final UtteranceProgressListener progress = new UtteranceProgressListener() {
        @Override
        public void onStart(final String id) {
            final SpeechSynthesizerListener current = listener;
            if (current != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        current.onSynthesizeStart(id);
                        current.onSpeechStart(id);
                    }
                });
            }
        }

        @Override
        public void onDone(final String id) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (paused) {
                        return;
                    }
                    pending.remove(id);
                    SpeechSynthesizerListener current = listener;
                    if (current != null) {
                        current.onSynthesizeFinish(id);
                        current.onSpeechProgressChanged(id, 100);
                        current.onSpeechFinish(id);
                    }
                }
            });
        }

        @Override
        public void onError(final String id) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    pending.remove(id);
                }
            });
            error(id, -2, "speech failed");
        }
    };
}
