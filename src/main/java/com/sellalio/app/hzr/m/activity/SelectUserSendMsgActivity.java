/*
 * Shows a paged, pull-to-refresh list of users for the job id passed in the intent and lets the
 * user pick recipients for a group message. One request map is reused for every page request. Its
 * currentPage is advanced on pull-up, reset on pull-down, and stepped back by revertPage when a
 * page fails or comes back empty. Picks are kept in selectedUser, filled by the select-all
 * checkbox or by addOrRemoveUser, and handed to the send-message screen. A static instance lets
 * that screen close this one after a successful send.
 */
package com.sellalio.app.hzr.m.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.adapter.SendMessageListAdapter;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.MessageUserRBean;
import com.sellalio.app.hzr.m.bean.SignUser;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class SelectUserSendMsgActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(id = R.id.user_list_view)
	PullToRefreshListView mUserListView;
	@ViewInject(id = R.id.reg_remark_ck)
	CheckBox mSelectAllBtn;
	@ViewInject(id = R.id.send_all_btn)
	Button mSendAllBtn;

	Company company;
	private List<SignUser> listData = new ArrayList<SignUser>();
	SendMessageListAdapter adapter;
	/**
	 * Request parameters sent with every user-list request; after initViews fills them, only
	 * currentPage changes.
	 */
	Map<String, String> map = new HashMap<String, String>();
	String jobId;
	ArrayList<SignUser> selectedUser = new ArrayList<SignUser>();
	/**
	 * Points at the live screen so the send-message screen can finish it; cleared in onDestroy.
	 */
	public static SelectUserSendMsgActivity instance;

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
		setContentView(R.layout.m_activity_select_user_send_messag);
		instance = this;

		jobId = getIntent().getStringExtra("jobId");
		company = LocalSaveUtils.loadCompany();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Clears the reference only if it still points at this screen, so destroying an older
		// instance does not drop a newer one.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	private void revertPage() {
		// Steps the page back so the next pull-up asks for the same page again, e.g. a pull-up
		// from page 2 sets 3, and a failed or empty reply puts it back to 2; page 1 is never
		// lowered.
		int currentPage = Integer.valueOf(map.get("currentPage"));
		if (currentPage > 1)
			map.put("currentPage", "" + (currentPage - 1));
	}

	protected void initViews() {
		super.initViews();

		header.headTitleTv.setText("群发消息");
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		mSelectAllBtn.setOnClickListener(this);
		mSendAllBtn.setOnClickListener(this);
		initListView();
		map.put("accountID", company.getAccountID());
		map.put("passWord", company.getPassWord());
		map.put("jobId", jobId);
		// The first request fetches page 1 with ten users per page, using the company loaded in
		// onCreate.
		map.put("pageSize", "10");
		map.put("currentPage", "1");
		showWaitingDialog("载入用户列表...");
		controller.handleEvent(5, map);

	}

	private void initListView() {
		mUserListView.setMode(com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase.Mode.BOTH);
		mUserListView.setOnRefreshListener(onRefreshListener);
		adapter = new SendMessageListAdapter(listData, this, this);
		mUserListView.setAdapter(adapter);
	}

	PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Drops all loaded users so page 1 replaces the list instead of being appended to it.
			listData.clear();
			map.put("currentPage", "1");
			controller.handleEvent(5, map);

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Advances the shared page number before the request; revertPage undoes it if that
			// page fails or is empty.
			Integer currentPage = Integer.valueOf(map.get("currentPage"));
			currentPage = currentPage + 1;
			map.put("currentPage", "" + currentPage);
			controller.handleEvent(5, map);
		}
	};

	@Override
	public void onRequestDataSuccess(int type, Object... result) {
		closeWaitingDialog();
		switch (type) {
		case 5:
			MessageUserRBean messageUserRBean = (MessageUserRBean) service
					.getData(type);
			if ("false".equals(messageUserRBean.getState())) {
				ToastUtils.showMessage(this, messageUserRBean.getException());
				revertPage();
			} else {
				if (messageUserRBean.getUserList() != null
						&& messageUserRBean.getUserList().size() > 0) {
					// Each page is appended to the same list the adapter wraps, so the list grows
					// page by page.
					listData.addAll(messageUserRBean.getUserList());
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.showMessage(this, "无数据...");
					revertPage();
				}
			}
			listRefreshComplete();
			break;

		}
	}

	protected void listRefreshComplete() {
		// Queues onRefreshComplete on the calling thread's looper so it runs after the current
		// callback returns.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				mUserListView.onRefreshComplete();

			}
		});
	}

	@Override
	public void onRequestDataFailed(int type, Object... result) {
		closeWaitingDialog();
		ToastUtils.showMessage(this, "出错了...");
		revertPage();
		listRefreshComplete();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_left_icon:
			finish();
			break;
		case R.id.reg_remark_ck:
			// Rebuilds the selection from scratch: every loaded user gets the checkbox's state,
			// and if it is checked all of them are selected; users on pages loaded later are not
			// included.
			selectedUser.clear();
			for (SignUser user : listData) {
				user.setSelected(mSelectAllBtn.isChecked());
			}

			adapter.notifyDataSetChanged();
			if (mSelectAllBtn.isChecked())
				selectedUser.addAll(listData);
			break;
		case R.id.send_all_btn:
			// An empty selection shows a prompt instead of opening the send screen.
			if (selectedUser.size() == 0)
				ToastUtils.showMessage(this, "请选择后再群发...");
			else
				startActivity(ActivityFactory.ActivityType.ACTIVITY_SEND_MESSAGE,
						this, selectedUser);
			break;

		default:
			break;

		}
	}

	public void addOrRemoveUser(SignUser user) {
		// Toggles one user, so a second call with the same user removes it again; membership
		// follows SignUser equality through contains.
		if (selectedUser.contains(user))
			selectedUser.remove(user);
		else {
			selectedUser.add(user);
		}
	}

	public void sendMessage(List<SignUser> userList) {
		startActivity(ActivityFactory.ActivityType.ACTIVITY_SEND_MESSAGE, this,
				userList);

	}
}
