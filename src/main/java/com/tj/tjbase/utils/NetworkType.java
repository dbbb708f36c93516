/*
 * Result type of Utils.getNetworkType; NONE means no connected network.
 */
package com.tj.tjbase.utils;

/**
 * 当前网络类型
 */
public enum NetworkType {
    NONE, WIFI, MOBILE, OTHER
}
