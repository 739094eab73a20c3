/*
 * City lists come from the LocalSaveUtils cache when it holds any cities. Only when the cache is
 * null or empty does onCreate show a waiting dialog and ask CityController to load them.
 * onRequestDataSuccess then caches both lists and shows them. initController builds the controller
 * from the service made in initService, so the service has to exist before the controller is
 * created.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.City;
import com.sellalio.app.hzr.m.bean.CityRBean;
import com.sellalio.app.hzr.m.controller.CityController;
import com.sellalio.app.hzr.m.service.CityService;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 城市选择(商家端和学生端), 返回 RESULT_OK 和 "city"
 */
public class CityChooserActivity extends BaseActivity {
	@ViewInject(id = R.id.hot_city_grid)
	private GridView mHotCityGrid;

	@ViewInject(id = R.id.city_list)
	private ListView mCityList;

	@Override
	protected void initService() {
		service = new CityService();
	}

	@Override
	protected void initController() {
		controller = new CityController(service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_city_chooser);
		initViews();
		ArrayList<City> cities = LocalSaveUtils.loadCities();
		if (cities == null || cities.isEmpty()) {
			showWaitingDialog("正在加载城市....");
			controller.handleEvent(CityController.LOAD_CITY);
		} else {
			showCities(LocalSaveUtils.loadHotCities(), cities);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("选择城市");
		header.headLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void showCities(List<City> hotCities, List<City> cities) {
		setCities(mHotCityGrid, hotCities);
		setCities(mCityList, cities);
	}

	/**
	 * Names are built in list order, so a tapped position indexes the same City in the list passed
	 * here. A null list gives an empty view.
	 */
	private void setCities(AbsListView view, final List<City> cities) {
		List<String> names = new ArrayList<String>();
		if (cities != null) {
			for (City city : cities) {
				names.add(city.getCityName());
			}
		}
		view.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent data = new Intent();
				data.putExtra("city", cities.get(position));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		CityRBean bean = (CityRBean) service.getData(type);
		// A state of "false" shows the server's exception text and leaves both the cache and the
		// views untouched.
		if ("false".equals(bean.getState())) {
			ToastUtils.showMessage(this, bean.getException());
			return;
		}
		// Caching both lists lets the next visit skip the network load.
		LocalSaveUtils.saveHotCities(bean.getHotCityList());
		LocalSaveUtils.saveCities(bean.getCityList());
		showCities(bean.getHotCityList(), bean.getCityList());
	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		// Only closes the dialog and shows a toast; the views stay empty.
		closeWaitingDialog();
		ToastUtils.showMessage(this, "请求出错了");
	}
}
