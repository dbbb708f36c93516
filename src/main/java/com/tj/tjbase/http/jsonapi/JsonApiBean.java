/*
 * Immutable holder for one address, which JsonApi appends to its base URL.
 */
package com.tj.tjbase.http.jsonapi;

/**
 * 一份静态 JSON 数据
 */
public class JsonApiBean {
    private final String address;

    public JsonApiBean(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
