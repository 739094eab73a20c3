/*
 * Reads the installed versionName, posts it with a fixed os value to the version-check call, and
 * turns the reply into an update dialog, a toast, or nothing. Every callback captures the
 * activity, which serves both as the dialog's window and as the launcher of the download Intent,
 * so it has to still be showing when the reply returns.
 */
package com.sellalio.app.hzr.m.usercenter.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.CheckVersionParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.CheckVersionResult;

/**
 * 检查新版本(/checkVersion.shtml), 有新版本时提示下载
 */
public class CheckVersionUtils {

    /** 当前版本名 **/
    public static String getVersion(Context context) {
        try {
            // Looks up the app's own package; on NameNotFoundException the empty version is sent
            // and the check still runs.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @param showWhenLatest 已是最新版本或检查失败时是否提示
     */
    public static void checkVersion(final Activity activity, final boolean showWhenLatest) {
        CheckVersionParams params = new CheckVersionParams();
        params.setVersion(getVersion(activity));
        params.setOs("2");
        MHttpManagerFactory.getMUserManager().checkVersion(activity, params, new HttpResponseHandler<CheckVersionResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final CheckVersionResult result) {
                // Calling equals on the literal is null-safe, so a missing isUpdate goes to the
                // latest-version branch.
                if ("1".equals(result.getIsUpdate())) {
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本 " + result.getVersionName())
                            .setMessage(result.getUpdateContent())
                            .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Hands downloadUrl to whichever app handles ACTION_VIEW for
                                    // that URI; nothing is downloaded inside this app.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getDownloadUrl())));
                                }
                            })
                            .setNegativeButton("以后再说", null)
                            .show();
                } else if (showWhenLatest) {
                    // With showWhenLatest false, neither an up-to-date reply nor an error gives
                    // the user any feedback.
                    Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String errMsg) {
                if (showWhenLatest) {
                    Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
