package com.tj.baoliao.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * A file chosen for a tip, or an "add" cell of the upload grids: fileType 0 add picture, 1 picture,
 * 3 video, 4 add video; resultId is the server's id once the file is uploaded (0 before).
 */
public class MyFile extends File implements MultiItemEntity {

    private final int fileType;
    private int spanSize;
    private int resultId;
    private TextView tvBar;

    public MyFile(String path, int fileType) {
        super(path);
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    @Override
    public int getItemType() {
        return fileType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }
}
