/*
 * Describes an app update: a version, a description set through setDetail and a download URL set
 * through setApkUrl. Downloader names the saved file after the version, so version "2.1" becomes
 * 2.1.apk.
 */
package com.zentetec.personal.model;

public class UpdateInfo {

    private String version;

    private String description;

    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDetail(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setApkUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

}
