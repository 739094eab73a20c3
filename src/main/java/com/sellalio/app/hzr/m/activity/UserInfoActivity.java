/*
 * Shows a user's profile for the account id and password passed in the intent. onCreate sends them
 * as request type 17. The reply, read from the service as a User, fills the avatar, name, code,
 * age and height. initLayout then starts a separate request for that user's practice list and
 * writes one line per entry into the practice text view.
 */
package com.sellalio.app.hzr.m.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.PracticeListParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.Practice;
import com.sellalio.app.hzr.s.usercenter.provider.result.PracticeListResult;

import java.util.HashMap;
import java.util.Map;

public class UserInfoActivity extends BaseActivity {
	private String accountID;
	private String passWord;

	@Override
	protected void initService() {
		service = new UserService();
	}

	@Override
	protected void initController() {
		controller = new UserController(service, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountID = getIntent().getStringExtra("accountID");
		passWord = getIntent().getStringExtra("passWord");
		setContentView(R.layout.s_activity_myinfo);

		View back = findViewById(R.id.iv_user_back);
		// The back view may be absent from this layout lookup; without it no listener is set.
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
		}
		
		showWaitingDialog("正在载入....");
		Map<String, String> map = new HashMap<String, String>();
		map.put("accountID", accountID);
		map.put("passWord", passWord);
		// The layout is filled only when this request succeeds; on failure only a toast is shown.
		controller.handleEvent(17, map);
	}

	@Override
	public void handleControllerMsg(Message msg) {

	}

	private void initLayout(final User user) {

		// user icon 头像
		ImageView icon = (ImageView) findViewById(R.id.iv_user_icon);
		PicassoUD.loadImage(this, user.getHeadPic(), R.drawable.default_icon,
				icon);

		// 个人信息
		TextView tvName = (TextView) findViewById(R.id.tv_user_name);
		TextView tvCode = (TextView) findViewById(R.id.tv_code);
		TextView tvAge = (TextView) findViewById(R.id.tv_age);
		TextView tvHeight = (TextView) findViewById(R.id.tv_height);
		tvName.setText(user.getRealName());
		tvCode.setText("麦星编号  " + user.getQrCode());
		tvAge.setText("年龄  " + user.getAge() + "岁");
		tvHeight.setText("身高  " + user.getHeight() + "cm");

		// 查询用户近期的演练
		PracticeListParams params = new PracticeListParams();
		// Uses the credentials from the returned User, not the ones from the intent.
		params.setAccountID(user.getAccountID());
		params.setPassWord(user.getPassWord());
		// Asks for page "0" with a page size of 20.
		params.setCurrentPage("0");
		params.setPageSize("20");
		MHttpManagerFactory.getMUserManager().getPracticeList(this, params,
				new HttpResponseHandler<PracticeListResult>() {
					@Override
					public void onSuccess(PracticeListResult result) {
						TextView tv = (TextView) UserInfoActivity.this.findViewById(R.id.tv_practice);
						StringBuffer sb = new StringBuffer();
						// Each entry becomes one line: the practice time directly followed by its
						// title, with no separator between them.
						for (Practice p : result.getPracticeList()) {
							sb.append(p.getPracticeTime());
                            sb.append(p.getPracticeTitle());
							sb.append("\n");
						}
						tv.setText(sb.toString());
					}

					// onStart and onError do nothing, so a failed practice request leaves that
					// text view unchanged.
					@Override
					public void onStart() {

					}

					@Override
					public void onError(String message) {

					}
				});
	}

	@Override
	public void onRequestDataSuccess(int type, Object... result) {
		closeWaitingDialog();
		switch (type) {
		case 17:
			User user = (User) service.getData(type);
			initLayout(user);
			break;

		}
	}

	@Override
	public void onRequestDataFailed(int type, Object... result) {
		closeWaitingDialog();
		ToastUtils.showMessage(this, "服务器出错了....");

	}
}
