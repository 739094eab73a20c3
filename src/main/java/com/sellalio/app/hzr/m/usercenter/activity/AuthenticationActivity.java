/*
 * Lets the user submit or revise company qualification details, which are an institution name and
 * a license image. On create it sends controller event 19 with the account ID and password to load
 * the existing details. It also adjusts the form by the user's authentication state. The image
 * comes from the camera (request 17) or an image list (request 9) and is kept in localPath.
 * commitAuth sends event 20, and onRequestDataSuccess handles both events by the same numbers. A
 * successful submit marks the user as state 2, saves it locally and closes the screen.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.image.ImageListActivity;
import com.sellalio.app.hzr.m.bean.AuthBean;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.usercenter.utils.MD5Utils;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.ActionSheet;
import com.sellalio.app.hzr.s.util.AlertDialogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class AuthenticationActivity extends MBaseActivity implements
		View.OnClickListener, ActionSheet.OnActionSheetSelected {
	@ViewInject(id = R.id.ins_name)
	EditText insName;// 资质认证名称
	@ViewInject(id = R.id.company_license_upload_btn)
	ImageView companyLicense;// 营业执照或机构代码图片
	@ViewInject(id = R.id.reg_submit_btn)
	Button submit;
	@ViewInject(id = R.id.deleted_CL)
	ImageView deletedCL;
	@ViewInject(id = R.id.notice)
	TextView notice;

	/**
	 * Starts empty and is replaced by the event 19 result, so commitAuth can accept a resubmission
	 * without a new image when a picture is already on record.
	 */
	private AuthBean authBean = new AuthBean();
	private int selectedPhotoType = -1;
	/**
	 * One map is shared by the load and submit requests; commitAuth clears it first so only the
	 * keys it puts are sent.
	 */
	private Map<String, String> params;
	/**
	 * Path of a newly picked image, null until the camera or image list returns RESULT_OK; when
	 * set it is sent as businessLicensePic.
	 */
	private String localPath;
	private String cameraPath;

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_authen);
		params = new HashMap<String, String>();
		findViewById(R.id.iv_user_back).setOnClickListener(this);
		submit.setOnClickListener(this);
		findViewById(R.id.company_license_upload_btn).setOnClickListener(this);
		params.put("accountID", user.getAccountID());
		params.put("passWord", user.getPassWord());
		// The dialog stays up until onRequestDataSuccess or onRequestDataFailed closes it.
		showWaitingDialog("正在载入数据....");
		// 载入认证信息
		controller.handleEvent(19, params);

		// The load is sent whatever the state. State 0 keeps the defaults, 1 relabels the button
		// for revising, and 2 disables the name, image and submit controls and shows the notice.
		switch (user.getIsAuthentication()) {
		case 0:
			break;
		case 1:
			submit.setText("修改认证信息");
			break;
		case 2:
			submit.setText("已提交");
			insName.setEnabled(false);
			companyLicense.setEnabled(false);
			notice.setVisibility(View.VISIBLE);
			submit.setEnabled(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_user_back:
			closeInput();
			finish();
			break;
		case R.id.company_license_upload_btn:
			selectedPhotoType = 0;
			ActionSheet.showSheet(this, this, null, "请选择");
			break;
		case R.id.reg_submit_btn:
			closeInput();
			// Only state 1 needs confirmation, because a revision revokes the current approval as
			// the dialog states; other states submit at once.
			if (user.getIsAuthentication() == 1) {
				AlertDialogUtils
						.showConfirmDiaLog(
								this,
								"修改认证信息，您的已认证状态将被撤销，平台将对您本次提交的认证信息进行重新审核。",
								new AlertDialogUtils.Executor() {
									@Override
									public void execute() {
										commitAuth();
									}
								});
			} else {
				commitAuth();
			}
			break;
		}
	}

	/**
	 * Puts the cursor after the name, e.g. a 3-character name leaves it at 3. The upload icon is
	 * the placeholder for the stored license picture.
	 */
	private void inintLayout(AuthBean authBean) {
		insName.setText(authBean.getCompanyName());
		insName.setSelection(authBean.getCompanyName().length());
		PicassoUD.loadImage(this, authBean.getBusinessLicensePic(),
				R.drawable.icon_upload_btn, companyLicense);
	}

	private void commitAuth() {
		String name = insName.getText().toString().trim();
		// The name is checked before the image, so one tap shows at most one toast.
		if (StringUtils.isEmpty(name)) {
			ToastUtils.showMessage(this, "请填写机构名称");
		} else {
			if (StringUtils.isEmpty(localPath)
					&& StringUtils.isEmpty(authBean.getBusinessLicensePic())) {
				ToastUtils.showMessage(this, "请选择营业执照或机构代码图片");
			} else {
				params.clear();
				params.put("accountID", user.getAccountID());
				params.put("passWord", user.getPassWord());
				params.put("companyName", name);
				// The image path is left out when only the stored picture exists.
				if (!StringUtils.isEmpty(localPath)) {
					params.put("businessLicensePic", localPath);
				}
				// The token is built by MD5Utils.getToken from the account ID and password.
				params.put("token", MD5Utils.getToken(user.getAccountID(),
						user.getPassWord()));
				showWaitingDialog("上传认证资料中....");
				// 提交认证信息
				controller.handleEvent(20, params);
			}
		}
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		switch (type) {
		case 19:
			// service.getData(type) returns the data stored for that event number, so the cast
			// must match the event.
			authBean = (AuthBean) service.getData(type);
			inintLayout(authBean);
			break;
		case 20:
			ResponseBean bean = (ResponseBean) service.getData(type);
			// The state is compared as the string "true"; any other value shows the server's
			// exception text.
			if ("true".equals(bean.getState())) {
				ToastUtils.showMessage(this, "上传成功");
				// Raising the local state to 2 and saving it keeps the stored user in step with
				// the submission, so onCreate locks the form next time.
				user.setIsAuthentication(2);
				LocalSaveUtils.saveCompany(user);
				this.finish();
			} else {
				ToastUtils.showMessage(this, bean.getException());
			}
			break;
		}

	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		// Any failed request, load or submit, ends with the same generic error message.
		closeWaitingDialog();
		ToastUtils.showMessage(this, getString(R.string.request_error));
	}

	@Override
	public void onClick(int whichButton) {
		closeInput();
		switch (whichButton) {
		case 0:// 拍照
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The file is named by the current millisecond count plus ".jpg" in the external
			// storage root.
			File file = new File(Environment.getExternalStorageDirectory(),
					String.valueOf(System.currentTimeMillis()) + ".jpg");
			// The camera result carries no path. cameraPath is set before launching so request 17
			// can adopt and display the file it wrote.
			cameraPath = file.getPath();
			Uri imageUri = Uri.fromFile(file);
			openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, 17);
			break;
		case 1:// 从相册选择
			delAllImageFiles();
			Intent intent = new Intent(this, ImageListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 9);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 17:// 拍照
			if (resultCode == Activity.RESULT_OK) {
				// Only RESULT_OK replaces localPath; a cancelled capture keeps any earlier image.
				localPath = cameraPath;
				ImageLoader.getInstance().displayImage("file:///" + localPath,
						companyLicense);
			}
			break;
		case 9:// 选择图片
			if (resultCode == Activity.RESULT_OK) {
				// The image list returns the chosen file's path in the "path" extra.
				localPath = data.getStringExtra("path");
				ImageLoader.getInstance().displayImage("file:///" + localPath,
						companyLicense);
			}
			break;
		}
	}
}
