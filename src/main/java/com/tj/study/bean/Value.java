/*
 * Holds one blank's answer text, which is read and replaced through its getter and setter.
 */
package com.tj.study.bean;

/**
 * 填空题一个空的答案
 */
public class Value {
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

}
