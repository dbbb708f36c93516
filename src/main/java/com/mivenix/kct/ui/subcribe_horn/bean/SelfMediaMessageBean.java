/*
 * Mirrors the answer's nesting: suc at the top, then data holding a count and the page's messages,
 * each a ListBean with sender, text, reply and flags. Reaching one message takes
 * getData().getList().get(i), and data or list is null when its key is absent. Field names are the
 * JSON keys.
 */
package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the messages left to a self-media account.
 */
public class SelfMediaMessageBean implements Serializable {
    /**
     * The answer's status as an int; it reads 0 when the key is absent.
     */
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    public static class DataBean implements Serializable {
        /**
         * Sent apart from list and never computed from it, so count and list.size() can differ.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
        public static class ListBean implements Serializable {
            private int id;
            private String memberNickname;
            private String memberResourceUrl;
            private String lconResourceUrl;
            private String leaveWord;
            private String reply;
            private String createdTime;
            /**
             * A boxed Boolean, so an absent key leaves null rather than false, and unboxing it in
             * an if test then throws NullPointerException.
             */
            private Boolean allowDelete;
            /** The message's open state; the list uses it as the row type. */
            private int isOpen;
            /** 0 while the message waits to be published. */
            private int publishStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMemberNickname() {
                return memberNickname;
            }

            public void setMemberNickname(String memberNickname) {
                this.memberNickname = memberNickname;
            }

            public String getMemberResourceUrl() {
                return memberResourceUrl;
            }

            public void setMemberResourceUrl(String memberResourceUrl) {
                this.memberResourceUrl = memberResourceUrl;
            }

            public String getLconResourceUrl() {
                return lconResourceUrl;
            }

            public void setLconResourceUrl(String lconResourceUrl) {
                this.lconResourceUrl = lconResourceUrl;
            }

            public String getLeaveWord() {
                return leaveWord;
            }

            public void setLeaveWord(String leaveWord) {
                this.leaveWord = leaveWord;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public Boolean getAllowDelete() {
                return allowDelete;
            }

            public void setAllowDelete(Boolean allowDelete) {
                this.allowDelete = allowDelete;
            }

            public int getIsOpen() {
                return isOpen;
            }

            /**
             * isOpen and publishStatus have getters only. getPublishStatus boxes the int into an
             * Integer, so it never returns null and reads 0 when the key is absent.
             */
            public Integer getPublishStatus() {
                return publishStatus;
            }
        }
    }
}
