/*
 * Shows the salary of a job that was applied for and lets the user share it on one of four
 * platforms. onCreate reads a serialized Job from the intent extra "job", and initViews fills the
 * header and salary. A share button stores the platform name in shareName and triggers controller
 * event 9 with shareType "1". When the service reports type 9 with state "true",
 * onRequestDataSuccess puts the salary into the title, builds a share URL from the job fields and
 * passes both to ShareUtils for that platform.
 */
package com.sellalio.app.hzr.s.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.bean.ShareBean;
import com.sellalio.app.hzr.s.controller.JobController;
import com.sellalio.app.hzr.s.service.JobService;
import com.sellalio.app.hzr.s.util.ShareUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

public class ApplySuccessActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(id=R.id.apply_success_amount)
	TextView mApplySuccessAmount;
	@ViewInject(id=R.id.view_guide_btn)
	Button mMoreBtn;
	@ViewInject(id=R.id.shareWeixin,click = "onClick")
	TextView weiXin;
	@ViewInject(id=R.id.shareFriend,click = "onClick")
	TextView friend;
	@ViewInject(id=R.id.shareQzone,click = "onClick")
	TextView Qzone;
	@ViewInject(id=R.id.shareWeibo,click = "onClick")
	TextView Weibo;
	/**
	 * Set in onCreate and read by initViews and the share handler.
	 */
	private Job job;
	/**
	 * Platform chosen by the last share tap; read when the share info arrives.
	 */
	private String shareName;
	@Override
	protected void initService() {
		service=new JobService();
	}

	@Override
	protected void initController() {
		controller=new JobController(service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comes before initViews, because the header lookups need the inflated layout.
		setContentView(R.layout.s_activity_apply_success);
		// The starting intent must carry extras with a Job under "job"; initViews and the share
		// URL both read it.
		job = (Job) getIntent().getExtras().getSerializable("job");
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headTitleTv.setText(R.string.apply_success_title);
		header.headLeftIcon.setOnClickListener(this);
		mApplySuccessAmount.setText(job.getSalary());
			
		mMoreBtn.setOnClickListener(this);
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		switch (type) {
		case 9:// 获取分享信息
			ShareBean bean = (ShareBean) service.getData(type);
			if ("true".equals(bean.getState())) {
				// Replaces the "XX" placeholder in the server's title with the job's salary.
				bean.setShareTitle(bean.getShareTitle().replace("XX", job.getSalary()));
				// Each value is URI-encoded so characters such as "&" in titles cannot split the
				// query; commas are stripped from the address first.
				String url = "http://share.service.example:8080/share/share.jsp?job="+Uri.encode(job.getJobTitle()+"-"+job.getJobPosition()+"-"+job.getJobPosition2())+
						 "&salary="+Uri.encode(job.getSalary())+"&place="+Uri.encode(job.getJobAddr().replace(",",""));
				bean.setShareUrl(url);
			   ShareUtils.share(this, shareName, bean);
			} else {
				ToastUtils.showMessage(this, "获取分享信息失败！");
			}
			break;
		}
		// Called after the local handling, so the base class sees every result type.
		super.onRequestDataSuccess(type, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The header back icon closes the screen.
		case R.id.head_left_icon:
			finish();
			break;
		case R.id.view_guide_btn:
			finish();
		case R.id.shareWeixin:
			shareName=Wechat.NAME;
		    break;
		case R.id.shareFriend:
			shareName=WechatMoments.NAME;
			break;
		case R.id.shareQzone:
			shareName=QZone.NAME;
			break;
		case R.id.shareWeibo:
			shareName=SinaWeibo.NAME;
			break;
		default:
			break;
		}
		// The chosen platform is shared once /share.shtml answers (case 9).
		if (shareName != null && !isFinishing()) {
			// Sent as the request parameter for event 9.
			HashMap<String, String> shareMap = new HashMap<String, String>();
			shareMap.put("shareType", "1");
			controller.handleEvent(9, shareMap);
		}
	}
}
