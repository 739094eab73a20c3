/*
 * Android service that runs a location client from onCreate until onDestroy and copies each
 * reported fix into LocationData's static fields, where other code can read it. onCreate sets the
 * options (GPS on, address lookup on), registers the listener and then starts the client.
 * onDestroy stops it. onBind returns null, so the service is started rather than bound.
 */
package com.sellalio.app.hzr.map;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Keeps LocationData's longitude, latitude and city current while it runs.
 */
public class LocationService extends Service {

	private LocationClient mLocationClient;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mLocationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setProdName(getPackageName());
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					return;
				}
				// Longitude goes to LOC_X and latitude to LOC_Y, both as decimal strings.
				LocationData.LOC_X = String.valueOf(location.getLongitude());
				LocationData.LOC_Y = String.valueOf(location.getLatitude());
				// The city is copied only when an address came back, so a fix without one keeps
				// the last city.
				if (location.getAddress() != null) {
					LocationData.LOC_CITY = location.getAddress().city;
				}
			}
		});
		mLocationClient.start();
	}

	@Override
	public void onDestroy() {
		mLocationClient.stop();
		super.onDestroy();
	}
}
