/*
 * Wraps one Share as an event payload; the constructor sets it and it is only read back
 * afterwards.
 */
package com.tj.tjshare.event;

import com.tj.tjshare.bean.Share;

/**
 * 分享结果事件
 */
public class ShareResultEvent {
    private Share share;


    public ShareResultEvent(Share share) {
        this.share = share;
    }

    public Share getShare() {
        return share;
    }

}
