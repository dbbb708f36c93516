/*
 * The constructor sets up the Baidu SpeechSynthesizer singleton and reports progress to
 * mainHandler. Status text is sent as what 0; on success a STATUS_READY message carries a copy of
 * the news list, or a text when no list was given. Later calls speak, pause, resume or stop
 * through the same engine. release stops and frees the engine and nulls the field, so the other
 * methods cannot be used after it.
 */
package com.mivenix.kct.utils.yuyin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.baidu.tts.client.SpeechSynthesizer;
import com.mivenix.kct.bean.NewsListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 语音合成封装：初始化合成引擎，成功后经 handler 交回要朗读的新闻列表（what 3），
 * 之后按段朗读（batchSpeak）、暂停、继续、停止、释放
 */
public class MySyntherizer implements IStatus {

    private static final String TAG = "MySyntherizer";

    /**
     * The flag is static, so it reflects the most recent instance across all instances. It is set
     * only once initTts returns 0 and cleared by release.
     */
    public static boolean isInitied = false;

    private final Context context;
    private final Handler mainHandler;
    private SpeechSynthesizer mSpeechSynthesizer;

    public MySyntherizer(Context context, InitConfig initConfig, Handler mainHandler, List<NewsListEntity> newsList) {
        this.context = context;
        this.mainHandler = mainHandler;
        init(initConfig, newsList);
    }

    private boolean init(InitConfig config, List<NewsListEntity> newsList) {
        sendToUiThread(0, "初始化开始");
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.listener);
        mSpeechSynthesizer.setAppId(InitConfig.appId);
        mSpeechSynthesizer.setApiKey(InitConfig.appKey, InitConfig.secretKey);
        for (Map.Entry<String, String> e : config.getParams(context).entrySet()) {
            mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
        }
        int result = mSpeechSynthesizer.initTts(InitConfig.ttsMode);
        // On failure the error code is posted as text with what 0 and isInitied is left unchanged;
        // the constructor ignores the returned boolean.
        if (result != 0) {
            sendToUiThread(0, "【error】initTts 初始化失败 + errorCode：" + result);
            return false;
        }
        isInitied = true;
        Message msg = mainHandler.obtainMessage(STATUS_READY,
                newsList == null ? "合成引擎初始化成功" : new ArrayList<>(newsList));
        mainHandler.sendMessage(msg);
        return true;
    }

    /** 按顺序朗读多段，每段带自己的序列号 */
    public int batchSpeak(List<Pair<String, String>> texts) {
        // Segments are queued in order and queuing stops at the first nonzero result. If the
        // second of three fails, the third is not queued and that code is returned; an empty list
        // returns 0.
        int result = 0;
        for (Pair<String, String> p : texts) {
            result = mSpeechSynthesizer.speak(p.first, p.second);
            if (result != 0) {
                break;
            }
        }
        return result;
    }

    public int pause() {
        return mSpeechSynthesizer.pause();
    }

    public int resume() {
        return mSpeechSynthesizer.resume();
    }

    public int stop() {
        return mSpeechSynthesizer.stop();
    }

    public void release() {
        mSpeechSynthesizer.stop();
        mSpeechSynthesizer.release();
        mSpeechSynthesizer = null;
        isInitied = false;
    }

    /**
     * The text is logged and posted with what set to action.
     */
    private void sendToUiThread(int action, String message) {
        Log.i(TAG, message);
        mainHandler.sendMessage(mainHandler.obtainMessage(action, message));
    }
}
