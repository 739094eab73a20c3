/*
 * Lets the user pick a place on a Baidu map and returns it to the caller as a LatLng plus an
 * address string. The map is centred either on the "latLng" and "address" intent extras or, when
 * no LatLng is passed, on the first device location fix. Three inputs move the selection: dragging
 * the map, tapping a map POI, or picking a typed-in suggestion. Each of these ends in a reverse
 * geocode whose callback re-centres the map and redraws the marker and the info window. The
 * isSuggest and isClickPoi flags record which input started the lookup, so the callback knows
 * whether to keep the name already chosen. The save button returns currentLatLng and
 * currentAddress.
 */
package com.sellalio.app.hzr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapTouchListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sellalio.app.hzr.m.activity.BaseActivity;
import com.sellalio.app.hzr.m.adapter.SuggestAdapter;
import com.sellalio.app.hzr.m.usercenter.view.ScrollEditText;
import com.sellalio.app.hzr.m.usercenter.view.ScrollEditText.OnScrollListener;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class AddressMapSelectedActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener, OnGetSuggestionResultListener, OnScrollListener, OnMapClickListener {

	@ViewInject(id = R.id.headRl)
	private RelativeLayout head;

	// 位置点击 显示窗口
	private InfoWindow mInfoWindow;
	@ViewInject(id = R.id.bmapView)
	private MapView mMapView;
	BaiduMap mBaiduMap = null;

	// 搜索
	GeoCoder mSearch = null;
	private SuggestionSearch mSuggestionSearch = null;
	private LocationClient mLocationClient;
	private MyLocationListener locationListener;

	// view
	@ViewInject(id = R.id.map_search_btn)
	TextView search;
	@ViewInject(id = R.id.ScrollEditText)
	private ScrollEditText scrollEditText;
	private EditText searchText;
	private int initHeight;
    private int initWidth;
    @ViewInject(id = R.id.suggest)
	private ListView suggestView;
	private SuggestAdapter mAdadpter = null;
	/**
	 * Backing list for the suggestion adapter; onGetSuggestionResult clears and refills it in
	 * place, so the adapter keeps the same list instance.
	 */
	private List<SuggestionInfo> suggestdata = new ArrayList<SuggestionInfo>();
	
	/**
	 * City used to scope suggestion and geocode requests; only a location fix fills it in, so when
	 * the activity opens with a passed LatLng, requests go out with an empty city.
	 */
	private String city = "";
	private LatLng initialLatLng;
	private String initialAddress;
	/**
	 * Selection returned on save, replaced by every successful geocode, reverse geocode and
	 * location fix.
	 */
	private LatLng currentLatLng;
	private String currentAddress ;
	/**
	 * False only while setSearchText writes the field, so the text watcher can tell programmatic
	 * changes from typing.
	 */
	private boolean isFromUser = true ;

	private Handler mHandler = new Handler();

	/**
	 * isSuggest and isClickPoi record what started the pending reverse geocode; a map-drag check
	 * resets both to false.
	 */
	private boolean isSuggest = false;
	private boolean isClickPoi = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_map_selected);
		// Inflated before initViews, because initViews attaches the text watcher to this field and
		// later hands it to the ScrollEditText.
		searchText = (EditText) LayoutInflater.from(this).inflate(R.layout.include_search_edittext, null);
		initialLatLng = getIntent().getParcelableExtra("latLng");
		initialAddress = getIntent().getStringExtra("address");
		currentLatLng = initialLatLng ;
		currentAddress = initialAddress ;
		// Order matters: the suggestion search must exist before the watcher can fire, and the map
		// and the location client must exist before either branch below uses them.
		initSearch();
		initView();
		inintMap();
		initLocation();
		if (initialLatLng != null) {
			updateMapStatus(initialLatLng, initialAddress);
		}else {
			// With no LatLng passed, MyLocationListener centres the map once the device location
			// arrives.
			mLocationClient.start();
		}
	}

	void initView() {
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("地址搜索");
		header.headRightTv.setText("保存");
		header.headRightTv.setOnClickListener(this);
		header.headLeftTv.setOnClickListener(this);
		header.headLeftIcon.setOnClickListener(this);
		header.headRightTv.setVisibility(View.VISIBLE);
		header.headRightTv.setBackground(getResources().getDrawable(R.drawable.bbuton_info_rounded));
		search.setOnClickListener(this);
		// Posted so it runs after layout; the button's layout params are then saved as its full
		// size, and a scale of 1.0 collapses it to zero width and zero alpha.
		search.post(new Runnable() {
            @Override
            public void run() {
                initWidth = search.getLayoutParams().width;
                initHeight = search.getLayoutParams().height;
                scaleSearchButton(1.0f);
                
                scrollEditText.addEditText(searchText);
            }
        });
		scrollEditText.setOnScrollListener(this);
		mAdadpter = new SuggestAdapter(suggestdata, this);
        suggestView.setAdapter(mAdadpter);
        suggestView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0,
							View arg1, int pos, long arg3) {
						// Set first so the reverse-geocode callback keeps info.key as the address
						// and the info window shows the search text.
						isSuggest = true ;
						SuggestionInfo info = suggestdata.get(pos);
						reverseGeoCode(info.pt) ;
						// setSearchText suppresses the watcher, so filling in the chosen key does
						// not start a new suggestion request.
						setSearchText(info.key);
						currentAddress = info.key ;
						suggestView.setVisibility(View.GONE);
					}
				});
        searchText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Reacts only to typing; empty text hides the list, but a request is still sent,
				// and its result shows the list again only if it has entries.
				if (isFromUser) {
					String newText = arg0.toString().trim();
					if (StringUtils.isEmpty(newText)) {
						suggestView.setVisibility(View.GONE);
					}
					mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(newText).city(city));
				}
			}
		});
		
	}

	private void initLocation() {
		mLocationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 定位是否使用GPS
		// bd09ll is Baidu's latitude/longitude system, the one the map and geocoder here work in.
		option.setCoorType("bd09ll");
		// The address is needed because MyLocationListener finishes the activity when a fix has
		// none.
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setProdName(getPackageName());
		mLocationClient.setLocOption(option);
		locationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(locationListener);
	}

	private void inintMap() {
		mBaiduMap = mMapView.getMap() ;
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 设置地图放大
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
		mBaiduMap.setMapStatus(msu);
		
		mBaiduMap.setOnMapTouchListener(new OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent arg0) {
				switch (arg0.getActionMasked()) {
		        case MotionEvent.ACTION_DOWN:{
		        	// On touch-down, any pending centre check is cancelled and the current screen
		        	// centre becomes the reference point.
		        	if (mBaiduMap == null || mBaiduMap.getProjection() == null) return;
		    		mHandler.removeCallbacks(mapMoveRun);
		    		Point p = new Point(mMapView.getWidth() / 2,mMapView.getHeight() / 2);
		    		lastLatlng = mBaiduMap.getProjection().fromScreenLocation(p);
		            break;  
		        }  
		        case MotionEvent.ACTION_UP:  
		        case MotionEvent.ACTION_CANCEL:{
		        	// One second after the finger lifts, mapMoveRun compares the new centre with
		        	// that reference; a new touch inside that second cancels the check.
		        	mHandler.postDelayed(mapMoveRun, 1000);
		        	break;
		        }
		        default:break;
		        }  
			}
		});
		mBaiduMap.setOnMapClickListener(this);
	}

	/**
	 * Map centre at the last touch-down or the last check; it is the reference for the distance
	 * test in mapMoveRun.
	 */
	private LatLng lastLatlng ;
	private Runnable mapMoveRun = new Runnable() {

		@Override
		public void run() {
			Point p = new Point(mMapView.getWidth() / 2,mMapView.getHeight() / 2);
			LatLng centerpos = mBaiduMap.getProjection().fromScreenLocation(p);
			
			// Example: a centre 150 away from the reference gives 150 > 100, so overlays are
			// cleared, both flags reset and the centre reverse-geocoded; a 40 move leaves the map
			// as it is.
			if (countdistance(centerpos, lastLatlng) > 100 || centerpos == null) {
	        	mBaiduMap.clear();
	        	isSuggest = false ;
	        	isClickPoi = false ;
	        	
	             //查询地图中心位置的地址
	            reverseGeoCode(centerpos);
	        }
			// Updated after every check, whether or not a lookup was started.
			lastLatlng = centerpos;
		}
	};

	/**
	 * Returns 0 when either point is null, so a missing point never passes a distance threshold by
	 * itself.
	 */
	public static double countdistance(LatLng p1, LatLng p2) {
		if (p1 == null || p2 == null) {
			return 0;
		}
		return DistanceUtil.getDistance(p1, p2);
	}
		
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，我们无法找到您的位置", Toast.LENGTH_LONG).show();
			return;
		}
		mBaiduMap.clear();
		currentLatLng = result.getLocation() ;
		currentAddress = result.getAddress();
		updateMapStatus(currentLatLng, currentAddress);
		suggestView.setVisibility(View.GONE);
	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		closeInput();
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，我们无法找到您的位置", Toast.LENGTH_LONG).show();
			return;
		}
		// Keeps the POI name or suggestion key already stored in currentAddress; only a
		// drag-started lookup takes the reverse-geocoded address, while the coordinates always
		// come from the result.
		if (!isClickPoi && !isSuggest) {
			currentAddress = result.getAddress();
		}
		currentLatLng = result.getLocation();
		updateMapStatus(currentLatLng, currentAddress);
		suggestView.setVisibility(View.GONE);
	}

	
	private void initSearch() {
		
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);
	}

	// Marker ，添加marker 在地图中央
	private void addMark(LatLng latLng) {
		// Called only from updateMapStatus, right after the map is cleared, so one marker shows at
		// a time.
		OverlayOptions options = new MarkerOptions().position(latLng)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_gcoding)).zIndex(16)
				.draggable(true);
		mBaiduMap.addOverlay(options);
	}


	@Override
	public void onClick(View arg0) {
		closeInput();
		switch (arg0.getId()) {
		case R.id.head_left_icon:
			closeInput();
			finish();
			break;
		case R.id.head_right:
			// Saving is refused only when both the current and the initial address are empty;
			// otherwise "data" carries currentLatLng and "address" carries currentAddress.
			if (StringUtils.isEmpty(currentAddress) && StringUtils.isEmpty(initialAddress)) {
				ToastUtils.showMessage(this, "您还未选择地点");
				return ;
			}
			Intent intent = new Intent() ;
			intent.putExtra("data", currentLatLng) ;
			intent.putExtra("address", currentAddress);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		case R.id.map_search_btn:
			// The search button only collapses the scrolling search field.
			scrollEditText.close();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initService() {
	}

	@Override
	protected void initController() {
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
		// The pending centre check is removed first, so it cannot reach the map after
		// mMapView.onDestroy.
		mHandler.removeCallbacks(mapMoveRun);
		mLocationClient.unRegisterLocationListener(locationListener);
		mLocationClient.stop();
		mMapView.onDestroy();
		mBaiduMap.setMyLocationEnabled(false);
		mSearch.destroy();
		mSuggestionSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void handleControllerMsg(Message msg) {
	}

	@Override
	public void scrollDistence(float distance) {
		scaleSearchButton(distance);
	}

	private void setSearchText(String text) {
		// setText fires the text watcher synchronously, so clearing isFromUser around it stops
		// this text from triggering a suggestion request.
		isFromUser = false ;
		searchText.setText(text);
		searchText.setSelection(text.length());
		isFromUser = true ;
	}
	
	private void scaleSearchButton(float scale){
        // Example: with initWidth 200 and scale 0.25, the width becomes 150 and the text scale and
        // alpha 0.75; a scale of 1 gives width 0 and an invisible button.
        int width = (int) ((1 - scale) * initWidth);
        search.getLayoutParams().width = width;
        search.setTextScaleX(1 - scale);
        search.setAlpha(1 - scale);
    }
	
	private void updateMapStatus(LatLng latLng, String address) {
		// Cancels any centre check queued by an earlier touch, so it does not run after the map
		// has been re-centred here.
		mHandler.removeCallbacks(mapMoveRun);

		mBaiduMap.clear();
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
		mBaiduMap.animateMapStatus(mapStatusUpdate);

		addMark(latLng);
		updateInfoWindow(latLng, address);
	}

	private void updateInfoWindow(LatLng latLng, String address) {
		closeInput();
		View convertView = LayoutInflater.from(this).inflate(R.layout.infor_window, null);
		TextView txt_data = (TextView) convertView.findViewById(R.id.txt_data);
		
		// While isSuggest is set, the window shows the search field's text instead of the passed
		// address.
		if (isSuggest){
			txt_data.setText(searchText.getText().toString().trim());
		}else{
			txt_data.setText(address);
		}

		mInfoWindow = new InfoWindow(convertView, latLng, -47);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}
	

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || mMapView == null)
				return;
			// Stopped after the first usable fix, so only one fix centres the map.
			mLocationClient.stop() ;
			Address locAdd = location.getAddress();
			if (locAdd == null) {
				ToastUtils.showMessage(AddressMapSelectedActivity.this, "很抱歉，我们无法完成为您定位");
				finish();
				return;
			}
			city = locAdd.city ;
			// The address is the city, district, street and street number joined without
			// separators.
			currentAddress = locAdd.city + locAdd.district + locAdd.street
					+ locAdd.streetNumber;
			currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
			updateMapStatus(currentLatLng, currentAddress);
		}
	}

	protected void geocode(String address) {
		mSearch.geocode((new GeoCodeOption()).city(city).address(address));
	}

	protected void reverseGeoCode(LatLng latLng) {
		mSearch.reverseGeoCode((new ReverseGeoCodeOption()).location(latLng));
	}

	@Override
	public void onMapClick(LatLng arg0) {
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Backslashes are stripped from the POI name; isClickPoi makes the reverse-geocode
		// callback keep this name instead of the looked-up address.
		currentAddress = poi.getName().replace("\\", "");
		isSuggest = false;
		isClickPoi = true ;
		reverseGeoCode(poi.getPosition());
		return false;
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		 suggestdata.clear();
		   List<SuggestionInfo> infos = res.getAllSuggestions();
		   if (infos != null) {
		    for (Iterator<SuggestionInfo> it = infos.iterator(); it.hasNext();) {
		     SuggestionInfo info = it.next();
		     // Suggestions without a point are dropped, because an item click reverse-geocodes
		     // info.pt; this removes entries from the SDK's own list.
		     if (info.pt == null) {
		      it.remove();
		     }
		    }
		    suggestdata.addAll(infos);
		   } 
		   mAdadpter.notifyDataSetChanged() ;
		   // The list is shown only when at least one suggestion with a point remains.
		   suggestView.setVisibility(mAdadpter.isEmpty() ? View.GONE : View.VISIBLE);
	}
	
}
