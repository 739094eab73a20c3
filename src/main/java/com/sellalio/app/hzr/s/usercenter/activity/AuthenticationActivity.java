/*
 * Collects a real name, ID card number and photos of the front and back of the ID card for
 * identity checking. onCreate sends event 18 with the saved credentials to load earlier submitted
 * data, and sets the submit button from the saved status: 1 stays editable but asks for
 * confirmation, 2 locks the form. Photos picked through ImagePopup return in onActivityResult,
 * where clickIndex decides which side's path and preview to update. commitAuth checks the inputs
 * against both the local paths and the AuthBean loaded from the server, then sends event 19. On
 * success it saves status 2 locally and closes.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.s.activity.BaseActivity;
import com.sellalio.app.hzr.s.bean.AuthBean;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.UserController;
import com.sellalio.app.hzr.s.service.UserService;
import com.sellalio.app.hzr.m.usercenter.utils.MD5Utils;
import com.sellalio.app.hzr.s.util.AlertDialogUtils;
import com.sellalio.app.hzr.s.util.FunctionUtils;
import com.sellalio.app.hzr.s.util.ImageUtils;
import com.sellalio.app.hzr.s.util.IsIdCardFormatUtil;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.ImagePopup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class AuthenticationActivity extends BaseActivity {

	@ViewInject(id = R.id.complete_info_name)
	EditText name;// 姓名

	@ViewInject(id = R.id.idcardNo)
	EditText idcardNo;
	@ViewInject(id = R.id.upload_id_card_f, click = "onClick")
	ImageView idCardFont;// 证件正面照
	@ViewInject(id = R.id.upload_id_card_b, click = "onClick")
	ImageView idCardBack;// 证件反面照
	@ViewInject(id = R.id.reg_submit_btn, click = "onClick")
	Button commit;// 提交
	@ViewInject(id = R.id.notice)
	TextView notice;// 已提交提示

	/**
	 * Created lazily the first time showSelectPopup runs, then reused.
	 */
	ImagePopup imagePopup;// 图片选择提示框
	/**
	 * Local path of a newly picked photo. While it is empty, commitAuth leaves that side out of
	 * the request and relies on the image the server already holds.
	 */
	private String localidCardFront;
	private String localidCardBack;

	User user;
	private Map<String, String> params;// 请求参数
	/**
	 * Starts as an empty bean so commitAuth can call its getters even before the event 18 reply
	 * arrives.
	 */
	private AuthBean authBean = new AuthBean();
	/**
	 * 1 means the front side and 2 means the back. showSelectPopup sets it and onActivityResult
	 * reads it to route the returned image.
	 */
	private int clickIndex = 0;
	/**
	 * Generated each time a popup opens. The camera branch of onActivityResult resolves the photo
	 * file from it, so it must stay the same between the popup and the result.
	 */
	private String imageName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_authentication);
		params = new HashMap<String, String>();
		user = LocalSaveUtils.loadUser();
		// 获取已提交信息
		params.put("accountID", user.getAccountID());
		params.put("passWord", user.getPassWord());
		showWaitingDialog("正在载入数据....");
		// The load request goes out before the status switch. Its reply fills the form in
		// onRequestDataSuccess case 18.
		controller.handleEvent(18, params);
		// Status 1 keeps the form editable. Status 2 disables every input and shows the notice.
		// Any other value leaves the form as it is.
		switch (user.getIsAuthentication()) {
		case 1:
			commit.setText("修改认证信息");
			break;
		case 2:
			commit.setText("已提交");
			commit.setEnabled(false);
			name.setEnabled(false);
			idcardNo.setEnabled(false);
			idCardBack.setEnabled(false);
			idCardFont.setEnabled(false);
			notice.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void initService() {
		super.service = new UserService();
	}

	@Override
	protected void initController() {
		super.controller = new UserController(super.service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {
	}

	private void inintLayout(AuthBean bean) {
		name.setText(bean.getRealName());
		// Puts the cursor at the end of the loaded text; the bean's name and ID number must be
		// non-null because length() is called on them.
		name.setSelection(bean.getRealName().length());
		idcardNo.setText(bean.getIdCardNo());
		idcardNo.setSelection(bean.getIdCardNo().length());
		PicassoUD.loadImage(this, bean.getIdCardFront(), R.drawable.upload_id_0,
				idCardFont);
		PicassoUD.loadImage(this, bean.getIdCardOpposite(),
				R.drawable.upload_id_1, idCardBack);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_user_back:
			closeInput();
			finish();
			break;
		case R.id.reg_submit_btn:
			closeInput();
			// 重新提交认证信息
			if (user.getIsAuthentication() == 1) {
				AlertDialogUtils
						.showConfirmDiaLog(
								this,
								"修改认证信息，您的已认证状态将被撤销，平台将对您本次提交的认证信息进行重新审核。",
								new AlertDialogUtils.Executor() {
									public void execute() {
										commitAuth();
									}
								});
			} else {
				commitAuth();
			}
			break;
		case R.id.upload_id_card_f:
			showSelectPopup(1);
			break;
		case R.id.upload_id_card_b:
			showSelectPopup(2);
			break;

		}
	}

	/**
	 * 图片选择提示框
	 */
	void showSelectPopup(int index) {
		this.clickIndex = index;
		delAllImageFiles();
		if (imagePopup == null) {
			imagePopup = new ImagePopup(this);
		}
		// A popup that is already showing is left alone, so imageName is only regenerated when a
		// new popup opens.
		if (!imagePopup.isShowing()) {
			View rootlayout = findViewById(R.id.complete_info_name);
			imageName = FunctionUtils.getPhotoName();
			imagePopup.setPhotoName(imageName);
			imagePopup.showAtLocation(rootlayout, Gravity.BOTTOM, 0, 0);
		}
	}

	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// 拍照返回
		if (requestCode == 17 && resultCode == RESULT_OK) {
			switch (clickIndex) {
			case 1:
				// On this branch the path comes from the imageName set in showSelectPopup, not
				// from the returned Intent.
				localidCardFront = ImageUtils.getCameraFilePath(imageName);
				ImageLoader.getInstance().displayImage(
						"file:///" + localidCardFront, idCardFont);
				break;

			case 2:
				localidCardBack = ImageUtils.getCameraFilePath(imageName);
				ImageLoader.getInstance().displayImage(
						"file:///" + localidCardBack, idCardBack);
				break;
			}
		}
		// 从本地选择返回
		else if (requestCode == 16
				&& resultCode == RESULT_OK) {
			switch (clickIndex) {
			case 1:
				// On this branch the chosen file's path arrives in the "path" extra.
				localidCardFront = data.getStringExtra("path");
				ImageLoader.getInstance().displayImage(
						"file:///" + localidCardFront, idCardFont);
				break;

			case 2:
				localidCardBack = data.getStringExtra("path");
				ImageLoader.getInstance().displayImage(
						"file:///" + localidCardBack, idCardBack);
				break;
			}
		}
	}

	private void commitAuth() {
		String realName = name.getText().toString().trim();// 真实姓名
		if (StringUtils.isEmpty(realName)) {
			ToastUtils.showMessage(this, "请填写真实姓名");
			return;
		}
		String userIdcardNo = idcardNo.getText().toString().trim();// 身份证
		// Any non-empty string returned by IDCardValidate is treated as an invalid number.
		if (!StringUtils.isEmpty(IsIdCardFormatUtil
				.IDCardValidate(userIdcardNo))) {
			ToastUtils.showMessage(this, "请填写正确的身份证号码");
			return;
		}
		// A side passes if a new local photo was picked or if the server already holds one, as
		// loaded by event 18.
		if (StringUtils.isEmpty(localidCardFront)
				&& StringUtils.isEmpty(authBean.getIdCardFront())) {
			ToastUtils.showMessage(this, "请选择身份证正面图片");
			return;
		}
		if (StringUtils.isEmpty(localidCardBack)
				&& StringUtils.isEmpty(authBean.getIdCardOpposite())) {
			ToastUtils.showMessage(this, "请选择身份证背面图片");
			return;
		}
		// 提交
		params.clear();
		params.put("accountID", user.getAccountID());
		params.put("passWord", user.getPassWord());
		params.put("realName", realName);
		params.put("idCardNo", userIdcardNo);
		// A side with no new local photo is left out of the request.
		if (!StringUtils.isEmpty(localidCardFront)) {
			params.put("idCardFront", localidCardFront);
		}
		if (!StringUtils.isEmpty(localidCardBack)) {
			params.put("idCardOpposite", localidCardBack);
		}
		// The token is built by MD5Utils from the account id and password.
		params.put("token", MD5Utils.getToken(user.getAccountID(),
				user.getPassWord()));
		controller.handleEvent(19, params);
	}

	@Override
	public void onRequestDataSuccess(int dataType, Object... params) {
		closeWaitingDialog();
		switch (dataType) {
		case 18:// 已提交信息回显
			// Replaces the empty starting bean, so the image checks in commitAuth can see the
			// images already on the server.
			authBean = (AuthBean) service.getData(dataType);
			inintLayout(authBean);
			break;
		case 19:// 提交
			ResponseBean bean = (ResponseBean) service.getData(dataType);
			if (bean.getState().equals("true")) {
				ToastUtils.showMessage(this, "上传成功");
				// Status 2 is saved so that opening this screen again shows the form locked.
				user.setIsAuthentication(2);
				LocalSaveUtils.saveUser(user);
				finish();
			} else {
				ToastUtils.showMessage(this, bean.getException());
			}
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int dataType, Object... params) {
		// Every failure, for either event, shows the same generic request-error string.
		closeWaitingDialog();
		ToastUtils.showMessage(this, getString(R.string.request_error));
	}
}
