// Stand-in for ShareSDK's stored sign-in data (cn.sharesdk): never signed in.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }
}
