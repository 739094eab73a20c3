/*
 * Lists part-time jobs page by page with pull-to-refresh, filtered by city, category and keywords
 * and sorted by one of three orders. The shared map holds every query parameter; each sort button,
 * popup choice, resume, tab result or pull gesture edits it, usually resets currentPage to "1" and
 * clears listData, then sends request type 2. Request type 1 fetches the category tree, which
 * fills list1 behind a leading "all" entry and feeds a two-level popup. Responses land in
 * onRequestDataSuccess, which appends each page, while onRequestDataFailed steps the page counter
 * back.
 */
package com.sellalio.app.hzr.s.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.CityChooserActivity;
import com.sellalio.app.hzr.map.LocationData;
import com.sellalio.app.hzr.s.MainActivity;
import com.sellalio.app.hzr.s.adapter.JobInfoListAdapter;
import com.sellalio.app.hzr.s.adapter.MyAdapterLeft;
import com.sellalio.app.hzr.s.adapter.MyAdapterSon;
import com.sellalio.app.hzr.m.bean.City;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.bean.JobIntension;
import com.sellalio.app.hzr.s.bean.JobIntensionList;
import com.sellalio.app.hzr.s.bean.JobRBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.JobController;
import com.sellalio.app.hzr.s.listener.OnTabActivityResultListener;
import com.sellalio.app.hzr.s.service.JobService;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.LogUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 兼职列表页
 * 
 * 
 */
public class JobListActivity extends BaseActivity implements View.OnClickListener, OnTabActivityResultListener {

	@ViewInject(id = R.id.all_job_btn)
	LinearLayout mAllJobLayout;
	@ViewInject(id = R.id.pay_job_btn)
	LinearLayout mPayJobLayout;
	@ViewInject(id = R.id.distance_job_btn)
	LinearLayout mDistanceJobLayout;
	@ViewInject(id = R.id.time_job_btn)
	LinearLayout mTimeJobLayout;
	@ViewInject(id = R.id.job_list_title)
	TextView mTitle;
	@ViewInject(id = R.id.all_job_iv)
	ImageView mAllJobIV;
	@ViewInject(id = R.id.pay_job_iv)
	ImageView mPayJobIV;
	@ViewInject(id = R.id.distance_job_iv)
	ImageView mDistanceJobIV;
	@ViewInject(id = R.id.time_job_iv)
	ImageView mTimeJobIV;
	@ViewInject(id = R.id.all_job_tv)
	TextView mAllJobTV;
	@ViewInject(id = R.id.hide_view)
	View mHideView;
	@ViewInject(id = R.id.city_layout)
	LinearLayout mCityLayout;
	@ViewInject(id = R.id.city_tv)
	TextView mCityTV;
	@ViewInject(id = R.id.search_btn)
	TextView mSearchBtn;

	@ViewInject(id = R.id.job_list_View)
	protected PullToRefreshListView mJobListView;
	protected JobInfoListAdapter adapter;
	/**
	 * Backing list of the job adapter; cleared before a fresh first page and appended to on every
	 * later page.
	 */
	private List<Job> listData = new ArrayList<Job>();

	// 左侧菜单pop
	private PopupWindow popLeft;
	/**
	 * The popup views are created in initPopLeft, not in onCreate, and stay null until then.
	 */
	private LinearLayout ll2;
	private ListView lv1;
	private ListView lv2;
	/**
	 * Measured in initJobIntensionList and used to size the popup to the full screen.
	 */
	private int screenHeight;
	private int screenWidth;

	private MyAdapterLeft adapterleft;
	private MyAdapterSon adapterleftson;

	/**
	 * Query parameters for every type-2 request, kept between requests so the sort order, city,
	 * category and keywords persist across pages.
	 */
	Map<String, String> map = new HashMap<String, String>();

	/**
	 * Left-hand popup categories; index 0 is always the synthetic "all" entry added before the
	 * server list.
	 */
	List<JobIntension> list1 = new ArrayList<JobIntension>();

