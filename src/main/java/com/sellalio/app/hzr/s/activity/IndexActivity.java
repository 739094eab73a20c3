package com.sellalio.app.hzr.s.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.CityChooserActivity;
import com.sellalio.app.hzr.m.usercenter.utils.CheckVersionUtils;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.s.util.SecurityUtils;
import com.sellalio.app.hzr.s.MainActivity;
import com.sellalio.app.hzr.s.adapter.JobInfoListAdapter;
import com.sellalio.app.hzr.s.bean.AdvertImage;
import com.sellalio.app.hzr.s.bean.AdvertImageRBean;
import com.sellalio.app.hzr.s.bean.CategoryRBean;
import com.sellalio.app.hzr.m.bean.City;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.bean.JobIntension;
import com.sellalio.app.hzr.s.bean.JobRBean;
import com.sellalio.app.hzr.s.bean.UnReadMessageRBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.IndexController;
import com.sellalio.app.hzr.s.listener.OnTabActivityResultListener;
import com.sellalio.app.hzr.s.service.IndexService;
import com.sellalio.app.hzr.s.usercenter.activity.MessageActivity;
import com.sellalio.app.hzr.m.usercenter.view.viewpager.ViewPageAdapter;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 学生端首页: 广告, 工作分类, 热门职位, 未读消息
 */
public class IndexActivity extends BaseActivity implements View.OnClickListener,
		OnTabActivityResultListener {
	private static IndexActivity instance;

	@ViewInject(id = R.id.city_tv)
	private TextView mCity;

	@ViewInject(id = R.id.message_icon)
	private ImageView mMessageIcon;

	@ViewInject(id = R.id.new_message_iv)
	private TextView mNewMessageIcon;

	@ViewInject(id = R.id.advert_pager)
	private ViewPager mAdvertPager;

	@ViewInject(id = R.id.category_grid)
	private GridView mCategoryGrid;

	@ViewInject(id = R.id.hot_job_list)
	private ListView mHotJobList;

	private List<Job> hotJobs = new ArrayList<Job>();
	private JobInfoListAdapter adapter;
	private HashMap<String, String> map = new HashMap<String, String>();
	private User user;

	public static IndexActivity getInstance() {
		return instance;
	}

	public IndexController getController() {
		return (IndexController) controller;
	}

	@Override
	protected void initService() {
		service = new IndexService();
	}

	@Override
	protected void initController() {
		controller = new IndexController(service, this);
	}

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
		setContentView(R.layout.s_activity_index);
		user = LocalSaveUtils.loadUser();
		mCity.setText(LocalSaveUtils.getCity().getCityName());
		mCity.setOnClickListener(this);
		mMessageIcon.setOnClickListener(this);
		adapter = new JobInfoListAdapter(hotJobs, this);
		mHotJobList.setAdapter(adapter);
		mHotJobList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(ActivityFactory.ActivityType.ACTIVITY_JOB_DETAIL, IndexActivity.this,
						hotJobs.get(position).getJobId());
			}
		});

		showWaitingDialog("正在加载数据");
		map.put("accountID", user.getAccountID());
		map.put("passWord", user.getPassWord());
		map.put("cityID", LocalSaveUtils.getCity().getCityID());
		controller.handleEvent(IndexController.GET_ADVERT_IMAGES);
		controller.handleEvent(IndexController.GET_CATEGORY_LIST, map);
		controller.handleEvent(IndexController.GET_HOT_JOB_LIST, map);
		controller.handleEvent(IndexController.GET_UN_READ_MESSAGE, map);
		instance = this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city_tv:
			getParent().startActivityForResult(new Intent(this, CityChooserActivity.class), 19);
			break;
		case R.id.message_icon:
			mNewMessageIcon.setVisibility(View.GONE);
			startActivity(new Intent(this, MessageActivity.class));
			break;
		}
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 19 && resultCode == RESULT_OK) {
			City city = (City) data.getSerializableExtra("city");
			mCity.setText(city.getCityName());
			LocalSaveUtils.saveCity(city);
			map.put("cityID", city.getCityID());
			controller.handleEvent(IndexController.GET_HOT_JOB_LIST, map);
		}
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		switch (type) {
		case 2:
			showAdverts(((AdvertImageRBean) service.getData(type)).getaPicList());
			break;
		case 3:
			showCategories(((CategoryRBean) service.getData(type)).getCategoryList());
			break;
		case 4:
			JobRBean jobRBean = (JobRBean) service.getData(type);
			hotJobs.clear();
			hotJobs.addAll(jobRBean.getJobList());
			adapter.notifyDataSetChanged();
			break;
		case 5:
			UnReadMessageRBean messageUnRBean = (UnReadMessageRBean) service.getData(type);
			if ("false".equals(messageUnRBean.getState())) {
				ToastUtils.showMessage(this, messageUnRBean.getException());
				return;
			}
			mNewMessageIcon.setVisibility("0".equals(messageUnRBean.getMessageNum()) ? View.GONE : View.VISIBLE);
			reportDeviceInfo();
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		ToastUtils.showMessage(this, "请求出错了");
	}

	/** 上报设备信息, 在未读消息之后发送(两者共用一个返回字段) */
	private void reportDeviceInfo() {
		HashMap<String, String> device = new HashMap<String, String>();
		device.put("accountID", user.getAccountID());
		device.put("passWord", user.getPassWord());
		device.put("devicetoken", LocalSaveUtils.getJPushRegistrationId());
		device.put("os", "2");
		device.put("version", CheckVersionUtils.getVersion(this));
		device.put("token", SecurityUtils.encodeByMD5(device.get("accountID")
				+ device.get("devicetoken") + device.get("os") + device.get("version") + "HZR"));
		controller.handleEvent(IndexController.REPORT_DEVICE_INFO, device);
	}

	private void showAdverts(List<AdvertImage> adverts) {
		List<View> views = new ArrayList<View>();
		for (final AdvertImage advert : adverts) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			PicassoUD.loadImage(this, advert.getPicUrl(), iv);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(ActivityFactory.ActivityType.ACTIVITY_WEB_VIEW, IndexActivity.this,
							advert.getLinkUrl(), "");
				}
			});
			views.add(iv);
		}
		mAdvertPager.setAdapter(new ViewPageAdapter(views));
	}

	private void showCategories(final List<JobIntension> categories) {
		List<String> names = new ArrayList<String>();
		for (JobIntension category : categories) {
			names.add(category.getJobIntensionName());
		}
		mCategoryGrid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		mCategoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MainActivity.CATEGORY_ID = categories.get(position).getJobInID();
				MainActivity.CATEGORY_NAME = categories.get(position).getJobIntensionName();
				startActivity(ActivityFactory.ActivityType.ACTIVITY_LIST_JOB, IndexActivity.this);
			}
		});
	}
}
