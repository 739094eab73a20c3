/*
 * Version-check reply that Jackson fills through these setters, on top of CommontResult's shared
 * fields. CheckVersionUtils puts versionName in the dialog title, updateContent in its message and
 * downloadUrl behind the download button.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;

/**
 * 版本检查：isUpdate 为 "1" 时有新版本
 */
public class CheckVersionResult extends CommontResult {
    /**
     * Kept as text and compared with equals, so a missing key (null) counts as no update.
     */
    private String isUpdate;
    private String versionName;
    private String downloadUrl;
    private String updateContent;

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
