/*
 * Carries one new version's details, filled by field name from JSON or through its setters. It
 * checks nothing, so a zero versionCode or a null downloadUrl is kept as given.
 */
package com.torvevo.update;

/**
 * 服务器给出的新版本：版本号、说明、下载地址，forceUpdate 为强制更新
 */
public class UpdateResponse {
    private int id;
    private String title;
    private String versionName;
    private int versionCode;
    private String updateLog;
    private String updateTime;
    private int updateType;
    private String downloadUrl;
    /**
     * False when the JSON omits it, since Gson leaves primitive fields at their defaults.
     */
    private boolean forceUpdate;

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
