/*
 * Lets a company edit one existing job posting: it fills a single job form from the server, lets
 * the user change it, checks it and sends it back. onCreate asks the controller for the welfare
 * options (event 2) and the position list (event 3), inflates one form item with
 * addJobViewToLayout, then initLayout parses the job passed in the intent and requests its details
 * to prefill that form. Replies to the two controller events arrive in onRequestDataSuccess and
 * fill the shared lists that the welfare and position pickers read. Saving goes through
 * generateJobInfo, which reads only the first form item, stops at the first empty required field
 * and posts the edit; a reply state of "true" closes the activity.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.app.FromFlag;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.JobInfo;
import com.sellalio.app.hzr.m.bean.JobIntension;
import com.sellalio.app.hzr.m.bean.JobIntensionList;
import com.sellalio.app.hzr.m.bean.JobOtherWeal;
import com.sellalio.app.hzr.m.bean.JobOtherWealRBean;
import com.sellalio.app.hzr.m.controller.JobController;
import com.sellalio.app.hzr.m.service.JobService;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.EditOrderParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.GetOrderParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyOrderResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.EditOrderResult;
import com.sellalio.app.hzr.m.bean.WorkTime;
import com.sellalio.app.hzr.m.usercenter.utils.JSONUtil;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.AlertDialogUtils;
import com.sellalio.app.hzr.s.util.DateUtils;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.LogUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.CalendarPopupWindow;
import com.sellalio.app.hzr.s.util.UIUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 编辑岗位
 */
public class EditJobActivity extends MBaseActivity implements OnClickListener{
	
