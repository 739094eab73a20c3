/*
 * Shows a paged, pull-to-refresh list of jobs for the category held in MainActivity, filtered by
 * city and optionally by a job intention, and sortable three ways. Every request goes through
 * controller.handleEvent with one shared parameter map: event 2 loads a page of jobs and event 1
 * loads the intention categories. Results come back in onRequestDataSuccess or
 * onRequestDataFailed, which read the payload from service.getData. Because the map lives across
 * taps, each filter or sort change overwrites only its own keys and resets currentPage to "1". The
 * two-level intention popup is built lazily, either when event 1 returns or on the first tap of
 * the intention tab.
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

public class ListJobActivity extends BaseActivity implements View.OnClickListener,
		OnTabActivityResultListener {
	@ViewInject(id = R.id.search_btn)
	TextView			mSearchBtn;

	@ViewInject(id = R.id.all_job_btn)
	LinearLayout		mAllJobLayout;

	@ViewInject(id = R.id.pay_job_btn)
	LinearLayout		mPayJobLayout;

	@ViewInject(id = R.id.distance_job_btn)
	LinearLayout		mDistanceJobLayout;

	@ViewInject(id = R.id.time_job_btn)
	LinearLayout		mTimeJobLayout;

	@ViewInject(id = R.id.city_layout)
	LinearLayout		mCityLayout;

	@ViewInject(id = R.id.city_tv)
	TextView			mCityTV;

	@ViewInject(id = R.id.hide_view)
	View				mHideView;

	@ViewInject(id = R.id.job_list_View)
	protected PullToRefreshListView	mJobListView;

	@ViewInject(id = R.id.job_list_title)
	TextView		mTitle;

	@ViewInject(id = R.id.all_job_iv)
	ImageView		mAllJobIV;

	@ViewInject(id = R.id.all_job_tv)
	TextView		mAllJobTV;

	@ViewInject(id = R.id.pay_job_iv)
	ImageView		mPayJobIV;

	@ViewInject(id = R.id.distance_job_iv)
	ImageView		mDistanceJobIV;

	@ViewInject(id = R.id.time_job_iv)
	ImageView		mTimeJobIV;

	@ViewInject(id = R.id.back_btn)
	ImageView		mBackBtn;

	protected JobInfoListAdapter	adapter;
	/**
	 * Backs the list adapter. It is cleared before each first-page request and grows with each
	 * successful page, so list positions match adapter positions.
	 */
	private List<Job>				listData			= new ArrayList<Job>();
	/**
	 * Request parameters shared by every event-2 call. Keys set earlier, such as keyWords, cityID
	 * or jobIntentionID, stay in effect until something overwrites or removes them.
	 */
	Map<String, String>				map					= new HashMap<String, String>();

	/**
	 * First-level popup items. The first entry is a local "全部分类" item with id 0, and the server's
	 * intentions are appended after it.
	 */
	List<JobIntension>	list1 = new ArrayList<JobIntension>();
	/**
	 * Null until the intention list arrives or the intention tab is first tapped, whichever
	 * happens first.
	 */
	private PopupWindow					popLeft;
	private ListView					lv1, lv2, lv3;
	private LinearLayout				ll2;
	private MyAdapterSon				adapterleftson;
	private MyAdapterLeft				adapterleft;
	/**
	 * Screen size, recorded before the popup is built so the popup can be sized to fill the
	 * screen.
	 */
	private int							screenWidth, screenHeight;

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
		setContentView(R.layout.s_activity_list_job);
		mTitle.setText(MainActivity.CATEGORY_NAME);
		listData.clear();
		initViews();
		initData();
		initJobIntensionList();
	}
	
	/**
	 * Seeds list1 with the id-0 entry, so that choosing it clears the intention filter. It also
	 * records the screen size, then requests the intention categories (event 1) with an empty
	 * parameter map.
	 */
	private void initJobIntensionList() {
		JobIntension jobIntension = new JobIntension();
		jobIntension.setJobInID(0);
		jobIntension.setJobIntensionName("全部分类");
		list1.add(jobIntension);
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		controller.handleEvent(1, new HashMap<String, String>());
	}
	
	/**
	 * If the popup already exists it is dismissed; onClick then shows it again right away.
	 * Otherwise it is built here so that onClick always has a popup to show.
	 */
	private void getPopLeft() {
		if (popLeft != null) {
			popLeft.dismiss();
		} else {
			initPopLeft();
		}
	}
	
	private int imaPosition = 0; // 标记点击的item的位置

	/**
	 * Builds a full-screen, focusable popup whose left list shows top-level intentions and whose
	 * right list shows the sub-intentions of the tapped item.
	 */
	protected void initPopLeft() {
		View left_view = getLayoutInflater().inflate(R.layout.popleft, null,
				false);
		left_view.setFocusable(true);
		left_view.setFocusableInTouchMode(true);
		popLeft = new PopupWindow(left_view, screenWidth, screenHeight, true);
		popLeft.setFocusable(true);

		// Focus is enabled on the root view above so that this key listener receives the back key
		// and closes the popup.
		left_view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popLeft.dismiss();
					return true;
				}
				return false;
			}
		});

		// A touch delivered to the root view closes the popup. Returning false lets the event
		// continue to be processed.
		left_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(popLeft != null && popLeft.isShowing()){
					popLeft.dismiss();
				}
				return false;
			}
		});

		lv1 = (ListView) left_view.findViewById(R.id.lv1);
		lv2 = (ListView) left_view.findViewById(R.id.lv2);
		ll2 = (LinearLayout) left_view.findViewById(R.id.ll2);

		adapterleft = new MyAdapterLeft(ListJobActivity.this,
				list1);
		lv1.setAdapter(adapterleft);

		// Highlights the tapped top-level item and fills the right list with its children. If it
		// has children, the selection waits for a tap on the right list; if it has none, the item
		// itself is chosen and the popup closes.
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapterleft.setSelectItem(position);
				imaPosition = position;
				adapterleft.notifyDataSetChanged();
				adapterleftson = new MyAdapterSon(ListJobActivity.this,
						list1.get(position).getJobIntensionList2());
				lv2.setAdapter(adapterleftson);

				if (list1.get(position).getJobIntensionList2() != null) {
				lv2.setVisibility(View.VISIBLE);	
					// This listener is replaced on every top-level tap, so it always reads the
					// adapter built just above. Its position parameter shadows the outer one.
					lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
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
	 * Shows the chosen name on the tab and updates the filter. Id 0 removes the key so no
	 * intention filter is sent; any other id is stored as a decimal string, for example 5 becomes
	 * "5". It then reloads from page 1.
	 */
	private void selectJobIntension(JobIntension jobIntension) {
		mAllJobTV.setText(jobIntension.getJobIntensionName());
		if(jobIntension.getJobInID() == 0){
			map.remove("jobIntentionID");	
		}else{
			map.put("jobIntentionID", jobIntension.getJobInID()+"");
		}
		listData.clear();
		map.put("currentPage", "1");
		controller.handleEvent(2, map);
		showWaitingDialog("正在加载.....");
	}

	/**
	 * Fills the base request: location, the saved city, a page size of 10, page 1, sort order "1"
	 * (the same value the time tab sends) and the current category. It then requests the first
	 * page.
	 */
	void initData() {
		listData.clear();
		map.put("longitude", LocationData.LOC_X);
		map.put("latidude", LocationData.LOC_Y);
		map.put("cityID", LocalSaveUtils.getCity().getCityID());
		map.put("pageSize", "10");
		map.put("currentPage", "1");
		map.put("orderBy", "1");
		map.put("categoryId", MainActivity.CATEGORY_ID+"");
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
		mBackBtn.setOnClickListener(this);
		// BOTH lets a pull-down reload page 1 and a pull-up fetch the next page, as handled by the
		// refresh listener below.
		mJobListView.setMode(PullToRefreshBase.Mode.BOTH);
		mJobListView.setDividerHeight(0);
		mJobListView.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.layout_no_data, null));
		adapter = new JobInfoListAdapter(listData, this);
		mJobListView.setAdapter(adapter);
		mJobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the pull-to-refresh header takes the first position
				ActivityFactory.startActivity(
						ActivityFactory.ActivityType.ACTIVITY_JOB_DETAIL, ListJobActivity.this,
						listData.get(position-1).getJobId());
			}
		});
		mJobListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Empties the list at once, so stale rows are gone before the reloaded page
				// arrives.
				listData.clear();
				adapter.notifyDataSetChanged();
				map.put("currentPage", "1");
				controller.handleEvent(2, map);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page counter is kept only as a string in the map, so it is parsed and
				// incremented, for example "2" becomes "3". Pulls show no waiting dialog;
				// listRefreshComplete ends the pull indicator instead.
				Integer pageSize = Integer.valueOf(map.get("currentPage"));
				pageSize++;
				map.put("currentPage", pageSize + "");
				controller.handleEvent(2, map);

			}
		});

	}

	/**
	 * Each sort tab resets to page 1 and sets orderBy: pay sends "3", distance sends "2" and time
	 * sends "1". Other filters already in the map are kept.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			Intent intent = new Intent(this, NewJobMoreSearchActivity.class);
			startActivity(intent);
			break;
		case R.id.all_job_btn:
			changeTab(true, false, false, false);
			// If the popup was already showing, getPopLeft dismisses it and the next line shows it
			// again below the tab.
			getPopLeft();
			popLeft.showAsDropDown(mAllJobLayout);
			break;
		case R.id.pay_job_btn:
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
		case R.id.back_btn:
			finish();
			break;
		}
	}

	/**
	 * Each call passes exactly one true flag. That tab gets the selected background and a visible
	 * arrow, and the arrows on the other three are hidden.
	 */
	private void changeTab(boolean state0, boolean state1, boolean state2,
			boolean state3) {
		mAllJobLayout
				.setBackground(getResources().getDrawable(
						state0 ? R.drawable.job_menu_select_bg
								: R.drawable.job_menu_default_bg));
		mAllJobIV.setImageDrawable(getResources().getDrawable(
				state0 ? R.drawable.arrow_down : R.drawable.arrow_down_black));
		mAllJobIV.setVisibility(state0 ? View.VISIBLE : View.GONE);

		mPayJobLayout
				.setBackground(getResources().getDrawable(
						state1 ? R.drawable.job_menu_select_bg
								: R.drawable.job_menu_default_bg));
		mPayJobIV.setImageDrawable(getResources().getDrawable(
				state1 ? R.drawable.arrow_down : R.drawable.arrow_down_black));
		mPayJobIV.setVisibility(state1 ? View.VISIBLE : View.GONE);

		mDistanceJobLayout.setBackground(getResources().getDrawable(
				state2 ? R.drawable.job_menu_select_bg
						: R.drawable.job_menu_default_bg));
		mDistanceJobIV.setImageDrawable(getResources().getDrawable(
				state2 ? R.drawable.arrow_down : R.drawable.arrow_down_black));
		mDistanceJobIV.setVisibility(state2 ? View.VISIBLE : View.GONE);

		mTimeJobLayout.setBackground(getResources().getDrawable(
				state3 ? R.drawable.job_menu_select_bg
						: R.drawable.job_menu_default_bg));
		mTimeJobIV.setImageDrawable(getResources().getDrawable(
				state3 ? R.drawable.arrow_down : R.drawable.arrow_down_black));
		mTimeJobIV.setVisibility(state3 ? View.VISIBLE : View.GONE);


	}

	/**
	 * Posts onRefreshComplete to the looper of the calling thread, so the pull indicator is reset
	 * on a later pass rather than inside the current callback.
	 */
	protected void listRefreshComplete() {
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				mJobListView.onRefreshComplete();
			}
		});
	}

	/**
	 * Runs after onCreate and again on every return to this screen. It re-reads the city name and
	 * category, clears the keyword filter to an empty string and reloads page 1.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mCityTV.setText(LocalSaveUtils.getCity().getCityName());
		mTitle.setText(MainActivity.CATEGORY_NAME);
		listData.clear();
		map.put("currentPage", "1");
		map.put("categoryId", MainActivity.CATEGORY_ID+"");
		map.put("keyWords", "");
		controller.handleEvent(2, map);
		showWaitingDialog("正在加载.....");
	}

	/**
	 * Request code 18 carries a keyword search and 19 carries a chosen city; both apply only on
	 * RESULT_OK. The city is saved locally as well, so the name that onResume re-reads from
	 * LocalSaveUtils matches the new choice.
	 */
	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 18
				&& resultCode == Activity.RESULT_OK) {
			listData.clear();
			map.put("currentPage", "1");
			map.put("keyWords", data.getStringExtra("keyWords"));
			controller.handleEvent(2, map);
			showWaitingDialog("正在加载.....");
		}
		if (requestCode == 19
				&& resultCode == Activity.RESULT_OK) {
			City city = (City) data.getSerializableExtra("city");
			mCityTV.setText(city.getCityName());
			LocalSaveUtils.saveCity(city);
			showWaitingDialog("正在加载....");
			map.put("currentPage", "1");
			map.put("cityID", city.getCityID());
			listData.clear();
			controller.handleEvent(2, map);
		}
	}

	/**
	 * Closes the waiting dialog for every result type, then handles each type in turn.
	 */
	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		switch (type) {
		case 2:
			// removeAll and then addAll drop any rows equal to the incoming jobs (by Job.equals)
			// before appending them. A page fetched twice therefore does not duplicate rows, and
			// matching rows move to the end.
			JobRBean jobData = (JobRBean) service.getData(type);
			listData.removeAll(jobData.getJobList());
			listData.addAll(jobData.getJobList());
			adapter.notifyDataSetChanged();
			listRefreshComplete();
			LogUtils.debug(jobData.toString());
			break;

		case 1:
			// Appends the server intentions after the "全部分类" seed. It builds the popup if the user
			// has not opened it yet, or otherwise refreshes the left list.
			JobIntensionList jobIntensionList = (JobIntensionList) service.getData(type);
			list1.addAll(jobIntensionList.getJobIntensionList());
			if (popLeft == null) {
				initPopLeft();
			} else {
				adapterleft.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows an error toast. For job requests it rolls the page counter back so that the next
	 * pull-up retries the same page; for example, a failed load of "3" returns the counter to "2".
	 * The counter is never lowered below 1, and the pull indicator is still ended.
	 */
	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		ToastUtils.showMessage(this, "请求出错了");
		if (type == 2) {
			Integer currentPage = Integer.valueOf(map.get("currentPage"));
			if (currentPage > 1) {
				map.put("currentPage", (currentPage - 1) + "");
			}
			listRefreshComplete();
		}

	}
}
