/*
 * Value object for one cell of the sign-in bar, read by SignAdapter. The name and score are fixed
 * at construction, while the signed flag can be changed later and shows on the next bind.
 */
package com.tj.tjjifeng.bean;

/**
 * 签到栏的一天：名称、当天积分、是否已签
 */
public class SignBean {
    private String name;
    private int score;
    private boolean signed;

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public SignBean(String name, int score, boolean signed) {
        this.name = name;
        this.score = score;
        this.signed = signed;
    }
}
