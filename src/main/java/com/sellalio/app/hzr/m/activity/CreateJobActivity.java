/*
 * Screen for creating a job posting, copying one ("add"), or editing an existing one. It reads a
 * SimpleOrderBean from the launching intent. It then either asks the controller for the full job
 * (event 18) and starts from that reply, or starts straight away from the intent's fields. init
 * sets three mode flags from whether editJobInfo carries a job ID and a jobs ID; they decide
 * whether the title can be edited and which controller event a save sends. Replies arrive in
 * onRequestDataSuccess under the same event numbers: the welfare list (event 2) must arrive before
 * the form is filled, and choosing a job category triggers event 16, which loads pay rules into
 * the shared PayDetailBean. Every TimeMoneyView row holds that bean, and each radio, spinner or
 * pay-field change updates it and calls reFreshMoney so the rows recompute.
 */
package com.sellalio.app.hzr.m.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.sellalio.app.hzr.AddressMapSelectedActivity;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.adapter.LanguageAdapter;
import com.sellalio.app.hzr.m.bean.AddPriceBean;
import com.sellalio.app.hzr.m.bean.City;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.CreateJobRBean;
import com.sellalio.app.hzr.m.bean.JobInfo;
import com.sellalio.app.hzr.m.bean.JobIntension;
import com.sellalio.app.hzr.m.bean.JobOtherWeal;
import com.sellalio.app.hzr.m.bean.JobOtherWealRBean;
import com.sellalio.app.hzr.m.bean.JobPayInfo;
import com.sellalio.app.hzr.m.bean.Language;
import com.sellalio.app.hzr.m.bean.PayDetailBean;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.bean.SimpleOrderBean;
import com.sellalio.app.hzr.m.bean.WorkTime;
import com.sellalio.app.hzr.m.controller.JobController;
import com.sellalio.app.hzr.m.service.JobService;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.MJobDetailParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.MJobDetailResult;
import com.sellalio.app.hzr.m.usercenter.view.TimeMoneyView;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.DateUtils;
import com.sellalio.app.hzr.s.util.JsonUtils;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.PopCreateJobActionSheet;
import com.sellalio.app.hzr.m.widget.SingleDialog;
import com.sellalio.app.hzr.map.LocationData;
import com.sellalio.app.hzr.s.util.UIUtils;
import com.sellalio.app.hzr.s.widget.tag.TagListView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 发布新岗位活动
 * 
 */
public class CreateJobActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, TextWatcher {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to that activity. It
	 * serves as the Context for the language adapter, the TimeMoneyView rows and the SingleDialog.
	 */
	public static CreateJobActivity instance = null;
	/**
	 * These four indices hold the option picked in the dress, lunch, bus and car radio groups.
	 * onCheckedChanged writes them and generateJobInfo sends them as strings. For example,
	 * choosing foodProSubsidy gives lunch index 1, which is sent as "1".
	 */
	private int selectedFuzhuangIndex = 0;
	private int selectedLunchIndex = 0;
	private int selectedBusIndex = 0;
	private int selectedTraDeviceIndex = 0;

	@ViewInject(id = R.id.create_job_title)
	EditText mJobTitle;
	@ViewInject(click = "onClick", id = R.id.post_type)
	TextView mType;
	@ViewInject(click = "onClick", id = R.id.job)
	TextView mJob;
	@ViewInject(id = R.id.lr_job)
	LinearLayout lrJob;
	@ViewInject(id = R.id.sum)
	EditText mSum;
	@ViewInject(id = R.id.create_job_pay)
	EditText mPay;
	@ViewInject(id = R.id.dates_layout)
	LinearLayout timeLineLayout;
	@ViewInject(click = "onClick",id = R.id.add_job_time_btn)
	ImageView addTimeBtn;
	@ViewInject(click = "onClick", id = R.id.select_city_layput)
	LinearLayout selectCityLayout;
	@ViewInject(click = "onClick", id = R.id.address)
	TextView mAddress;
	@ViewInject(id = R.id.city)
	TextView mCity;

	@ViewInject(id = R.id.apply_end_date)
	TextView mApplyEndDate;
	@ViewInject(id = R.id.job_list_layout)
	LinearLayout mJobListLayout;
	/**
	 * Tag strip showing the chosen welfare items; onSelect rebuilds it from the names and colours.
	 */
	@ViewInject(id = R.id.treatment_layout)
	TagListView treatment;

	@ViewInject(id = R.id.treatment_add_btn)
	ImageView treatmentAddBtn;
	/**
	 * These three TextViews hold the comma-terminated id, name and colour strings built by
	 * onSelect. generateJobInfo reads the job's welfare fields from their text, not from
	 * selectJobOtherWeal.
	 */
	@ViewInject(id = R.id.selectJobOtherWealIds)
	TextView mJobOtherWealIdsTV;
	@ViewInject(id = R.id.selectJobOtherWealNames)
	TextView mJobOtherWealNamesTV;
	@ViewInject(id = R.id.selectJobOtherWealColors)
	TextView mJobOtherWealColorsTV;

	@ViewInject(id = R.id.contact)
	EditText mContact;
	@ViewInject(id = R.id.contact_phone)
	EditText mContactPhone;
	@ViewInject(id = R.id.description)
	EditText mDescription;

	/**
	 * Items for the single-choice dialog in showSelectJobTypeDiaLog. The picked index is looked up
	 * in the list passed to that method, so both must be in the same order.
	 */
	String[] jobIntensionTitles;
	@ViewInject(id = R.id.sexGroup)
	RadioGroup sexGroup;
	@ViewInject(id = R.id.sex_all)
	RadioButton mSexAll;
	@ViewInject(id = R.id.male)
	RadioButton mSexMale;
	@ViewInject(id = R.id.female)
	RadioButton mSexFemale;

	// 面试相关的东东
	@ViewInject(id = R.id.interview_yes)
	RadioButton mInterviewYes;
	@ViewInject(id = R.id.interview_no)
	RadioButton mInterviewNo;

	@ViewInject(id = R.id.interview_layout)
	LinearLayout mInterviewLayout;
	@ViewInject(id = R.id.interview_time)
	TextView mInterViewTime;
	@ViewInject(id = R.id.interview_addr)
	EditText mInterviewAddr;

	// 其它工作资源
	// 传车辆
	@ViewInject(id = R.id.ll_traDevice)
	LinearLayout ll_traDevice;
	@ViewInject(id = R.id.traDeviceLayout)
	LinearLayout traDeviceLayout;
	/**
	 * Its text is saved only when the "needs car" option is picked and the field is not empty;
	 * otherwise an empty description is sent.
	 */
	@ViewInject(id = R.id.traDeviceNum)
	EditText traDeviceDesc;
	@ViewInject(id = R.id.traDevice)
	RadioGroup traDevice;
	// 着装
	@ViewInject(id = R.id.suit)
	RadioGroup suit;
	// 工作午餐
	@ViewInject(id = R.id.food)
	RadioGroup food;
	// 车费补贴
	@ViewInject(id = R.id.regularBus)
	RadioGroup regularBus;
	/**
	 * Manual base-pay section. Event 16 shows it only when the server returns no base pay rules
	 * and hides it otherwise.
	 */
	@ViewInject(id = R.id.ll_baseMoney)
	LinearLayout ll_baseMoney;

	@ViewInject(click = "onClick", id = R.id.age_group)
	TextView mAgeGroup;
	@ViewInject(click = "onClick", id = R.id.height)
	TextView mHeight;
	@ViewInject(click = "onClick", id = R.id.weight)
	TextView mWeight;
	@ViewInject(id = R.id.remark)
	EditText mRemark;

	@ViewInject(click = "onClick", id = R.id.addType)
	ImageView addType;
	@ViewInject(click = "onClick", id = R.id.addJob)
	ImageView addJobId;

