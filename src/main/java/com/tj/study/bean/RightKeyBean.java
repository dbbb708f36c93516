/*
 * Carries an answer key as a single string value plus an optional list of per-blank answers, and
 * lets it cross Android Parcel boundaries. The fill-in-the-blank screen reads the list for both
 * the correct key and the user's saved key. The multi-select screen reads the value as
 * comma-separated option ids. Only value is written to and read from a parcel, so an instance
 * rebuilt through CREATOR has a null valueList.
 */
package com.tj.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RightKeyBean implements Parcelable {
    private String value;
    private List<AnswerBean> valueList;

    /**
     * Reads fields in the same order writeToParcel writes them, so adding a parcelled field means
     * changing both in step.
     */
    protected RightKeyBean(Parcel in) {
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RightKeyBean> CREATOR = new Creator<RightKeyBean>() {
        @Override
        public RightKeyBean createFromParcel(Parcel in) {
            return new RightKeyBean(in);
        }

        @Override
        public RightKeyBean[] newArray(int size) {
            return new RightKeyBean[size];
        }
    };

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<AnswerBean> getValueList() {
        return valueList;
    }

    public void setValueList(List<AnswerBean> valueList) {
        this.valueList = valueList;
    }

    /**
     * One answer string for a single blank; it parcels only that string, reading and writing in
     * the same order.
     */
    public static class AnswerBean implements Parcelable {
        private String answer;

        protected AnswerBean(Parcel in) {
            answer = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(answer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
            @Override
            public AnswerBean createFromParcel(Parcel in) {
                return new AnswerBean(in);
            }

            @Override
            public AnswerBean[] newArray(int size) {
                return new AnswerBean[size];
            }
        };

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
