/*
 * Result of a two-button dialog; confirm gets the clicked button's id.
 */
package com.tj.tjbase.utils;

/**
 * 确认框的结果
 */
public interface DialogSingleCallBack {
    void confirm(int which);

    void cancle();
}
