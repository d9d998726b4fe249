package com.nordatix.android.gzrenshe.update;

/**
 * One row of the appUpdate reply. VERSION is dot-separated numbers that AppUpdate compares with
 * the app's versionName; URL is the absolute address of the APK; CONTENT is the release notes.
 */
public class UpVersions {
    private String VERSION = "";// 最新版本号
    private String URL = "";// 安装包下载地址
    private String CONTENT = "";// 更新内容

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }
}
