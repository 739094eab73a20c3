/*
 * Shows one job order's details to the logged-in company account and lets the user export,
 * favorite or ask about it. onCreate loads the saved company, reads jobId from the intent, builds
 * the popup menu rows and the shared favorite request map, wires the click listeners, and then
 * requests the job details over HTTP. A successful response goes to initViewData, which fills the
 * screen. Favorite and question clicks go through controller.handleEvent with type codes 3, 5 and
 * 6. Their results come back in onRequestDataSuccess, which reads them from service.getData(type).
 * The header's right button opens a dialog that posts an e-mail address for the export.
 */
package com.sellalio.app.hzr.m.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.MJobDetailParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.ReportParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.MJobDetailResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.PayJobResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.UserList;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.s.app.Cst;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.controller.JobController;
import com.sellalio.app.hzr.s.service.JobService;
import com.sellalio.app.hzr.s.usercenter.activity.CompanyInfoActivity;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.util.UIUtils;
import com.sellalio.app.hzr.s.widget.tag.TagListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class JobDetailActivity extends com.sellalio.app.hzr.s.activity.BaseActivity implements View.OnClickListener {
	@ViewInject(id = R.id.content_view)
	private ScrollView mContentView;

	@ViewInject(id = R.id.detail_company_name)
	private TextView mCompanyName;

	@ViewInject(id = R.id.detail_company_score)
	private TextView mCompanyScore;

	@ViewInject(id = R.id.detail_star1)
	private ImageView mStar1;

	@ViewInject(id = R.id.detail_star2)
	private ImageView mStar2;

	@ViewInject(id = R.id.detail_star3)
	private ImageView mStar3;

	@ViewInject(id = R.id.detail_star4)
	private ImageView mStar4;
	@ViewInject(id = R.id.detail_star5)
	private ImageView mStar5;

	@ViewInject(id = R.id.company_info_layout)
	private RelativeLayout mCompanyInfoLayout;

	@ViewInject(id = R.id.detail_job_title)
	private TextView mJobTitle;

	@ViewInject(id = R.id.detail_job_tttle)
	private TextView mJobTt;

	@ViewInject(id = R.id.job_work_date)
	private TextView mWorkDate;

	@ViewInject(id = R.id.job_people_sum)
	private TextView mPeopleSum;

	@ViewInject(id = R.id.detail_treatment_layout)
	private TagListView mOtherWealLayout;

	@ViewInject(id = R.id.job_addr)
	private TextView mAddr;

	@ViewInject(id = R.id.detail_job_content)
	private TextView mContent;

	@ViewInject(id = R.id.detail_job_request)
	private TextView mRequest;

	@ViewInject(id = R.id.submit_question_btn)
	private Button mSubmitQuestionBtn;

	@ViewInject(id = R.id.detail_user_request)
	private TextView mUserLevelRequest;
	@ViewInject(id = R.id.job_questions)
	private TextView mQuestions;
	@ViewInject(id = R.id.detail_question)
	private EditText mUserQuestionContent;

	@ViewInject(id = R.id.job_share_btn)
	private Button mShareBtn;

	@ViewInject(id = R.id.job_service_btn)
	private Button mContactBnt;

	@ViewInject(id = R.id.job_fav_btn)
	private CheckBox mFavBtn;

	/* 面试情况。 */
	@ViewInject(id = R.id.interview_yes)
	private TextView cbYes;

	/**
	 * cbYes and cbNO are opposite labels: initViewData makes exactly one of them visible,
	 * depending on whether the job has an interview.
	 */
	@ViewInject(id = R.id.interview_no)
	private TextView cbNO;

	@ViewInject(id = R.id.rl_pos)
	private RelativeLayout mPriceInfoRelativeLayout;

	@ViewInject(id = R.id.tv_bus)
	private TextView mBusTextView;

	@ViewInject(id = R.id.tv_fuzhuang)
	private TextView mFuzhuangTextView;
	@ViewInject(id = R.id.tv_lunch)
	private TextView mLunchTextView;

	@ViewInject(id = R.id.inter_view_layout)
	private LinearLayout mInterViewLayout;

	@ViewInject(id = R.id.inter_view_date)
	private TextView mInterViewDate;

	@ViewInject(id = R.id.inter_view_addr)
	private TextView mInterViewAddr;

	/**
	 * The popup is created on demand and set back to null whenever it is dismissed, so a null
	 * value means no menu is open.
	 */
	PopupWindow mPopupWindow;
	LayoutInflater layoutInflater;
	/**
	 * Filled from the display metrics in onCreate and used only to size the popup, to half the
	 * width and a quarter of the height.
	 */
	int screenWidth;
	int screenHeight;
	private ListView listView;
	private String jobId;
	Company user;
	/**
	 * Rows are added in a fixed order (favorite, share, customer service), and
	 * MyOnItemClickListener switches on that same position, so the two must be changed together.
	 */
	ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();// 存放文字、图片信息
	/**
	 * Shared by every favorite request. When a favorite is removed, collectId is put into the map
	 * and stays there for later add requests.
	 */
	Map<String, String> postData = new HashMap<String, String>();
	/**
	 * Only its collectId is read, when a favorite is removed through the checkbox.
	 */
	Job job = new Job();

	@Override
	protected void initService() {
		service = new JobService();
	}

	@Override
	protected void initController() {
		// The controller is built around the service field, so initService must have run before
		// this.
		controller = new JobController(service, this);
	}

	/**
	 * Controller messages are ignored here; request results arrive through onRequestDataSuccess
	 * and onRequestDataFailed instead.
	 */
	@Override
	public void handleControllerMsg(Message msg) {

	}

	@SuppressWarnings("static-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_job_detail);

		// The saved company must exist, because initData and the detail request below read its
		// account ID and password without a null check.
		user = LocalSaveUtils.loadCompany();

		findViewById(R.id.button_group_layout).setVisibility(View.GONE);

		// The job ID has to be read before initData, which copies it into postData. The intent
		// must carry a string extra named "jobId".
		jobId = getIntent().getExtras().getString("jobId");
		initData();
		initViews();

		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// load data
		final MJobDetailParams params = new MJobDetailParams();
		// Each request sends the stored account ID and password along with the job ID.
		params.setAccountID(user.getAccountID());
		params.setPassWord(user.getPassWord());
		params.setJobsID(jobId);

		MHttpManagerFactory.getMUserManager().getMJobdetail(this, params,
				new HttpResponseHandler<MJobDetailResult>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(MJobDetailResult result) {
						MJobDetailResult loadJob = result;
						// The company-info click opens CompanyInfoActivity with the logged-in
						// account's own ID, which is set only once the details have loaded, so it
						// stays null before then.
						companyId = user.getAccountID();
						// The content stays hidden until details arrive. On error only a toast is
						// shown, and the view is not revealed.
						mContentView.setVisibility(View.VISIBLE);
						initViewData(loadJob);
					}

					@Override
					public void onError(String message) {
						ToastUtils.showMessage(JobDetailActivity.this, "请求出错了");
					}
				});
	}

	/**
	 * Builds the three popup menu rows and the base favorite request map. user and jobId must
	 * already be set when this runs.
	 */
	private void initData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.grid_icon_1);// 添加图像资源的ID
		map.put("ItemText", "收藏");// 添加文字
		lstImageItem.add(map);
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("ItemImage", R.drawable.grid_icon_2);// 添加图像资源的ID
		map1.put("ItemText", "分享");// 添加文字
		lstImageItem.add(map1);
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("ItemImage", R.drawable.grid_icon_3);// 添加图像资源的ID
		map2.put("ItemText", "联系客服");// 添加文字
		lstImageItem.add(map2);
		postData.put("accountID", user.getAccountID());
		postData.put("passWord", user.getPassWord());
		postData.put("jobId", jobId);
		postData.put("token", "token");
	}

	/** 初始化views */
	@Override
	protected void initViews() {
		// The base class must set up header before the fields below are used.
		super.initViews();

		header.headTitleTv.setText("订单详情");
		header.headTitleTv.setVisibility(View.VISIBLE);

		header.headRightTv.setBackgroundResource(R.drawable.user_two1_selector);
		header.headRightTv.setVisibility(View.VISIBLE);
		header.headRightTv.setText("导出");

		header.headLeftIcon.setOnClickListener(this);
		header.headRightTv.setOnClickListener(this);
		// 设置事件
		mContactBnt.setOnClickListener(this);
		mSubmitQuestionBtn.setOnClickListener(this);
		mFavBtn.setOnClickListener(this);
		mShareBtn.setOnClickListener(this);
		mCompanyInfoLayout.setOnClickListener(this);
	}

	/**
	 * Holds the last loaded detail result. It is null until the request succeeds.
	 */
	private MJobDetailResult mJob;
	String companyId;

	@SuppressWarnings("unchecked")
	private void initViewData(MJobDetailResult job) {
		mJob = job;
		mJobTt.setText(job.getJobTitle());
		// Both position fields are joined with a single space, so a missing second part leaves a
		// trailing space or the text "null".
		mJobTitle.setText(job.getJobPosition() + " " + job.getJobPosition2());
		((TextView) findViewById(R.id.detail_job_code)).setText(job
				.getJobsID());

		// "1".equals tolerates a null flag. Any value other than "1" shows the "no interview"
		// label, and only "1" shows the interview time and address.
		if ("1".equals(job.getIsInterview())) {
			cbNO.setVisibility(View.GONE);
			cbYes.setVisibility(View.VISIBLE);
			findViewById(R.id.interview_layout).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.interview_time)).setText(job
					.getInterviewTime());
			((TextView) findViewById(R.id.interview_addr)).setText(job
					.getInterviewAddr());
		} else {
			cbYes.setVisibility(View.GONE);
			cbNO.setVisibility(View.VISIBLE);
		}

		// Dates are joined with CRLF and no separator after the last one, so {"a","b"} becomes
		// "a\r\nb". A null array leaves the text as laid out.
		String[] jobDate = job.getJobDate();
		if (jobDate != null) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < jobDate.length; i++) {
				sb.append(jobDate[i]);
				// 不是最后一天
				if (i != jobDate.length - 1) {
					sb.append("\r\n");
				} else {
					continue;
				}

			}
			mWorkDate.setText(sb.toString());
		}

		try {
			// A value of "0" means the dress is provided and any other value means formal business
			// wear. A null value throws, and the catch falls back to "provided".
			if (job.getWorkingDress().equalsIgnoreCase("0")) {
				mFuzhuangTextView.setText("统一提供");
			} else {
				mFuzhuangTextView.setText("自备商务正装");

			}
		} catch (Exception e) {
			mFuzhuangTextView.setText("统一提供");
		}
		try {
			// "0" means provided, "1" means a subsidy, and anything else means none. A null value
			// is caught and shown as "provided".
			if (job.getWorkingLunch().equalsIgnoreCase("0")) {
				mLunchTextView.setText("统一提供");
			} else if (job.getWorkingLunch().equalsIgnoreCase("1")) {
				mLunchTextView.setText("补贴");
			} else {
				mLunchTextView.setText("无");
			}
		} catch (Exception e) {
			mLunchTextView.setText("统一提供");
		}
		try {
			// Uses the same mapping as lunch: "0" provided, "1" subsidy, anything else none, and
			// null falls back to provided.
			if (job.getTrafficeSubsidy().equalsIgnoreCase("0")) {
				mBusTextView.setText("统一提供");
			} else if (job.getTrafficeSubsidy().equalsIgnoreCase("1")) {
				mBusTextView.setText("补贴");
			} else {
				mBusTextView.setText("无");
			}
		} catch (Exception e) {
			mBusTextView.setText("统一提供");

		}
		((TextView) findViewById(R.id.tv_count)).setText("录用名单      录用人数："
				+ job.getEmployList().size() + "人");
		// getEmployList must not be null, since both the count above and this loop call it
		// directly.
		LinearLayout llLuy = (LinearLayout) findViewById(R.id.ll_luy);
		for (UserList u : job.getEmployList()) {
			// Each hired user gets an inflated row showing name, rounded avatar (radius argument
			// 100, with a default image while loading or on failure), age and height.
			View v = LayoutInflater.from(this).inflate(R.layout.m_view_luy,
					null);
			((TextView) v.findViewById(R.id.tv_name)).setText(u.getRealName());
			ImageView userPic = (ImageView) v.findViewById(R.id.userPic);
			PicassoUD.loadRoundCornerImage(this, u.getHeadPic(), userPic, 100,
					R.drawable.ic_default_headimg);
			((TextView) v.findViewById(R.id.tv_pubitem2)).setText("年龄："
					+ u.getAge() + "       " + "身高：" + u.getHeight());
			llLuy.addView(v);
		}
		// The list is hidden when llLuy holds exactly one child after the rows are added, and
		// shown otherwise.
		if (llLuy.getChildCount() == 1) {
			llLuy.setVisibility(View.GONE);
		} else {
			llLuy.setVisibility(View.VISIBLE);
		}

		mPeopleSum.setText(job.getJobPeople() + " 人");
		String otherWeal = job.getJobOtherWeal();
		// The comma-style weal string is turned into tags inside the TagListView by the shared UI
		// helper.
		UIUtils.addJobOtherWealToListItem(otherWeal, "", mOtherWealLayout, this,
				10);
		mAddr.setText(job.getJobAddr());
		mContent.setText(job.getJobContent());

		// A sex of "1" maps to male and "0" to female. Any other value, including null, keeps
		// "unlimited".
		String sex = "不限";
		if ("1".equals(job.getSex())) {
			sex = "男";
		}
		if ("0".equals(job.getSex())) {
			sex = "女";
		}
		// Each requirement goes on its own CRLF-separated line, and null fields appear as the text
		// "null".
		mRequest.setText("性别: " + sex + "\r\n" + "身高: " + job.getHeight()
				+ "\r\n年龄: " + job.getAgeGroup() + "\r\n体重: " + job.getWeight()
				+ "\r\n备注: " + job.getRemark());
		String userLevel = StringUtils.getMemberLevel(job.getMemberLevel());
		mUserLevelRequest.setText(userLevel);
		mQuestions.setText("");
	}

	/**
	 * Fills the five star images from a score. Ranges are checked in order and a later match
	 * overwrites an earlier one. A score of 3 matches both the 2–3 and 3–4 blocks and ends with
	 * three full stars, and 4 ends with four. A score of 2.5 shows two, and anything below 1 shows
	 * none.
	 */
	private void updateStar(double star) {
		if (star < 1) {
			mStar1.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
			mStar2.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
			mStar3.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
			mStar4.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
			mStar5.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
		}
		if (star >= 1 && star < 2) {
			mStar1.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar2.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
			mStar3.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
			mStar4.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
			mStar5.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
		}
		if (star >= 2 && star <= 3) {
			mStar1.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar2.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar3.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
			mStar4.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
			mStar5.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
		}
		if (star >= 3 && star <= 4) {
			mStar1.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar2.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar3.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar4.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
			mStar5.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
		}
		if (star >= 4 && star < 5) {
			mStar1.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar2.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar3.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar4.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar5.setBackground(getResources().getDrawable(
					R.drawable.icon_star_empty));
		}
		if (star >= 5) {
			mStar1.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar2.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar3.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar4.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
			mStar5.setBackground(getResources().getDrawable(
					R.drawable.icon_star_full));
		}
	}

	@Override
	public void onClick(View view) {
		// Dispatches each wired view by ID. Any other view falls through to default and is
		// ignored.
		switch (view.getId()) {
		case R.id.head_left_icon:
			finish();
			break;
		case R.id.head_right:
			// The dialog gets mJob, but the export request is built from jobId, so it works even
			// before details load.
			showReportDialog(mJob);
			break;
		case R.id.company_info_layout:
			Intent intent = new Intent(this, CompanyInfoActivity.class);
			intent.putExtra("companyId", companyId);
			startActivity(intent);
			break;
		case R.id.submit_question_btn:
			showWaitingDialog("正在提交问题...");
			// The question is sent through the controller as event 6 with questionType "1". An
			// empty text box is still submitted.
			Map<String, String> map = new HashMap<String, String>();
			map.put("accountID", user.getAccountID());
			map.put("passWord",
					user.getPassWord());
			map.put("questionType", "1");
			map.put("question", mUserQuestionContent.getText().toString());
			map.put("jobId", jobId);
			controller.handleEvent(6, map);
			break;
		case R.id.job_service_btn:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_CUSTOMER_SERVICE, this, jobId);
			break;
		case R.id.job_share_btn:
			// 分享功能。
			ToastUtils.showMessage(this, "功能建设中....");

			break;
		case R.id.job_fav_btn:
			// The checkbox has already toggled when this runs, so checked means the user wants to
			// add (event 3) and unchecked means remove (event 5).
			if (mFavBtn.isChecked()) {
				showWaitingDialog("正在添加到收藏...");
				controller.handleEvent(3, postData);
			} else {
				showWaitingDialog("正在取消收藏...");
				postData.put("collectId", job.getCollectId());
				controller.handleEvent(5, postData);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Asks for an e-mail address and posts an export request for jobId. Reflection on the dialog's
	 * mShowing field keeps the dialog open after an empty confirm: the button handler dismisses
	 * the dialog after this listener returns, and Dialog.dismiss does nothing while mShowing is
	 * false. Reflection errors are swallowed, and the dialog then closes normally.
	 */
	private void showReportDialog(final MJobDetailResult loadJob) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("导出订单");
		final View v = LayoutInflater.from(this).inflate(
				R.layout.view_user_report, null);
		final EditText et = (EditText) v.findViewById(R.id.et_report);

		builder.setView(v);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					// The flag is reset to true first, because an earlier empty confirm may have
					// left it false, which would make the dismiss below a no-op.
					Field field = dialog.getClass().getSuperclass()
							.getDeclaredField("mShowing");
					field.setAccessible(true);
					// 将mShowing变量设为true，使对话框可以关闭
					field.set(dialog, true);
				} catch (Exception e) {
				}
				dialog.dismiss();

			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// An empty address only shows a toast. The dialog stays open so the user can type
				// one.
				if (TextUtils.isEmpty(et.getText().toString())) {
					try {
						Field field = dialog.getClass().getSuperclass()
								.getDeclaredField("mShowing");
						field.setAccessible(true);
						// 将mShowing变量设为false，使对话框不被关闭
						field.set(dialog, false);
					} catch (Exception e) {
					}
					ToastUtils.showMessage(JobDetailActivity.this, "请填写邮箱号");
				} else {
					try {
						Field field = dialog.getClass().getSuperclass()
								.getDeclaredField("mShowing");
						field.setAccessible(true);
						// 将mShowing变量设为true，使对话框可以关闭
						field.set(dialog, true);
					} catch (Exception e) {
					}
					// 提交
					ReportParams params = new ReportParams();
					params.setAccountID(user.getAccountID());
					params.setPassWord(user.getPassWord());
					params.setJobsID(jobId);
					params.setEmail(et.getText().toString());

					MHttpManagerFactory.getMUserManager().getReport(
							JobDetailActivity.this, params,
							new HttpResponseHandler<PayJobResult>() {

								@Override
								public void onStart() {

								}

								@Override
								public void onSuccess(PayJobResult result) {
									// Only a state of exactly "true" gives feedback. Any other
									// state returns silently, and a null state would throw here.
									if (result.getState().equals("true")) {
										dialog.cancel();
										ToastUtils.showMessage(
												JobDetailActivity.this, "提交成功");
									}
								}

								@Override
								public void onError(String message) {
									ToastUtils.showMessage(JobDetailActivity.this, "请求出错了");
								}
							});

				}

			}
		});
		builder.show();

	}

	/**
	 * Works as a toggle: calling it while the menu is showing closes it, and otherwise builds a
	 * new popup anchored below the given view.
	 */
	private void showPopupWindow(View view) {
		// 一个自定义的布局，作为显示的内容
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;

		} else {
			layoutInflater = getLayoutInflater();
			View menu_view = layoutInflater.inflate(R.layout.s_pop_menu, null);

			// Sized from the screen, so a 1080×1920 display gives a 540×480 window.
			mPopupWindow = new PopupWindow(menu_view, screenWidth / 2,
					screenHeight / 4);
			// Outside-touch dismissal of a PopupWindow relies on a background drawable being set,
			// so this empty one is needed for setOutsideTouchable to take effect.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setFocusable(true);

			listView = (ListView) menu_view.findViewById(R.id.lv_dialog);
			// 生成适配器，数组===》ListItem
			SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,// 数据来源
					R.layout.s_text,// ListItem的XML实现
					// 动态数组与ImageItem对应的子项
					new String[] { "ItemImage", "ItemText" },
					// ImageItem的XML文件里面的一个ImageView和一个TextView的ID
					new int[] { R.id.grid_view_image, R.id.grid_view_text });
			// 添加并且显示
			listView.setAdapter(saImageItems);
			listView.setOnItemClickListener(new MyOnItemClickListener());
			// Drops the menu under the anchor, shifted 10 pixels to the right.
			mPopupWindow.showAsDropDown(view, 10, 0);

		}
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		// The waiting dialog is closed for every result type, including ones the switch ignores.
		closeWaitingDialog();
		ResponseBean responseBean = null;
		switch (type) {
		case 3: {
			// 添加收藏
			responseBean = (ResponseBean) service.getData(type);
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
			} else {
				ToastUtils.showMessage(this, "收藏成功.");
			}
			break;
		}
		case 5: {
			// 取消收藏
			responseBean = (ResponseBean) service.getData(type);
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
			} else {
				ToastUtils.showMessage(this, "取消收藏成功.");
			}
			break;
		}
		case 6: {
			// 提交问题
			responseBean = (ResponseBean) service.getData(type);
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
			} else {
				ToastUtils.showMessage(this, "提交成功..");
			}
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		// Every failed request gets the same generic toast, whatever its type.
		closeWaitingDialog();
		ToastUtils.showMessage(this, "请求出错了");
	}

	/**
	 * Closes and clears the popup before acting, so the next showPopupWindow call builds a fresh
	 * one. Position 0 only adds a favorite and never removes one.
	 */
	class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
			switch (position) {
			case 0:
				// 添加到收藏
				showWaitingDialog("正在添加到收藏....");
				controller.handleEvent(3, postData);
				break;
			case 1:
				// 分享
				ToastUtils.showMessage(JobDetailActivity.this, "功能建设中....");
				break;
			case 2:
				// 联系客服
				startActivity(ActivityFactory.ActivityType.ACTIVITY_CUSTOMER_SERVICE,
						JobDetailActivity.this, jobId);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * The SDK is initialized before the share panel is built, and SSO is turned off so
	 * authorization goes through the platform's web page. The image is read from Cst.IMAGE_PATH
	 * plus "hzr.png", so it must already exist at that path.
	 */
	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 标题
		oks.setTitle("会找人分享");
		// 标题的网络链接
		oks.setTitleUrl("http://api.share.example:8080/down/app.html");
		// 分享文本
		oks.setText("会找人分享");
		// 图片的本地路径
		oks.setImagePath(Cst.IMAGE_PATH + "hzr.png");
		// 分享链接
		oks.setUrl("http://api.share.example:8080/down/app.html");
		// 网站名称
		oks.setSite(getString(R.string.app_name));
		// 分享此内容的网站地址
		oks.setSiteUrl("http://api.share.example:8080/down/app.html");

		// 启动分享GUI
		oks.show(this);
	}
}
