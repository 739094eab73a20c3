package com.sellalio.app.hzr.s.util;

/**
 * Screen size and app version, filled by Utility when the app starts.
 */
public class Cache {

    private static Cache instance;

    private int screenWidth;
    private int screenHeight;
    private String currentVersion;

    public static Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }
}
