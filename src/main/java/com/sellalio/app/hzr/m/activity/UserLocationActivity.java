/*
 * Shows where the users of one job are on a Baidu map, one name-labelled marker per user, and lets
 * the viewer centre on a user by name or open a user's details. onCreate loads the saved company
 * and the "jobsId" extra. initViews then sets the zoom, centres the map on LocationData and sends
 * controller event 9 with the account, password and job id. When that succeeds,
 * onRequestDataSuccess refills mapUserList and passes it to initUseLocation, which draws the
 * markers. Marker taps and the search button both find a user by exact real name, ignoring case,
 * and take the first match.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.MapUser;
import com.sellalio.app.hzr.m.bean.MapUserListRBean;
import com.sellalio.app.hzr.m.controller.JobController;
import com.sellalio.app.hzr.m.service.JobService;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.widget.UserInfoAlertDialog;
import com.sellalio.app.hzr.map.LocationData;
import com.sellalio.app.hzr.s.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLocationActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Kept so the anonymous marker listener can pass this activity as the dialog's third argument.
	 */
	UserLocationActivity activity;
	Company company;
	private BaiduMap mBaiduMap;
	MapView mMapView = null;
	/**
	 * Replaced in onCreate by the intent extra, which getStringExtra returns as null when the
	 * extra is absent.
	 */
	String jobsId = "";
	/**
	 * Shared by the search button, the marker click lookup and generateTestData; each successful
	 * load clears and refills it.
	 */
	List<MapUser> mapUserList = new ArrayList<MapUser>();
	ImageButton mSearchBtn;
	EditText mSearchKeyET;
	/**
	 * Created on the first successful load and reused after that; onDestroy recycles the icons of
	 * the markers it holds.
	 */
	private List<MarkerOptions> markerOptionsList;
	UserInfoAlertDialog userInfoAlertDialog;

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

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_user_location);
		activity = this;
		company = LocalSaveUtils.loadCompany();
		jobsId = getIntent().getStringExtra("jobsId");
		// initViews reads company and jobsId, so both are assigned before this call.
		init();

	}

	private void init() {
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("人员分布");
		header.headRightTv.setText(" ");
		header.headRightTv.setBackground(getResources().getDrawable(
				R.drawable.user_settings_default));
		mSearchKeyET = (EditText) findViewById(R.id.map_search_key);
		mSearchBtn = (ImageButton) findViewById(R.id.map_search_btn);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		mBaiduMap.setMapStatus(msu);
		// initMap clears the map, so it runs before the request whose result adds the user
		// markers.
		initMap();
		Map<String, String> map = new HashMap<String, String>();
		map.put("accountID", company.getAccountID());
		map.put("passWord", company.getPassWord());
		map.put("jobsId", jobsId);
		showWaitingDialog("正在载入人员分布信息....");
		// Event 9 is handled by case 9 in onRequestDataSuccess; the waiting dialog is closed in
		// both the success and failure callbacks.
		controller.handleEvent(9, map);
		mSearchBtn.setOnClickListener(this);
		header.headLeftIcon.setOnClickListener(this);
	}

	private void initMap() {
		mMapView.showZoomControls(true);
		mBaiduMap.clear();
		// LatLng takes latitude first, so LOC_Y is used as latitude and LOC_X as longitude.
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(
				Double.valueOf(LocationData.LOC_Y), Double
						.valueOf(LocationData.LOC_X)));
		mBaiduMap.setMapStatus(msu);
	}
	private void initUseLocation(final List<MapUser> mapUserList) {
		Drawable d1 = getResources().getDrawable(R.drawable.icon_marker_red);
		d1.setBounds(0, 0, d1.getIntrinsicWidth(), d1.getIntrinsicHeight());
		if (markerOptionsList == null) {
			markerOptionsList = new ArrayList<MarkerOptions>();
		} else {
			markerOptionsList.clear();
		}
		// The listener keeps the list it was given, which is the mapUserList field itself, so
		// later refills of that list are seen on the next tap.
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				try{
					MapUser mapUser = null;
					for (MapUser user : mapUserList) {
						// A marker's title is its user's real name, so duplicate names always
						// resolve to the first matching user in the list.
						if (user.getRealName().equalsIgnoreCase(marker.getTitle())) {
							mapUser = user;
							break;
						}
					}
					if (mapUser != null) {
						final String accountId = mapUser.getAccountID();
						final String pwd = mapUser.getPassWord();
						userInfoAlertDialog = new UserInfoAlertDialog(
								UserLocationActivity.this, mapUser, activity);
						userInfoAlertDialog.setPositiveButton("取消",
								new OnClickListener() {
									public void onClick(View v) {
										userInfoAlertDialog.dismiss();
									}
								});
						userInfoAlertDialog.setNegativeButton("详情",
								new OnClickListener() {
									public void onClick(View v) {
										userInfoAlertDialog.dismiss();
										Intent intent = new Intent(
												UserLocationActivity.this,
												UserInfoActivity.class);
										intent.putExtra("accountID", accountId);
										intent.putExtra("passWord", pwd);
										// If UserInfoActivity is already in the task, CLEAR_TOP
										// removes the activities above it instead of stacking a
										// second copy.
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
									}
								});
					}
				}catch(Exception e){
					
				}
		         
		        
		        return true; 
			}
		});
		for (MapUser mapUser : mapUserList) {
			View mUserMarker = LayoutInflater.from(this).inflate(
					R.layout.marker_user_location, null);
			((TextView) mUserMarker.findViewById(R.id.marker_text)).setText(mapUser.getRealName());
			// Coordinates are stored as strings and parsed with Double.valueOf; for example,
			// "30.256343" becomes latitude 30.256343, while unparsable text throws and stops the
			// loop.
			MarkerOptions markerOptions = new MarkerOptions().position(
					new LatLng(Double.valueOf(mapUser.getmLatitude()), Double
							.valueOf(mapUser.getmLongitude())))
					.icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(mUserMarker))).title(mapUser.getRealName());
			markerOptionsList.add(markerOptions);
			mBaiduMap.addOverlay(markerOptions);
		}

	}

	/**
	 * Search needs the whole name to match, ignoring case; when nothing matches, the map stays
	 * where it is.
	 */
	public void onClick(View view) {
		closeInput();
		switch (view.getId()) {
		case R.id.head_left_icon:
			this.finish();
			break;
		case R.id.map_search_btn:
			for (MapUser mapUser : mapUserList) {
				if (mapUser.getRealName().equalsIgnoreCase(
						mSearchKeyET.getText().toString())) {
					MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(Double.valueOf(mapUser.getmLatitude()), Double.valueOf(mapUser.getmLongitude())));
					mBaiduMap.setMapStatus(msu);
					break;
				}
			}
			break;
		}
	}

	/**
	 * The inflated view is never attached to a window, so it is measured with UNSPECIFIED specs to
	 * take its natural size and laid out at that size. This gives the drawing cache real
	 * dimensions to render into.
	 */
	private Bitmap getViewBitmap(View addViewContent) {

		addViewContent.setDrawingCacheEnabled(true);

		addViewContent.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));

		addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
				addViewContent.getMeasuredHeight());

		addViewContent.buildDrawingCache();
		Bitmap cacheBitmap = addViewContent.getDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

		return bitmap;

	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		MapUserListRBean mapUserListRBean = null;
		switch (type) {
		case 9:
			mapUserListRBean = (MapUserListRBean) service.getData(type);
			// Only the exact string "false" counts as an error; any other state, including null,
			// takes the refill branch.
			if ("false".equals(mapUserListRBean.getState())) {
				ToastUtils.showMessage(this,
						mapUserListRBean.getException());
			} else {
			    this.mapUserList.clear();
				mapUserList.addAll(mapUserListRBean.getUserList());
				initUseLocation(mapUserList);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		ToastUtils.showMessage(this, "服务器出错了....");

	}

	private List<MapUser> generateTestData() {
		MapUser mapUser = null;
		for (int i = 0; i < 10; i++) {
			mapUser = new MapUser();
			// Integer addition happens before string concatenation, so for i = 3 the account
			// becomes "133". The latitude becomes "30.356343" and the longitude "104.073593".
			mapUser.setAccountID(130 + i + "");
			mapUser.setPassWord("PASSWORD_HASH_PLACEHOLDER");
			mapUser.setRealName("张三" + i);
			mapUser.setHeadPic("张" + i);
			mapUser.setMxNo("MxNo" + i);
			mapUser.setPhone("13811111" + i);
			mapUser.setmLatitude("30." + i + "56343");
			mapUser.setmLongitude("104.07" + i + "593");
			mapUserList.add(mapUser);
		}

		return mapUserList;
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
		// Any exception raised while recycling, including one from a list that was never created,
		// is caught and ignored.
		try {
			for (MarkerOptions markerOptions : markerOptionsList) {
				markerOptions.getIcon().recycle();
			}
		} catch (Exception e) {

		}
	}
}
