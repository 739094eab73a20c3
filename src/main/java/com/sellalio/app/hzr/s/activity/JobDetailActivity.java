/*
 * Shows one job posting, lets the user favorite it, share it, ask a question, contact support or
 * apply, and opens company details. onCreate reads the job id and sends request 4, and its result
 * fills the views and the popup menu data. Each button or menu row sends a numbered request
 * through the controller, and the result comes back to onRequestDataSuccess or onRequestDataFailed
 * under the same number. The loaded job, postData and lstImageItem are shared between the load
 * result, the click handlers and the menu.
 */
package com.sellalio.app.hzr.s.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.ServiceBean;
import com.sellalio.app.hzr.s.bean.ShareBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.JobController;
import com.sellalio.app.hzr.s.service.JobService;
import com.sellalio.app.hzr.s.usercenter.activity.CompanyInfoActivity;
import com.sellalio.app.hzr.s.usercenter.activity.NoticeRenZhenActivity;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.CustomShareContentCustomizeCallback;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.util.UIUtils;
import com.sellalio.app.hzr.s.widget.tag.TagListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 职位详情
 */
public class JobDetailActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.detail_job_title)
	private TextView mJobTitle;

	@ViewInject(id = R.id.item_job_price)
	private TextView mJobPrice;

	@ViewInject(id = R.id.item_job_price_unit)
	private TextView mJobPriceUnit;

	@ViewInject(id = R.id.detail_company_name)
	private TextView mCompanyName;

	@ViewInject(id = R.id.detail_company_score)
	private TextView mCompanyScore;

	@ViewInject(id = R.id.job_people_sum)
	private TextView mPeopleSum;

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

	@ViewInject(id = R.id.detail_treatment_layout)
	private TagListView mOtherWealLayout;

	@ViewInject(id = R.id.tv_fuzhuang)
	private TextView mFuzhuangTextView; // 是否提供服装

	@ViewInject(id = R.id.tv_lunch)
	private TextView mLunchTextView; // 是否提供午餐

	@ViewInject(id = R.id.tv_bus)
	private TextView mBusTextView; // 是否提供交通

	@ViewInject(id = R.id.interview_yes)
	private View cbYes;

	@ViewInject(id = R.id.interview_no)
	private View cbNO;

	@ViewInject(id = R.id.job_work_date)
	private TextView mWorkDate;

	@ViewInject(id = R.id.inter_view_layout)
	private LinearLayout mInterViewLayout;

	@ViewInject(id = R.id.inter_view_date)
	private TextView mInterViewDate;

	@ViewInject(id = R.id.inter_view_addr)
	private TextView mInterViewAddr;

	@ViewInject(id = R.id.job_addr)
	private TextView mAddr;

	@ViewInject(id = R.id.job_fav_btn)
	private CheckBox mFavBtn;

	@ViewInject(id = R.id.detail_job_content)
	private TextView mContent;

	@ViewInject(id = R.id.detail_job_request)
	private TextView mRequest;

	@ViewInject(id = R.id.detail_user_request)
	private TextView mUserLevelRequest;

	@ViewInject(id = R.id.job_questions)
	private TextView mQuestions;

	@ViewInject(id = R.id.job_service_btn)
	private Button mContactBnt;

	@ViewInject(id = R.id.job_apply_btn)
	private Button mApplyBtn;

	// 我要分享
	@ViewInject(id = R.id.job_share_btn)
	private Button mShareBtn;

	@ViewInject(id = R.id.detail_question)
	private EditText mUserQuestionContent;

	@ViewInject(id = R.id.submit_question_btn)
	private Button mSubmitQuestionBtn;

	@ViewInject(id = R.id.company_info_layout)
	private RelativeLayout mCompanyInfoLayout;

	@ViewInject(id = R.id.content_view)
	private ScrollView mContentView;

	/**
	 * Set from the loaded job's account id in result case 4 and passed to CompanyInfoActivity; it
	 * is null until the job has loaded.
	 */
	String companyId;

	LayoutInflater layoutInflater;

	/**
	 * Rows of the header popup menu, each holding an icon and a label. Positions 0, 1 and 2 must
	 * stay favorite, share and support, because MyOnItemClickListener switches on the position.
	 */
	ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

	/**
	 * Non-null only while the menu built by showPopupWindow exists; both the toggle and the item
	 * listener reset it to null after dismissing.
	 */
	@SuppressWarnings("deprecation")
	PopupWindow mPopupWindow;

	/**
	 * Screen size in pixels, taken in onCreate; only the width is used, to make the popup half the
	 * screen wide.
	 */
	@SuppressWarnings("deprecation")
	int screenWidth;

	@SuppressWarnings("deprecation")
	int screenHeight;

	private ListView listView;

	private String jobId;

	User user;

	/**
	 * Built in initViewData and put into the ShareBean in result case 9. It stays empty if sharing
	 * is triggered before the job has loaded.
	 */
	private String jobShareUrl = "";

	@Override
	protected void initService() {
		service = new JobService();
	}

	@Override
	protected void initController() {
		// The numbers later passed to controller.handleEvent (3, 4, 5, 6, 7, 9) are the same ones
		// the result callbacks switch on.
		controller = new JobController(service, this);
	}

	@Override
	public void handleControllerMsg(Message message) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_job_detail);
		// The stored user supplies the account id and password for every request, so it must exist
		// before any click or load.
		user = LocalSaveUtils.loadUser();
		Bundle bundle = getIntent().getExtras();
		// The caller must put a "jobId" string in the intent extras; getExtras() returns null when
		// there are no extras at all.
		jobId = bundle.getString("jobId");
		initViews();
		@SuppressWarnings("deprecation")
		DisplayMetrics dm = new DisplayMetrics();
		// The newly allocated DisplayMetrics is replaced by the resources' own instance, so only
		// the resources' values are read.
		dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		showWaitingDialog("正在载入...");
		// Request 4 loads the job for this user. The waiting dialog is closed in either result
		// callback, and case 4 of the success callback reveals the content view and fills it.
		controller.handleEvent(4, jobId, user.getAccountID());

	}

	/**
	 * Run after initViewData in result case 4. It appends the three menu rows and fills postData,
	 * which both favorite paths send. The first row's label depends on the collect state, e.g.
	 * isCollect "1" gives 取消收藏, so a tap cancels the favorite.
	 */
	private void initData(Job job) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.ic_white_had_collection);
		map.put("ItemText", "1".equals(job.getIsCollect()) ? "取消收藏" : "收藏");
		lstImageItem.add(map);

		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("ItemImage", R.drawable.ic_white_share);
		map1.put("ItemText", "分享");
		lstImageItem.add(map1);

		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("ItemImage", R.drawable.ic_white_servicer);
		map2.put("ItemText", "联系客服");
		lstImageItem.add(map2);

		// postData carries the credentials, jobId and the collectId known at load time. The
		// checkbox cancel path overwrites collectId again before sending.
		postData.put("accountID", user.getAccountID());
		postData.put("passWord", user.getPassWord());
		postData.put("jobId", jobId);
		postData.put("collectId", job.getCollectId());
		postData.put("token", "token");
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText(R.string.complete_info_title);
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headTitleTv.setText(R.string.job_detail_title);
		header.headRightTv.setVisibility(View.VISIBLE);
		header.headRightTv.setText("    ");
		header.headRightTv.setBackground(getResources().getDrawable(R.drawable.icon_more));

		// 控件监听
		header.headLeftIcon.setOnClickListener(this);
		header.headRightTv.setOnClickListener(this);
		mContactBnt.setOnClickListener(this);
		mSubmitQuestionBtn.setOnClickListener(this);
		mApplyBtn.setOnClickListener(this);
		mFavBtn.setOnClickListener(this);
		mShareBtn.setOnClickListener(this);
		mCompanyInfoLayout.setOnClickListener(this);
	}

	/**
	 * Copies the loaded job into the views. Most yes/no fields are strings compared with "1" or
	 * "0", so any other value falls into the else branch.
	 */
	private void initViewData(Job job) {
		// Hides the apply button when the job has ended or is filled; the sign-state branch below
		// still sets its text and enabled state.
		if ("1".equals(job.getIsEnd()) || "1".equals(job.getIsFilled())) {
			mApplyBtn.setVisibility(View.GONE);
		}

		// A user who already signed up sees a disabled button labelled 已报名, so a second apply
		// cannot be sent from this screen.
		if ("1".equals(job.getIsSign())) {
			mApplyBtn.setEnabled(false);
			mApplyBtn.setText("已报名");
		} else {
			mApplyBtn.setEnabled(true);
			mApplyBtn.setText("我要报名");
		}
		// 职位标题
		mJobTitle.setText(job.getJobTitle() + " " + job.getJobPosition() + " " + job.getJobPosition2());

		// Title and the two positions are joined with "-", and each query value is URI-encoded.
		// Commas are stripped from the address before encoding, e.g. "A区,B路" becomes "A区B路".
		jobShareUrl = "http://share.example:8080/share/share.jsp?job=" + Uri.encode(job.getJobTitle() + "-" + job.getJobPosition() + "-" + job.getJobPosition2()) + "&salary=" + Uri.encode(job.getSalary()) + "&place=" + Uri.encode(job.getJobAddr().replace(",", ""));

		// 薪资
		float p = 0;
		// A salary that is null or not a number leaves p at 0, which hides the price. For example,
		// "120" shows 120 with its settle unit, while "面议" or "0" hides it.
		try {
			p = Float.parseFloat(job.getSalary());
		} catch (Exception e) {
		}
		if (p > 0) {
			mJobPrice.setText(job.getSalary());
			mJobPriceUnit.setText(job.getSettleUnit());
			mJobPrice.setVisibility(View.VISIBLE);
		} else {
			mJobPrice.setVisibility(View.GONE);
		}

		// 公司名称
		mCompanyName.setText(job.getCompanyName());
		// 公司评级
		updateStar(job.getStarLevel());
		// 公司评分
		mCompanyScore.setText(job.getStarLevel() + "分");
		// 招聘人数
		mPeopleSum.setText(job.getJobPeople() + " 人");

		// 福利待遇
		String otherWeal = job.getJobOtherWeal();
		String otherWealColor = job.getJobOtherWealColor();
		UIUtils.addJobOtherWealToListItem(otherWeal, otherWealColor, mOtherWealLayout, this, 10);

		// 如果有面试 显示面试信息
		if (job.getIsInterview().equals("1")) {
			// Shows either the yes or the no interview marker by hiding the other one. The
			// interview block is filled only for "1".
			cbNO.setVisibility(View.GONE);
			findViewById(R.id.interview_layout).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.interview_time)).setText(job.getInterviewTime());
			((TextView) findViewById(R.id.interview_addr)).setText(job.getInterviewAddr());
		} else {
			cbYes.setVisibility(View.GONE);
		}

		// 是否提供服装
		try {
			// "0" shows 统一提供 and any other value shows 自备商务正装. If the call throws, for example on
			// a null value, the catch also shows 统一提供.
			if (job.getWorkingDress().equalsIgnoreCase("0")) {
				mFuzhuangTextView.setText("统一提供");
			} else {
				mFuzhuangTextView.setText("自备商务正装");
			}
		} catch (Exception e) {
			mFuzhuangTextView.setText("统一提供");
		}

		// 是否提供午餐
		try {
			// "0" shows 统一提供, "1" shows 补贴 and anything else shows 无. A thrown exception falls
			// back to 统一提供.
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

		// 是否提供交通
		try {
			// Same mapping as lunch: "0" 统一提供, "1" 补贴, other 无, and 统一提供 when the call throws.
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

		// 工作日期
		String[] workDate = job.getJobDate();

		String formatDate = "";

		// Each date is followed by CRLF, so ["6/1","6/2"] becomes "6/1\r\n6/2\r\n". A null or
		// empty array leaves the field blank.
		if (workDate != null && workDate.length > 0) {
			for (String date : workDate) {
				formatDate = formatDate + date + "\r\n";
			}
		}

		mWorkDate.setText(formatDate);

		// 如果有面试时间、地点,显示面试时间、地点
		if ("1".equals(job.getIsInterview())) {
			mInterViewDate.setText(job.getInterviewTime());
			mInterViewAddr.setText(job.getInterviewAddr());
		}

		// 工作地点
		mAddr.setText(job.getJobAddr());
		// 工作内容
		mContent.setText(job.getJobContent());

		// 性别
		String sex = "不限";
		// "1" maps to 男 and "0" to 女; any other value, null included, keeps 不限.
		if ("1".equals(job.getSex())) {
			sex = "男";
		}
		if ("0".equals(job.getSex())) {
			sex = "女";
		}

		// 其他要求
		try {
			if (!StringUtils.isEmpty(job.getOtherDemand()) && !job.getOtherDemand().equalsIgnoreCase("0")) {
			}
		} catch (Exception e) {
		}
		// Builds five labelled lines: sex, height, age, weight and remark. A null getter value is
		// appended as the text "null".
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("性别: ");
		stringBuilder.append(sex);
		stringBuilder.append("\r\n");
		stringBuilder.append("身高: ");
		stringBuilder.append(job.getHeight());
		stringBuilder.append("\r\n");
		stringBuilder.append("年龄: ");
		stringBuilder.append(job.getAgeGroup());
		stringBuilder.append("\r\n");
		stringBuilder.append("体重: ");
		stringBuilder.append(job.getWeight());
		stringBuilder.append("\r\n");
		stringBuilder.append("备注: ");
		stringBuilder.append(job.getRemark());

		mRequest.setText(stringBuilder.toString());

		// 员工等级要求

		String userLevel = StringUtils.getMemberLevel(job.getMemberLevel());

		// StringUtils turns the job's member level into the displayed text.
		mUserLevelRequest.setText(userLevel);

		// 学生提问
		String questionContent = "";

		List<ServiceBean> serviceList = job.getServiceList();

		// Each question/answer pair becomes two lines, prefixed 学员 and 客服. No service entries
		// leaves the field empty.
		if (serviceList != null && !serviceList.isEmpty()) {
			for (ServiceBean serviceBean : serviceList) {
				questionContent += "学员:" + serviceBean.getQuestion() + "\r\n";
				questionContent += "客服:" + serviceBean.getAnswer() + "\r\n";
			}
		}

		mQuestions.setText(questionContent);

		// 是否已添加到收藏
		if ("1".equals(job.getIsCollect())) {
			// Sets the checkbox from the loaded collect state so that the first click toggles it
			// the right way.
			mFavBtn.setChecked(true);
		} else {
			mFavBtn.setChecked(false);
		}
	}

	/**
	 * Shows 0 to 5 filled stars from the rating. The checks run in order and a later matching
	 * block overrides an earlier one. So 2.7 gives two stars, exactly 3 gives three, exactly 4
	 * gives four, 4.9 gives four and anything below 1 gives none.
	 */
	private void updateStar(double star) {
		if (star < 1) {
			mStar1.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
			mStar2.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
			mStar3.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
			mStar4.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
			mStar5.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
		}

		if (star >= 1 && star < 2) {
			mStar1.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar2.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
			mStar3.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
			mStar4.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
			mStar5.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
		}

		// The upper bound is inclusive, so 3 also enters the next block, which then sets three
		// stars.
		if (star >= 2 && star <= 3) {
			mStar1.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar2.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar3.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
			mStar4.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
			mStar5.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
		}

		if (star >= 3 && star <= 4) {
			mStar1.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar2.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar3.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar4.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
			mStar5.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
		}

		// 4 was already handled by the previous block; this one sets four stars, and values up to
		// just below 5 also stay at four.
		if (star >= 4 && star < 5) {
			mStar1.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar2.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar3.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar4.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar5.setBackground(getResources().getDrawable(R.drawable.icon_star_empty));
		}

		if (star >= 5) {
			mStar1.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar2.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar3.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar4.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
			mStar5.setBackground(getResources().getDrawable(R.drawable.icon_star_full));
		}

	}

	@SuppressLint("InflateParams")
	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id. Each network action shows a waiting dialog that the
		// result callbacks close.
		switch (view.getId()) {
		case R.id.head_left_icon:
			finish();
			break;
		case R.id.head_right:
			showPopupWindow(findViewById(R.id.head_right));
			break;

		case R.id.company_info_layout:
			// companyId is only known after the job has loaded; before that the extra is null.
			Intent intent = new Intent(this, CompanyInfoActivity.class);
			intent.putExtra("companyId", companyId);
			startActivity(intent);
			break;
		case R.id.submit_question_btn:
			showWaitingDialog("正在提交问题...");
			// Request 6 sends the typed question as questionType "1" for this job; an empty field
			// is still sent.
			Map<String, String> map = new HashMap<String, String>();
			map.put("accountID", user.getAccountID());
			map.put("passWord", user.getPassWord());
			map.put("questionType", "1");
			map.put("question", mUserQuestionContent.getText().toString());
			map.put("jobId", jobId);
			controller.handleEvent(6, map);
			break;
		case R.id.job_service_btn:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_CUSTOMER_SERVICE, this, this.jobId);
			break;
		case R.id.job_share_btn:
			// Request 9 fetches the share text; result case 9 completes it with the salary and URL
			// before opening the share UI.
			shareMap.put("shareType", "1");
			controller.handleEvent(9, shareMap);
			break;
		case R.id.job_fav_btn:
			// A CheckBox toggles before its click listener runs, so isChecked() is already the new
			// state. Checked sends add (3); unchecked refreshes collectId from the loaded job and
			// sends cancel (5). A failure resets the box in the callbacks.
			if (mFavBtn.isChecked()) {
				showWaitingDialog("正在添加到收藏...");
				controller.handleEvent(3, postData);
			} else {
				showWaitingDialog("正在取消收藏...");
				postData.put("collectId", job.getCollectId());
				controller.handleEvent(5, postData);
			}
			break;
		case R.id.job_apply_btn:
			// An unauthenticated user is sent to the notice screen and no apply request is made.
			// Otherwise request 7 sends the credentials and job id.
			if (user.getIsAuthentication() == 0) {// 未认证的用户
				Intent noticeIntent = new Intent(this, NoticeRenZhenActivity.class);
				startActivity(noticeIntent);
				break;
			}
			showWaitingDialog("正在申请岗位...");
			Map<String, String> applyMap = new HashMap<String, String>();
			// accountID 用户ID
			applyMap.put("accountID", user.getAccountID());
			// passWord 用户密码
			applyMap.put("passWord", user.getPassWord());
			// jobId 岗位ID
			applyMap.put("jobId", jobId);
			controller.handleEvent(7, applyMap);
			break;
		}
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	@SuppressWarnings("deprecation")
	private void showPopupWindow(View parent) {

		// Works as a toggle: a tap while the menu is showing closes it, and the next tap builds a
		// new one. A new adapter is made each time, so label changes in lstImageItem appear on the
		// next open.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		} else {

			layoutInflater = this.getLayoutInflater();
			View menu_view = layoutInflater.inflate(R.layout.s_pop_menu, null);

			// Half the screen wide, with the height fitted to the rows.
			mPopupWindow = new PopupWindow(menu_view, screenWidth / 2, WindowManager.LayoutParams.WRAP_CONTENT);
			// A background drawable plus outside-touchable lets a tap outside close the window,
			// and focusable lets it take key events such as back.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setFocusable(true);

			listView = (ListView) menu_view.findViewById(R.id.lv_dialog);
			// Maps each row's ItemImage and ItemText to the image and text views of
			// R.layout.s_text. Before the job loads the list is empty and the menu has no rows.
			SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem, R.layout.s_text,
					new String[] { "ItemImage", "ItemText" }, new int[] { R.id.grid_view_image, R.id.grid_view_text });
			listView.setAdapter(saImageItems);

			listView.setOnItemClickListener(new MyOnItemClickListener());
			mPopupWindow.showAsDropDown(parent, 10, 0);
		}
	}

	/**
	 * Request bodies for favorite actions (filled in initData) and for sharing (shareType set on
	 * each share click).
	 */
	Map<String, String> postData = new HashMap<String, String>();
	Map<String, String> shareMap = new HashMap<String, String>();
	/**
	 * Replaced by the loaded job in result case 4; the cancel-favorite, share and apply-success
	 * paths read it.
	 */
	Job job = new Job();

	@Override
	public void onRequestDataSuccess(int serviceId, Object... result) {
		// Runs first so that every result, whatever its id, closes the dialog shown for its
		// request.
		closeWaitingDialog();
		switch (serviceId) {
		case 4:
			// The parsed job is read from the service, not from the result arguments. The content
			// view is made visible only here, so it stays as the layout defines it until the load
			// succeeds.
			Job loadJob = (Job) service.getData(serviceId);
			this.companyId = loadJob.getaccountID();
			mContentView.setVisibility(View.VISIBLE);
			this.job = loadJob;
			initViewData(loadJob);
			initData(loadJob);
			break;
		case 3:
			ResponseBean responseBean = (ResponseBean) service.getData(serviceId);
			// A "false" state shows the server message and unchecks the box. Success keeps it
			// checked and relabels menu row 0 so its next tap cancels.
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
				mFavBtn.setChecked(false);
			} else {
				ToastUtils.showMessage(this, "收藏成功.");
				mFavBtn.setChecked(true);
				if (!lstImageItem.isEmpty()) {
					lstImageItem.get(0).put("ItemText", "取消收藏");
				}
			}
			break;
		case 5:
			// Cancel result: mirrors case 3, re-checking the box on "false" and relabelling row 0
			// to 收藏 on success.
			responseBean = (ResponseBean) service.getData(serviceId);
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
				mFavBtn.setChecked(true);
			} else {
				ToastUtils.showMessage(this, "取消收藏成功.");
				mFavBtn.setChecked(false);
				if (!lstImageItem.isEmpty()) {
					lstImageItem.get(0).put("ItemText", "收藏");
				}
			}
			break;
		case 6:
			responseBean = (ResponseBean) service.getData(serviceId);
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
			} else {
				ToastUtils.showMessage(this, "提交成功..");
			}
			break;
		case 9:
			ShareBean bean = (ShareBean) service.getData(serviceId);
			// Each "XX" in the server's title becomes the salary, e.g. "日薪XX元" with salary "150"
			// becomes "日薪150元". The URL from initViewData replaces the server's.
			bean.setShareTitle(bean.getShareTitle().replace("XX", job.getSalary()));
			bean.setShareUrl(jobShareUrl);
			showShare(bean);
			break;
		case 7:
			responseBean = (ResponseBean) service.getData(serviceId);
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
			} else {
				ToastUtils.showMessage(this, "申请成功");
				// After a successful application the success screen is opened with the loaded job.
				startActivity(ActivityFactory.ActivityType.ACTIVITY_APPLY_SUCCESS, this, job);
			}
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int serviceId, Object... result) {
		// Any failure closes the dialog and shows a generic message. Only favorite requests also
		// restore the checkbox to its state before the click.
		closeWaitingDialog();
		switch (serviceId) {
		case 3:
			mFavBtn.setChecked(false);
			break;
		case 5:
			mFavBtn.setChecked(true);
			break;
		}
		ToastUtils.showMessage(this, "请求出错了");
	}

	class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// The menu closes before the action runs, and the field is reset so the next header
			// tap builds a fresh menu.
			mPopupWindow.dismiss();
			mPopupWindow = null;
			switch (position) {
			case 0:
				// Add or cancel is chosen from the tapped row's label, which result cases 3 and 5
				// keep in line with the favorite state. The checkbox is not read here.
				String text = ((TextView) view.findViewById(R.id.grid_view_text)).getText().toString();
				if ("收藏".equals(text)) {
					showWaitingDialog("正在添加到收藏...");
					controller.handleEvent(3, postData);
				} else {
					showWaitingDialog("正在取消收藏...");
					controller.handleEvent(5, postData);
				}

				break;
			case 1:
				// Same share request as the share button.
				shareMap.put("shareType", "1");
				controller.handleEvent(9, shareMap);
				break;
			case 2:
				startActivity(ActivityFactory.ActivityType.ACTIVITY_CUSTOMER_SERVICE, JobDetailActivity.this, jobId);
				break;
			}
		}

	}

	/** 分享 */
	private void showShare(ShareBean bean) {
		// ShareSDK is initialised before each share, then OnekeyShare is given the bean's title
		// and text. The callback receives the bean so it can adjust content for each platform.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 分享标题
		oks.setTitle(bean.getShareTitle());
		// 分享文本
		oks.setText(bean.getShareContent());
		oks.setShareContentCustomizeCallback(new CustomShareContentCustomizeCallback(bean));
		// 启动分享GUI
		oks.show(this);
	}
}
