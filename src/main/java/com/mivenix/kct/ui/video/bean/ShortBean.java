package com.mivenix.kct.ui.video.bean;

import java.util.List;

/**
 * A video's detail answer (getVideoContentById) as read for a short video: the content, its videos and their
 * play addresses.
 */
public class ShortBean implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
        private int id;
        private int contentId;
        private String title;
        private String publishTime;
        private int commentCount;
        private int topCount;
        private List<VideoListBean> videoList;

        public int getId() {
            return id;
        }

        public int getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getTopCount() {
            return topCount;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }
    }

    public static class VideoListBean implements java.io.Serializable {
        private List<PlayUrlsBean> playUrls;

        public List<PlayUrlsBean> getPlayUrls() {
            return playUrls;
        }
    }

    /** One play address of the short video: cover, address and size, as a video's PlayInfoBean. */
    public static class PlayUrlsBean extends PlayInfoBean {
    }
}
