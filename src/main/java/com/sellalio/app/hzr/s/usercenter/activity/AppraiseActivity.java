/*
 * Shows a job order passed in under the "order" extra and lets the user send a written review with
 * a star rating. onCreate reads the order, then initLayout creates the request map and fills the
 * header views from it. The right header button runs commit, which checks the text, fills the map
 * with saved credentials, job id, rating and text, and sends event 8 through the JobController.
 * The reply comes back to onRequestDataSuccess with type 8, where the service's ResponseBean
 * decides whether to close the screen or show the server's message.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.activity.BaseActivity;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.JobController;
import com.sellalio.app.hzr.s.service.JobService;
import com.sellalio.app.hzr.s.usercenter.provider.result.CompanyOrderResult;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.util.UIUtils;
import com.sellalio.app.hzr.s.widget.RoundCornerImageView;
import com.sellalio.app.hzr.s.widget.tag.TagListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class AppraiseActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(id = R.id.logo)
	RoundCornerImageView logo;// 发布人logo
	@ViewInject(id = R.id.tv_pubitem2)
	TextView companyName;// 公司名
	@ViewInject(id = R.id.tag_bg_tv)
	TextView tag;// tag
	@ViewInject(id = R.id.tv_pubitem1)
	TextView jobTitle;// 职位名
	@ViewInject(id = R.id.job_other_weal_layout)
	TagListView tagList;// 职位福利
	@ViewInject(id = R.id.tv_pubitem3)
	TextView time;// 工作时间
	@ViewInject(id = R.id.tv_pubitem_location)
	TextView location;// 工作地点
	@ViewInject(id = R.id.tv_pubitem4)
	TextView state;// 工作状态
	@ViewInject(id = R.id.tv_saraly)
	TextView saraly;// 工资
	@ViewInject(id = R.id.appraise)
	EditText appraise;
	@ViewInject(id = R.id.ProQuality)
	RatingBar proQuality;

	/**
	 * Set in onCreate before initLayout runs; initLayout and commit both read from it, so it must
	 * not be null when they are called.
	 */
	private CompanyOrderResult templateItem;
	/**
	 * Created once in initLayout and reused by every commit, which clears it first so entries from
	 * an earlier attempt do not carry over.
	 */
	private Map<String, String> param;

	@Override
	protected void initService() {
		super.service = new JobService();
	}

	@Override
	protected void initController() {
		super.controller = new JobController(super.service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_appraise);
		// This has to come before initLayout, which reads every displayed field from the order.
		templateItem = (CompanyOrderResult) getIntent().getSerializableExtra(
				"order");
		initLayout();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_user_back:
			closeInput();
			finish();
			break;
		case R.id.head_right:
			commit();
			break;
		}
	}

	private void commit() {
		param.clear();
		String appraiseStr = appraise.getText().toString().trim();
		// The text is trimmed first, so whitespace-only input also counts as empty and stops the
		// submit before the waiting dialog opens.
		if ("".equals(appraiseStr)) {
			ToastUtils.showMessage(this, "请填写评价");
			return;
		}
		User user = LocalSaveUtils.loadUser();
		param.put("accountID", user.getAccountID());
		param.put("passWord", user.getPassWord());
		param.put("jobID", templateItem.getJobId());
		// RatingBar progress matches the number of stars only when the step size is 1; other step
		// sizes give a different scale.
		param.put("startLevel", proQuality.getProgress() + "");
		param.put("evaluationContent", appraiseStr);
		showWaitingDialog("正在提交");
		// Event 8 must match the case in onRequestDataSuccess, which closes the dialog opened just
		// above.
		controller.handleEvent(8, param);
	}

	private void initLayout() {
		param = new HashMap<String, String>();
		findViewById(R.id.iv_user_back).setOnClickListener(this);
		findViewById(R.id.head_right).setOnClickListener(this);
		ImageLoader.getInstance().displayImage(templateItem.getCompanyLogo(),
				logo);
		companyName.setText(templateItem.getCompanyName());
		tag.setText(templateItem.getJiName());
		jobTitle.setText(templateItem.getJobTitle());
		// 职位福利
		if (templateItem.getJobOtherWeal().length() == 0) {
			tagList.setVisibility(View.GONE);
		} else {
			tagList.setVisibility(View.VISIBLE);
			UIUtils.addJobOtherWealToListItem(templateItem.getJobOtherWeal(),
					"", tagList, this, 10);
		}
		time.setText(templateItem.getJobTime());
		location.setText(templateItem.getWorkArea());
		saraly.setText(templateItem.getJobSalary());
		state.setText(templateItem.jobType);
	}

	@Override
	public void onRequestDataSuccess(int dataType, Object... params) {
		// The dialog is closed before the switch, so a reply of any type dismisses it.
		closeWaitingDialog();
		switch (dataType) {
		case 8:
			ResponseBean bean = (ResponseBean) service.getData(dataType);
			// Only the exact string "true" counts as success. Any other state, including null,
			// shows the server's exception text and keeps the screen open.
			if ("true".equals(bean.getState())) {
				ToastUtils.showMessage(this, "评价成功");
				finish();
			} else {
				ToastUtils.showMessage(this, bean.getException());
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int dataType, Object... params) {
		// Failures pass unchanged to BaseActivity's handling.
		super.onRequestDataFailed(dataType, params);
	}
}