	@ViewInject(id=R.id.interGroup)
	RadioGroup interGroup;
	@ViewInject(id=R.id.tv_inter_des)
	TextView interDes;
	@ViewInject(id=R.id.ll_language)
	LinearLayout ll_language;
	// 保存选择的语言
	private Language selectedLanguage;
	@ViewInject(id=R.id.editLanguage)
	EditText otherLanguage;
	@ViewInject(id=R.id.ll_edit_language)
	LinearLayout ll_edit_language;
	
	@ViewInject(id=R.id.language)
	Spinner language;
	/**
	 * Backed by languageData, which the event 16 handler refills and then calls
	 * notifyDataSetChanged on.
	 */
	private LanguageAdapter adapter;
	@ViewInject(id=R.id.salaryDes)
	TextView salaryDes;
	
	/**
	 * Pay state shared by reference with every TimeMoneyView row. Radio, spinner and pay-text
	 * handlers mutate it and then push it to the rows.
	 */
	private PayDetailBean detailBean;
	
	/** 地址选中后的坐标 */
	private LatLng selectedLatLng;
	/** 岗位截止日期 */
	@ViewInject(click = "onClick", id = R.id.selet_end_time_layout)
	LinearLayout mEndTimeLayout;
	/** 选择的城市 */
	private City city;
	/** 发布立即上岗 */
	@ViewInject(id = R.id.create_job_submit_btn)
	Button mSubmitBtn;

	/** 薪资水平 */
	@ViewInject(id = R.id.priceScle)
	TextView priceScle;
	@ViewInject(id = R.id.complete_info_name)
	TextView mCompanyName;

	Company company;

	/** 删除 */
	@ViewInject(id = R.id.delete_btn)
	Button deleteBtn;

	@ViewInject(id = R.id.add_new_btn)
	Button mAddBtn;
	/** 选择城市的时候当前的TextView */
	TextView selectCityTV;
	/** 保存和岗位类别相关的东西 */
	JobIntension selectJobIntensions;
	//岗位详情
	@ViewInject(id = R.id.tv_lunch_des)
	TextView lunchdesTextView;
	@ViewInject(id = R.id.tv_bus_des)
	TextView busdesTextView;
	
	// 数据源
	private ArrayList<JobInfo> listData = new ArrayList<>();
	// 岗位
	private ArrayList<JobIntension> jobIntensions = new ArrayList<>();

	/** 发布岗位的类型 */
	String sendType = "1";

	/**
	 * Options offered by the welfare dialog, replaced by the event 2 reply.
	 */
	private List<JobOtherWeal> companyJobWeals = new ArrayList<>();
	/** 选中的福利列表，编辑或者增加时会用到 */
	List<JobOtherWeal> selectJobOtherWeal = new ArrayList<JobOtherWeal>();
	/** 复制岗位后生成的信息 */
	JobInfo editJobInfo = new JobInfo();

	/** 新建 标题可编辑 */
	boolean createJob = true;
	/** 增加 标题不可编辑 */
	boolean addJob = false;
	/** 编辑 标题不可编辑 */
	boolean editJob = false;

	/** 岗位职能是否已经加载完毕 */
	boolean jobOtherWealLoaded = false;

	/** 提交任务是要附带的参数 */
	private Map<String, Object> param = new HashMap<>();
	//语言
	private ArrayList<Language> languageData = new ArrayList<>();
	/**
	 * The JobService created here holds each reply that onRequestDataSuccess reads back with
	 * service.getData(type).
	 */
	@Override
	protected void initService() {
		service = new JobService();

	}

