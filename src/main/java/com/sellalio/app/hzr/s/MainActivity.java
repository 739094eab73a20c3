/*
 * Home screen that hosts four embedded tab activities in a TabHost: index, job list, find and the
 * user page. getTabItem builds the tab indicators first, then a LocalActivityManager runs the
 * embedded activities and the host forwards its lifecycle and activity results to them. The
 * starting tab comes from the "tab" extra, and a listener keeps only the selected tab's label
 * highlighted. The location service starts with this screen and stops in onDestroy. Back presses
 * are intercepted so that two presses within one second exit the app, and the static tabHost lets
 * jump switch tabs from other classes.
 */
package com.sellalio.app.hzr.s;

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
import com.sellalio.app.hzr.m.usercenter.utils.CheckVersionUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.map.LocationService;
import com.sellalio.app.hzr.s.activity.BaseActivity;
import com.sellalio.app.hzr.s.activity.FindActivity;
import com.sellalio.app.hzr.s.activity.IndexActivity;
import com.sellalio.app.hzr.s.activity.JobListActivity;
import com.sellalio.app.hzr.s.bean.LoginInfo;
import com.sellalio.app.hzr.s.controller.IndexController;
import com.sellalio.app.hzr.s.listener.OnTabActivityResultListener;
import com.sellalio.app.hzr.s.service.IndexService;
import com.sellalio.app.hzr.s.usercenter.fragment.UserFagment;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static int CATEGORY_ID = 0;
    public static String CATEGORY_NAME = "工作列表";
    public LoginInfo loginInfo;
    LocalActivityManager mLocalActivityManager;
    /**
     * Both arrays are indexed by tab id 0–3 and are filled by getTabItem before the tabs are
     * added.
     */
    View[] indicators = new View[4];

    TextView[] tabTextViews = new TextView[4];

    /**
     * Order must match the tab ids and tabTexts: index, type, find, profile.
     */
    private int[] tabicons = new int[]{R.drawable.nav_index_x, R.drawable.nav_type_x, R.drawable
            .nav_find_x, R.drawable.nav_my_x};
    private int[] tabTexts = new int[]{R.string.nav_index, R.string.nav_type, R.string.nav_find,
            R.string.nav_profile};

    //保存退出的时间
    public static long mExitTime;
    //TabHost变量
    static TabHost tabHost;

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

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_main);
        tabHost = (TabHost) findViewById(R.id.tabhost);

        // Must run before addTab, because each tab spec takes its view from indicators.
        getTabItem();

        // Hosts the tab activities inside this one, with singleMode set to true. Lifecycle calls
        // are forwarded in onCreate, onResume, onPause and onDestroy so the embedded activities
        // follow the host.
        mLocalActivityManager = new LocalActivityManager(this, true);
        mLocalActivityManager.dispatchCreate(savedInstanceState);
        tabHost.setup(mLocalActivityManager);
        // Tab tags are the strings "0" to "3" because onTabChanged parses them back into indexes
        // into tabTextViews.
        tabHost.addTab(tabHost.newTabSpec("0").setIndicator(indicators[0]).setContent(new Intent
                (this, IndexActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator(indicators[1]).setContent(new Intent
                (this, JobListActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("2").setIndicator(indicators[2]).setContent(new Intent
                (this, FindActivity.class)));

        tabHost.addTab(tabHost.newTabSpec("3").setIndicator(indicators[3]).setContent(new Intent
                (this, UserFagment.class)));

        Bundle bundle = getIntent().getExtras();
        int currentTab = 0;
        if (bundle != null) {
            currentTab = bundle.getInt("tab", 0);
        }
        tabHost.setCurrentTab(currentTab);
        // The change listener is attached only after the first tab is selected, so the initial
        // highlight is set by hand here.
        tabTextViews[currentTab].setTextColor(getResources().getColor(R.color.dodgerblue));
        tabHost.setOnTabChangedListener(onTabChangeListener);
        //check update
        CheckVersionUtils.checkVersion(this, false);
        //启动定位服务
        startLocService();
    }

    TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabId) {
            // Resets all four labels to the normal colour and then highlights the selected one;
            // for example, switching to tag "2" leaves only the find label blue.
            for(int i = 0; i < 4; i++){
                tabTextViews[i].setTextColor(getResources().getColor(R.color.tab_normal));
            }
            tabTextViews[Integer.valueOf(tabId)].setTextColor(getResources().getColor(R.color
                    .dodgerblue));
        }
    };

    @Override
    public void onClick(View v) {

    }

    private void getTabItem() {
        for (int i = 0; i < 4; i++) {

            // Inflated without a parent; TabHost attaches the view when the spec is added.
            View indicator = LayoutInflater.from(this).inflate(R.layout.s_tab_item, null);
            ImageView img = (ImageView) indicator.findViewById(R.id.tab_image);
            img.setImageResource(tabicons[i]);
            TextView tv = (TextView) indicator.findViewById(R.id.tab_text);
            tv.setText(tabTexts[i]);
            tabTextViews[i] = tv;
            indicators[i] = indicator;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLocalActivityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLocalActivityManager.dispatchPause(isFinishing());
    }

    public void setCurrentTab(int tab) {
        tabHost.setCurrentTab(tab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the visible embedded activity gets the result, and only if it implements
        // OnTabActivityResultListener; the host's own handling still runs afterwards.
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
        // Destroys the embedded tab activities along with the host.
        mLocalActivityManager.dispatchDestroy(isFinishing());
        stopLocService();
    }

    private void startLocService() {
        Intent intent = new Intent(this, LocationService.class);
        startService(intent);
    }

    private void stopLocService() {
        Intent intent = new Intent(this, LocationService.class);
        stopService(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Down events and key repeats are consumed here and run the exit logic, while the matching
        // ACTION_UP still goes through the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            onExitlogic();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onExitlogic() {
        // mExitTime starts at 0, so the first press always shows the toast. A second press 800 ms
        // later exits the app; one 1500 ms later shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 1000) {
            ToastUtils.showMessage(MainActivity.this, "再按一次退出应用");
            mExitTime = System.currentTimeMillis();
            Log.i("exit", mExitTime + "");
        } else {
            Log.i("exit", "退出");
            MyApplication.getInstance().exitApplication();
        }

    }

    /**
     * Static entry point for other classes; it uses the tabHost of the most recently created
     * MainActivity.
     */
    public static void jump(int index) {
        tabHost.setCurrentTab(index);
    }
}