	private int imaPosition = 0;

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
		setContentView(R.layout.s_activity_job_list);
		listData.clear();
		initViews();
		// initData fills the map and sends the first job request before the category request goes
		// out.
		initData();
		initJobIntensionList();

	}

	private void initJobIntensionList() {
		// Id 0 is the marker that selectJobIntension treats as "no category filter".
		JobIntension all = new JobIntension();
		all.setJobInID(0);
		all.setJobIntensionName("全部分类");
		list1.add(all);
		DisplayMetrics dm = new DisplayMetrics();
		// The freshly created DisplayMetrics is replaced by the resources' own; only the pixel
		// width and height are used.
		dm = getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		Map<String, String> param = new HashMap<String, String>();
		User user = LocalSaveUtils.loadUser();
		City city = LocalSaveUtils.getCity();
		param.put("accountID", user.getAccountID());
		param.put("cityID", city.getCityID());
		// Sent as request type 1, so the result is handled in case 1 of onRequestDataSuccess.
		controller.handleEvent(1, param);
	}

	/**
	 * Either closes an existing popup or builds it the first time; onClick then shows it anchored
	 * below the category button.
	 */
	private void getPopLeft() {
		if (popLeft != null) {
			popLeft.dismiss();
		} else {
			initPopLeft();
		}
	}

	protected void initPopLeft() {
		View left_view = getLayoutInflater().inflate(R.layout.popleft, null, false);
		left_view.setFocusable(true);
		left_view.setFocusableInTouchMode(true);
		// Focusable is set so the popup receives the back key handled below.
		popLeft = new PopupWindow(left_view, screenWidth, screenHeight, true);
		popLeft.setFocusable(true);

		left_view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// 这里写返回键的处理
					popLeft.dismiss();

					return true;
				}
				return false;
			}
		});

		// Any touch on the popup content closes it; returning false leaves the event unconsumed.
		left_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (popLeft != null && popLeft.isShowing()) {
					popLeft.dismiss();
				}
				return false;
			}
		});

		lv1 = (ListView) left_view.findViewById(R.id.lv1);
		lv2 = (ListView) left_view.findViewById(R.id.lv2);
		ll2 = (LinearLayout) left_view.findViewById(R.id.ll2);

		adapterleft = new MyAdapterLeft(this, list1);

		lv1.setAdapter(adapterleft);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The highlight and right-hand list are rebuilt from the tapped category's
				// children each time.
				adapterleft.setSelectItem(position);
				imaPosition = position;
				adapterleft.notifyDataSetChanged();
				adapterleftson = new MyAdapterSon(JobListActivity.this, list1.get(position).getJobIntensionList2());
				lv2.setAdapter(adapterleftson);
				// A category without a child list is applied directly and the popup closes;
				// otherwise the choice waits for a tap in the right-hand list.
				if (list1.get(position).getJobIntensionList2() != null) {
					lv2.setVisibility(View.VISIBLE);
					lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// This position refers to the child list, not the left-hand
							// categories.
							adapterleftson.setSelectItem(position);
							selectJobIntension(adapterleftson.getItem(position));
							popLeft.dismiss();
						}

					});
				} else {
					selectJobIntension(list1.get(position));
					popLeft.dismiss();
				}

			}
		});
	}

	/**
	 * Shows the chosen name on the category button, then reloads from page 1 with the other
	 * filters kept. Id 0 removes jobIntentionID; any other id is stored as text, e.g. 12 becomes
	 * "12".
	 */
	private void selectJobIntension(JobIntension jobIntension) {
		mAllJobTV.setText(jobIntension.getJobIntensionName());
		if (jobIntension.getJobInID() == 0) {
			map.remove("jobIntentionID");
		} else {
			map.put("jobIntentionID", jobIntension.getJobInID() + "");
		}
		listData.clear();
		map.put("currentPage", "1");
		controller.handleEvent(2, map);
		showWaitingDialog("正在加载.....");
	}

	void initData() {
		listData.clear();
		// Location and city come from shared sources; the category comes from MainActivity's
		// static value, which onResume later resets to 0.
		map.put("longitude", LocationData.LOC_X);
		map.put("latidude", LocationData.LOC_Y);
		map.put("cityID", LocalSaveUtils.getCity().getCityID());
		map.put("pageSize", "10");
		map.put("currentPage", "1");
		map.put("orderBy", "1");// 1按时间，2按距离，3按薪资
		map.put("categoryId", MainActivity.CATEGORY_ID + "");
		controller.handleEvent(2, map);
		showWaitingDialog("正在加载.....");
	}

	@Override
	protected void initViews() {
		mCityTV.setText(LocalSaveUtils.getCity().getCityName());

		mSearchBtn.setOnClickListener(this);
		mAllJobLayout.setOnClickListener(this);
		mPayJobLayout.setOnClickListener(this);
		mDistanceJobLayout.setOnClickListener(this);
		mTimeJobLayout.setOnClickListener(this);
		mCityLayout.setOnClickListener(this);

		// BOTH enables pull-down to reload and pull-up to fetch the next page.
		mJobListView.setMode(PullToRefreshBase.Mode.BOTH);
		mJobListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_data, null) );
		mJobListView.setDividerHeight(0);
		adapter = new JobInfoListAdapter(listData, this);
		mJobListView.setAdapter(adapter);
		mJobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// 列表带有头部，位置需减一
				ActivityFactory.startActivity(ActivityFactory.ActivityType.ACTIVITY_JOB_DETAIL, JobListActivity.this,
						listData.get(i - 1).getJobId());

			}
		});
		mJobListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Do work to refresh the list here.
				listData.clear();
				adapter.notifyDataSetChanged();
				map.put("currentPage", "1");
				controller.handleEvent(2, map);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The page number is raised in the map before the request, e.g. "3" becomes "4".
				Integer currentPage = Integer.valueOf(map.get("currentPage"));
				currentPage = currentPage + 1;
				map.put("currentPage", currentPage + "");
				// If this request fails, onRequestDataFailed lowers the counter again so the next
				// pull asks for the same page.
				controller.handleEvent(2, map);
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.city_layout:
			Intent intent2 = new Intent(this, CityChooserActivity.class);
			// Started through the parent activity; the codes 19 and 18 used here are the ones
			// onTabActivityResult checks.
			getParent().startActivityForResult(intent2, 19);
			break;
		case R.id.search_btn:
			Intent intent = new Intent(this, NewJobMoreSearchActivity.class);
			getParent().startActivityForResult(intent, 18);
			break;
		case R.id.all_job_btn:
			changeTab(true, false, false, false);
			// popLeft is non-null after this call, since getPopLeft builds it when missing.
			getPopLeft();
			popLeft.showAsDropDown(mAllJobLayout);
			break;
		case R.id.pay_job_btn:
			// Changing the sort order restarts at page 1 but keeps city, category and keyword
			// filters.
			changeTab(false, true, false, false);
			listData.clear();
			map.put("currentPage", "1");
			map.put("orderBy", "3");

			controller.handleEvent(2, map);
			showWaitingDialog("正在加载.....");
			break;
		case R.id.distance_job_btn:
			changeTab(false, false, true, false);
			listData.clear();
			map.put("currentPage", "1");
			map.put("orderBy", "2");
			controller.handleEvent(2, map);
			showWaitingDialog("正在加载.....");
			break;
		case R.id.time_job_btn:
			changeTab(false, false, false, true);
			listData.clear();
			map.put("currentPage", "1");
			map.put("orderBy", "1");
			controller.handleEvent(2, map);
			showWaitingDialog("正在加载.....");
			break;
		}
	}

	/**
	 * Each caller passes exactly one true flag; that button gets the selected background and a
	 * visible arrow_down icon, the other three the default background and a hidden arrow.
	 */
	private void changeTab(boolean isTypeSelect, boolean isPaySelect, boolean isDistanceSelect, boolean isTimeSelect) {
		mAllJobLayout
				.setBackground(getResources().getDrawable(
						isTypeSelect ? R.drawable.job_menu_select_bg : R.drawable.job_menu_default_bg));
		mAllJobIV.setImageDrawable(getResources().getDrawable(
				isTypeSelect ? R.drawable.arrow_down : R.drawable.arrow_down_black));
		mAllJobIV.setVisibility(isTypeSelect ? View.VISIBLE : View.GONE);

		mPayJobLayout.setBackground(getResources().getDrawable(
				isPaySelect ? R.drawable.job_menu_select_bg : R.drawable.job_menu_default_bg));
		mPayJobIV
				.setImageDrawable(getResources().getDrawable(isPaySelect ? R.drawable.arrow_down : R.drawable.arrow_down_black));
		mPayJobIV.setVisibility(isPaySelect ? View.VISIBLE : View.GONE);

		mDistanceJobLayout.setBackground(getResources().getDrawable(
				isDistanceSelect ? R.drawable.job_menu_select_bg : R.drawable.job_menu_default_bg));
		mDistanceJobIV.setImageDrawable(getResources().getDrawable(
				isDistanceSelect ? R.drawable.arrow_down : R.drawable.arrow_down_black));
		mDistanceJobIV.setVisibility(isDistanceSelect ? View.VISIBLE : View.GONE);

		mTimeJobLayout
				.setBackground(getResources().getDrawable(
						isTimeSelect ? R.drawable.job_menu_select_bg : R.drawable.job_menu_default_bg));
		mTimeJobIV.setImageDrawable(getResources().getDrawable(
				!isTimeSelect ? R.drawable.arrow_down_black : R.drawable.arrow_down));
		mTimeJobIV.setVisibility(isTimeSelect ? View.VISIBLE : View.GONE);

	}

	/**
	 * Posting to a Handler made on the main thread defers onRefreshComplete until the current
	 * callback has returned.
	 */
	protected void listRefreshComplete() {
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				mJobListView.onRefreshComplete();
			}
		});
	}

	@Override
	protected void onResume() {
		// Also runs right after onCreate, so a first launch sends both initData's request and this
		// one; here the category is reset to 0 and keywords are cleared on every resume.
		super.onResume();
		mCityTV.setText(LocalSaveUtils.getCity().getCityName());
		MainActivity.CATEGORY_ID = 0;
		listData.clear();
		map.put("currentPage", "1");
		map.put("categoryId", MainActivity.CATEGORY_ID + "");
		map.put("keyWords", "");
		controller.handleEvent(2, map);
		showWaitingDialog("正在加载.....");
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
			listData.clear();
			map.put("currentPage", "1");
			// The search screen returns its keywords, which replace any earlier ones while other
			// filters stay.
			String keyword = data.getStringExtra("keyWords");
			map.put("keyWords", keyword);
			controller.handleEvent(2, map);
			showWaitingDialog("正在加载.....");
		}

		if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
			City city = (City) data.getSerializableExtra("city");
			mCityTV.setText(city.getCityName());
			// Saved locally so onResume and initData read the newly chosen city.
			LocalSaveUtils.saveCity(city);
			showWaitingDialog("正在加载....");
			map.put("currentPage", "1");
			map.put("cityID", city.getCityID());
			listData.clear();
			controller.handleEvent(2, map);
		}

	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		switch (type) {
		case 1:
			JobIntensionList jobIntensionList = (JobIntensionList) service.getData(type);
			// Server categories go after the "all" entry; the popup is built now if it does not
			// exist yet, otherwise its adapter is refreshed.
			list1.addAll(jobIntensionList.getJobIntensionList());
			if (popLeft == null) {
				initPopLeft();
			} else {
				adapterleft.notifyDataSetChanged();
			}
			break;
		case 2:
			JobRBean jobRBean = (JobRBean) service.getData(type);
			// removeAll before addAll drops entries equal, by Job's equals, to ones in the
			// response, so they appear once, at the end of the list.
			listData.removeAll(jobRBean.getJobList());
			listData.addAll(jobRBean.getJobList());
			adapter.notifyDataSetChanged();
			listRefreshComplete();
			LogUtils.debug(jobRBean.toString());
			break;
		}

	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		if (type == 2) {
			// A failed page steps the counter back, e.g. "4" returns to "3", while page 1 is left
			// unchanged.
			Integer currentPage = Integer.valueOf(map.get("currentPage"));
			if (currentPage > 1) {
				map.put("currentPage", (currentPage - 1) + "");
			}
		}
		// The pull indicator is stopped for failures of either request type.
		listRefreshComplete();
		ToastUtils.showMessage(this, "请求出错了");
	}
}
