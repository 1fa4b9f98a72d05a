/*
 * Holds version metadata for an update (code, name, detail, update flag and update URL) filled
 * through setters. It derives the local APK file path from the download directory that the
 * AccountManager singleton reports. getApkFileName needs versionCode set first, or the name
 * contains the text null.
 */
package com.youku.gamesdk.data;

import com.youku.gamesdk.act.AccountManager;

public final class VersionInfo extends Bean {

    private static final long serialVersionUID = 1L;

    private String versionCode;
    private String versionName;
    private String versionDetail;

    /**
     * Both update fields are kept as plain strings and are not checked or interpreted here.
     */
    private String updateFlag;
    private String updateUrl;

    /**
     * The directory is looked up on each call rather than stored, so the result follows
     * AccountManager's current download path.
     */
    private static String getDownloadDir() {
        return AccountManager.getInstance().getDownloadPath();
    }

    private String getVersionCode() {
        return this.versionCode;
    }

    public final void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    private String getVersionName() {
        return this.versionName;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final String getVersionDetail() {
        return this.versionDetail;
    }

    public final void setVersionDetail(String versionDetail) {
        this.versionDetail = versionDetail;
    }

    public final String getUpdateFlag() {
        return this.updateFlag;
    }

    public final void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    public final String getUpdateUrl() {
        return this.updateUrl;
    }

    public final void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /**
     * Joins directory, '#', version code and '.apk'; for example directory dl and code 12 give
     * dl#12.apk.
     */
    public final String getApkFileName() {
        return getDownloadDir() + "#" + this.versionCode + ".apk";
    }
}
