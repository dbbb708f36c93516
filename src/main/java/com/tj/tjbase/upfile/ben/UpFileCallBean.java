/*
 * Immutable upload result that PushFileManager builds from the response's data id and url, plus
 * the type of the file that was sent.
 */
package com.tj.tjbase.upfile.ben;

/**
 * 一个文件上传后的结果：服务器给的编号和地址，以及文件类型
 */
public class UpFileCallBean {
    private final int id;
    private final String url;
    private final int type;

    public UpFileCallBean(int id, String url, int type) {
        this.id = id;
        this.url = url;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
