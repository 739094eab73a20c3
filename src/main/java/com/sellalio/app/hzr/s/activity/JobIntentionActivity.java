/*
 * Shows job intention categories as groups of checkable tags, starting from the tags the caller
 * passed under "SELECTED_TAG", and hands the chosen set back as the activity result. onCreate
 * reads the incoming selection and asks the controller for the category list as request type 1.
 * onRequestDataSuccess then turns the top-level entries into groups and builds the adapter.
 * selectTags is the shared state: single-tag changes reported by the adapter and the select-all
 * checkbox both edit it, and the OK button returns it.
 */
package com.sellalio.app.hzr.s.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.adapter.JobIntentGridAdapter;
import com.sellalio.app.hzr.s.adapter.JobIntentionListAdapter2;
import com.sellalio.app.hzr.s.bean.JobIntension;
import com.sellalio.app.hzr.s.bean.JobIntensionList;
import com.sellalio.app.hzr.s.bean.JobIntentionGroup;
import com.sellalio.app.hzr.s.controller.JobController;
import com.sellalio.app.hzr.s.service.JobService;
import com.sellalio.app.hzr.s.util.LogUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.widget.tag.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 求职意向页
 * 
 * 
 */
public class JobIntentionActivity extends BaseActivity implements View.OnClickListener,
		JobIntentGridAdapter.OnItemCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	@ViewInject(id = R.id.select_all_ck)
	private CheckBox mSelectAllCheckBox;// 全选按钮
	@ViewInject(id = R.id.job_intent_list_view)
	private ListView mListView;
	@ViewInject(id = R.id.job_intent_ok)
	private TextView mOkBtn; // 确定按钮

	/**
	 * Built only once the category list arrives, so it is null until then; selectAll checks for
	 * that.
	 */
	JobIntentionListAdapter2 adapter;

	private ArrayList<JobIntentionGroup> listData = new ArrayList<JobIntentionGroup>();
	/**
	 * Replaced in onCreate by the list read from the intent; this is the list returned on OK.
	 */
	List<Tag> selectTags = new ArrayList<Tag>();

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
		setContentView(R.layout.s_activity_job_intention);
		initViews();
		mOkBtn.setOnClickListener(this);
		mSelectAllCheckBox.setOnCheckedChangeListener(this);

		showWaitingDialog("正在载入列表..");

		// Must be read before the list is built, because initListView checks these ids to decide
		// which new tags start checked.
		selectTags = (ArrayList<Tag>) getIntent().getSerializableExtra("SELECTED_TAG");
		
		controller.handleEvent(1, new HashMap<String, String>());
	}

	/**
	 * Only entries with parent id 0 become groups, and their children from getJobIntensionList2
	 * become the tags; entries with any other parent id are skipped here.
	 */
	private void initListView(List<JobIntension> jobIntensionList) {
		for (JobIntension jobIntention : jobIntensionList) {
			if (jobIntention.getParentid() != 0) {

			} else {
				JobIntentionGroup jobIntentionGroup = new JobIntentionGroup();
				jobIntentionGroup.setType(jobIntention.getJobIntensionName());
				List<Tag> tagList = new ArrayList<Tag>();
				for (JobIntension subIntension : jobIntention.getJobIntensionList2()) {
					Tag tag = new Tag();
					tag.setId(subIntension.getJobInID());
					tag.setTitle(subIntension.getJobIntensionName());
					// Matched by id because the incoming tags are separate objects from the ones
					// built here, e.g. a new tag with id 7 starts checked if any selected tag has
					// id 7.
					for (Tag selectTag : selectTags) {
						if (selectTag.getId() == subIntension.getJobInID()) {
							tag.setChecked(true);
						}
					}
					tagList.add(tag);
				}
				jobIntentionGroup.setTags(tagList);
				listData.add(jobIntentionGroup);
			}

		}
		adapter = new JobIntentionListAdapter2(this, listData,this);
		mListView.setAdapter(adapter);
	}


	@Override
	protected void initViews() {
		super.initViews();
		// 设置标题
		header.headTitleTv.setText(R.string.job_intent_title);
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headRightTv.setBackground(getResources().getDrawable(R.drawable.bbuton_success_rounded));
		header.headLeftIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_icon:
			finish();
			break;
		case R.id.job_intent_ok:
			Intent intent = new Intent();
			// Put back under the same key it was read from, so the caller reads the result the way
			// it wrote the input.
			intent.putExtra("SELECTED_TAG", (Serializable) selectTags);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		}
	}

	// 全选监听
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		selectAll(isChecked);
	}

	// 全选
	public void selectAll(boolean isSelected) {
		// Clearing first leaves the list either empty when deselecting or holding every tag of
		// every group exactly once when selecting.
		selectTags.clear();
		
		for (int i = 0; i < listData.size(); i++) {
			List<Tag> tagList = listData.get(i).getTags();
			for(Tag tag:tagList){
				tag.setChecked(isSelected);
				
				if(isSelected){
					selectTags.add(tag);
				}
			}
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void ItemChangeed(Tag tag) {
		if (tag.isChecked()) {
			selectTags.add(tag);
		} else {
			Iterator<Tag> iter = selectTags.iterator();
			while (iter.hasNext()) {
				Tag deleteTag = iter.next();
				if (deleteTag.getId() == tag.getId()) {
					iter.remove();
				}
			}
		}
		
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		switch(type){
		case 1:
			// The parsed response is read from the service by the same type number that was passed
			// to handleEvent.
			JobIntensionList jobIntensionList = (JobIntensionList) service.getData(type);
			LogUtils.debug(jobIntensionList.toString());
			initListView(jobIntensionList.getJobIntensionList());
			break;
		}

	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		ToastUtils.showMessage(this, getString(R.string.request_error));
	}
}
