/*
 * Home tab screen that shows the chosen city, a scrolling system message, a job count and an
 * unread-message badge, and offers entry points to posting jobs, site management and an event
 * page. onCreate loads the stored company, wires the buttons, checks GPS and, through setUpViews,
 * sends four IndexController events whose results come back in onRequestDataSuccess keyed by event
 * type and read from the IndexService. The badge is also toggled from handleControllerMsg. It runs
 * inside a parent activity: the city chooser is started through getParent and its result returns
 * through onTabActivityResult, and changedToJobListPage switches the parent's tab.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.City;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.JobPostionBean;
import com.sellalio.app.hzr.m.bean.MessageRBean;
import com.sellalio.app.hzr.m.bean.SimpleOrderBean;
import com.sellalio.app.hzr.m.bean.UnReadMessageRBean;
import com.sellalio.app.hzr.m.controller.IndexController;
import com.sellalio.app.hzr.m.listener.OnTabActivityResultListener;
import com.sellalio.app.hzr.m.service.IndexService;
import com.sellalio.app.hzr.m.usercenter.activity.MessageActivity;
import com.sellalio.app.hzr.m.usercenter.utils.CheckVersionUtils;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.AlertDialogUtils;
import com.sellalio.app.hzr.m.util.GpsUtil;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.SecurityUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.MarqueeTextView;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class IndexActivity extends BaseActivity implements View.OnClickListener,
		OnTabActivityResultListener {
	/**
	 * Set at the end of onCreate, so getInstance returns null until a first instance has been
	 * created and afterwards the most recently created one.
	 */
	private static IndexActivity instance;

	@ViewInject(id = R.id.find_btn)
	private LinearLayout mFindBtn;

	@ViewInject(id = R.id.live_control_btn)
	private LinearLayout mControlBtn;

	@ViewInject(id = R.id.fast_btn)
	private LinearLayout mFastBtn;

	@ViewInject(id = R.id.system_message)
	private MarqueeTextView mSystemMessage;

	@ViewInject(id = R.id.message_icon)
	private ImageView mMessageIcon;

	@ViewInject(id = R.id.new_message_iv)
	private TextView mNewMessageIcon;

	@ViewInject(id = R.id.trainee_btn)
	private LinearLayout mTraineeBtn;

	@ViewInject(id = R.id.city_tv)
	private TextView mCity;

	@ViewInject(id = R.id.jobNum)
	private TextView jobNum;

	/**
	 * Reset to 0 when the message icon is clicked.
	 */
	int newMessageCount = 0;

	/**
	 * Loaded in onCreate; setUpViews needs its accountID and passWord for every request.
	 */
	Company company;

	public static IndexActivity getInstance() {
		return instance;
	}

	@Override
	protected void initService() {
		service = new IndexService();
	}

	@Override
	protected void initController() {
		controller = new IndexController(service, this);

	}

	/**
	 * what 1 shows the new-message badge and 2 hides it; other values are ignored.
	 */
	@Override
	public void handleControllerMsg(Message msg) {
		switch (msg.what) {
		case 1:
			mNewMessageIcon.setVisibility(View.VISIBLE);
			break;
		case 2:
			mNewMessageIcon.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_index);
		// Must be loaded before setUpViews, which reads its credentials.
		company = LocalSaveUtils.loadCompany();

		setUpViews();
		mFindBtn.setOnClickListener(this);
		mControlBtn.setOnClickListener(this);
		mFastBtn.setOnClickListener(this);
		mMessageIcon.setOnClickListener(this);
		mTraineeBtn.setOnClickListener(this);
		checkGps();

		// Assigned last, after views, listeners and requests are set up.
		instance = this;
	}

	public void setUpViews() {
		mCity.setText(LocalSaveUtils.getCity().getCityName());
		mCity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IndexActivity.this,
						CityChooserActivity.class);
				// Started through the parent activity with request code 18, the same code
				// onTabActivityResult checks.
				getParent().startActivityForResult(intent, 18);

			}
		});
		// One waiting dialog is shown for all four requests sent below.
		showWaitingDialog("正在加载数据");
		Map<String, String> map = new HashMap<String, String>();
		map.put("accountID", company.getAccountID());
		map.put("passWord", company.getPassWord());
		// Events 3, 5 and 1 are sent with the map holding accountID and passWord; the same map
		// object then receives further keys for event 4.
		controller.handleEvent(3, map);
		controller.handleEvent(5, map);
		controller.handleEvent(1, map);
		map.put("devicetoken", com.sellalio.app.hzr.s.util.LocalSaveUtils.getJPushRegistrationId());
		map.put("os", "2");
		map.put("version", CheckVersionUtils.getVersion(this));
		// The token is the MD5 of accountID, devicetoken, os and version concatenated in that
		// order, followed by "HZR". For example, accountID "a1", devicetoken "d", os "2" and
		// version "1.0" give the input "a1d21.0HZR".
		map.put("token", SecurityUtils.encodeByMD5(map.get("accountID")
				+ map.get("devicetoken") + map.get("os") + map.get("version")
				+ "HZR"));
		controller.handleEvent(4, map);
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a request-18 result with RESULT_OK changes the city; a cancelled choice leaves it
		// as it was.
		if (requestCode == 18 && resultCode == RESULT_OK) {
			City city = (City) data.getSerializableExtra("city");
			mCity.setText(city.getCityName());
			// Saving the city lets the next setUpViews show it again.
			LocalSaveUtils.saveCity(city);
		}
	}

	private void notifyAuth() {
		startActivity(ActivityFactory.ActivityType.ACTIVITY_USERAUTH, this);
	}

	@Override
	public void onClick(View v) {
		// Reloaded on every click so the authentication check sees the stored state at click time,
		// not the one from onCreate.
		Company company = LocalSaveUtils.loadCompany();
		switch (v.getId()) {
		case R.id.message_icon:
			newMessageCount = 0;
			// The badge is cleared locally before the message screen opens.
			mNewMessageIcon.setVisibility(View.GONE);
			Intent intent = new Intent(this, MessageActivity.class);
			startActivity(intent);
			break;
		case R.id.find_btn: // 发招聘信
			// Only accounts with isAuthentication equal to 1 may post; any other value opens the
			// authentication screen instead.
			if (company.getIsAuthentication() == 1) {
				SimpleOrderBean orderBean = new SimpleOrderBean();
				// sendType "1" marks the job-posting flow; the fast-order button uses "2" to open
				// the same screen.
				orderBean.sendType = "1";
				startActivity(ActivityFactory.ActivityType.ACTIVITY_CREATE_JOB, this, orderBean);
			} else {
				notifyAuth();
			}
			break;
		case R.id.live_control_btn: // 工地管理
			if (company.getIsAuthentication() == 1) {
				startActivity(ActivityFactory.ActivityType.ACTIVITY_SITE_CONTROL, this);
			} else {
				notifyAuth();
			}
			break;
		case R.id.fast_btn: // 快速发单
			if (company.getIsAuthentication() == 1) {
				SimpleOrderBean orderBean = new SimpleOrderBean();
				orderBean.sendType = "2";
				startActivity(ActivityFactory.ActivityType.ACTIVITY_CREATE_JOB, this, orderBean);
			} else {
				notifyAuth();
			}
			break;
		// Unlike the other three buttons, this one needs no authentication.
		case R.id.trainee_btn: // 进入我要赚话费
			startActivity(ActivityFactory.ActivityType.ACTIVITY_EVENT, this);
			break;
		}
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		switch (type) {
		case 1:
			MessageRBean messageRBean = (MessageRBean) service.getData(type);
			if ("false".equals(messageRBean.getState())) {
				ToastUtils.showMessage(this, messageRBean.getException());
				return;
			}

			// A null or empty list clears the marquee; otherwise only the first message's content
			// is shown.
			if (messageRBean.getMessageList() == null
					|| messageRBean.getMessageList().size() == 0) {
				mSystemMessage.setText("");
				return;
			}
			mSystemMessage.setText(messageRBean.getMessageList().get(0)
					.getMessageContent());
			break;
		case 5:
			JobPostionBean numBean = (JobPostionBean) service.getData(type);
			// Appending "" turns the count into a String so it is displayed as text. This reply is
			// not checked for a "false" state.
			jobNum.setText(numBean.getJobsPositionNum() + "");
			break;
		case 3:
			UnReadMessageRBean messageUnRBean = (UnReadMessageRBean) service
					.getData(type);
			if ("false".equals(messageUnRBean.getState())) {
				ToastUtils.showMessage(this, messageUnRBean.getException());
				return;
			}
			// Only the exact string "0" hides the badge; any other value, null included, shows it.
			if ("0".equals(messageUnRBean.getMessageNum())) {
				mNewMessageIcon.setVisibility(View.GONE);
			} else {
				mNewMessageIcon.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		// The same message is shown whichever of the four requests failed.
		ToastUtils.showMessage(this, "请求出错了");
	}

	public IndexController getController() {
		return (IndexController) controller;
	}

	/**
	 * When GPS is off, a confirm dialog offers the system location settings. If no activity can
	 * handle that settings action, the ActivityNotFoundException is caught and a toast is shown
	 * instead.
	 */
	private void checkGps() {
		boolean isOpen = GpsUtil.isOPen(this);
		if (!isOpen) {
			AlertDialogUtils.showConfirmDiaLog(this, "为增强体验,强烈建议打开GPS",
					new AlertDialogUtils.Executor() {
						@Override
						public void execute() {
							Intent intent = new Intent();
							intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
							// NEW_TASK lets the settings screen start in its own task.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								IndexActivity.this.startActivity(intent);
							} catch (ActivityNotFoundException ex) {
								ToastUtils.showMessage(IndexActivity.this,
										"没有GPS模块,无法跳转");
							}
						}
					});
		}

	}

	/**
	 * Casts the parent to MainActivity and selects tab index 1, so this only works when the parent
	 * is a MainActivity.
	 */
	public void changedToJobListPage() {
		((MainActivity) getParent()).setCurrentTab(1);
	}

}
