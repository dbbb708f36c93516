/*
 * Wraps a local media file picked for upload as a java.io.File that also carries a media type,
 * plus the item type and span size a multi-type list adapter reads when laying out rows. Every
 * constructor resolves the path through File and then stores the given fileType, so the type is
 * whatever the caller passes, not derived from the name.
 */
package com.mivenix.kct.ui.baoliao.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.net.URI;

/**
 * 本地媒体文件
 */
public class MyFile extends File implements MultiItemEntity {

    private static final long serialVersionUID = 1L;

    private int fileType;
    private int itemType;
    private int spanSize;
    /**
     * Holds a view reference supplied through setTvBar; nothing in this class reads it.
     */
    private TextView tvBar;

    public TextView getTvBar() {
        return tvBar;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public MyFile(File file, int fileType) {
        // Only the absolute path is copied, so a relative source file becomes absolute in this
        // object.
        super(file.getAbsolutePath());
        this.fileType = fileType;
    }

    public MyFile(File dir, String name, int fileType) {
        super(dir, name);
        this.fileType = fileType;
    }


    public MyFile(String path, String name, int fileType) {
        super(path, name);
        this.fileType = fileType;
    }

    public MyFile(String path, int fileType) {
        super(path);
        this.fileType = fileType;
    }

    public MyFile(URI uri, int fileType) {
        super(uri);
        this.fileType = fileType;
    }

    // 1 图片、2 音频、3 视频、-1 未知
    public int getFileType(File file) {
        // This looks at the argument's name, not this object's fileType. Matching is
        // case-sensitive, so ".JPG" gives -1. Names ending in .png or .jpg are images.
        if (file.getName().endsWith(".png")
                || file.getName().endsWith(".jpg")) {
            return 1;
        } else if (file.getName().endsWith(".mp4")) {
            return 3;
        } else if (file.getName().endsWith(".amr")) {
            return 2;
        }
        // Any other name, including one with no extension, maps to -1.
        return -1;
    }

    public static final int SPAN_SIZE_ONE = 1;

    public static final int ITEM_TYPE_PIC_VIDEO = 1;


    @Override
    public int getItemType() {
        // Returns 0 until setItemType is called; ITEM_TYPE_PIC_VIDEO is the one item type declared
        // here.
        return itemType;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }


    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }


}
