/*
 * Holds the credentials, mode and offline voice used to set up the speech synthesizer, and builds
 * the parameter map passed to it. getParams first fills fixed speaker, volume, speed, pitch and
 * mix-mode values. It then copies offline model files from assets through OfflineResource and adds
 * their paths. If that copy fails, the map is returned without the offline entries.
 */
package com.mivenix.kct.utils.yuyin;

import android.content.Context;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 百度语音 初始化设置的
 */
public class InitConfig {

    // AppId/ApiKey/SecretKey
    public static String appId = "YOUR_APP_ID";
    public static String appKey = "YOUR_APP_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";

    // TtsMode.MIX; 离在线融合
    public static TtsMode ttsMode = TtsMode.MIX;

    // 离线发音选择
    public static String offlineVoice = "M";


    /**
     * Synthesizer callbacks; the no-argument constructor leaves this null.
     */
    public SpeechSynthesizerListener listener;

    public InitConfig(){

    }
    public InitConfig( SpeechSynthesizerListener listener) {

        this.listener = listener;
    }

    /**
     * 合成的参数
     */
    public Map<String, String> getParams(Context context) {
        // A new map is built on each call, so callers can change it without affecting later calls.
        Map<String, String> params = new HashMap<String, String>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0"); // 设置在线发声音人
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9"); // 设置合成的音量
        params.put(SpeechSynthesizer.PARAM_SPEED, "5"); // 设置合成的语速
        params.put(SpeechSynthesizer.PARAM_PITCH, "5"); // 设置合成的语调

        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);

        // 离线资源文件, 从assets目录拷贝，用于离线合成
        OfflineResource offlineResource = createOfflineResource(context, offlineVoice);
        // Without the copied files only the fixed settings are returned, so the offline engine
        // gets no model paths.
        if (offlineResource == null) {
            return params;
        }
        // 文本模型与声学模型文件路径 (离线引擎使用)
        params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
        params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                offlineResource.getModelFilename());
        return params;
    }

    /**
     * 生成离线资源文件，拷贝失败时返回 null
     */
    public OfflineResource createOfflineResource(Context context, String voiceType) {
        // Stays null when the OfflineResource constructor throws IOException; the error is only
        // logged, and getParams chooses the fallback.
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(context, voiceType);
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("initConfig",
                    "【error】:copy files from assets failed." + e.getMessage());
        }
        return offlineResource;
    }

}
