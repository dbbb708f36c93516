/*
 * Content item that adds a list of image URLs; the list is null when never set.
 */
package com.tj.tjbase.rainbow.bean;

import com.tj.tjbase.bean.BaseContent;

import java.util.List;

/**
 * 彩虹模板条目
 */
public class RainbowBean extends BaseContent {
    private List<String> imgList;

    public List<String> getImgList() {
        return imgList;
    }
}
