/*
 * Shares a title, text, image and link through ShareSDK to one named platform and reports the
 * result as a toast. share fills a Platform.ShareParams from the ShareBean, adds per-platform
 * fields for Sina Weibo, QZone and the two WeChat targets, then sets a listener and starts the
 * share. The listener posts each outcome to the UI thread of the given context, which must
 * therefore be an Activity.
 */
package com.sellalio.app.hzr.s.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sellalio.app.hzr.s.bean.ShareBean;

import java.util.HashMap;

/**
 * ShareSDK工具类
 */
public class ShareUtils {

    private static Context mContext;
    private static Bitmap bitmap;

    /**
     * Only stores the context in a static field shared by all instances. share uses its own
     * mContext parameter, which shadows that field.
     */
    public ShareUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 分享
     *
     * @param mContext
     * @param platformNname 平台
     * @param shareBean     一些参数的封装
     */
    public static void share(Context mContext, String platformNname, ShareBean shareBean) {
        Platform.ShareParams sp = new Platform.ShareParams();
        String shareTitle = shareBean.getShareTitle();
        String shareContent = shareBean.getShareContent();
        sp.setTitle(shareTitle);
        sp.setText(shareContent);

        // Weibo gets the link appended straight to the text with no separator; for example,
        // content "Hi " and URL "u" give "Hi u".
        if (platformNname.equals(SinaWeibo.NAME)) {
            // 新浪微博
            sp.setText(shareContent + shareBean.getShareUrl());
            sp.setImageUrl(shareBean.getShareImageUrl());
        }

        if (platformNname.equals(QZone.NAME)) {
            // QQ空间
            sp.setImageUrl(shareBean.getShareImageUrl());
            sp.setSiteUrl(shareBean.getShareUrl());
        }

        // Both WeChat targets share as a web page with the URL set here. Other platform names keep
        // only the title and text set above.
        if (platformNname.equals(Wechat.NAME) || platformNname.equals(WechatMoments.NAME)) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl(shareBean.getShareImageUrl());
            sp.setUrl(shareBean.getShareUrl());
        }

        //初始化平台（微信等）
        Platform platform = ShareSDK.getPlatform(platformNname);
        // Each callback casts the context to Activity and uses runOnUiThread, so the toast is
        // shown on the main thread whichever thread reports the result. A non-Activity context
        // throws ClassCastException there.
        platform.setPlatformActionListener(new PlatformActionListener() {//回调监听
            @Override
            public void onError(Platform platform, int arg1, Throwable arg2) {
                // 失败的回调
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.showMessage((Activity) mContext, "分享失败");
                    }
                });
            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                // 成功操作的回调
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.showMessage((Activity) mContext, "分享成功");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int arg1) {
                // 取消分享的时候回调
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.showMessage((Activity) mContext, "分享取消");
                    }
                });
            }
        });

        // The outcome arrives later through the listener, not as a return value.
        platform.share(sp);
    }

}
