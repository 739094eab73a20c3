/*
 * Searches jobs by keyword near the stored location and city, and shows them in a pull-to-refresh
 * list that loads ten per page. A shared map holds the query parameters. queryJobList rebuilds it
 * for a new keyword and sends event 2, pull-down resets it to page 1, pull-up moves to the next
 * page, and the failure handler moves the page back. Each success appends the returned page to
 * listData and refreshes the adapter.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.map.LocationData;
import com.sellalio.app.hzr.s.MainActivity;
import com.sellalio.app.hzr.s.adapter.JobInfoListAdapter;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.bean.JobRBean;
import com.sellalio.app.hzr.s.controller.JobController;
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

public class NewJobMoreSearchActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(id = R.id.keyWords)
	EditText mKeyWords;
	
	/**
	 * Reused across requests, so paging keeps the last keyword, location and category until
	 * queryJobList overwrites them.
	 */
	Map<String, String> map = new HashMap<String, String>();
	@ViewInject(id = R.id.job_list_View)
	protected PullToRefreshListView mJobListView;
	@ViewInject(id = R.id.btn_search)
	Button mSearchBtn;
	/**
	 * Backs the adapter; cleared before a new search or a pull-down, and appended to on each
	 * success.
	 */
	private List<Job> listData = new ArrayList<Job>();
	protected JobInfoListAdapter adapter;
	/**
	 * Copied from the text box on the search button or Enter; pull refreshes reuse the value
	 * already stored in the map.
	 */
	private String keyWord = "";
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
	
	/**
	 * 查询jobList
	 */
	private void queryJobList() {
		closeInput();
		// The old results are dropped first, so the reply replaces the list instead of adding to
		// it.
		listData.clear();
		map.put("longitude", LocationData.LOC_X);
		map.put("latidude", LocationData.LOC_Y);
		map.put("cityID", LocalSaveUtils.getCity().getCityID());
		map.put("pageSize", "10");
		// A new keyword search always restarts at page 1, whatever page was last loaded.
		map.put("currentPage", "1");
		map.put("orderBy", "1");
		map.put("categoryId", MainActivity.CATEGORY_ID + "");
		map.put("keyWords", keyWord);
		controller.handleEvent(2, map);
		showWaitingDialog("正在加载.....");
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_new_job_more_search);
		initViews();

	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("搜索");
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		mSearchBtn.setOnClickListener(this);
		
		// BOTH allows pull-down to reload and pull-up to load more.
		mJobListView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new JobInfoListAdapter(listData,this);
		mJobListView.setAdapter(adapter);
		mJobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The click position is shifted by one before indexing listData, so position 1
				// opens listData.get(0).
				ActivityFactory.startActivity(ActivityFactory.ActivityType.ACTIVITY_JOB_DETAIL,
                        NewJobMoreSearchActivity.this, listData.get(i-1).getJobId());
			}
		});
		mJobListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						listData.clear();
						adapter.notifyDataSetChanged();
						map.put("currentPage", "1");
						controller.handleEvent(2, map);
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						// The next page comes from the map: "1" sends "2", and a missing key
						// counts as 0, which gives page 1.
						Integer currentPage = Integer.valueOf(map.containsKey("currentPage")
								? map.get("currentPage") : "0") + 1;
						map.put("currentPage", currentPage + "");
						controller.handleEvent(2, map);

					}
				});
		
		mKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			//键盘的ENTER键绑定
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// Runs on the keyboard send action or a hardware Enter key; returning false leaves
				// the event unconsumed.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

					keyWord = mKeyWords.getText().toString();
					queryJobList();
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.head_left_icon:
				finish();
				break;
			case R.id.btn_search:
				keyWord = mKeyWords.getText().toString();
				queryJobList();
				break;
			default:
				break;
		}
	}

	protected void listRefreshComplete() {
		// Posted instead of called directly, so onRefreshComplete runs after the current callback
		// returns.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				mJobListView.onRefreshComplete();
			}
		});
	}

	@Override
	public void onRequestDataSuccess(int inoutType, Object... params) {
		closeWaitingDialog();
		switch (inoutType) {
			case 2:
				JobRBean jobRBean = (JobRBean) service.getData(inoutType);
				// Appends, so a pull-up page adds to the end of the list; the other paths clear it
				// first.
				listData.addAll(jobRBean.getJobList());
				adapter.notifyDataSetChanged();
				listRefreshComplete();
				LogUtils.debug(jobRBean.toString());
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestDataFailed(int inoutType, Object... params) {
		closeWaitingDialog();
		ToastUtils.showMessage(this, "请求出错了");
		// Undoes the pull-up increment so the next pull-up retries the same page; a failed page 3
		// sets currentPage back to 2, and page 1 is never lowered.
		Integer currentPage = Integer.valueOf(map.get("currentPage"));
		if (currentPage > 1) {
			map.put("currentPage", (currentPage - 1) + "");
		}
		listRefreshComplete();
	}
}
