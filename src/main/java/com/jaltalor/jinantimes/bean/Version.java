/*
 * Read-only app version info: an int versionCode, a display version string, release notes and a
 * download URL. It is Serializable so the object can be passed whole.
 */
package com.jaltalor.jinantimes.bean;

import java.io.Serializable;

/**
 * 版本信息
 */
public class Version implements Serializable {
    private int versionCode;
    private String version;
    private String content;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
