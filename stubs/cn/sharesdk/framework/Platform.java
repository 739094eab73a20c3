// Stand-in for ShareSDK's Platform (cn.sharesdk): no sign-in or sharing service; every action reports an error.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * authorize, showUser and share only post onError on the main thread to the set listener, or do
 * nothing without one; isAuthValid is always false and ShareParams discards every value.
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        fail(1);
    }

    public void showUser(String account) {
        fail(8);
    }

    public void share(ShareParams params) {
        fail(9);
    }

    private void fail(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new IllegalStateException(name + " is not available"));
            }
        });
    }

    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setUrl(String url) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setShareType(int shareType) {
        }
    }
}
