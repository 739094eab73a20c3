/*
 * Supplies the shared base for the app's screens, handling the window, the loading dialog,
 * preferences, the title bar and the wiring between a screen, its service and its controller.
 * onCreate asks the subclass for its service, registers this activity as the service's data
 * listener, then asks for its controller, so a controller can be built around the service already
 * created. Results come back through onRequestDataSuccess and onRequestDataFailed, which
 * subclasses override. onDestroy undoes this set-up: it releases the controller and service, hides
 * the keyboard and dialog, and leaves the network watcher.
 */
package com.sellalio.app.hzr.m.activity;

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
import com.sellalio.app.hzr.m.controller.BaseController;
import com.sellalio.app.hzr.m.listener.OnDataChangedListener;
import com.sellalio.app.hzr.m.modal.HolderHeader;
import com.sellalio.app.hzr.m.network.NetWorkStatusManager;
import com.sellalio.app.hzr.m.network.NetworkStatus;
import com.sellalio.app.hzr.m.network.OnNetWorkStatusListener;
import com.sellalio.app.hzr.m.service.BaseService;
import com.sellalio.app.hzr.m.util.ActivityFactory;

import net.tsz.afinal.FinalActivity;

/**
 * 抽象activity,实现了onRequestDataSuccess(int request, Object... param)和
 * onRequestDataFailed(int request, Object... param)方法
 */
public abstract class BaseActivity extends FinalActivity  implements OnDataChangedListener, OnNetWorkStatusListener, Handler.Callback {
	/**
	 * Set by the subclass in initService; it may stay null, in which case no data listener is
	 * registered.
	 */
	protected BaseService service;
	/**
	 * Set by the subclass in initController, which runs after initService so the controller can be
	 * handed the existing service.
	 */
	protected BaseController controller;

	/** handler通讯 **/
	protected Handler handler=new Handler(this);

	/** 存储等待载入进度条 **/
	protected ProgressDialog progressDialog;


	/** 共享参数数据缓存 **/
	protected SharedPreferences sharedPreferences;

	/** 标题栏 **/
    protected HolderHeader header;

	/** 加载service--所有service都在service包里面进行添加--注意一个activity对应一个service **/
	protected abstract void initService();

	/**加载controller --所有的controller都在controller包里面进行添加--注意一个activity对应一个controller **/
	protected abstract void initController();

	/**
	 * Returning false leaves the message unconsumed, so the Handler's own handleMessage still
	 * runs; subclasses override this to act on messages.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** 保持屏幕常亮 **/
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		/** 缓存数据处理 **/
		sharedPreferences =getSharedPreferences("HZR_M_DB", Context.MODE_PRIVATE);

		/** 载入等待进度条 **/
		progressDialog = new ProgressDialog(this);
		// This default text stays until showWaitingDialog replaces it, and the replacement is not
		// undone afterwards.
		progressDialog.setMessage(getResources().getString(R.string.progress_loading));
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.spinner));
		progressDialog.setCancelable(true);

		/** 初始化service **/
		initService();

		// Registration must follow initService, because only then has the subclass assigned the
		// service field.
		if (service != null) {
			/** service获取数据后会转向此类的onRequestDataSuccess(int type, Object... param)和onRequestDataFailed(int type, Object... param)方法 **/
			service.addListener(this);
		}

		/** 初始化controller --controller往service通讯 **/
		initController();

		((MyApplication) getApplicationContext()).addActivity(this);

		/** 网络监听, onDestroy时去掉 **/
		NetWorkStatusManager.getinstence().addNetworkStatusListener(this);
		// Both calls are paired with the remove and unregister calls in onDestroy.
		NetWorkStatusManager.getinstence().registerReceiver(this);
	}

	/** 初始化控件 **/
	protected void initViews(){
         // The header views are looked up by id, so this only works after the subclass has called
         // setContentView with a layout that contains them.
         initHeader();
	}

    /**
     * Any of these fields is null if the current layout lacks the matching id.
     */
    private void initHeader(){
		header=new HolderHeader();
		header.headLeftIcon=(ImageView) findViewById(R.id.head_left_icon);
        header.headLeftTv=(TextView) findViewById(R.id.head_left);
		header.headTitleTv=(TextView) findViewById(R.id.head_title);
		header.headRightTv=(TextView)findViewById(R.id.head_right);
		header.hContainer=(RelativeLayout)findViewById(R.id.headRl);
	}

	/**
	 * activity跳转
	 * @param activityType
	 * @param activity
	 * @param params
	 */
	public void startActivity(ActivityFactory.ActivityType activityType, Activity activity, Object... params){
		ActivityFactory.startActivity(activityType,activity,params);
	}

	/** 获取数据成功后返回 ,需要View或activity去重写**/
	@Override
	public void onRequestDataSuccess(int type, Object... param) {

	}

	/** 获取数据失败返回 ,需要View或activity去重写**/
	@Override
	public void onRequestDataFailed(int type, Object... param) {

	}

	/** 同service返回消息,由activity转交给controller进行处理,controller在做相应的消息分发处理,例如跳转activity,数据上传到服务器再获取返回消息值之类的操作 **/
	public abstract void handleControllerMsg(Message msg);

	@Override
	protected void onDestroy() {
		// The controller is released before the service and then both fields are nulled, so later
		// callbacks see no controller or service.
		if (controller != null) {
			controller.destory();
			controller = null;
		}

		if (service != null) {
			service.destroy();
			service = null;
		}

		closeInput();

		// The dialog is dismissed only while it is showing, so it is not left attached to a
		// destroyed window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		/** 在网络监听器中去掉此监听 **/
		NetWorkStatusManager.getinstence().removeNetworkStatusListener(this);
		NetWorkStatusManager.getinstence().unRegisterReceiver(this);

		super.onDestroy();
	}



	/**
	 * Only the on and off states show a toast; any other status is ignored.
	 */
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


	/**
	 * 弹出等待对话框
	 */
	public void showWaitingDialog(String msg) {
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	/**
	 * 取消等待对话框
	 */
	public void closeWaitingDialog() {
		// This dismisses without checking isShowing, so it can be called even when no dialog is
		// up.
		progressDialog.dismiss();
	}

	/**
	 * 弹出提示消息
	 */
	public void toast(Object object) {
		Toast.makeText(this, object.toString(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 隐藏输入法
	 */
	public void closeInput() {
		// Hiding needs the window token of the focused view, so nothing is done when no view has
		// focus.
		InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null && this.getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/** 清除文件信息 **/
	protected void delAllImageFiles() {
		// The directory is deleted first, then each path in Bimp.drr; afterwards the shared lists
		// are emptied and Bimp.max is reset to 0, leaving no old state for the next use.
		FileUtils.deleteDir();
		for (int i = 0; i < Bimp.drr.size(); i++) {
			FileUtils.delFile(Bimp.drr.get(i));
		}
		Bimp.drr.clear();
		Bimp.bmp.clear();
		Bimp.max = 0;
	}
}
