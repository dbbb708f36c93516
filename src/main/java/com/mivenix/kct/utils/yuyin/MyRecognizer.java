/*
 * Wraps the platform SpeechRecognizer and forwards its callbacks to a MessageStatusRecogListener.
 * start creates the recognizer on first use and reuses it until release destroys it and clears the
 * field, after which start can create a fresh one. stop only ends listening, so a result may still
 * arrive afterwards. A session ends with onAsrExit after either an error or results.
 */
package com.mivenix.kct.utils.yuyin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Map;

/**
 * 语音识别封装（Android 的 SpeechRecognizer）：start 开始听，stop 结束说话等结果，release 释放；
 * 状态与结果交给 MessageStatusRecogListener
 */
public class MyRecognizer {

    private final Context context;
    private final MessageStatusRecogListener listener;
    /**
     * This is null until the first successful start, and again after release.
     */
    private SpeechRecognizer recognizer;

    public MyRecognizer(Context context, MessageStatusRecogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        if (recognizer == null) {
            // When recognition is unavailable, error -1 is reported and nothing is created, so a
            // later start checks availability again.
            if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                listener.onAsrFinishError(-1, "recognition not available");
                return;
            }
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(recognitionListener);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The language is set before the caller's params, so an entry with the same key replaces
        // it.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Every value is sent as a String through String.valueOf, so an extra the engine
            // expects as a number or boolean arrives as text.
            intent.putExtra(e.getKey(), String.valueOf(e.getValue()));
        }
        recognizer.startListening(intent);
    }

    public void stop() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    public void release() {
        if (recognizer != null) {
            // cancel ends any session in progress before destroy frees the engine. Clearing the
            // field lets start build a new recognizer.
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
    }

    private final RecognitionListener recognitionListener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
            listener.onAsrReady();
        }

        @Override
        public void onBeginningOfSpeech() {
            listener.onAsrBegin();
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            listener.onAsrVolume(rmsdB);
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            // Only the platform error code is passed on, with an empty message, and the session is
            // then reported as ended.
            listener.onAsrFinishError(error, "");
            listener.onAsrExit();
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> list = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // Only the first candidate is kept, and an empty string stands in when the bundle has
            // none.
            listener.onAsrFinalResult(list == null || list.isEmpty() ? "" : list.get(0));
            listener.onAsrExit();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };
}
