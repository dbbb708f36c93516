package com.tj.tjbase.utils.imageloaderutils;

/**
 * 标记：实现者自己加载图片
 */
public interface ImageLoaderInterface {
}
