/*
 * One blank of a fill-in question: the index is fixed at construction, while content can be
 * replaced later through setContent.
 */
package com.tj.study.bean;

/**
 * 填空题的一个空：序号（从 1 起）和填入的内容
 */
public class FillSpaceBean {
    private int index;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public FillSpaceBean(int index, String content) {
        this.index = index;
        this.content = content;
    }
}
