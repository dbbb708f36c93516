/*
 * Holds one file-name constant for static JSON data.
 */
package com.tj.tjbase.http.jsonapi;

/**
 * 静态 JSON 数据的文件名
 */
public class JsonAddress {
    public static final String listDiscloseChannel = "listDiscloseChannel";
}
