/*
 * Changes the login password: the user types the current and the new password, two checkboxes show
 * or mask each field, and the button sends both through the user manager. On a state other than
 * "false", the password in the server's reply replaces the one in the stored user, and the user is
 * saved locally before the screen closes. A "false" state and network errors are shown as toasts.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.UPassWordParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.UPassWordResult;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

public class ChangeMMActivity extends MBaseActivity implements CompoundButton.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_changemm);
		initLayout();
	}

	/**
	 * et0 holds the current password and et1 the new one; both are assigned in initLayout before
	 * the checkbox listeners are attached, so onCheckedChanged never sees them null.
	 */
	EditText et0;
	EditText et1;
	CheckBox passState1;
	CheckBox passState2;

	/**
	 * 查找控件并初始化
	 */
	private void initLayout() {

		Button btn = (Button) findViewById(R.id.btn_zfb);
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_zfb_sure);
		passState1 = (CheckBox) findViewById(R.id.pass1);
		passState2 = (CheckBox) findViewById(R.id.pass2);
		et0 = (EditText) findViewById(R.id.et0);
		et1 = (EditText) findViewById(R.id.et1);

		// The activity listens to both checkboxes and tells them apart by view ID in
		// onCheckedChanged.
		passState1.setOnCheckedChangeListener(this);
		passState2.setOnCheckedChangeListener(this);

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only emptiness is tested, without trimming, so a field of only spaces passes.
				if (!TextUtils.isEmpty(et0.getText().toString()) && !TextUtils.isEmpty(et1.getText().toString())) {
					// 调用修改密码接口
					UPassWordParams params = new UPassWordParams();
					params.setAccountID(getAccountID());
					// The current password comes from et0 as typed, not from the stored user.
					params.setPassWord(et0.getText().toString());
					params.setNewPassWord(et1.getText().toString());
					MHttpManagerFactory.getMUserManager().uPassWord(ChangeMMActivity.this, params, new HttpResponseHandler<UPassWordResult>() {

						@Override
						public void onSuccess(UPassWordResult result) {
							// getState() must not be null here, because equals is called on its
							// result.
							if (result.getState().equals("false")) {
								Toast.makeText(ChangeMMActivity.this, result.getException(), Toast.LENGTH_SHORT).show();
							} else {
								// 保存登录用户信息
								getUser_2().setPassWord(result.getPassWord());
								LocalSaveUtils.saveUser(getUser_2());
								Toast.makeText(ChangeMMActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
								ChangeMMActivity.this.finish();
							}

						}

						@Override
						public void onStart() {

						}

						@Override
						public void onError(String errorInfo) {
							// Network errors are shown as a toast, and the form stays open for
							// another try.
							Toast.makeText(ChangeMMActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					Toast.makeText(ChangeMMActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any other view ID falls through the switch and changes nothing.
		switch (buttonView.getId()) {
			case R.id.pass1:
				if (isChecked) {
					// A checked box shows plain text and an unchecked one masks it. Swapping the
					// transformation moves the cursor, so setSelection puts it back at the end of
					// the text.
					et0.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					et0.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				et0.setSelection(et0.getText().length());
				break;
			case R.id.pass2:
				if (isChecked) {
					et1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					et1.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				et1.setSelection(et1.getText().length());
				break;
		}
	}
}
