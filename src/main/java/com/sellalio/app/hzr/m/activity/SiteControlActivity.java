/*
 * Shows the company's site-control entries as a paged pull-to-refresh list and opens job-related
 * screens for a given job id. onCreate fills the shared request map with the saved company's
 * credentials, page 1 and a page size of 10. Each load sends that map as request type 7. Replies
 * are appended to listData, and the adapter over that list is created on the first successful
 * reply. Pull-down clears the list and restarts from page 1, pull-up asks for the next page, and
 * revertPage steps the page back when a load fails or returns nothing.
 */
package com.sellalio.app.hzr.m.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.adapter.SiteControlListAdapter;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.SiteControl;
import com.sellalio.app.hzr.m.bean.SiteControlRBean;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.LogUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class SiteControlActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(id = R.id.site_control_list_View)
	PullToRefreshListView mSiteControlListView;
	Company company;
	private List<SiteControl> listData = new ArrayList<SiteControl>();
	SiteControlListAdapter adapter;
	/**
	 * Request parameters shared by all loads; only currentPage changes after onCreate.
	 */
	Map<String, String> map = new HashMap<String, String>();

	@Override
	protected void initService() {
		service = new UserService();
	}

	@Override
	protected void initController() {
		controller = new UserController(service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_site_control);
		company = LocalSaveUtils.loadCompany();
		map.put("accountID", company.getAccountID());
		map.put("passWord", company.getPassWord());
		map.put("currentPage", "1");
		map.put("pageSize", "10");
		initViews();
	}

	private void revertPage() {
		// E.g. page "3" becomes "2" so the next pull-up asks for page 3 again; page 1 is left as
		// is.
		int currentPage = Integer.valueOf(map.get("currentPage"));
		if (currentPage > 1)
			map.put("currentPage", "" + (currentPage - 1));
	}

	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("现场管控");
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		initListView();
		showWaitingDialog("正在载入现场管控列表...");
		controller.handleEvent(7, map);
	}

	private void initListView() {
		mSiteControlListView
				.setMode(com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase.Mode.BOTH);
		mSiteControlListView.setOnRefreshListener(onRefreshListener);
		mSiteControlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}

		});
	}

	@Override
	public void onRequestDataSuccess(int type, Object... result) {
		closeWaitingDialog();
		switch (type) {
		case 7:
			SiteControlRBean siteControlRBean = (SiteControlRBean) service
					.getData(type);
			if ("false".equals(siteControlRBean.getState())) {
				ToastUtils.showMessage(this, siteControlRBean.getException());
				revertPage();
			} else {
				// Each reply is added to listData. The adapter over the whole accumulated list is
				// set on the view once and refreshed afterwards.
				listData.addAll(siteControlRBean.getControllerList());
				// An empty page adds nothing and steps the page back, so pulling up again retries
				// the same page.
				if (siteControlRBean.getControllerList().size() == 0)
					revertPage();
				if (adapter == null) {
					// The adapter is given this activity as well as the list.
					adapter = new SiteControlListAdapter(listData, this, this);
					mSiteControlListView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
			listRefreshComplete();
			break;

		}
	}

	@Override
	public void onRequestDataFailed(int type, Object... result) {
		closeWaitingDialog();
		ToastUtils.showMessage(this, "出错了....");
		revertPage();
		listRefreshComplete();
	}

	protected void listRefreshComplete() {
		// Queued on the calling thread's looper, so the refresh indicator is reset after the
		// current callback returns.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				mSiteControlListView.onRefreshComplete();

			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_left_icon:
			finish();
			break;

		default:
			break;

		}
	}

	PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			listData.clear();
			// Tells the adapter at once so it reflects the cleared list while page 1 loads; before
			// the first successful reply there is no adapter yet.
			if (adapter != null)
				adapter.notifyDataSetChanged();
			LogUtils.debug("AllJobFragment onPullDownToRefresh");
			map.put("currentPage", "1");
			controller.handleEvent(7, map);

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Advanced before the request; a failure or empty reply undoes it through revertPage.
			Integer currentPage = Integer.valueOf(map.get("currentPage"));
			currentPage = currentPage + 1;
			map.put("currentPage", "" + currentPage);
			controller.handleEvent(7, map);
		}
	};

	/**
	 * These three public methods each start another screen with the given job id: sign-in, picking
	 * users to message, and user locations.
	 */
	public void jobSignIn(String jobId) {
		startActivity(ActivityFactory.ActivityType.ACTIVITY_JOB_SIGN_IN, this,
				jobId);
	}

	public void sendMessage(String jobId) {
		startActivity(ActivityFactory.ActivityType.ACTIVITY_SELECT_USER_SEND_MESSAGE,
				this, jobId);
	}

	public void userLocation(String jobId) {
		startActivity(ActivityFactory.ActivityType.ACTIVITY_USER_LOCATION,
				this, jobId);
	}
}
