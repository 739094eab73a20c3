/*
 * Composes and sends a group message to the users passed in the intent under "userList". initViews
 * builds the receiver summary and a comma-separated string of account ids. The header's right-hand
 * button posts the title, the content and those ids as request type 6. On a reply whose state is
 * not "false", it closes itself and, through the static instance, the user-selection screen too.
 */
package com.sellalio.app.hzr.m.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.bean.SignUser;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.LogUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class SendMessageActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.detail_message)
	EditText mMessage;
	@ViewInject(id = R.id.receiver_names)
	TextView mReceiverNames;
	@ViewInject(id = R.id.user_sum)
	TextView mUserSum;
	@ViewInject(id = R.id.title)
	EditText mTitle;
	@ViewInject(id = R.id.add_user_btn)
	Button mAddUserBtn;
	Company company;
	ArrayList<SignUser> userList = new ArrayList<SignUser>();
	/**
	 * Filled once in initViews and sent unchanged with every send; each id is followed by a comma,
	 * so users with ids a and b give "a,b,".
	 */
	String accountIds = "";

	@Override
	protected void initService() {
		service = new UserService();
	}

	@Override
	protected void initController() {
		controller = new UserController(service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_send_messag);
		company = LocalSaveUtils.loadCompany();
		userList = (ArrayList<SignUser>) getIntent().getSerializableExtra(
				"userList");
		LogUtils.debug(userList.toString());
		initViews();
	}

	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("群发消息");
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		header.headRightTv.setText("发送");
		header.headRightTv.setVisibility(View.VISIBLE);
		header.headRightTv.setBackground(getResources().getDrawable(
				R.drawable.bbuton_primary_rounded));
		header.headRightTv.setOnClickListener(this);
		mAddUserBtn.setOnClickListener(this);
		// With no receivers the count shows 0 and nothing is appended to accountIds, so a send
		// posts an empty id string.
		if (userList != null && userList.size() > 0) {
			// Only the first five names are shown, but every receiver is sent to
			String names = "";
			for (int i = 0; i < userList.size(); i++) {
				if (i < 5)
					names += userList.get(i).getRealName() + ",";
				accountIds += userList.get(i).getAccountID() + ",";

			}
			mReceiverNames.setText(names);
			mUserSum.setText(userList.size() + "");
		} else {
			mReceiverNames.setText("");
			mUserSum.setText("0");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_left_icon:
			finish();
			break;
		// The header's right-hand text acts as the send button; title and content are read at tap
		// time, so edits up to that moment are sent.
		case R.id.head_right:
			showWaitingDialog("正在发送消息...");
			Map<String, String> map = new HashMap<String, String>();
			map.put("accountID", company.getAccountID());
			map.put("passWord", company.getPassWord());
			map.put("accountIDs", accountIds);
			map.put("messageTitle", mTitle.getText().toString());
			map.put("messageContent", mMessage.getText().toString());
			controller.handleEvent(6, map);
			break;
		// Adding more users is done by closing this screen.
		case R.id.add_user_btn:
			finish();
			break;
		default:
			break;

		}
	}

	@Override
	public void onRequestDataSuccess(int type, Object... result) {
		closeWaitingDialog();
		switch (type) {
		case 6:
			ResponseBean responseBean = (ResponseBean) service.getData(type);

			// A state of "false" keeps the screen open and shows the server's message, so the user
			// can send again.
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
			} else {
				ToastUtils.showMessage(this, "发送成功...");
				finish();
				// Also closes the selection screen if it is still alive, so the user does not land
				// back on it.
				if (SelectUserSendMsgActivity.instance != null) {
					SelectUserSendMsgActivity.instance.finish();
				}
			}
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int type, Object... result) {
		closeWaitingDialog();
		ToastUtils.showMessage(this, "出错了...");
	}

}
