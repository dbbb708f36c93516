/*
 * Pairs each content source with its FromFlag integer, which getmFromFlag returns unchanged.
 */
package com.tj.tjbase.bean;

import com.mivenix.kct.styletype.FromFlag;

/**
 * 内容来源
 */
public enum TypeFlag {
    NORMAL(FromFlag.NORMAL), MEDIA(FromFlag.MEDIAL);

    private final int mFromFlag;

    TypeFlag(int fromFlag) {
        this.mFromFlag = fromFlag;
    }

    public int getmFromFlag() {
        return mFromFlag;
    }
}
