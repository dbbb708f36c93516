/*
 * Turns recognizer callbacks into Handler messages: the receiver reads the status from what, text
 * from obj and a flag or level from arg2. A final result and an error both use STATUS_FINISHED,
 * and only the final result sets arg2 to 1, so the receiver tells them apart by that flag.
 */
package com.mivenix.kct.utils.yuyin;

import android.os.Handler;
import android.os.Message;

/**
 * 识别状态回调转成 handler 消息：what 为状态（IStatus），识别结果 what=STATUS_FINISHED，
 * obj 为文字，arg2=1 表示最终结果；音量 what=STATUS_VOICE_CHANGE，arg2 为音量幅度（x100）
 */
public class MessageStatusRecogListener implements IStatus {

    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    public void onAsrReady() {
        send(STATUS_READY, "引擎就绪，可以开始说话", 0);
    }

    public void onAsrBegin() {
        send(STATUS_SPEAKING, "检测到用户说话", 0);
    }

    public void onAsrFinalResult(String result) {
        send(STATUS_FINISHED, result, 1);
    }

    public void onAsrFinishError(int errorCode, String errorMessage) {
        send(STATUS_FINISHED, "识别错误, 错误码：" + errorCode + " ," + errorMessage, 0);
    }

    /** rmsdB 为分贝，换成幅度 x100 放进 arg2 */
    public void onAsrVolume(float rmsdB) {
        Message msg = handler.obtainMessage(STATUS_VOICE_CHANGE);
        // The level is 100 × 10^(dB/20), truncated. 20 dB gives 1000 and 0 dB gives 100, while
        // negative values fall below 100 toward 0.
        msg.arg2 = (int) (100 * Math.pow(10, rmsdB / 20));
        handler.sendMessage(msg);
    }

    public void onAsrExit() {
        send(STATUS_NONE, "识别引擎结束并空闲中", 0);
    }

    private void send(int what, String text, int arg2) {
        Message msg = handler.obtainMessage(what, text);
        msg.arg2 = arg2;
        handler.sendMessage(msg);
    }
}