	/** 显示布局*/
	@ViewInject(id = R.id.job_list_layout)
	LinearLayout mJobListLayout;
	/** 新增按钮*/
	@ViewInject(id = R.id.add_new_btn)
	Button mAddBtn;
	/** 提交按键*/
	@ViewInject(id = R.id.create_job_submit_btn)
	Button mSubmitBtn;
	private ArrayList<JobInfo> listData = new ArrayList<JobInfo>();
	/**
	 * Flat list of second-level positions built in onRequestDataSuccess; an index chosen in the
	 * position dialog maps straight into it because jobIntensionTitles is built from it in the
	 * same order.
	 */
	private ArrayList<JobIntension> jobIntensions = new ArrayList<JobIntension>();
	String sendType = "1";
	/** 公司信息*/
	Company company;
	/**
	 * Welfare options from controller event 2; replaced, not merged, on each success, and handed
	 * to the multi-choice dialog each time it opens.
	 */
	private List<JobOtherWeal> companyJobWeals = new ArrayList<JobOtherWeal>();
	/**
	 * Working selection for the open welfare dialog: cleared when the dialog opens, grown and
	 * shrunk by its check events, and turned into text by onSelect.
	 */
	List<JobOtherWeal> selectJobOtherWeal = new ArrayList<JobOtherWeal>();
	/** 用于选择城市*/
	TextView selectCityTV;
	/**
	 * Labels parallel to jobIntensions, index for index; null until the position list has loaded.
	 */
	String[] jobIntensionTitles;
	JobIntension selectedJobIn;
	/**
	 * The job being edited, parsed from the intent's "job" JSON in initLayout; its job id keys
	 * both the detail request and the save.
	 */
	CompanyOrderResult c;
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
		setContentView(R.layout.m_activity_create_job);
		instance = this;
		company = LocalSaveUtils.loadCompany();
		sendType = getIntent().getStringExtra("sendType");
		initViews();
		// Each request is answered through onRequestDataSuccess or onRequestDataFailed, and both
		// of those close the waiting dialog.
		showWaitingDialog("载入福利列表....");
		controller.handleEvent(2);
		showWaitingDialog("载入岗位列表....");
		controller.handleEvent(3);
		// The form item must exist before initLayout, which finds its views as child 0 of
		// mJobListLayout and hides some of them.
		addJobViewToLayout();
		initLayout();
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("编辑岗位");
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		// Hidden because generateJobInfo only reads child 0, so a second form item would never be
		// saved.
		mAddBtn.setVisibility(View.GONE);
		mAddBtn.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		((Button)this.findViewById(R.id.create_job_submit_btn)).setText("保存");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_icon:
			finish();
			break;
		case R.id.add_new_btn: // 新增岗位
			addJobViewToLayout();
			break;
		case R.id.create_job_submit_btn:// 提交按钮
			// generateJobInfo returns the first validation message, or an empty string once the
			// request has been sent, so the toast only appears for invalid input.
			String errorMsg = generateJobInfo();
			if (!StringUtils.isEmpty(errorMsg)) {
				ToastUtils.showMessage(this, errorMsg);
			}
			break;
		default:
			break;
		}

	}
	/**
	 * Reads the first form item field by field in screen order and returns the message for the
	 * first required field that is empty; only when all pass does it fill the account, job and
	 * position ids, call editOrder and return an empty string. Interview time and address are
	 * copied without checks.
	 */
	private String generateJobInfo() {
		EditOrderParams jobInfo = new EditOrderParams();
		// 获取第一个岗位视图
		View view = this.mJobListLayout.getChildAt(0);
		EditText text = (EditText) view
				.findViewById(R.id.create_job_title);

		/** 岗位职务选择项*/
		TextView postTypeTV = (TextView) view.findViewById(R.id.post_type);
		/** 岗位人数*/
		EditText mSum = (EditText) view.findViewById(R.id.sum);
		jobInfo.setJobPeople(mSum.getText().toString());
		/** 如果岗位人数为空*/
		if (jobInfo.getJobPeople().equals("")) {
			return "招聘人数不能为空";
		}
		/** 岗位工资*/
		EditText mPay = (EditText) view.findViewById(R.id.create_job_pay);
		jobInfo.setJobsalary(mPay.getText().toString());
		/** 如果岗位工资为空*/
		if (StringUtils.isEmpty(jobInfo.getJobsalary())) {
			return "工资不能为空";
		}

		int val = 0;
		String dates = "";
		LinearLayout timeLineLayout = (LinearLayout) view
				.findViewById(R.id.dates_layout);
		List<WorkTime> workTimes = new ArrayList<WorkTime>();
		// Each time row's text is a date, two spaces, then a time range, e.g. "D  9:00~17:00";
		// dates gets each row plus "|", so it is empty only when there are no rows at all.
		for (val = 0; val < timeLineLayout.getChildCount(); val++) {
			View tview = timeLineLayout.getChildAt(val);
			TextView jobTimeTV = (TextView) tview
					.findViewById(R.id.job_time);
			dates += jobTimeTV.getText().toString() + "|";
			WorkTime workTime = new WorkTime();
			// Splitting "D  9:00~17:00" on one space gives ["D", "", "9:00~17:00"], so index 0 is
			// the date; the \\s+ split below gives ["D", "9:00~17:00"], so index 1 is the range.
			workTime.setWorkDate(jobTimeTV.getText().toString().split(" ")[0]);
			// 日期与时间之间以两个空格分隔
			workTime.setWorkTime(jobTimeTV.getText().toString().split("\\s+")[1]);
			workTimes.add(workTime);
		}
		jobInfo.setWorkDate(dates);
		jobInfo.setWorkTime(workTimes);
		/** 如果工作日期为空*/
		if (StringUtils.isEmpty(jobInfo.getWorkDate())) {
			return "工作日期不能为空";
		}

		/** 工作地址*/
		EditText mAddress = (EditText) view.findViewById(R.id.address);
		jobInfo.setJobAddr(mAddress.getText().toString());
		/** 如果工作地址为空*/
		if (StringUtils.isEmpty(jobInfo.getJobAddr())) {
			return "工作地址不能为空";
		}

		/** 截止日期*/
		TextView mApplyEndDate = (TextView) view
				.findViewById(R.id.apply_end_date);
		jobInfo.setApplyEndDate(mApplyEndDate.getText().toString());
		/** 如果截止日期为空*/
		if (StringUtils.isEmpty(jobInfo.getApplyEndDate())) {
			return "截止日期不能为空";
		}

		/** 截止日期不得晚于工作日期*/
		for (WorkTime workTime : jobInfo.getWorkTime()) {
			try {
				// Compares dates only, since the deadline text "D  H:00" is cut at its first
				// space; a work date before the deadline date fails, while a row that fails to
				// parse is logged and skipped, so it never blocks saving.
				if (DateUtils.dateFormat.parse(workTime.getWorkDate()).before(
						DateUtils.dateFormat.parse(jobInfo.getApplyEndDate()
								.split(" ")[0]))) {
					return "截止日期大于工作日期了";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		// These hidden text views are written by onSelect, or for ids by the detail load; only the
		// ids view is checked and sent.
		TextView mJobOtherWealIdsTV = (TextView) view
				.findViewById(R.id.selectJobOtherWealIds);
		TextView mJobOtherWealNamesTV = (TextView) view
				.findViewById(R.id.selectJobOtherWealNames);
		TextView mJobOtherWealColorsTV = (TextView) view
				.findViewById(R.id.selectJobOtherWealColors);
		if (StringUtils.isEmpty(mJobOtherWealIdsTV.getText().toString())) {
			return "福利待遇不能为空";
		}
		jobInfo.setJobOtherWeal(mJobOtherWealIdsTV.getText().toString());
		/** 联系人*/
		EditText mContact = (EditText) view.findViewById(R.id.contact);
		jobInfo.setLinkMan(mContact.getText().toString());
		if (StringUtils.isEmpty(jobInfo.getLinkMan())) {
			return "联系人不能为空";
		}
		/** 联系电话*/
		EditText mContactPhone = (EditText) view
				.findViewById(R.id.contact_phone);
		jobInfo.setLinkManPhone(mContactPhone.getText().toString());
		if (StringUtils.isEmpty(jobInfo.getLinkManPhone())) {
			return "联系人电话不能为空";
		}
		/** 工作说明*/
		EditText mDescription = (EditText) view
				.findViewById(R.id.description);
		jobInfo.setJobDescribe(mDescription.getText().toString());
		if (StringUtils.isEmpty(jobInfo.getJobDescribe())) {
			return "工作说明不能为空";
		}


		CheckBox mInterviewNo = (CheckBox) view
				.findViewById(R.id.interview_no);
		// A checked "no interview" box sends "0", otherwise "1".
		jobInfo.setIsInterview(mInterviewNo.isChecked() ? "0" : "1");
		TextView mInterviewTime = (TextView) view
				.findViewById(R.id.interview_time);
		jobInfo.setInterviewTime(mInterviewTime.getText().toString());
		EditText mInterviewAddr = (EditText) view
				.findViewById(R.id.interview_addr);
		jobInfo.setInterviewAddr(mInterviewAddr.getText().toString());

		CheckBox mSexAll = (CheckBox) view.findViewById(R.id.sex_all);
		CheckBox mSexMale = (CheckBox) view.findViewById(R.id.male);
		CheckBox mSexFemale = (CheckBox) view.findViewById(R.id.female);
		// The click handlers keep these boxes exclusive; if several were checked the last test
		// would win, and with none checked no sex is set.
		if (mSexAll.isChecked()) {
			jobInfo.setSex("0");
		}
		if (mSexMale.isChecked()) {
			jobInfo.setSex("1");
		}
		if (mSexFemale.isChecked()) {
			jobInfo.setSex("2");
		}
		EditText mAgeGroup = (EditText) view.findViewById(R.id.age_group);
		jobInfo.setAgeGroup(mAgeGroup.getText().toString());
		if (StringUtils.isEmpty(jobInfo.getAgeGroup())) {
			return "年龄段不能为空";
		}
		EditText mHeight = (EditText) view.findViewById(R.id.height);
		jobInfo.setHeight(mHeight.getText().toString());
		if (StringUtils.isEmpty(jobInfo.getHeight() + "")) {
			return "身高不能为空";
		}

		EditText mWeight = (EditText) view.findViewById(R.id.weight);
		jobInfo.setWeight(mWeight.getText().toString());
		if (StringUtils.isEmpty(jobInfo.getWeight() + "")) {
			return "体重不能为空";
		}
		// c is set in initLayout, and selectedJobIn is set when the job or the position list loads
		// or when the user picks from the dialog.
		jobInfo.setJobsID(c.getJobId()+"");
		jobInfo.setAccountID(getAccountID());
		jobInfo.setPassWord(getPassWord());
		jobInfo.setJobPositionID(selectedJobIn.getJobInID()+"");
		
		MHttpManagerFactory.getMUserManager().editOrder(this, jobInfo, new HttpResponseHandler<EditOrderResult>() {

			@Override
			public void onSuccess(EditOrderResult result) {
				// Only a state equal to "true" counts as saved and closes the screen; any other
				// state shows the server's exception text and keeps the form open.
				if (result.getState().equals("true")) {
					ToastUtils
					.showMessage(EditJobActivity.this, "修改成功");
					EditJobActivity.this.finish();
				} else {
					ToastUtils.showMessage(EditJobActivity.this,
							result.getException());
				}
			}

			@Override
			public void onStart() {
			
			}

			@Override
			public void onError(String message) {
			
			}
		});

		return "";
	}

	/** 添加工作岗位*/
	private void addJobViewToLayout() {
		// Inflated with no parent; the item gets its size and margin from param when it is
		// appended at the end of this method.
		final View view = LayoutInflater.from(this).inflate(
				R.layout.m_job_list_item, null);
		
		final LinearLayout timeLineLayout = (LinearLayout) view.findViewById(R.id.dates_layout);

		TextView mCompanyName = (TextView) view
				.findViewById(R.id.complete_info_name);
		mCompanyName.setText(company.getCompanyName());

		Button deleteBtn = (Button) view
				.findViewById(R.id.delete_btn);
		// Removes the whole form item, including any time rows added to it.
		deleteBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mJobListLayout.removeView(view);
			}
		});

		// 岗位时间
		Button addTimeBtn = (Button) view
				.findViewById(R.id.add_job_time_btn);
		// Each confirmed calendar pick adds one time row; the text built here, date then two
		// spaces then start~end, is the format generateJobInfo splits back apart.
		addTimeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View clickView) {
				final CalendarPopupWindow ad = new CalendarPopupWindow(EditJobActivity.this);
				ad.setOkBtnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String[] times = ad.getSelectValues();
						LogUtils.debug(times[0] + "," + times[1] + ","
								+ times[2]);
						ad.dismiss();
						timeLineLayout.addView(createTimeView(
									timeLineLayout, times[0] + "  "
											+ times[1] + ":00~" + times[2] + ":00"));
					}
				});
			}
		});

		final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// Ten pixel top margin separates the form item from what sits above it.
		param.setMargins(0, 10, 0, 0);
		
		final CheckBox mInterviewNo = (CheckBox) view
				.findViewById(R.id.interview_no);
		final CheckBox mInterviewYes = (CheckBox) view
				.findViewById(R.id.interview_yes);
		final LinearLayout mInterviewLayout = (LinearLayout)view.findViewById(R.id.interview_layout);
		// The two interview boxes act as a radio pair: either click leaves exactly one checked,
		// and the interview detail block is shown only for yes.
		mInterviewNo.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				mInterviewNo.setChecked(true);
				mInterviewYes.setChecked(false);
				mInterviewLayout.setVisibility(View.GONE);
			}
		});
		mInterviewYes.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				mInterviewNo.setChecked(false);
				mInterviewYes.setChecked(true);
				mInterviewLayout.setVisibility(View.VISIBLE);
			}
		});
		
		final CheckBox mSexAll = (CheckBox) view.findViewById(R.id.sex_all);
		final CheckBox mSexMale = (CheckBox) view.findViewById(R.id.male);
		final CheckBox mSexFemale = (CheckBox) view.findViewById(R.id.female);
		// The three sex boxes act as a radio group in the same way: the clicked box is checked and
		// the other two are cleared.
		mSexAll.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				mSexAll.setChecked(true);
				mSexMale.setChecked(false);
				mSexFemale.setChecked(false);
			}
		});
		mSexMale.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				mSexMale.setChecked(true);
				mSexAll.setChecked(false);
				mSexFemale.setChecked(false);
			}
		});
		mSexFemale.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				mSexFemale.setChecked(true);
				mSexMale.setChecked(false);
				mSexAll.setChecked(false);
			}
		});
		
		final TextView mApplyEndDate = (TextView)view.findViewById(R.id.apply_end_date);
		final LinearLayout mEndTimeLayout = (LinearLayout)view.findViewById(R.id.selet_end_time_layout);
		// The deadline picker writes "date  H:00"; generateJobInfo uses only the part before the
		// first space for its date comparison.
		mEndTimeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View clickView) {
				final CalendarPopupWindow ad = new CalendarPopupWindow(EditJobActivity.this, false);
				ad.setOkBtnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String[] times = ad.getSelectValues();
						ad.dismiss();
						mApplyEndDate.setText(times[0] + "  " + times[1] + ":00");
					}
				});
			}
		});
		
		
		final TextView mOrderType = (TextView)view.findViewById(R.id.post_type);
		mOrderType.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// The chosen index is looked up in jobIntensions, which lines up with
				// jobIntensionTitles, and the pick replaces selectedJobIn for saving.
				AlertDialogUtils.showSingleChoiceDiaLog(EditJobActivity.this, jobIntensionTitles, new AlertDialogUtils.CallBack() {
					@Override
					public void execute(Object... obj) {
						selectedJobIn = jobIntensions.get((Integer)obj[0]);
						mOrderType.setText(selectedJobIn.getJobIntensionName());
					}
				});
			}
		});
		
		
		final TextView mInterViewTime = (TextView)view.findViewById(R.id.interview_time);
		mInterViewTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final CalendarPopupWindow ad = new CalendarPopupWindow(EditJobActivity.this, false);
				ad.setOkBtnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String[] times = ad.getSelectValues();
						ad.dismiss();
						mInterViewTime.setText(times[0] + "  " + times[1] + ":00");
					}
				});
			}
		});
		
		final LinearLayout treatment = (LinearLayout)view.findViewById(R.id.treatment_layout);
		final TextView mJobOtherWealIdsTV = (TextView) view.findViewById(R.id.selectJobOtherWealIds);
		final TextView mJobOtherWealNamesTV = (TextView) view.findViewById(R.id.selectJobOtherWealNames);
		final TextView mJobOtherWealColorsTV = (TextView) view.findViewById(R.id.selectJobOtherWealColors);
		ImageView treatmentAddBtn = (ImageView)view.findViewById(R.id.treatment_add_btn);
		// companyJobWeals is read at click time, so the list from event 2 is used even if it
		// arrived after this item was built.
		treatmentAddBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMultiChoiceDiaLog(EditJobActivity.this, companyJobWeals, treatment, mJobOtherWealIdsTV, mJobOtherWealNamesTV, mJobOtherWealColorsTV);
			}
		});
		

		
		LinearLayout selectCityLayout = (LinearLayout)view.findViewById(R.id.select_city_layput);
		final TextView mCity = (TextView)view.findViewById(R.id.city);
		// Remembers which form's city view to fill, then opens the place chooser; the chosen place
		// comes back through onNewIntent.
		selectCityLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectCityTV = mCity;
				Bundle bundle = new Bundle();
				bundle.putInt("fromFlag", FromFlag.FROM_EDIT_JOB);
				startActivity(ActivityFactory.ActivityType.ACTIVITY_PLACE_CHOOSE,
						EditJobActivity.this, bundle);
			}
		});
		mJobListLayout.addView(view, param);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Writes the "place" extra into the city view remembered by the last city click; an intent
		// without extras changes nothing.
		Bundle b = intent.getExtras();
		if (b != null) {
			String place = (String) b.getSerializable("place");
			selectCityTV.setText(place);
		}
		super.onNewIntent(intent);
	}
	/** 添加工作时间*/
	private View createTimeView(final LinearLayout linearLayout, String txt) {
		// Each row's delete button removes only that row from the layout it was created for.
		final View view = LayoutInflater.from(this).inflate(
				R.layout.m_job_time_layout, null);
		TextView timeTV = (TextView) view.findViewById(R.id.job_time);
		timeTV.setText(txt);
		ImageButton delBtn = (ImageButton) view
				.findViewById(R.id.delete_time_btn);
		delBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				linearLayout.removeView(view);
			}
		});
		return view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		// Event 2 carries the welfare list and event 3 the position tree; both read their payload
		// from service.getData(type) and show the exception text when the state is "false".
		closeWaitingDialog();
		switch (type) {
		case 2: {
			JobOtherWealRBean jobOtherWealRBean = (JobOtherWealRBean) service
					.getData(type);
			if ("false".equals(jobOtherWealRBean.getState())) {
				ToastUtils.showMessage(this, jobOtherWealRBean.getException());
			} else {
				companyJobWeals = jobOtherWealRBean.getJobOtherWealList();
			}
			break;
		}
		case 3: {
			JobIntensionList jobIntensionList = (JobIntensionList) service.getData(type);
			if ("false".equals(jobIntensionList.getState())) {
				ToastUtils.showMessage(this, jobIntensionList.getException());
			} else {
				// Positions come two levels deep and only second-level entries are kept, in order;
				// for example, two groups holding 3 and 2 entries give 5 entries.
				for (JobIntension jobIntension : jobIntensionList.getJobIntensionList()) {
					jobIntensions.addAll(jobIntension.getJobIntensionList2());
				}
				jobIntensionTitles = new String[jobIntensions.size()];
				for (int i = 0; i < jobIntensions.size(); i++) {
					jobIntensionTitles[i] = jobIntensions.get(i).getJobIntensionName();
				}
				// The first position is only a default for when the job's own position has not loaded.
				if (selectedJobIn == null) {
					selectedJobIn = jobIntensions.get(0);
				}
			}
			break;
		}
		default:
			break;
		}

	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		super.onRequestDataFailed(type, params);
	}
	
	/** 
	* 显示福利待遇多选对话框，确定后写入所选的福利
	*/
	public void showMultiChoiceDiaLog(Context context,
			final List<JobOtherWeal> items, final LinearLayout linearLayout, final TextView mJobOtherWealIdsTV,
			final TextView mJobOtherWealNameTV, final TextView mJobOtherWealColorTV) {
		// 使用完全清空。
		linearLayout.removeAllViews();
		// Every open starts from nothing: tags, selection and hidden texts are cleared and all
		// boxes start unchecked, so closing without 确定 leaves the welfare empty and saving then
		// fails the welfare check.
		selectJobOtherWeal.clear();
		mJobOtherWealIdsTV.setText("");
		mJobOtherWealNameTV.setText("");
		mJobOtherWealColorTV.setText("");
		boolean[] selected = new boolean[items.size()];
		String[] jobOtherWealStr = new String[items.size()];
		for (int i = 0; i < selected.length; i++) {
			selected[i] = false;
			jobOtherWealStr[i] = items.get(i).getJobOtherWealName();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMultiChoiceItems(jobOtherWealStr, selected,
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {
						if (isChecked) {
							// Check events add or remove the item in click order; removal drops
							// the first equal entry from the selection.
							addJobWeal(items.get(which));
						} else {
							removeJobWeal(items.get(which));
						}
					}
				});
		// Only the positive button publishes the selection to the form; check events alone change
		// nothing on screen.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onSelect(linearLayout, mJobOtherWealIdsTV, mJobOtherWealNameTV, mJobOtherWealColorTV);
			}
		});

		builder.create().show();
	}

	private void addJobWeal(JobOtherWeal jobWeal) {
		selectJobOtherWeal.add(jobWeal);
	}

	private void removeJobWeal(JobOtherWeal jobWeal) {
		selectJobOtherWeal.remove(jobWeal);
	}

	/**
	 * Builds three comma-terminated strings in selection order, e.g. picks A then B give names
	 * "A,B,", draws the tags into the layout, and stores the strings in the hidden text views that
	 * generateJobInfo reads.
	 */
	private void onSelect(LinearLayout linearLayout, TextView mJobOtherWealIdsTV, TextView mJobOtherWealNameTV, TextView mJobOtherWealColorTV) {
		String ids = "";
		String names = "";
		String colors = "";
		for (JobOtherWeal jobOtherWeal : selectJobOtherWeal) {
			ids += (jobOtherWeal.getJobOtherWealID() + ",");
			names += (jobOtherWeal.getJobOtherWealName() + ",");
			colors += (jobOtherWeal.getJobOtherWealColor() + ",");
		}
		UIUtils.addJobOtherWeal(names, colors, linearLayout, this, 14);
		mJobOtherWealIdsTV.setText(ids);
		mJobOtherWealNameTV.setText(names);
		mJobOtherWealColorTV.setText(colors);
		
	}
	
	private void initLayout() {
		// Activity-level findViewById returns the first match, which lies inside the single form
		// item added just before, so these calls hide that item's city row and delete button.
		this.findViewById(R.id.select_city_layput).setVisibility(View.GONE);
		this.findViewById(R.id.city_line).setVisibility(View.GONE);
		this.findViewById(R.id.delete_btn).setVisibility(View.GONE);
		// Must run before the detail request and before any save, since both use this object's job
		// id.
		c = JSONUtil.parseJSONString(getIntent().getStringExtra("job"), CompanyOrderResult.class);
		
		View view = this.mJobListLayout.getChildAt(0);
		final EditText text = (EditText) view.findViewById(R.id.create_job_title);
		
		final EditText mSum = (EditText) view.findViewById(R.id.sum);
		
		final EditText mPay = (EditText) view.findViewById(R.id.create_job_pay);
		
		final LinearLayout timeLineLayout = (LinearLayout) view
				.findViewById(R.id.dates_layout);
		
		final EditText mAddress = (EditText) view.findViewById(R.id.address);
		
		final TextView mApplyEndDate = (TextView)view.findViewById(R.id.apply_end_date);
		
		final EditText mContact = (EditText) view.findViewById(R.id.contact);

		final EditText mContactPhone = (EditText) view.findViewById(R.id.contact_phone);

		final EditText mDescription = (EditText) view.findViewById(R.id.description);

		final CheckBox mInterviewNo = (CheckBox) view
				.findViewById(R.id.interview_no);
		final CheckBox mInterviewYes = (CheckBox) view
				.findViewById(R.id.interview_yes);
		
		final TextView cityTV = (TextView)view.findViewById(R.id.city);
		
		final CheckBox all = (CheckBox) view.findViewById(R.id.sex_all);
		final CheckBox male = (CheckBox) view.findViewById(R.id.male);
		final CheckBox female = (CheckBox) view.findViewById(R.id.female);
		final EditText mAgeGroup = (EditText) view.findViewById(R.id.age_group);
		final EditText mHeight = (EditText) view.findViewById(R.id.height);
		final EditText mWeight = (EditText) view.findViewById(R.id.weight);
		final TextView mJobOtherWealIdsTV = (TextView) view.findViewById(R.id.selectJobOtherWealIds);
	
	
		GetOrderParams params = new GetOrderParams();
		params.setAccountID(getAccountID());
		params.setPassWord(getPassWord());
		params.setJobsID(c.getJobId() + "");
		// Fills the form when the details arrive; selectedJobIn becomes an entity holding only the
		// position id, which is all generateJobInfo sends, and the position label is not filled in
		// here.
		MHttpManagerFactory.getMUserManager().getOrder(this, params, new HttpResponseHandler<JobInfo>() {

			@Override
			public void onSuccess(JobInfo result) {
				mSum.setText(String.valueOf(result.getJobPeople()));
				selectedJobIn = new JobIntension();
				selectedJobIn.setJobInID(result.getJobPositionID());
				mPay.setText(result.getJobsalary());
				// Rows are rebuilt as date, two spaces, then time, the same shape the calendar
				// picker produces, so generateJobInfo can split them again.
				for (com.sellalio.app.hzr.m.bean.WorkTime t : result.getWorkTime()) {
					timeLineLayout.addView(createTimeView(
							timeLineLayout, t.getWorkDate()  + "  " + t.getWorkTime()));
				}
				mAddress.setText(result.getJobAddr());
				mContact.setText(result.getLinkMan());
				
				mContactPhone.setText(result.getLinkManPhone());
				mDescription.setText(result.getJobDescribe());
				
				// Boolean.valueOf is true only for "true" in any letter case, so every other value
				// checks the no box instead.
				mInterviewNo.setChecked(!Boolean.valueOf(result.getIsInterview()));
				mInterviewYes.setChecked(Boolean.valueOf(result.getIsInterview()));
				
				
				mAgeGroup.setText(result.getAgeGroup());
				
				mHeight.setText(result.getHeight());
				
				mWeight.setText(result.getWeight());
				
				mApplyEndDate.setText(result.getEndTime());
				
				// Only the ids text is restored; names, colors and tags stay empty until the
				// welfare dialog is used.
				mJobOtherWealIdsTV.setText(result.getJobOtherWeal());
				
				// Values 0, 1 and 2 check all, male and female; any other value leaves the boxes
				// as the layout set them.
				int sex = Integer.valueOf(result.getSex());
				if (sex == 0) {
					all.setChecked(true);
				} else if (sex == 1) {
					all.setChecked(false);
					male.setChecked(true);
				} else if (sex == 2){
					all.setChecked(false);
					female.setChecked(true);
				}
				
			}

			@Override
			public void onStart() {
			
			}

			@Override
			public void onError(String message) {
			
			}
		});
	}

	/** 当前实例*/
	public static EditJobActivity instance = null;
}
