/*
 * Application object that sets up app-wide services at startup and shares a few globals through
 * static fields. onCreate installs the crash handler, prepares display and version data and the
 * image folder, and saves a bundled QR bitmap. It then starts the map, share, image-loader and
 * push SDKs. Finally, a background thread parses the city JSON into placeList. It also keeps a
 * list of activities that exitApplication finishes before ending the process.
 */
package com.sellalio.app.hzr;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.sellalio.app.hzr.common.CrashHandler;
import com.sellalio.app.hzr.m.app.Cst;
import com.sellalio.app.hzr.s.util.FileUtils;
import com.sellalio.app.hzr.s.util.JsonUtils;
import com.sellalio.app.hzr.m.widget.imageloader.ImageLoader;
import com.sellalio.app.hzr.s.util.FunctionUtils;
import com.sellalio.app.hzr.s.util.Utility;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyApplication extends Application {

	/**
	 * Set in onCreate, so getInstance returns null only before the application has been created.
	 */
	private static MyApplication instance;
	ImageLoader mLoader;
	public static Context mContext;

	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * Filled only through addActivity, which is the only way an activity is included in
	 * exitApplication.
	 */
	private List<Activity> activities;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mContext = getApplicationContext();
		activities = new ArrayList<Activity>();
		// The crash handler is set up before the rest of startup.
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(mContext);
		/** 以下为s的工具类 **/
		// 获取当前手机分辨率
		Utility.getDisplayMetrics(getApplicationContext());
		// 获取当前版本
		Utility.setCurrentVersion(getApplicationContext());
		com.sellalio.app.hzr.s.util.FileUtils.createFile(Cst.IMAGE_PATH);

		/** 以下为m的工具类 **/
		// 获取当前手机分辨率
		com.sellalio.app.hzr.s.util.Utility.getDisplayMetrics(getApplicationContext());
		// 获取当前版本
		com.sellalio.app.hzr.s.util.Utility.setCurrentVersion(getApplicationContext());
		FileUtils.createFile(com.sellalio.app.hzr.m.app.Cst.IMAGE_PATH);
		// 把图片加载进来
		Bitmap bitmap = BitmapFactory.decodeResource(
				getApplicationContext().getResources(),
				R.drawable.icon_qr_code);
		// Writes the bundled QR-code drawable out under the name "hzr.png".
		FunctionUtils.saveBitMap("hzr.png", bitmap);
		
		//百度地图初始化
		SDKInitializer.initialize(this);
		//分享SDK
		ShareSDK.initSDK(instance);
		//图片加载初始化
		initImageLoader();
		//JPush初始化
		JPushInterface.setDebugMode(false); 	//正式环境中应为 false
		JPushInterface.init(this);     		// 初始化
		//读取地址信息
		new Thread(placeRunnable).start();
	}

	public Object getSystemService(String name) {
		// For this one service name, returns a single lazily created ImageLoader that is reused on
		// later calls; every other name goes to the platform.
		if (name.equals("com.google.android.com.gbpz.app.hzr.s.widget.imageloader")) {
			if (mLoader == null) {
				mLoader = new ImageLoader(6);
			}
			return mLoader;
		}
		return super.getSystemService(name);
	}

	/** 添加的方法 **/
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 关闭所有Activity **/
	public void exitApplication() {
		// Finishes every non-null activity registered here, then ends the process with
		// System.exit(0).
		Iterator<Activity> it = activities.iterator();
		while (it.hasNext()) {
			Activity act = it.next();
			if (act != null) {
				act.finish();
			}
		}
		System.exit(0);
	}
	
	/**全局地址信息列表*/
	public static ArrayList<PlaceStructure> placeList ;

	/**读取地址信息*/
	Runnable placeRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs on its own thread, so placeList stays null until parsing finishes, and stays
			// null if the JSON fails to parse.
			try {
				placeList = JsonUtils.readPlaceTree(new JSONArray(FileUtils.readCityJson()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	//CacheImage异步加载
	public void initImageLoader(){
		// Images are cached on disk but not in memory by default, decoded as RGB_565, and faded in
		// over 100 ms.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.color.bbutton_edittext_disabled)
			.showImageForEmptyUri(R.drawable.logo_default)
			.showImageOnFail(R.drawable.logo_default)
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(100))
			.build();

		// Two loader threads at lowered priority process tasks in FIFO order; the memory cache is
		// capped at 10 * 1024 * 1024 = 10485760 bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration
			.Builder(mContext)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.defaultDisplayImageOptions(options)
			.threadPoolSize(2)
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.FIFO)
			.memoryCache(new UsingFreqLimitedMemoryCache(10 * 1024 * 1024))
			.build();

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}
}
