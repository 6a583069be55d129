/*
 * Holds update-check data for the app: the update type, the page and download URLs, the version
 * and patch level, the release notes, the file size, a time value and whether an update applies.
 * Several getter and setter pairs are aliases that read and write the same field under different
 * names.
 */
package com.velsanix.play.model;

/**
 * App更新模块
 */

public class AppUpdateInfo {

    private int type;
    private String url;
    private String downloadUrl;
    private String updateContent;
    private String version;
    private long Time;
    private long downloadFileSize;
    private boolean update;

    /**
     * Has a getter but no setter, so it stays 0 unless something fills it by reflection.
     */
    private int versionPatch;

    private int lostVersionLevelUp;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    public long getDownloadFileSize() {
        return downloadFileSize;
    }

    public void setDownloadFileSize(long downloadFileSize) {
        this.downloadFileSize = downloadFileSize;
    }

    /**
     * The Uri-named accessors read and write the downloadUrl field.
     */
    public String getDownloadUri() {
        return downloadUrl;
    }

    public void setDownloadUri(String downloadUri) {
        this.downloadUrl = downloadUri;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    /**
     * getSize and setSize are a second pair over downloadFileSize, so they always agree with
     * getDownloadFileSize.
     */
    public long getSize() {
        return downloadFileSize;
    }

    public void setSize(long size) {
        this.downloadFileSize = size;
    }

    /**
     * getAppURI and setAppURI use the same url field as getUrl and setUrl.
     */
    public String getAppURI() {
        return url;
    }

    public void setAppURI(String appURI) {
        this.url = appURI;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public int getLostVersionLevelUp() {
        return lostVersionLevelUp;
    }

    public void setLostVersionLevelUp(int lostVersionLevelUp) {
        this.lostVersionLevelUp = lostVersionLevelUp;
    }


    public int getVersionPatch() {
        return versionPatch;
    }
}
