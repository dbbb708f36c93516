/*
 * Questions of one paper, nested as data, then a list of questions, each with its options. The
 * outer levels only wrap the list, while each question carries its type, the right key and the
 * user's own key. Three option flags with setters are the only state that can change after
 * parsing.
 */
package com.tj.study.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一份试卷的题目；type 1 单选、2 多选、3 填空
 */
public class TiDataBean {
    /**
     * There is no setter, so only a parser can fill it; it is null until then, and
     * getData().getList() needs a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TiListBean> list;

        public List<TiListBean> getList() {
            return list;
        }

        /**
         * Serializable, so a question can be handed to another screen in a Bundle; OptionsBean is
         * Serializable too, so the option list goes along.
         */
        public static class TiListBean implements Serializable {
            private int subjectId;
            private int type;
            private String title;
            /**
             * endAnswer is read-only here; nothing in this class changes it after parsing.
             */
            private boolean endAnswer;
            private RightKeyBean rightKey;
            /**
             * rightKey and selfKey share one type, so the same reading code handles both.
             */
            private RightKeyBean selfKey;
            private List<OptionsBean> options;

            public int getSubjectId() {
                return subjectId;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public boolean isEndAnswer() {
                return endAnswer;
            }

            public RightKeyBean getRightKey() {
                return rightKey;
            }

            public RightKeyBean getSelfKey() {
                return selfKey;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public static class OptionsBean implements Serializable {
                private int itemId;
                private String itemTitle;
                /**
                 * check, lastSelect and trueResult are the only settable fields, so an option's
                 * state can change while its id and text stay as read.
                 */
                private boolean check;
                private boolean lastSelect;
                private boolean trueResult;

                public int getItemId() {
                    return itemId;
                }

                public String getItemTitle() {
                    return itemTitle;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public boolean isLastSelect() {
                    return lastSelect;
                }

                public void setLastSelect(boolean lastSelect) {
                    this.lastSelect = lastSelect;
                }

                public boolean isTrueResult() {
                    return trueResult;
                }

                public void setTrueResult(boolean trueResult) {
                    this.trueResult = trueResult;
                }

            }
        }
    }
}
