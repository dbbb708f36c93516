/*
 * Holds one sub-question's answer ready for submission: the subtopic id, the answer as a string,
 * and a flag telling whether that string is a JSON array. The fill-in-the-blank screen sets the
 * flag and stores a Gson-serialized list. The multi-select screen leaves it false and stores
 * comma-joined option ids.
 */
package com.tj.study.bean;

import java.util.List;

public class SubjectValue {


    private int subtopic_id;
    private String value;
    private List<Value> values;
    /**
     * Defaults to false, so callers that never set it submit value as a plain string.
     */
    private boolean valueFageIsArray = false;
    private List<SubjectValue> subjectValueList;

    private int num0ptions;//选项个数

    private int mostOptions;//能选几个答案

    private boolean isAnswer;//是否有答案

    private int anwserNum;//答案
    public int getSubtopic_id() {
        return subtopic_id;
    }

    public void setSubtopic_id(int subtopic_id) {
        this.subtopic_id = subtopic_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<Value> getValues() {
        return values;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    public boolean isValueFageIsArray() {
        return valueFageIsArray;
    }

    public void setValueFageIsArray(boolean valueFageIsArray) {
        this.valueFageIsArray = valueFageIsArray;
    }

    public int getNum0ptions() {
        return num0ptions;
    }

    public void setNum0ptions(int num0ptions) {
        this.num0ptions = num0ptions;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean answer) {
        isAnswer = answer;
    }

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    /**
     * Prints only subtopic_id and value, without quotes; id 5 with value 3,7 gives
     * {subtopic_id:5,value:3,7}.
     */
    @Override
    public String toString() {
        return "{" +
                "subtopic_id:" + subtopic_id +
                ",value:" + value +
                '}';
    }
}
