package com.sellalio.app.hzr.s.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Utility {

    /**
     * 获取当前手机分辨率
     */
    public static void getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Cache.getInstance().setScreenWidth(dm.widthPixels);
        Cache.getInstance().setScreenHeight(dm.heightPixels);
    }

    /**
     * 获取当前版本
     */
    public static void setCurrentVersion(Context context) {
        try {
            Cache.getInstance().setCurrentVersion(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dp to px
     */
    public static int getPX(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
