// Stand-in for ShareSDK's one-key-share panel (cn.sharesdk.onekeyshare): show() opens nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * Every setter here discards its argument.
 */
public class OnekeyShare {
    public void disableSSOWhenAuthorize() {
    }

    public void setDialogMode() {
    }

    public void setPlatform(String platform) {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
    }

    public void show(Context context) {
    }
}