	@Override
	protected void initController() {
		// The controller receives both the service and this activity, which is how replies reach
		// onRequestDataSuccess and onRequestDataFailed.
		controller = new JobController(service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {

	}

	@Override
	protected void onDestroy() {
		// An older instance being destroyed after a newer one started must not clear the newer
		// reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_create_job);
		instance = this;
		// Supplies the account ID and password used in every request and the company name shown on
		// the form.
		company = LocalSaveUtils.loadCompany();
		// 获取传递过来的对象
		SimpleOrderBean order = (SimpleOrderBean) getIntent()
				.getSerializableExtra("editJobInfo");
		// A jobsID other than "" means an existing posting: its detail is fetched (event 18) and
		// init runs only when that reply arrives. Since "".equals(null) is false, a null jobsID
		// also takes this path.
		if (!"".equals(order.jobsID)) {
			showWaitingDialog("拉取订单....");
			param.put("accountID", company.getAccountID());
			param.put("passWord", company.getPassWord());
			param.put("jobsID", order.jobsID);
			controller.handleEvent(18,
					param);
		} else {

			// With a job ID, editJobInfo gets that ID and title but no jobs ID, so init treats the
			// screen as a copy (addJob). Integer.valueOf throws on non-numeric text.
			if (!"".equals(order.jobID)) {
				editJobInfo = new JobInfo();
				editJobInfo.setJobID(Integer.valueOf(order.jobID));
				editJobInfo.setJobTitle(order.jobTitle);
			}
			sendType = order.sendType;
			init();
		}

	}

	/**
	 * Picks the mode from editJobInfo. For example, job ID 12 with an empty jobs ID gives addJob,
	 * and job ID 12 with jobs ID "34" gives editJob. A job ID of 0 leaves the flags as they were,
	 * which is createJob on first use.
	 */
	private void init() {
		if (editJobInfo == null) {
			createJob = true;
			addJob = false;
			editJob = false;
		} else {
			// 如果是附带过来的addJob
			if (editJobInfo.getJobID() != 0 && StringUtils.isEmpty(editJobInfo.getJobsID())) {
				createJob = false;
				addJob = true;
				editJob = false;
			}
			if (editJobInfo.getJobID() != 0 && !StringUtils.isEmpty(editJobInfo.getJobsID())) {
				createJob = false;
				addJob = false;
				editJob = true;
			}
		}

		// A copy takes its address, contact, dates and deadline from the first entry of the
		// locally saved job list, which every save rewrites. get(0) needs that list to have at
		// least one entry.
		if (addJob) {
			//加载最后一次记录
			JobInfo info = (JobInfo) LocalSaveUtils.loadNormalJobList().get(0);
			editJobInfo.setJobAddr(info.getJobAddr());
			editJobInfo.setLinkMan(info.getLinkMan());
			editJobInfo.setLinkManPhone(info.getLinkManPhone());
			editJobInfo.setWorkDate(info.getWorkDate());
			editJobInfo.setWorkTime(info.getWorkTime());
			editJobInfo.setApplyEndDate(info.getApplyEndDate());
			editJobInfo.setEndTime(info.getEndTime());
		}
		// Runs after the flags are set, because initViews locks the title field for edit and copy.
		initViews();
		// For sendType "2", the welfare list is requested only after the user confirms the
		// surcharge dialog in the event 17 handler; any other send type loads it at once.
		if ("2".equals(sendType)) {
			showWaitingDialog("请求闪电找人....");
			//闪电找人会影响岗位的基准工资
			controller.handleEvent(17);
		} else {
			showWaitingDialog("载入福利列表....");
			controller.handleEvent(2);// 加载福利列表
		}
	}

	/**
	 * Fills the form only once welfare options exist. Edit and copy also restore category, pay
	 * rules and radio choices through createJobDetailView.
	 */
	private void loadDataFinished() {
		if(jobOtherWealLoaded) {
			addJobViewToLayout(editJobInfo);
			if(editJob||addJob)
				createJobDetailView(editJobInfo);
		}
	}


	@Override
	protected void initViews() {
		super.initViews();
		// Each call creates a fresh pay bean, so time rows built before it would keep the old one.
		// makeTimeLists is called after this in every path that fills the form.
		detailBean = new PayDetailBean();
		header.headTitleTv.setText(R.string.create_job_title);
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		header.headRightTv.setText("保存");
		header.headRightTv.setOnClickListener(this);
		header.headRightTv.setVisibility(View.VISIBLE);
		header.headRightTv.setBackground(getResources().getDrawable(R.drawable.bbuton_info_rounded));
		mAddBtn.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		
		food.setOnCheckedChangeListener(this);
		regularBus.setOnCheckedChangeListener(this);
		traDevice.setOnCheckedChangeListener(this);
		interGroup.setOnCheckedChangeListener(this);
		
		suit.setOnCheckedChangeListener(this);
		
		// Uses the static instance as Context, which onCreate sets before init reaches this line.
		adapter = new LanguageAdapter(instance, languageData);
		language.setAdapter(adapter);
		language.setOnItemSelectedListener(this);
		// Typing in the pay field goes through afterTextChanged, which updates
		// detailBean.baseMoney and refreshes every row.
		mPay.addTextChangedListener(this);

		// 岗位编辑时 标题不可编辑
		if (editJob || addJob) {
			header.headTitleTv.setText("岗位编辑");
			mJobTitle.setEnabled(false);
			mJobTitle.setFocusable(false);
			mJobTitle.setFocusableInTouchMode(false);
		}
		
		
		
		mInterViewTime.setOnClickListener(this);
		
		interDes.setText("面试需要补贴30元");
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.head_left_icon:
			finish();
			break;
		case R.id.head_right:
			String errorMsg = generateJobInfo();
			// An empty message means generateJobInfo built exactly one job, so the get(0) below
			// normally succeeds; any exception there is ignored and the title is just left out.
			if (StringUtils.isEmpty(errorMsg)) {
				showWaitingDialog("正在发布岗位需求...");
				Map<String, String> map_save = new HashMap<>();

				map_save.put("accountID", company.getAccountID());
				map_save.put("passWord", company.getPassWord());

				map_save.put("sendType", sendType);
				
				map_save.put("checkState", "1");
				try {
					map_save.put("jobTitle", listData.get(0).getJobTitle());
				} catch (Exception e) {
					
				}
				// 记录岗位
				LocalSaveUtils.saveNormalJobList(listData);
				map_save.put("jobList", JsonUtils.toJson(listData));

				// A new job sends the map with the JSON job list as event 1. Copy (event 5) and
				// edit (event 6) instead send the single JobInfo, stamped with editJobInfo's IDs
				// and a jobSalaryCompany of "0", together with the company and sendType.
				if (createJob) {
					controller.handleEvent(
							1,
							map_save);
				} else if (addJob) {
					// 赋值需要复制的岗位的ID jobID,注意这里只可能添加一个岗位
					JobInfo jobInfo = listData.get(0);
					jobInfo.setJobID(editJobInfo.getJobID());
					jobInfo.setJobsID(editJobInfo.getJobsID());
					jobInfo.setJobSalaryCompany("0");
					controller.handleEvent(
							5,
							jobInfo, company, sendType);
				} else if (editJob) {
					JobInfo jobInfo = listData.get(0);
					jobInfo.setJobID(editJobInfo.getJobID());
					jobInfo.setJobsID(editJobInfo.getJobsID());
					jobInfo.setJobSalaryCompany("0");
					controller.handleEvent(
							6,
							jobInfo, company, sendType);
				}
			} else {
				ToastUtils.showMessage(this, errorMsg);
			}
			break;
		case R.id.interview_time:
			// ChocieDateActivity is opened with flag 2 for the interview time (0x17), flag 0 for
			// work dates (0x15) and flag 1 for the deadline (0x16). onActivityResult tells the
			// results apart by request code.
			Intent interIntent = new Intent(this,ChocieDateActivity.class);
			interIntent.putExtra("flag", 2);
			startActivityForResult(interIntent, 0x17);
			break;
		case R.id.address:
			intent = new Intent(this, AddressMapSelectedActivity.class);
			// CLEAR_TOP removes any activities above an existing map picker instance in the task
			// before showing it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 0x2449);
			break;
		case R.id.select_city_layput:
			selectCityTV = mCity;
			startActivityForResult(new Intent(this, CityChooserActivity.class),
					0x12);
			break;
		case R.id.post_type:
		case R.id.addType:
			// The category screen is given the current city, so a city is required first. The
			// concrete-job branch below likewise requires a category.
			if (city == null) {
				ToastUtils.showMessage(this, "请先选择城市");
				return;
			}
			intent = new Intent(this, ChoiceJobActivity.class);
			intent.putExtra("city", city);
			startActivityForResult(intent, 0x13);
			break;
		case R.id.job:
		case R.id.addJob:
			if (selectJobIntensions == null) {
				ToastUtils.showMessage(this, "请先选择岗位类型");
				return;
			}
			intent = new Intent(this, ChoiceJobActivity.class);
			intent.putExtra("jobList", selectJobIntensions);
			startActivityForResult(intent, 0x14);
			break;
		case R.id.add_job_time_btn:
			intent = new Intent(this, ChocieDateActivity.class);
			intent.putExtra("flag", 0);
			startActivityForResult(intent, 0x15);
			break;
		case R.id.selet_end_time_layout:
			Intent endTimeIntent = new Intent(this, ChocieDateActivity.class);
			endTimeIntent.putExtra("flag", 1);
			startActivityForResult(endTimeIntent, 0x16);
			break;
		// Sheet type 0 lists ages, 1 heights, 2 weights. Cancelling resets age to "不限" but height
		// and weight to empty; generateJobInfo turns empty height or weight into "不限" anyway.
		case R.id.age_group:
			PopCreateJobActionSheet.showSheet(this,
					new PopCreateJobActionSheet.OnPopSelected() {
						@Override
						public void onItemSelected(String selectedStr) {
							mAgeGroup.setText(selectedStr);
						}
					}, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							mAgeGroup.setText("不限");
						}
					}, 0);
			break;
		case R.id.height:
			PopCreateJobActionSheet.showSheet(this,
					new PopCreateJobActionSheet.OnPopSelected() {
						@Override
						public void onItemSelected(String selectedStr) {
							mHeight.setText(selectedStr);
						}
					}, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							mHeight.setText("");
						}
					}, 1);
			break;
		case R.id.weight:
			PopCreateJobActionSheet.showSheet(this,
					new PopCreateJobActionSheet.OnPopSelected() {
						@Override
						public void onItemSelected(String selectedStr) {
							mWeight.setText(selectedStr);
						}
					}, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							mWeight.setText("");
						}
					}, 2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		//着装
		case R.id.suit:
			if (checkedId == R.id.suitPro) {
				selectedFuzhuangIndex = 0;
			} else if (checkedId == R.id.noSuitPro) {
				selectedFuzhuangIndex = 1;
			}
			break;
		//工作午餐
		case R.id.food:
			// The subsidy flag is updated and rows recomputed before the index is recorded; the
			// index is only read at save time, so this order does not matter to the rows.
			detailBean.isfoodSubsidy = (checkedId == R.id.foodProSubsidy)?true:false;
			reFreshMoney(detailBean);
			if (checkedId == R.id.foodPro) {
				selectedLunchIndex = 0;
			} else if (checkedId == R.id.foodProSubsidy) {
				selectedLunchIndex = 1;
			} else if (checkedId == R.id.noFoodPro) {
				selectedLunchIndex = 2;
			}
			break;
		//车费补贴
		case R.id.regularBus:
			detailBean.isBusSubsidy = (checkedId == R.id.busProSubsidy)?true:false;
			reFreshMoney(detailBean);
			if (checkedId == R.id.regularBusPro) {
				selectedBusIndex = 0;
			} else if (checkedId == R.id.busProSubsidy) {
				selectedBusIndex = 1;
			} else if (checkedId == R.id.noBusPro) {
				selectedBusIndex = 2;
			}
			break;
		//传车
		case R.id.traDevice:
			// Changes count only while the car section is visible (event 16 decides this), so
			// hidden choices never change selectedTraDeviceIndex.
			if (ll_traDevice.getVisibility() == View.VISIBLE) {
				traDeviceLayout
						.setVisibility(checkedId == R.id.needTraDevice ? View.VISIBLE
								: View.GONE);
				if (checkedId == R.id.noTraDevice) {
					selectedTraDeviceIndex = 0;
				} else if (checkedId == R.id.needTraDevice) {
					selectedTraDeviceIndex = 1;
				}
			}
			break;
		case R.id.interGroup:
			// Any choice other than interview_no shows the interview fields and the subsidy note
			// and marks detailBean so the rows add the interview cost.
			mInterviewLayout.setVisibility(checkedId == R.id.interview_no?View.GONE:View.VISIBLE);
			interDes.setVisibility(checkedId == R.id.interview_no?View.GONE:View.VISIBLE);
			detailBean.isNeedInterView = checkedId != R.id.interview_no;
			reFreshMoney(detailBean);
			break;
		}
	}
	// 薪资计算规则
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The spinner position indexes languageData directly, which works because the adapter is
		// built on that same list. Choosing "其它" shows the free-text language field, and the
		// chosen language's price reaches the rows through detailBean.
		selectedLanguage = languageData.get(position);
		if(selectedLanguage.value.equalsIgnoreCase("其它")){
			ll_edit_language.setVisibility(View.VISIBLE);
		}else{
			ll_edit_language.setVisibility(View.GONE);
		}
		detailBean.language = selectedLanguage;
		reFreshMoney(detailBean);
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		try {
			// Empty text counts as 0, and the float is cut to an int. With fast find on, input
			// "100" and priceScle 0.2 show "+20%=120.00". Non-numeric text throws, the exception
			// is ignored, baseMoney keeps its old value, and the rows are still refreshed below.
			float baseMoney = Float.valueOf(TextUtils.isEmpty(s.toString())?"0":s.toString().trim());
			detailBean.baseMoney = (int)baseMoney;
			if (detailBean.isFastFind) {
				NumberFormat fmt = NumberFormat.getPercentInstance();
				fmt.setMaximumFractionDigits(2); 
				String percent = fmt.format(detailBean.priceScle);
				Double day = detailBean.baseMoney + detailBean.baseMoney*detailBean.priceScle;
				DecimalFormat df = new DecimalFormat("######0.00");   
				String money = df.format(day);
				priceScle.setText("+" + percent + "=" + money);
			}
		} catch (Exception e) {
			
		}
		reFreshMoney(detailBean);
	}
	
	private void reFreshMoney(PayDetailBean detailBean){
		// Every child of timeLineLayout is cast to TimeMoneyView, so only makeTimeLists may add
		// views to it.
		for (int i = 0;i< timeLineLayout.getChildCount();i++) {
			TimeMoneyView timeMoneyView = (TimeMoneyView) timeLineLayout.getChildAt(i);
			timeMoneyView.setPayDetail(detailBean);
		}
	}

	// 根据不同岗位类别
	private String generateJobInfo() {
		// 数据源
		listData.clear();
		// Checks run top to bottom and the first failure is returned as the toast text, so fields
		// later in the form are not checked until earlier ones pass.
		if (StringUtils.isEmpty(mJobTitle.getText().toString())) {
			return "岗位标题不能为空";
		} else {
			JobInfo jobInfo = new JobInfo();
			jobInfo.setOrderNum("0");
			jobInfo.setAddPriceRate(String.valueOf(detailBean.priceScle));
			jobInfo.setJobTitle(mJobTitle.getText().toString());
			// 岗位类别
			if (StringUtils.isEmpty(mType.getText().toString())) {
				return "岗位类型不能为空";
			} else {
				jobInfo.setJobTypeName(mType.getText().toString());
				jobInfo.setJobPosition(mType.getText().toString());
				
				// A concrete position is required only when the chosen category has sub-positions,
				// which is when lrJob is visible.
				if(lrJob.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(mJob.getText())) {
						return "具体岗位不能为空";
					} else {
						jobInfo.setJobPosition2(mJob.getText().toString()
								.trim());
					}
				}
				
				// If no category was picked in this session, the position ID of the copied or
				// edited job is kept.
				if (selectJobIntensions == null) {
					// 保存岗位Id，以便发布岗位
					jobInfo.setJobPositionID(editJobInfo.getJobPositionID());
				} else {
					jobInfo.setJobPositionID(selectJobIntensions.chocieJob
							.getJobInID());
				}
				
				try {
					// The headcount must parse as an integer of at least 1; both a parse failure
					// and a value below 1 give the same message.
					jobInfo.setJobPeople(Integer.valueOf(mSum.getText()
							.toString()));
				} catch (Exception e) {
					return "招聘人数不能为空";
				}
				if (jobInfo.getJobPeople() < 1) {
					return "招聘人数不能为空";
				}

				if (timeLineLayout.getChildCount()>0) {
					
					// The first row's tag becomes the job salary, and each row's tag becomes the
					// salary for its own date.
					TimeMoneyView moneyView = (TimeMoneyView) timeLineLayout.getChildAt(0);
					
					jobInfo.setJobsalary(moneyView.getTag().toString());
					jobInfo.setSettleUnit("元");
					
					String dates = "";
					List<WorkTime> workTimes = new ArrayList<WorkTime>();					
					for (int y = 0;y<timeLineLayout.getChildCount();y++) {
						View tview = timeLineLayout.getChildAt(y);
						TextView tv1 = (TextView)tview.findViewById(R.id.job_time);
						// Rows reading "D1 T1" and "D2 T2" produce the workDate "D1 T1|D2 T2|",
						// with a trailing bar, plus two WorkTime entries. Row text without a space
						// makes index 1 throw.
						dates += tv1.getText().toString()+"|";
						
						WorkTime workTime1 = new WorkTime();
						workTime1.setWorkDate(tv1.getText().toString().split(" ")[0]);
						workTime1.setWorkTime(tv1.getText().toString().split(" ")[1]);
						workTime1.setJobsalary2(tview.getTag().toString());
						workTimes.add(workTime1);
						
					}
					jobInfo.setWorkDate(dates);
					jobInfo.setWorkTime(workTimes);
					
					
					if (StringUtils.isEmpty(jobInfo.getWorkDate())) {
						return "工作日期不能为空";
					}
					// 判断是否重复
					if (DateUtils.dateIsRepetition(jobInfo.getWorkDate())) {
						return "工作日期重复";
					}
			
					
					// 城市
					if (StringUtils.isEmpty(mCity.getText().toString())) {
						return "城市不能为空";
					}
					jobInfo.setCity(city);
					// 地址
					if (StringUtils.isEmpty(mAddress.getText().toString())) {
						return "工作地址不能为空";
					}
					jobInfo.setJobAddress(mAddress.getText().toString());
					jobInfo.setJobAddr(mAddress.getText().toString());

					jobInfo.setApplyEndDate(mApplyEndDate.getText().toString());

					if (StringUtils.isEmpty(jobInfo.getApplyEndDate())) {
						return "截止日期不能为空";
					}
					jobInfo.setEndTime(mApplyEndDate.getText().toString());

					// 截止时间
					for (WorkTime workTime : jobInfo.getWorkTime()) {
						try {
							if (DateUtils.dateFormat.parse(
									workTime.getWorkDate()).before(
									DateUtils.dateFormat.parse(jobInfo
											.getApplyEndDate().split(" ")[0])))
								return "截止日期大于工作日期了";
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					// 判断截止日期是否以后
					try {
						// The deadline's date parses to midnight and is compared with the current
						// moment, so a deadline dated today already counts as past.
						if (DateUtils.dateFormat.parse(
								jobInfo.getApplyEndDate().split(" ")[0])
								.before(new Date()))
							return "截止日期应该在今天以后";
					} catch (ParseException e) {
						e.printStackTrace();
					}

					
					// 岗位相关信息
					// 岗位职能
					jobInfo.setJobOtherWeal(mJobOtherWealIdsTV.getText()
							.toString());
					jobInfo.setJobOtherWealID(mJobOtherWealIdsTV.getText()
							.toString());
					jobInfo.setJobOtherWealNames(mJobOtherWealNamesTV.getText()
							.toString());
					jobInfo.setJobOtherWealColors(mJobOtherWealColorsTV
							.getText().toString());
					jobInfo.setSelectJobOtherWeal(selectJobOtherWeal);

					// 联系人
					jobInfo.setLinkMan(mContact.getText().toString());
					if (StringUtils.isEmpty(jobInfo.getLinkMan())) {
						return "联系人不能为空";
					}
					// 电话
					jobInfo.setLinkManPhone(mContactPhone.getText().toString());
					if (StringUtils.isEmpty(jobInfo.getLinkManPhone())) {
						return "联系人电话不能为空";
					}
					// 描述
					jobInfo.setJobDescribe(mDescription.getText().toString());
					// 是否面试
					jobInfo.setIsInterview(mInterviewNo.isChecked() ? "0"
							: "1");
					// 面试信息
					if (mInterviewYes.isChecked()) {
						if (TextUtils.isEmpty(mInterViewTime.getText())) {
							return "面试时间不能为空";
						}
						if (TextUtils.isEmpty(mInterviewAddr.getText())) {
							return "面试地址不能为空";
						}
						
						jobInfo.setInterviewTime(mInterViewTime.getText()
								.toString());
						jobInfo.setInterviewAddr(mInterviewAddr.getText()
								.toString());
					}
					
					// An empty interview field is sent as an empty string rather than left unset.
					if (TextUtils.isEmpty(mInterViewTime.getText())) {
						jobInfo.setInterviewTime("");
					}
					if (TextUtils.isEmpty(mInterviewAddr.getText())) {
						jobInfo.setInterviewAddr("");
					}
					
					//性别
					if (mSexAll.isChecked()) {
						// Sex codes: 2 for any, 1 for male, 0 for female. If no button is checked,
						// sex stays unset.
						jobInfo.setSex("2");
					}
					if (mSexMale.isChecked()) {
						jobInfo.setSex("1");
					}
					if (mSexFemale.isChecked()) {
						jobInfo.setSex("0");
					}

					jobInfo.setAgeGroup(mAgeGroup.getText().toString());
					if (StringUtils.isEmpty(jobInfo.getAgeGroup())) {
						jobInfo.setAgeGroup("不限");
					}
					jobInfo.setHeight(mHeight.getText().toString());
					if (StringUtils.isEmpty(jobInfo.getHeight())) {
						jobInfo.setHeight("不限");
					}
					jobInfo.setWeight(mWeight.getText().toString());
					if (StringUtils.isEmpty(jobInfo.getWeight())) {
						jobInfo.setWeight("不限");
					}
					jobInfo.setRemark(mRemark.getText().toString());

					jobInfo.setWorkingDress(selectedFuzhuangIndex+"");
					jobInfo.setWorkingLunch(selectedLunchIndex+"");
					jobInfo.setTrafficeSubsidy(selectedBusIndex+"");
					// The car demand and its description are sent only when the server enabled
					// that section through event 16.
					if (ll_traDevice.getVisibility() == View.VISIBLE) {
						jobInfo.setOtherDemand(selectedTraDeviceIndex+"");
						if (selectedTraDeviceIndex == 1 && !TextUtils.isEmpty(traDeviceDesc.getText())) {
							jobInfo.setOtherDemandDes(traDeviceDesc.getText().toString().trim());
						}else{
							jobInfo.setOtherDemandDes("");
						}
					}
					// Language precedence: first the free text when the "其它" field is showing and
					// filled, then any non-placeholder spinner choice, and otherwise an empty
					// string.
					if(ll_edit_language.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(otherLanguage.getText())){
						jobInfo.setLangage(otherLanguage.getText().toString().trim());
					}else{
						if (selectedLanguage!=null && !selectedLanguage.isDefault) {
							jobInfo.setLangage(selectedLanguage.value);
						}else{
							jobInfo.setLangage("");
						}
					}
					
					// With no location chosen, selectedLatLng is null; the exception is ignored
					// and the coordinates are left unset.
					try {
						jobInfo.setmLatitude(selectedLatLng.latitude + "");
						jobInfo.setmLongitude(selectedLatLng.longitude + "");
					} catch (Exception e) {

					}

					
					listData.add(jobInfo);

				} else {
					return "至少选择一个工作日期";
				}

			}


		}
		// Reaching this line means one job was added, so the empty string tells onClick the form
		// passed.
		return listData.size() == 0 ? "最少需要一个岗位" : "";
	}

	/**
	 * 把岗位信息填充到界面上
	 * 
	 * @param editJobInfo
	 */
	private void addJobViewToLayout(JobInfo editJobInfo) {

		// An existing title is kept, so text the user already typed is not overwritten by the
		// copied job's title.
		if (StringUtils.isEmpty(mJobTitle.getText().toString())) {
			mJobTitle.setText(editJobInfo.getJobTitle());
		}
		mCompanyName.setText(company.getCompanyName());

		mType.setText(editJobInfo.getJobTypeName());
		mSum.setText(editJobInfo.getJobPeople() + "");

		// 日期列表
		List<WorkTime> workTimes = editJobInfo.getWorkTime();
		// Rebuilds the date rows from the job's work times, each row bound to the current
		// detailBean.
		makeTimeLists(workTimes);

		if (editJobInfo.getCity() != null) {
			city = editJobInfo.getCity();
			mCity.setText(city.getCityName());
		}
		mAddress.setText(editJobInfo.getJobAddr());
		try {
			// LocationData.LOC_Y is taken as latitude and LOC_X as longitude when the job's stored
			// coordinates are missing or do not parse.
			selectedLatLng = new LatLng(Double.valueOf(editJobInfo
					.getmLatitude()), Double.valueOf(editJobInfo
					.getmLongitude()));
		} catch (Exception e) {
			selectedLatLng = new LatLng(Double.valueOf(LocationData.LOC_Y),
					Double.valueOf(LocationData.LOC_X));
		}
		mApplyEndDate.setText(editJobInfo.getEndTime());

		mJobOtherWealIdsTV.setText(editJobInfo.getJobOtherWeal());
		mJobOtherWealNamesTV.setText(editJobInfo.getJobOtherWealNames());
		mJobOtherWealColorsTV.setText(editJobInfo.getJobOtherWealColors());
		// For edit and copy this is the same list the event 2 handler filled by name matching, so
		// onSelect below redraws those tags.
		selectJobOtherWeal = editJobInfo.getSelectJobOtherWeal();

		onSelect(treatment, mJobOtherWealIdsTV, mJobOtherWealNamesTV,
				mJobOtherWealColorsTV);// 显示已选的工作福利
		// Each open of the dialog starts from an empty selection, as showMultiChoiceDiaLog clears
		// the current one.
		treatmentAddBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMultiChoiceDiaLog(CreateJobActivity.this,
						companyJobWeals, treatment, mJobOtherWealIdsTV,
						mJobOtherWealNamesTV, mJobOtherWealColorsTV);
			}
		});

		mContact.setText(editJobInfo.getLinkMan());
		mContactPhone.setText(editJobInfo.getLinkManPhone());
		mDescription.setText(editJobInfo.getJobDescribe());

		// Only "1" means an interview; any other value, including null, shows the "no interview"
		// state.
		if ("1".equals(editJobInfo.getIsInterview())) {
			mInterviewNo.setChecked(false);
			mInterviewYes.setChecked(true);
			mInterviewLayout.setVisibility(View.VISIBLE);
		} else {
			mInterviewNo.setChecked(true);
			mInterviewYes.setChecked(false);
			mInterviewLayout.setVisibility(View.GONE);
		}
		mInterViewTime.setText(editJobInfo.getInterviewTime());
		mInterviewAddr.setText(editJobInfo.getInterviewAddr());

		mAgeGroup.setText(editJobInfo.getAgeGroup());
		mHeight.setText(editJobInfo.getHeight());
		mWeight.setText(editJobInfo.getWeight());
		mRemark.setText(editJobInfo.getRemark());
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The "place" extra is written into whichever TextView the last city-layout click stored;
		// if none was stored, selectCityTV is null here.
		Bundle b = intent.getExtras();

		if (b != null) {
			String place = (String) b.getSerializable("place");
			selectCityTV.setText(place);
		}
		super.onNewIntent(intent);
	}

	
	/**
	 * 日期列表
	 * 
	 * @param workTimes
	 */
	private void makeTimeLists(final List<WorkTime> workTimes) {
		// Replaces every row. Deleting a row removes its WorkTime from the given list as well as
		// its view, so that list shrinks along with the layout.
		timeLineLayout.removeAllViews();
		if (workTimes != null) {
			for (final WorkTime workTime : workTimes) {
				final TimeMoneyView moneyView = new TimeMoneyView(instance, workTime, detailBean);
				moneyView.setOnDeleteListener(new TimeMoneyView.OnDeleteListener() {
					@Override
					public void delete(WorkTime workTime) {
						workTimes.remove(workTime);
						timeLineLayout.removeView(moneyView);
					}
				});
				timeLineLayout.addView(moneyView);		
			}
		}
	}

	private View createTimeView(final LinearLayout linearLayout, String txt) {
		// Inflates one date row showing txt, whose delete button removes the row from the given
		// layout.
		final View view = LayoutInflater.from(this).inflate(
				R.layout.m_job_time_layout, null);
		TextView tv1 = (TextView) view.findViewById(R.id.job_time);
		tv1.setText(txt);
		ImageButton delBtn = (ImageButton) view
				.findViewById(R.id.delete_time_btn);
		delBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View btn) {
				// 删除这一行日期
				linearLayout.removeView(view);
			}
		});
		return view;
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		// The waiting dialog is closed for every reply before the type is inspected.
		closeWaitingDialog();
		switch (type) {

		case 1:// 发布订单
			// On success the job-config screen opens with the new job ID and sendType, and this
			// screen closes.
			CreateJobRBean responseBean = (CreateJobRBean) service.getData(type);
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
			} else {
				ToastUtils.showMessage(this, "发布成功");
				//跳转到岗位配置
				startActivity(ActivityFactory.ActivityType.ACTIVITY_JOB_CONFIG, this,responseBean.getJobID(),sendType);
				finish();
			}
			break;
		case 5:// 保存

			// A copy saved successfully returns RESULT_OK to the caller and closes.
			ResponseBean responsePBean = (ResponseBean) service.getData(type);
			if ("false".equals(responsePBean.getState())) {
				ToastUtils.showMessage(this, responsePBean.getException());

			} else {
				ToastUtils.showMessage(this, "保存成功");
				setResult(RESULT_OK);
				finish();
			}
			break;
		case 6://编辑

			CreateJobRBean responseEBean = (CreateJobRBean) service
					.getData(type);
			if ("false".equals(responseEBean.getState())) {
				ToastUtils.showMessage(this, responseEBean.getException());
			} else {
				ToastUtils.showMessage(this, "修改成功");
				setResult(RESULT_OK);
				finish();
			}
			// 继续执行下面修改岗位的结果处理
		case 8:
			CreateJobRBean responseFBean = (CreateJobRBean) service
					.getData(type);
			if ("false".equals(responseFBean.getState())) {
				ToastUtils.showMessage(this, responseFBean.getException());
			} else {
				ToastUtils.showMessage(this, "修改成功");
				
				startActivity(ActivityFactory.ActivityType.ACTIVITY_JOB_CONFIG, this,responseFBean.getJobID()+"",sendType);
				finish();
			}
			break;

		case 2:// 获取福利列表
			// A failed welfare load returns before jobOtherWealLoaded is set, so the form is never
			// filled from editJobInfo.
			JobOtherWealRBean jobOtherWealRBean = (JobOtherWealRBean) service
					.getData(type);
			if ("false".equals(jobOtherWealRBean.getState())) {
				ToastUtils.showMessage(this, jobOtherWealRBean.getException());
				return;
			} else {
				jobOtherWealLoaded = true;
				companyJobWeals = jobOtherWealRBean.getJobOtherWealList();
				// For edit and copy, the stored welfare string is a comma-separated list of names,
				// and each option whose name matches one of them is selected. The colour and name
				// fields are then copied into the fields addJobViewToLayout reads.
				if (editJob || addJob) {
					for (JobOtherWeal jobOtherWeal : companyJobWeals) {
						for (String subJobOtherWeal : editJobInfo.getJobOtherWeal().split(",")) {
							if (subJobOtherWeal.equals(jobOtherWeal.getJobOtherWealName())) {
								selectJobOtherWeal.add(jobOtherWeal);
							}
						}
					}
					editJobInfo.setJobOtherWealColors(editJobInfo.getJobOtherWealColor());
					editJobInfo.setSelectJobOtherWeal(selectJobOtherWeal);
					editJobInfo.setJobOtherWealNames(editJobInfo.getJobOtherWeal());
				}
				loadDataFinished();
			}
			break;
		case 18:// 获取详情
			// 从订单进入时才会走这个方法
			JobInfo result = (JobInfo) service.getData(type);
			result.setJobID(Integer.valueOf(param.get("jobsID").toString()));
			result.setJobsID(param.get("jobsID").toString());
			sendType = result.getSendType();
			// 编辑岗位
			editJobInfo = result;
			init();
			break;
		case 16:
			// The description labels are hidden first and shown again only when base pay rules
			// exist, so a failed reply leaves them hidden.
			JobPayInfo pay = (JobPayInfo)service.getData(type);
			lunchdesTextView.setVisibility(View.GONE);
			busdesTextView.setVisibility(View.GONE);
			if ("false".equals(pay.getState())) {
				ToastUtils.showMessage(this, pay.getException());
				return;
			}else{
				if (pay.basePay.size() != 0) {
					ll_baseMoney.setVisibility(View.GONE);
					salaryDes.setText(pay.basePayDes);
					lunchdesTextView.setVisibility(View.VISIBLE);
					lunchdesTextView.setText(pay.workingLunchDes);
					busdesTextView.setVisibility(View.VISIBLE);
					busdesTextView.setText(pay.trafficSubsidyDes);
				}else{
					ll_baseMoney.setVisibility(View.VISIBLE);
					salaryDes.setText("该岗位暂无工资标准");
				}
				
				// Pay type mapping: empty text gives 0, "1" gives 1, and any other value gives 2.
				if (TextUtils.isEmpty(pay.getPayType())) {
					detailBean.setPayType(0);
				}else{
					if (pay.getPayType().equalsIgnoreCase("1")) {
						detailBean.setPayType(1);
					}else{
						detailBean.setPayType(2);
					}
				}
				
				detailBean.payRule = pay.basePay;
				detailBean.busSubsidy = pay.trafficSubsidy;
				detailBean.foodSubsidy = pay.workingLunch;
				// A placeholder with price "0" and isDefault set is put at index 0, so spinner
				// positions and languageData indices line up. Edit and copy then select the entry
				// whose value equals the stored language, which must not be null.
				if (pay.langagePrice.size()>0) {
					languageData.clear();
					languageData.addAll(pay.langagePrice);
					Language first = new Language();
					first.price = "0";
					first.value = "请选择语言";
					first.isDefault = true;
					languageData.add(0, first);
					adapter.notifyDataSetChanged();
					ll_language.setVisibility(View.VISIBLE);
					if (editJob || addJob) {
						for (int i=0 ; i< languageData.size() ; i++) {
							if (editJobInfo.getLangage().equals(languageData.get(i).value)) {
								language.setSelection(i);
								break;
							}
						}
					}
				}else{
					ll_language.setVisibility(View.GONE);
				}
				reFreshMoney(detailBean);
				// For edit and copy, the rows are rebuilt once the pay rules are known. Without
				// base rules, the manual pay field is derived from the stored salary through the
				// first row's getBaseMoney, or set to the raw salary if that fails. Setting mPay
				// also runs afterTextChanged.
				if (editJob || addJob) {
					makeTimeLists(editJobInfo.getWorkTime());
					if (pay.basePay.size() == 0) {
						TimeMoneyView time = (TimeMoneyView)timeLineLayout.getChildAt(0);
						try {
							//基础工资没有标准的时候，用岗位的工资
							float f = time.getBaseMoney(Float.valueOf(editJobInfo.getJobsalary()));
							mPay.setText((int) f + "");
						} catch (Exception e) {
							mPay.setText(editJobInfo.getJobsalary());
						}
						reFreshMoney(detailBean);
					}
				}
				// An empty otherDemand hides the car section, which also makes onCheckedChanged
				// ignore car choices.
				ll_traDevice.setVisibility("".equals(pay.otherDemand)?View.GONE:View.VISIBLE);
			}
			break;
		case 17:
			AddPriceBean addPriceBean = (AddPriceBean)service.getData(type);
			if (addPriceBean.state) {
				SingleDialog dialog = new SingleDialog(instance);
				// The prompt must contain a full-width colon, or prompt[1] is out of range.
				// "A：B，C" becomes "A：\nB\nC", and everything after the colon is shown in blue.
				String[] prompt = addPriceBean.getAddPrompt().replace(" ", "").split("：");
				prompt[0] = prompt[0]+"：\n";
				prompt[1] = prompt[1].replaceAll("，", "\n");
				String promptNew = prompt[0] +prompt[1];
				SpannableString string = new SpannableString(promptNew);
				string.setSpan(new ForegroundColorSpan(Color.parseColor("#3B9DFF")), promptNew.indexOf("：")+1, promptNew.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
				dialog.getSingleDialog(string,new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						//并且显示文案
						CreateJobActivity.this.priceScle.setVisibility(View.VISIBLE);
						// Confirming turns on fast-find pricing and only then loads the welfare
						// list. Declining leaves the screen without that load, and a failed reply
						// closes the screen.
						detailBean.isFastFind = true;
						CreateJobActivity.this.showWaitingDialog("载入福利列表....");
						controller.handleEvent(2);// 加载福利列表
					}
				});
				dialog.show();
			}else{
				ToastUtils.showMessage(this, addPriceBean.exception);
				finish();
			}
			break;
		default:
			
		
	}
	}
	@Override
	public void onRequestDataFailed(int type, Object... params) {
		// Every failure shows the same generic toast before the base class handles the failure.
		closeWaitingDialog();
		ToastUtils.showMessage(this, "操作失败");
		super.onRequestDataFailed(type, params);
	}

	// 多选框
	public void showMultiChoiceDiaLog(Context context,
			final List<JobOtherWeal> items, final TagListView linearLayout,
			final TextView mJobOtherWealIdsTV,
			final TextView mJobOtherWealNameTV,
			final TextView mJobOtherWealColorTV) {

		// The current selection and its text are wiped before the dialog opens and every box
		// starts unchecked. Cancelling therefore leaves no welfare selected, and only the confirm
		// button redraws the tags.
		linearLayout.removeAllViews();
		selectJobOtherWeal.clear();
		mJobOtherWealIdsTV.setText("");
		mJobOtherWealNameTV.setText("");
		mJobOtherWealColorTV.setText("");

		// 添加岗位福利设置
		final boolean[] selected = new boolean[items.size()];
		String[] jobOtherWealStr = new String[items.size()];
		for (int i = 0; i < selected.length; i++) {
			selected[i] = false;
			jobOtherWealStr[i] = items.get(i).getJobOtherWealName();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// 设置一个下拉的多选项
		builder.setMultiChoiceItems(jobOtherWealStr, selected,
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {

						if (isChecked) {
							addJobWeal(items.get(which));
						} else {
							removeJobWeal(items.get(which));
						}
					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onSelect(linearLayout, mJobOtherWealIdsTV,
						mJobOtherWealNameTV, mJobOtherWealColorTV);
			}
		});
		builder.create().show();

	}

	// 单选
	public void showSelectJobTypeDiaLog(Context context,
			final ArrayList<JobIntension> jobIntensions,
			final TextView mJobTypeID, final TextView mJobTypeName) {
		// Item 0 starts pre-checked. Tapping an item stores the matching JobIntension, shows its
		// ID and name in the two views, and closes the dialog.
		new AlertDialog.Builder(context)
				.setTitle("请选择")
				.setSingleChoiceItems(jobIntensionTitles, 0,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								selectJobIntensions = jobIntensions.get(which);

								onSelectJobType(mJobTypeID, mJobTypeName);
								dialog.dismiss();
							}
						}).setNegativeButton("取消", null).show();

	}

	/**
	 * 选择岗位配置
	 * 
	 * @param mJobTypeID
	 * @param mJobTypeName
	 */
	private void onSelectJobType(TextView mJobTypeID, TextView mJobTypeName) {
		mJobTypeID.setText(selectJobIntensions.getJobInID() + "");
		mJobTypeName.setText(selectJobIntensions.getJobIntensionName());
	}

	/**
	 * 添加福利列表
	 * 
	 * @param jobWeal
	 */
	private void addJobWeal(JobOtherWeal jobWeal) {
		selectJobOtherWeal.add(jobWeal);
	}

	/**
	 * 删除福利列表
	 * 
	 * @param jobWeal
	 */
	private void removeJobWeal(JobOtherWeal jobWeal) {
		selectJobOtherWeal.remove(jobWeal);
	}

	/**
	 * 选择结果之后
	 * 
	 * @param mJobOtherWealIdsTV
	 * @param mJobOtherWealNameTV
	 * @param mJobOtherWealColorTV
	 */
	private void onSelect(TagListView tagLayout,
			TextView mJobOtherWealIdsTV, TextView mJobOtherWealNameTV,
			TextView mJobOtherWealColorTV) {
		// Two selected items with IDs 3 and 5 produce "3,5," with a trailing comma. An empty
		// selection returns early and leaves the tags and text as they are.
		String ids = "";
		String names = "";
		String colors = "";
		if (selectJobOtherWeal == null || selectJobOtherWeal.size() == 0)
			return;
		// 拼接数据请求
		for (JobOtherWeal jobOtherWeal : selectJobOtherWeal) {
			ids += jobOtherWeal.getJobOtherWealID() + ",";
			names += jobOtherWeal.getJobOtherWealName() + ",";
			colors += jobOtherWeal.getJobOtherWealColor() + ",";
		}

		// The tag strip is built from the joined name and colour strings, with 12 passed as the
		// tag size.
		UIUtils.addJobOtherWealToListItem(names, colors, tagLayout, this,
				12);
		mJobOtherWealIdsTV.setText(ids);
		mJobOtherWealNameTV.setText(names);
		mJobOtherWealColorTV.setText(colors);

	}

	private void loadPayInfo(int jobInId) {
		showWaitingDialog("载入工资详情....");
		// Adds jobInID and accountID to the shared param map, so the request also carries any keys
		// already stored there.
		param.put("jobInID", jobInId+"");
		param.put("accountID", company.getAccountID());
		controller.handleEvent(16,param);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		List<WorkTime> workTimes;
		// Cancelled results and results without data are ignored.
		if (resultCode == RESULT_OK && data!=null) {
			switch (requestCode) {
			// 城市
			case 0x12:
				City currentCity = (City) data.getSerializableExtra("city");
				// Switching to a different city clears the category and job text, but
				// selectJobIntensions keeps its old value until a new category is picked.
				if(city!=null && currentCity!=null && !currentCity.getCityID().equals(city.getCityID())){
					ToastUtils.showMessage(instance, "您已经切换了城市，请重新选择岗位");
					mType.setText("");
					mJob.setText("");
				}
				
				city = currentCity;
				mCity.setText(city.getCityName());
				
				break;

			// 岗位类型
			case 0x13:
				selectJobIntensions = (JobIntension) data.getSerializableExtra("chocieJob");// 拿到对象，继续下一步配置
				mType.setText(selectJobIntensions.getJobIntensionName());
				// A category without sub-positions acts as its own concrete job and loads pay
				// rules at once; otherwise pay waits for request 0x14.
				if (selectJobIntensions.getJobIntensionList3().size()==0) {
					lrJob.setVisibility(View.GONE);
					selectJobIntensions.chocieJob  = selectJobIntensions;
					loadPayInfo(selectJobIntensions.chocieJob.getJobInID());
					
				}else{
					lrJob.setVisibility(View.VISIBLE);
				}
				
				// Double.valueOf throws on a null or non-numeric rate.
				detailBean.priceScle = Double.valueOf(selectJobIntensions
						.getAddPriceRate());
				// The concrete-job text is cleared on every category pick, even when lrJob is
				// hidden.
				mJob.setText("");
				break;

			// 具体岗位
			case 0x14:
				selectJobIntensions.chocieJob = (JobIntension) data
						.getSerializableExtra("chocieJob");// 拿到对象，继续下一步配置
				mJob.setText(selectJobIntensions.chocieJob.getJobIntensionName());
				loadPayInfo(selectJobIntensions.chocieJob.getJobInID());
				break;

			// 日期
			case 0x15:
				workTimes = (List<WorkTime>) data.getSerializableExtra("timeDate");
				// The returned list replaces all existing date rows instead of adding to them.
				makeTimeLists(workTimes);
				break;

			// 截止日期
			case 0x16:
				List<WorkTime> endTime = (List<WorkTime>) data.getSerializableExtra("timeDate");
				// Only the first returned entry is used, shown as "date time", which
				// generateJobInfo later splits on the space.
				WorkTime end = endTime.get(0);
				mApplyEndDate.setText(end.getWorkDate() + " "+ end.getWorkTime());
				break;
				
			// 面试时间
			case 0x17:
				List<WorkTime> interTime = (List<WorkTime>) data.getSerializableExtra("timeDate");
				WorkTime inter = interTime.get(0);
				mInterViewTime.setText(inter.getWorkDate() + " "+ inter.getWorkTime());
				break;
				
			case 0x2449:
				mAddress.setText(data.getStringExtra("address"));
				// The picked address text and coordinates arrive together and are stored as they
				// are.
				selectedLatLng = (LatLng) data.getParcelableExtra("data");
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 从server拉取订单详情
	private void loadJobdetailInfo(String jobId) {
		// Builds the detail request from the company credentials and the jobs ID and sends it
		// through the user manager; none of the callbacks act on the result.
		MJobDetailParams params = new MJobDetailParams();
		params.setAccountID(company.getAccountID());
		params.setPassWord(company.getPassWord());
		params.setJobsID(jobId);// 拿过去请求拉取订单

		// 请求数据
		MHttpManagerFactory.getMUserManager().getMJobdetail(this, params,
				new HttpResponseHandler<MJobDetailResult>() {
					@Override
					public void onStart() {
						
					}

					@Override
					public void onSuccess(MJobDetailResult result) {

					}

					@Override
					public void onError(String error) {
						
					}
				});
	}
	/** 创建岗位信息 */
	private void createJobDetailView(JobInfo editJobInfo) {
		// An empty sendType counts as "1". Any non-empty value other than "1" turns on fast-find
		// pricing with the job's stored rate.
		sendType = editJobInfo.getSendType().equals("") ? "1" : editJobInfo
				.getSendType();
		if(!"1".equals(editJobInfo.getSendType()) &&!"".equals(editJobInfo.getSendType())) {
			detailBean.isFastFind = true;
			detailBean.priceScle = Double.valueOf(editJobInfo.getAddPriceRate());
		}
		// 加载岗位对象
		selectJobIntensions = new JobIntension();
		selectJobIntensions.chocieJob = new JobIntension();
		selectJobIntensions.chocieJob.setJobInID(editJobInfo.getJobPositionID());
		selectJobIntensions.setJobIntensionName(editJobInfo.getJobPosition());
		selectJobIntensions.setJobIntensionList3(editJobInfo.getJobIntensionList3());
		// 岗位类型
		mType.setText(editJobInfo.getJobPosition());
		// 具体岗位
		if("".equals(editJobInfo.getJobPosition2())) {
			lrJob.setVisibility(View.GONE);
		}else{
			lrJob.setVisibility(View.VISIBLE);
			mJob.setText(editJobInfo.getJobPosition2());
		}
		
		// Pay rules load asynchronously; the event 16 reply later rebuilds the date rows and
		// restores the language.
		loadPayInfo(editJobInfo.getJobPositionID());
		//着装
		try {
			// Checking a button fires onCheckedChanged, which records the index and updates
			// detailBean. Null stored values throw and are ignored, leaving the layout's default
			// choice.
			if(editJobInfo.getWorkingDress().equalsIgnoreCase("0"))
				((RadioButton) findViewById(R.id.suitPro)).setChecked(true);
			else
				((RadioButton) findViewById(R.id.noSuitPro)).setChecked(true);
		} catch (Exception e) {}
		
		//工作午餐
		try {
			if(editJobInfo.getWorkingLunch().equalsIgnoreCase("0"))
				((RadioButton) findViewById(R.id.foodPro)).setChecked(true);
			else if (editJobInfo.getWorkingLunch().equalsIgnoreCase("1"))
				((RadioButton) findViewById(R.id.foodProSubsidy)).setChecked(true);
			else
				((RadioButton) findViewById(R.id.noFoodPro)).setChecked(true);
		} catch (Exception e) {}
		
		//车费补贴
		try {
			if(editJobInfo.getTrafficeSubsidy().equalsIgnoreCase("0"))
				((RadioButton) findViewById(R.id.regularBusPro)).setChecked(true);
			else if(editJobInfo.getTrafficeSubsidy().equalsIgnoreCase("1"))
				((RadioButton) findViewById(R.id.busProSubsidy)).setChecked(true);
			else
				((RadioButton) findViewById(R.id.noBusPro)).setChecked(true);
		} catch (Exception e) {}
		
		
		
		//传车
		try {
			// onCheckedChanged records this choice only if the car section is already visible;
			// otherwise selectedTraDeviceIndex keeps its value.
			if(editJobInfo.getOtherDemand().equalsIgnoreCase("0"))
				((RadioButton) findViewById(R.id.noTraDevice)).setChecked(true);
			else
				((RadioButton) findViewById(R.id.needTraDevice)).setChecked(true);
		} catch (Exception e) {}
		
		traDeviceDesc.setText(editJobInfo.getOtherDemandDes());
		
	}

}
