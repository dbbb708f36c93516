/*
 * Holds one string, cover_path, read through its only getter.
 */
package com.mivenix.kct.bean;

public class UploadFileEntity implements java.io.Serializable {
    private String cover_path;

    public String getCover_path() {
        return cover_path;
    }
}
