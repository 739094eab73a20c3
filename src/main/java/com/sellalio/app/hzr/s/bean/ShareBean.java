/*
 * Response with the share title, content, page URL and image URL. Only the title and URL have
 * setters; the content and image URL are read-only here.
 */
package com.sellalio.app.hzr.s.bean;

/**
 * 分享内容
 */
public class ShareBean extends ResponseBean {
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImageUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }
}
