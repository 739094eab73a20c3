/*
 * Hosts four tabs in a TabHost driven by a LocalActivityManager; each tab runs the class given in
 * its intent (index, published jobs, find, user). Tab ids are the strings "0" to "3", which the
 * change listener parses back into indexes to colour the chosen tab's label. The manager is
 * forwarded create, resume, pause and destroy. Activity results go to the current tab's activity
 * when it implements OnTabActivityResultListener. On create it also checks for an update and
 * starts a location service, which is stopped on destroy. Pressing back twice within one second
 * exits the app.
 */
package com.sellalio.app.hzr.m.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sellalio.app.hzr.MyApplication;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.LoginInfo;
import com.sellalio.app.hzr.m.listener.OnTabActivityResultListener;
import com.sellalio.app.hzr.m.usercenter.activity.MyPublicActivity;
import com.sellalio.app.hzr.m.usercenter.fragment.UserFagment;
import com.sellalio.app.hzr.m.usercenter.utils.CheckVersionUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.map.LocationService;

/**
 * 应用主activity，TabButton切换主体内容
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static so the static jump method can switch tabs without an instance; it holds the host from
	 * the latest onCreate.
	 */
	static TabHost tabHost;
	LocalActivityManager mLocalActivityManager;

	View[] indicators = new View[4];
	TextView[] tabTextViews = new TextView[4];

	private int[] tabicons = { R.drawable.nav_index_x, R.drawable.nav_order_x,
			R.drawable.nav_find_x, R.drawable.nav_my_x };

	private int[] tabTexts = { R.string.nav_index, R.string.nav_order,
			R.string.nav_find, R.string.nav_profile };

	LoginInfo loginInfo;

	TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener() {

		@Override
		public void onTabChanged(String tabId) {
			// Resets all four labels to the normal colour, then colours the selected one.
			for (int i = 0; i < 4; i++) {
				tabTextViews[i].setTextColor(getResources().getColor(
						R.color.tab_normal));
			}
			// Depends on tab ids being "0" to "3"; id "2" colours tabTextViews[2].
			tabTextViews[Integer.valueOf(tabId)]
					.setTextColor(getResources().getColor(R.color.dodgerblue));
		}
	};

	// 退出时间
	public static long mExitTime;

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
		setContentView(R.layout.m_main);

		tabHost = (TabHost) findViewById(R.id.tabhost);

		// 获取Tab标签的所有布局
		getTabItem();

		mLocalActivityManager = new LocalActivityManager(this, true);
		// The manager gets the saved state before tabHost.setup receives it; Intent tab content
		// needs a host set up with a LocalActivityManager.
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		// 创建TabHost
		tabHost.setup(mLocalActivityManager);

		// 向tabhost添加tab标签，指示器为图标和文字的组合
		tabHost.addTab(tabHost.newTabSpec("0").setIndicator(indicators[0])
				.setContent(new Intent(this, IndexActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("1")
				.setIndicator(indicators[1])
				.setContent(
						new Intent(this, MyPublicActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("2").setIndicator(indicators[2])
				.setContent(new Intent(this, FindActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("3").setIndicator(indicators[3])
				.setContent(new Intent(this, UserFagment.class)));

		// An intent extra "tab" picks the opening tab, so tab=2 opens the find tab; without extras
		// it is tab 0.
		Bundle bundle = getIntent().getExtras();
		int currentTab = 0;
		if (bundle != null) {
			currentTab = bundle.getInt("tab", 0);
		}
		tabHost.setCurrentTab(currentTab);
		// Coloured by hand because the change listener is attached only afterwards and so misses
		// this first selection.
		tabTextViews[currentTab].setTextColor(getResources().getColor(
				R.color.dodgerblue));
		tabHost.setOnTabChangedListener(onTabChangeListener);

		// 检查升级
		CheckVersionUtils.checkVersion(this, false);

		// 启动定位服务
		startLocService();
	}

	@Override
	public void onClick(View v) {
	}

	private void getTabItem() {
		for (int i = 0; i < 4; i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.m_tab_item,
					null);

			ImageView tabImage = (ImageView) view.findViewById(R.id.tab_image);
			tabImage.setImageResource(tabicons[i]);
			TextView tabText = (TextView) view.findViewById(R.id.tab_text);
			tabText.setText(tabTexts[i]);
			tabTextViews[i] = tabText;
			indicators[i] = view;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 通知内部activity
		mLocalActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 通知内部activity
		mLocalActivityManager.dispatchPause(isFinishing());
	}

	// 设置当前tab
	public void setCurrentTab(int tab) {
		tabHost.setCurrentTab(tab);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The current tab's activity sees the result before the base handling runs.
		Activity subActivity = mLocalActivityManager.getCurrentActivity();
		if (subActivity instanceof OnTabActivityResultListener) {

			OnTabActivityResultListener listener = (OnTabActivityResultListener) subActivity;

			listener.onTabActivityResult(requestCode, resultCode, data);

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mLocalActivityManager.dispatchDestroy(isFinishing());
		// 停止定位
		stopLocService();
	}

	/**
	 * 开启定位服务
	 */
	private void startLocService() {
		Intent locService = new Intent(this, LocationService.class);
		startService(locService);
	}

	/**
	 * 关闭定位服务
	 */
	private void stopLocService() {
		Intent locService = new Intent(this, LocationService.class);
		stopService(locService);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;
		// Back key events other than ACTION_UP run the exit logic and are consumed by returning
		// true; all other events go to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() != KeyEvent.ACTION_UP) {
			onExitlogic();
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	public void onExitlogic() {
		// mExitTime starts at 0, so the first press always toasts. A second press 800 ms later
		// exits, since 800 is not over 1000, while one 1500 ms later toasts again and restarts the
		// window.
		if ((System.currentTimeMillis() - mExitTime) > 1000) {
			ToastUtils.showMessage(this, "再按一次退出应用");
			mExitTime = System.currentTimeMillis();
			Log.i("exit", mExitTime + "");
		} else {
			Log.i("exit", "退出");
			MyApplication.getInstance().exitApplication();
		}
	}

	/**
	 * 跳转不同的界面
	 */
	public static void jump(int index) {
		// Uses the static host, so it affects the most recently created main screen.
		tabHost.setCurrentTab(index);
	}
}
