/*
 * Base activity that wires each screen to a service and a controller. onCreate keeps the screen
 * on, opens the private "HZR_S_DB" preferences and prepares a cancelable loading dialog. It then
 * calls initService and initController in that order, because controllers such as JobController
 * are built from the service. It registers itself as the service's listener and adds itself to the
 * application. Subclasses call initViews after setContentView so the header views can be found,
 * and onDestroy releases the controller, then the service, then the keyboard and dialog.
 */
package com.sellalio.app.hzr.s.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalio.app.hzr.MyApplication;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.image.Bimp;
import com.sellalio.app.hzr.image.FileUtils;
import com.sellalio.app.hzr.s.controller.BaseController;
import com.sellalio.app.hzr.s.listener.OnDataChangedListener;
import com.sellalio.app.hzr.s.modal.HolderHeader;
import com.sellalio.app.hzr.s.network.NetworkStatus;
import com.sellalio.app.hzr.s.network.OnNetWorkStatusListener;
import com.sellalio.app.hzr.s.service.BaseService;
import com.sellalio.app.hzr.s.util.ActivityFactory;

import net.tsz.afinal.FinalActivity;

public abstract class BaseActivity extends FinalActivity implements OnDataChangedListener, OnNetWorkStatusListener, Handler.Callback {
	protected SharedPreferences sharedPreferences;
	protected HolderHeader header;
	protected BaseService service;
	protected BaseController controller;
	/**
	 * Uses this activity as the Handler callback; handleMessage returns false, so the Handler's
	 * own handling still runs.
	 */
	protected Handler handler = new Handler(this);
	protected ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		sharedPreferences = getSharedPreferences("HZR_S_DB", Context.MODE_PRIVATE);
		// Created per activity; the show and close methods rely on onCreate having run.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.progress_loading));
		//设置进度条的形式为圆形转动的进度条  
		progressDialog.setIndeterminateDrawable(getResources()  
                .getDrawable(R.drawable.spinner));
		//设置是否可以按下退回键取消  
		progressDialog.setCancelable(true);
		
		initService();
		// Only a subclass that set a service is registered, so that service's results reach
		// onRequestDataSuccess and onRequestDataFailed.
		if(service!=null){
			service.addListener(this);
		}
		initController();
		
		((MyApplication) getApplicationContext()).addActivity(this);
	}

	protected abstract void initService();
	protected abstract void initController();
	
	protected void initViews() {
		initHeader();

	}

	/**
	 * Each field is null if the current layout lacks that id.
	 */
	private void initHeader() {
		header = new HolderHeader();
		header.headLeftIcon = (ImageView) findViewById(R.id.head_left_icon);
		header.headLeftTv = (TextView) findViewById(R.id.head_left);
		header.headTitleTv = (TextView) findViewById(R.id.head_title);
		header.headRightTv = (TextView) findViewById(R.id.head_right);
		header.hContainer = (RelativeLayout) findViewById(R.id.headRl);
	}
	
	protected void startActivity(ActivityFactory.ActivityType activityType, Activity activity, Object... params) {
		ActivityFactory.startActivity(activityType, activity, params);
	}
	
	/**
	 * Default does nothing; subclasses override it to handle their request types.
	 */
	@Override
	public void onRequestDataSuccess(int type,Object... params) {
	}
	
	@Override
	public void onRequestDataFailed(int type, Object... params) {
	}
	public abstract void handleControllerMsg(Message msg);
	@Override
	protected void onDestroy() {
		// Each reference is nulled after teardown so later code sees no live controller or
		// service.
		if(controller!=null){
			controller.destory();
			controller=null;
		}
		if(service!=null){
			service.destroy();
			service=null;
		}
		closeInput();
		// Dismissing only a showing dialog avoids leaving its window attached after the activity
		// is gone.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public void onNetWorkStatusChange(NetworkStatus status) {
		switch (status) {
		case NETWORK_ON:
			Toast.makeText(this, getString(R.string.net_work_on), Toast.LENGTH_SHORT).show();
			break;
		case NETWORK_OFF:
			Toast.makeText(this, getString(R.string.net_work_off), Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
	
	public void showWaitingDialog() {
		progressDialog.show();
	}
	
	public void showWaitingDialog(String msg) {
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public void closeWaitingDialog() {
		progressDialog.dismiss();
	}
	public void closeInput() {
		InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to use, so nothing is hidden.
		if (input != null && getCurrentFocus() != null) {
			input.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * Deletes the image directory and every path listed in Bimp.drr, then empties both Bimp lists
	 * and resets max to 0 so the next selection starts empty.
	 */
	protected void delAllImageFiles() {
		FileUtils.deleteDir();
		for (int i = 0; i < Bimp.drr.size(); i++) {
			FileUtils.delFile(Bimp.drr.get(i));
		}
		Bimp.drr.clear();
		Bimp.bmp.clear();
		Bimp.max=0;
	}
	
}
