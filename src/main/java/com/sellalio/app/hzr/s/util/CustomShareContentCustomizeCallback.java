/*
 * Fills ShareSDK share parameters for each target platform from one ShareBean: onShare compares
 * the platform name and sets image, link and title fields for Sina Weibo, QZone, QQ and the two
 * WeChat targets, leaving params for other platforms as they were.
 */
package com.sellalio.app.hzr.s.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sellalio.app.hzr.s.bean.ShareBean;

public class CustomShareContentCustomizeCallback implements
		ShareContentCustomizeCallback {

	private ShareBean bean;

	public CustomShareContentCustomizeCallback(ShareBean bean) {
		this.bean = bean;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		String name = platform.getName();
		if (name.equals(SinaWeibo.NAME)) {
			paramsToShare.setImageUrl(bean.getShareImageUrl());
			// Weibo gets the link inside the title text with no separator, so title "Hot jobs" and
			// url U become "Hot jobsU".
			paramsToShare.setTitle(bean.getShareTitle() + bean.getShareUrl());
		}
		if (name.equals(QZone.NAME)) {
			paramsToShare.setSiteUrl(bean.getShareUrl());
			paramsToShare.setImageUrl(bean.getShareImageUrl());

		}
		if (name.equals(QQ.NAME)) {
			paramsToShare.setTitleUrl(bean.getShareUrl());
			paramsToShare.setImageUrl(bean.getShareImageUrl());
		}
		if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) {
			paramsToShare.setShareType(4);
			paramsToShare.setImageUrl(bean.getShareImageUrl());
			paramsToShare.setUrl(bean.getShareUrl());
		}
	}

}
