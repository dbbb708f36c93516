/*
 * Holds one tip's details as read from the server's response. The outer object carries only data,
 * and DataBean holds the tip's fields, with StreamInfoBean nested for its video. Every class here
 * has getters and no setters, so the shown code never changes a value once it is read in. All
 * three are Serializable, so a whole detail can be put into a Bundle or Intent extra.
 */
package com.mivenix.kct.ui.baoliao.bean;

import com.tj.tjbase.bean.IdentityInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * One tip with its details, as the server gives it (data). The fields of data come with the tip screens that read them.
 */
public class NewBaoLiaoDetail implements Serializable {

    /**
     * Stays null if nothing sets it, so getData() may return null and callers should check it
     * before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String channelId;
        private String channelName;
        private String title;
        private String editor;
        private String editorId;
        /** 0 following up, 1 passed to the department concerned, 2 dealt with */
        private int dealStatus;
        /**
         * A primitive, so it reads 0 rather than null when never set; the same holds for id and
         * dealStatus.
         */
        private int topCount;
        /** the reply, HTML */
        private String replyContent;
        private String address;
        private String memberNickname;
        private String publishTime;
        private String description;
        private String memberResourceUrl;
        private IdentityInfoBean identityInfo;
        /**
         * May be null as well as empty when never set, so check both before indexing.
         */
        private List<String> pictureUrlList;
        /** the tip's video; an empty play url when it has none */
        private StreamInfoBean streamInfo;
        private String shareUrl;
        private String introduction;
        private String shareSubTitle;
        /**
         * A boolean apart from streamInfo that defaults to false. Since streamInfo may be present
         * with an empty play url, a non-null streamInfo alone does not prove there is a video.
         */
        private boolean isExistStream;

        public int getId() {
            return id;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getTitle() {
            return title;
        }

        public String getEditor() {
            return editor;
        }

        public String getEditorId() {
            return editorId;
        }

        public int getDealStatus() {
            return dealStatus;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getAddress() {
            return address;
        }

        public String getMemberNickname() {
            return memberNickname;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getDescription() {
            return description;
        }

        public String getMemberResourceUrl() {
            return memberResourceUrl;
        }

        public IdentityInfoBean getIdentityInfo() {
            return identityInfo;
        }

        public List<String> getPictureUrlList() {
            return pictureUrlList;
        }

        public StreamInfoBean getStreamInfo() {
            return streamInfo;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getShareSubTitle() {
            return shareSubTitle;
        }

        public boolean isIsExistStream() {
            return isExistStream;
        }

        /** The tip's video: its play url and its cover. */
        public static class StreamInfoBean implements Serializable {
            /**
             * Empty when the tip has no video, so test it for emptiness and not only for null.
             */
            private String streamPlayUrl;
            private String samplePicUrl;

            public String getStreamPlayUrl() {
                return streamPlayUrl;
            }

            public String getSamplePicUrl() {
                return samplePicUrl;
            }
        }
    }
}
