/*
 * Holds a List of NewsListEntity together with a boolean flag, an int status, two int counters and
 * a MySyntherizer reference, each behind a plain getter and setter. Nothing here links the fields,
 * so callers must update each one separately.
 */
package com.mivenix.kct.bean;

import com.mivenix.kct.utils.yuyin.MySyntherizer;

import java.util.List;

public class VoicePlayerBean {
    private boolean voiceAction;
    private List<NewsListEntity> voiceNewsList;
    /**
     * Reads 3 until a setter runs, and setVoiceStatus stores any int, not only the listed codes.
     */
    private int voiceStatus = 3;//0播放  1暂停 2停止  3结束      4电话插入 5 再次播放  6重新合成

    /**
     * Both counters start at 0 and are not tied to voiceNewsList: with three entries in the list,
     * speakCount still reads 0 until setSpeakCount(3) is called.
     */
    private int speakNum;//当前播放的条数
    private int speakCount;//一共有几条新闻

    private MySyntherizer synthesizer;

    public MySyntherizer getSynthesizer() {
        return synthesizer;
    }

    public void setSynthesizer(MySyntherizer synthesizer) {
        this.synthesizer = synthesizer;
    }

    public List<NewsListEntity> getVoiceNewsList() {
        return voiceNewsList;
    }

    public void setVoiceNewsList(List<NewsListEntity> voiceNewsList) {
        this.voiceNewsList = voiceNewsList;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public boolean isVoiceAction() {
        return voiceAction;
    }

    public void setVoiceAction(boolean voiceAction) {
        this.voiceAction = voiceAction;
    }

    public int getSpeakCount() {
        return speakCount;
    }

    public void setSpeakCount(int speakCount) {
        this.speakCount = speakCount;
    }

    public int getSpeakNum() {
        return speakNum;
    }

    public void setSpeakNum(int speakNum) {
        this.speakNum = speakNum;
    }
}
