package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The followed accounts shown at the top of the follow list.
 */
public class MediaTopFollowBean implements Serializable {
    private List<MediaSubChannelBean> mySubList;

    public List<MediaSubChannelBean> getMySubList() {
        return mySubList;
    }

    public void setMySubList(List<MediaSubChannelBean> mySubList) {
        this.mySubList = mySubList;
    }
}
