/*
 * Lists the unpublished positions under one jobID for confirmation and publishes them together.
 * onCreate reads sendType and jobID from the intent and sends event 4; its reply fills the title,
 * count, total amount and the shared listData shown by UnPublishJobAdapter. Tapping a row or the
 * add button opens the job-creation screen with a SimpleOrderBean and closes this screen. Submit
 * joins every listed jobsID with commas and sends event 7; its success opens the success screen,
 * passing sendType along.
 */
package com.sellalio.app.hzr.m.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.adapter.UnPublishJobAdapter;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.JobInfo;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.bean.SimpleOrderBean;
import com.sellalio.app.hzr.m.bean.UnPublishRBean;
import com.sellalio.app.hzr.m.controller.JobController;
import com.sellalio.app.hzr.m.service.JobService;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.LogUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class JobConfigActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.job_title)
	TextView mTitle;
	@ViewInject(id = R.id.job_list_View)
	ListView mListView;
	@ViewInject(id = R.id.job_sum)
	TextView mJobSum;
	@ViewInject(id = R.id.job_total_amount)
	TextView mJobTotalAmount;
	@ViewInject(id = R.id.config_job_submit_btn)
	Button mSubmitBtn;
	@ViewInject(id = R.id.add_new_btn)
	Button mAddBtn;

	/**
	 * Null until the event 4 reply arrives, which is why the add button checks it before reading
	 * the job title.
	 */
	UnPublishRBean responseBean;

	/**
	 * The same list instance is given to the adapter and refilled in place, so
	 * notifyDataSetChanged is enough to show new rows.
	 */
	private ArrayList<JobInfo> listData = new ArrayList<JobInfo>();
	UnPublishJobAdapter adapter;

	Company company;

	/**
	 * The default is replaced in onCreate by the "sendType" extra, which getStringExtra returns as
	 * null when the intent lacks it; jobID below is handled the same way.
	 */
	String sendType = "1";

	String jobID = "1";

	@Override
	protected void initService() {
		service = new JobService();
	}

	@Override
	protected void initController() {
		controller = new JobController(service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_job_config);
		company = LocalSaveUtils.loadCompany();
		sendType = getIntent().getStringExtra("sendType");
		jobID = getIntent().getStringExtra("jobID");
		// Logged before any data has loaded, so the list is still empty at this point.
		LogUtils.debug(listData.toString());

		initViews();

		showWaitingDialog("正在载入数据....");
		Map<String, String> map = new HashMap<String, String>();
		map.put("accountID", company.getAccountID());
		map.put("passWord", company.getPassWord());
		map.put("jobID", jobID);
		// Event 4 requests the positions under this jobID using the stored account credentials.
		controller.handleEvent(4, map);
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("岗位确认");
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		header.headRightTv.setText("编辑");
		header.headRightTv.setOnClickListener(this);
		// The right header button gets its text and background but stays invisible.
		header.headRightTv.setVisibility(View.INVISIBLE);
		header.headRightTv.setBackground(getResources().getDrawable(
				R.drawable.bbuton_primary_rounded));
		mSubmitBtn.setOnClickListener(this);
		mAddBtn.setOnClickListener(this);
		adapter = new UnPublishJobAdapter(listData, this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position indexes listData directly, matching the order the adapter was
				// given.
				JobInfo jobInfo = listData.get(position);
				SimpleOrderBean orderBean = new SimpleOrderBean();
				// An existing row is opened for editing by its jobsID; the add button below sets
				// jobID instead.
				orderBean.jobsID = jobInfo.getJobsID();
				orderBean.sendType = sendType;

				startActivity(ActivityFactory.ActivityType.ACTIVITY_CREATE_JOB,
						JobConfigActivity.this, orderBean);
				// This screen is closed once the job-creation screen has been started.
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_icon:
			finish();
			break;
		case R.id.add_new_btn:
			SimpleOrderBean orderBean = new SimpleOrderBean();
			orderBean.jobID = jobID;
			orderBean.sendType = sendType;
			// Uses the loaded job title when available and null if event 4 has not succeeded yet.
			orderBean.jobTitle = responseBean == null ? null : responseBean.getJobTitle();
			startActivity(ActivityFactory.ActivityType.ACTIVITY_CREATE_JOB, this, orderBean);
			finish();
			break;
		case R.id.config_job_submit_btn:
			// An empty list sends nothing, which also keeps the substring below from being called
			// on an empty string.
			if (listData.isEmpty()) {
				break;
			}
			showWaitingDialog("正在发布岗位需求...");
			Map<String, String> map = new HashMap<String, String>();
			map.put("accountID", company.getAccountID());
			map.put("passWord", company.getPassWord());
			String jobsIds = "";
			// Every id gets a trailing comma and the last one is cut off. For example, ids "11"
			// and "12" build "11,12," and then "11,12".
			for (JobInfo publishJobInfo : listData) {
				jobsIds += publishJobInfo.getJobsID() + ",";
			}
			jobsIds = jobsIds.substring(0, jobsIds.length() - 1);
			map.put("jobsID", jobsIds);
			controller.handleEvent(7, map);
			break;
		}
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		switch (type) {
		case 4:
			responseBean = (UnPublishRBean) service.getData(type);
			// Only the exact string "false" counts as failure; on failure the previous screen
			// contents stay as they were.
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
				return;
			}
			mTitle.setText(responseBean.getJobTitle());
			mJobSum.setText(responseBean.getJobNumber());
			mJobTotalAmount.setText(responseBean.getTotalMoney());

			// Clearing before adding replaces the rows instead of appending duplicates on a
			// repeated load.
			listData.clear();
			listData.addAll(responseBean.getJobList());
			adapter.notifyDataSetChanged();

			break;
		case 7:
			ResponseBean responseNPBean = (ResponseBean) service.getData(type);
			if ("false".equals(responseNPBean.getState())) {
				ToastUtils.showMessage(this, responseNPBean.getException());
				return;
			}
			ToastUtils.showMessage(this, "发布成功");
			// sendType is passed on so the success screen knows which flow the jobs were published
			// from.
			startActivity(ActivityFactory.ActivityType.ACTIVITY_CREATE_JOB_SUCCESS, this,
					sendType);
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		// One generic message covers failures of both the load and the publish request.
		ToastUtils.showMessage(this, "出错了...");
	}

}
