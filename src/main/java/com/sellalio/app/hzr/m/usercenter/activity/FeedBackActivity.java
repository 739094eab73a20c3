/*
 * Overrides only the two credential getters and re-reads the stored company on every call, so the
 * inherited screen otherwise runs unchanged with merchant credentials.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import com.sellalio.app.hzr.m.util.LocalSaveUtils;

/**
 * 商家意见反馈: 学生端意见反馈, 使用商家账号
 */
public class FeedBackActivity extends com.sellalio.app.hzr.s.usercenter.activity.FeedBackActivity {
	@Override
	protected String getAccountID() {
		return LocalSaveUtils.loadCompany().getAccountID();
	}

	@Override
	protected String getPassWord() {
		return LocalSaveUtils.loadCompany().getPassWord();
	}
}
