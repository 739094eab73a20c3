/*
 * Shows the details of one training in a WebView and lets the user join it, contact customer
 * service or share the app. The training id arrives as the intent extra trainId and is used both
 * in the detail page address and as registID in the join request. Joining goes through
 * EventController with event type 2. The result comes back in onRequestDataSuccess, which reads
 * the parsed ResponseBean from the same EventService and reports it in a toast.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.app.Cst;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.EventController;
import com.sellalio.app.hzr.s.service.EventService;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 培训详细信息界面
 */
public class TrainInfoActivity  extends BaseActivity implements View.OnClickListener{
	
	@ViewInject(id=R.id.join_btn)
	private Button mJoinBtn;
	
	@ViewInject(id=R.id.contact_customer_service_btn)
	private Button mContactCC;
	
	@ViewInject(id=R.id.share_btn)
	private Button mShareBtn;	

	@ViewInject(id=R.id.web_view)
	private WebView mWebView;	
	
	/**
	 * Taken from the launching intent; getStringExtra gives null if the extra was not supplied.
	 */
	private String trainId;
	
	User user;
	
	@Override
	protected void initService() {
		service=new EventService();
	}

	@Override
	protected void initController() {
		controller=new EventController(service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_train_info);
		
		user=LocalSaveUtils.loadUser();
		
		trainId=this.getIntent().getStringExtra("trainId");
	 
		initViews();
		// JavaScript is enabled for the detail page and caching is turned off, so the page is
		// fetched fresh on every visit.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	    mWebView.loadUrl("http://api.app.example:8080/ghtml/details.html?actID="+trainId+"&actType=2");
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		header.headTitleTv.setText(R.string.complete_info_title);
		header.headTitleTv.setVisibility(View.VISIBLE);
		// The header share text is hidden, so sharing is normally reached through share_btn; both
		// ids still lead to showShare.
		header.headRightTv.setVisibility(View.GONE);
		header.headRightTv.setText("分享");
		header.headRightTv.setBackground(getResources().getDrawable(R.drawable.bbuton_primary_rounded));
		
		header.headLeftIcon.setOnClickListener(this);
		header.headRightTv.setOnClickListener(this);
		// This replaces the resource title set above, so the header shows this string.
		header.headTitleTv.setText("培训详情");
		
		mJoinBtn.setOnClickListener(this);
		mContactCC.setOnClickListener(this);
		
		mShareBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.head_left_icon:
			finish();
			break;

		case R.id.head_right:
			showShare();
			break;
		case R.id.contact_customer_service_btn:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_CUSTOMER_SERVICE, this, "");
			break;
		case R.id.share_btn:
			showShare();
			break;
		case R.id.join_btn:
			// The dialog opened here is closed in both onRequestDataSuccess and
			// onRequestDataFailed.
			showWaitingDialog("正在报名...");
			Map<String, String> map = new HashMap<String, String>();
			map.put("accountID", user.getAccountID());
			map.put("passWord", user.getPassWord());
			map.put("registID", trainId+"");
			map.put("registType","1");
			map.put("access_token","access_token");
			// 2: 报名事件
			controller.handleEvent(2, map);
			break;
		default:
			break;
		}
	}
	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		// The dialog is closed before the type is checked, so it never stays open, whichever
		// request finished.
		closeWaitingDialog();
		switch (type) {
		case 2:
			ResponseBean responseBean =(ResponseBean) service.getData(type);
			// Only the exact state "false" is a failure and shows the server's exception text; any
			// other state is treated as a successful sign-up.
			if("false".equals(responseBean.getState())){
				ToastUtils.showMessage(this, responseBean.getException());
				return;
			}
			ToastUtils.showMessage(this, "报名成功");
			break;

		default:
			break;
		}
		
	}
	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		// The same generic message is shown for every request type.
		ToastUtils.showMessage(this, "出错了...");
	}
	private void showShare() {
		// The share SDK is initialised with this context before the OnekeyShare panel is built.
		// The title link, url and site url all point at the same download page, and the image
		// comes from Cst.IMAGE_PATH.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize(); 

		oks.setTitle("会找人分享");
		oks.setTitleUrl("http://api.app.example:8080/down/hzr.html");
		oks.setText("会找人分享");
		oks.setImagePath(Cst.IMAGE_PATH+"hzr.png");
		oks.setUrl("http://api.app.example:8080/down/hzr.html");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://api.app.example:8080/down/hzr.html");

		// 启动分享GUI
		oks.show(this);
	 }
}
