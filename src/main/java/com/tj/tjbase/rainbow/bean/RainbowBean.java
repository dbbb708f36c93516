package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 彩虹模板条目
 */
public class RainbowBean {
    private List<String> imgList;

    public List<String> getImgList() {
        return imgList;
    }
}
