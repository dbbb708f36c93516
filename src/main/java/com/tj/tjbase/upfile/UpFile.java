/*
 * Immutable pair of a file to upload and its type code, which PushFileManager sends as fileType.
 */
package com.tj.tjbase.upfile;

import java.io.File;

/**
 * 待上传的文件及其类型（1 图片，3 视频）
 */
public class UpFile {
    private final File file;
    private final int type;

    public UpFile(File file, int type) {
        this.file = file;
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public int getType() {
        return type;
    }
}
