/*
 * Lets the user pick a place one level at a time from a tree of PlaceStructure entries, one level
 * per screen. The first screen takes the whole tree from MyApplication.placeList, or parses it
 * from the city JSON file. Tapping an entry that has children starts a new copy of this activity,
 * passing the child list and the names picked so far as extras. A leaf, or any tap on that second
 * screen, ends the choice: when fromFlag is FROM_COMPLETE_INFO, the "province,city,area" string is
 * sent back to CompleteInfoActivity. initViews must run before initPaneData, because fillList puts
 * the adapter on listView.
 */
package com.sellalio.app.hzr.s.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.sellalio.app.hzr.MyApplication;
import com.sellalio.app.hzr.PlaceStructure;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.adapter.PlaceChooseAdapter;
import com.sellalio.app.hzr.s.app.FromFlag;
import com.sellalio.app.hzr.s.util.FileUtils;
import com.sellalio.app.hzr.s.util.JsonUtils;
import com.sellalio.app.hzr.s.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PlaceChooseActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	ListView listView;
	ArrayList<PlaceStructure> placeList;
	PlaceChooseAdapter adapter;

	/**
	 * Identifies the caller. Only FromFlag.FROM_COMPLETE_INFO makes a finished choice send a
	 * result; any other value just leaves the screen open.
	 */
	int fromFlag = 0;
	/**
	 * 0 on the top-level screen and 1 on a child screen. A child screen ends the choice on any
	 * tap, so at most two levels are walked.
	 */
	int index = 0;
	String province = "";
	String city = "";
	String area = "";

	@Override
	protected void initService() {

	}

	@Override
	protected void initController() {

	}

	@Override
	public void handleControllerMsg(Message msg) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_choose);
		init();
	}

	void init() {
		// Views first: fillList below needs listView to exist.
		initViews();
		initPaneData();
	}

	public void initPaneData() {
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		area = getIntent().getStringExtra("area");

		// A missing area becomes "", so the joined result ends in "," and not in "null".
		if (StringUtils.isEmpty(area)) {
			area = "";
		}
		fromFlag = getIntent().getIntExtra("fromFlag", 0);
		index = getIntent().getIntExtra("index", 0);
		Serializable obe = getIntent().getSerializableExtra("placeList");
		// 从province,city,area数据列表中选择
		if (obe != null) {
			placeList = (ArrayList<PlaceStructure>) getIntent()
					.getSerializableExtra("placeList");
			// A passed list that is null or empty shows a toast and closes the screen instead of
			// showing an empty list.
			if (placeList == null || placeList.size() <= 0) {
				Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				fillList();
			}
		}
		// 从省市区入口过来
		else {
			try {
				if (MyApplication.placeList != null
						&& MyApplication.placeList.size() != 0) {
					placeList = MyApplication.placeList;
				} else {
					// On a JSONException placeList stays null, and fillList then shows nothing.
					placeList = JsonUtils.readPlaceTree(new JSONArray(
							FileUtils.readCityJson()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			fillList();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headLeftIcon.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The picked name fills the first empty level. On the top screen province is
				// unset, so it takes the name; on the child screen province is already set, so
				// city takes it.
				PlaceStructure ps = placeList.get(pos);
				if (StringUtils.isEmpty(province)) {
					province = ps.name;
				} else if (StringUtils.isEmpty(city)) {
					city = ps.name;
				} else if (StringUtils.isEmpty(area)) {
					area = "";
				}
				// Ends the choice for a leaf, or for any entry when this is already the child
				// screen.
				if (ps.childList == null || ps.childList.size() == 0
						|| index == 1) {
					Bundle bundle = new Bundle();

					if (fromFlag == FromFlag.FROM_COMPLETE_INFO) {
						bundle.putSerializable("place", province + "," + city
								+ "," + area);
						Intent _intent = new Intent(PlaceChooseActivity.this,
								CompleteInfoActivity.class);
						_intent.putExtras(bundle);
						// 回到已存在的CompleteInfoActivity
						_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						_intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(_intent);
						finish();
					}

				} else {
					Bundle bundle = new Bundle();

					// The current names go along with the children, and index 1 marks the new
					// screen as the child level. This screen finishes so only one picker stays on
					// the back stack.
					bundle.putSerializable("placeList", ps.childList);
					bundle.putSerializable("province", province);
					bundle.putSerializable("city", city);
					bundle.putSerializable("area", area);
					bundle.putInt("fromFlag", fromFlag);
					bundle.putInt("index", 1);

					Intent _intent = new Intent(PlaceChooseActivity.this, PlaceChooseActivity.class);
					_intent.putExtras(bundle);
					startActivity(_intent);
					finish();

				}
			}
		});
	}

	private void fillList() {
		if (placeList != null && placeList.size() > 0) {
			// The adapter is built only once, so later calls don't change the shown list.
			if (adapter == null) {
				adapter = new PlaceChooseAdapter(placeList, this);
				listView.setAdapter(adapter);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_icon:
			// Back on the child screen restarts the top-level picker with only fromFlag, so
			// province and city are dropped and the choice starts over.
			if(index==0){
				this.finish();
			}else{
				Intent _intent = new Intent(this, PlaceChooseActivity.class);
				Bundle _bundle = new Bundle();
				_bundle.putInt("fromFlag", fromFlag);
				_intent.putExtras(_bundle);
				startActivity(_intent);
				this.finish();
			}
			break;
		default:
			break;
		}
	}
}
