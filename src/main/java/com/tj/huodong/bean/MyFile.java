/*
 * Is a File for its path and a MultiItemEntity for the upload list. getItemType hands the list the
 * fileType fixed at construction, which cannot change afterwards.
 */
package com.tj.huodong.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * 上传作品时选中的一个文件（或“添加”格子）：fileType 是它在上传列表里的格子类型，
 * tvBar 是它那一格上显示上传进度的文字
 */
public class MyFile extends File implements MultiItemEntity {

    private final int fileType;
    private TextView tvBar;

    public MyFile(String path, int fileType) {
        super(path);
        this.fileType = fileType;
    }

    @Override
    public int getItemType() {
        return fileType;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }
}
