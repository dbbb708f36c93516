/*
 * Models the votes bound to a special in three nested levels: the answer holds a DataBean, which
 * holds a list of votes, and each vote holds its own list of choices. A vote carries an id, name,
 * total, end-time text and status, and a choice carries an id, title and count. Nothing here is
 * settable, so values come only from whatever fills the fields.
 */
package com.mivenix.kct.bean;

public class SpecialBindVoteData implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The votes bound to a special: the special shows the first. */
    public static class DataBean implements java.io.Serializable {
        private java.util.List<VoteArrayBean> voteArray;

        public java.util.List<VoteArrayBean> getVoteArray() {
            return voteArray;
        }

        /** One vote: ballotStatus 1 not started, 2 open, 3 ended; sum is the number of ballots. */
        public static class VoteArrayBean implements java.io.Serializable {
            /**
             * voteId is a string here, unlike the int itemId of each choice.
             */
            private String voteId;
            private String voteName;
            private int sum;
            /**
             * endTimeStr is kept as a string, and no date parsing happens here.
             */
            private String endTimeStr;
            private int ballotStatus;
            /**
             * The getter doubles the prefix as isIsBalloted because the field name already starts
             * with is.
             */
            private boolean isBalloted;
            private java.util.List<ItemListBean> itemList;

            public String getVoteId() {
                return voteId;
            }

            public String getVoteName() {
                return voteName;
            }

            public int getSum() {
                return sum;
            }

            public String getEndTimeStr() {
                return endTimeStr;
            }

            public int getBallotStatus() {
                return ballotStatus;
            }

            /** whether the member has voted in it */
            public boolean isIsBalloted() {
                return isBalloted;
            }

            public java.util.List<ItemListBean> getItemList() {
                return itemList;
            }

            /** One choice: its ballots, and whether it is the member's choice. */
            public static class ItemListBean implements java.io.Serializable {
                private int itemId;
                private String itemTitle;
                /**
                 * amount is this choice's own count; the vote's sum is kept separately and is not
                 * recomputed from the amounts here.
                 */
                private int amount;
                private boolean isItemChoosed;

                public int getItemId() {
                    return itemId;
                }

                public String getItemTitle() {
                    return itemTitle;
                }

                public int getAmount() {
                    return amount;
                }

                public boolean isIsItemChoosed() {
                    return isItemChoosed;
                }
            }
        }
    }
}
