/*
 * Changes the account password. et0 holds the current password and et1 the new one. The button
 * sends both with the account ID through uPassWord. On success the password returned by the server
 * is stored in the locally saved company record and the screen closes. Two check boxes switch each
 * field between masked and plain text.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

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
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.UPassWordParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.UPassWordResult;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;

import net.tsz.afinal.annotation.view.ViewInject;

public class ChangeMMActivity extends MBaseActivity implements CompoundButton.OnCheckedChangeListener{
	@ViewInject(id = R.id.et_0)
	EditText et0;
	@ViewInject(id = R.id.et_1)
	EditText et1;
	@ViewInject(id = R.id.passState1)
	CheckBox passState1;
	@ViewInject(id = R.id.passState2)
	CheckBox passState2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_changemm);
		initLayout();
	}

	private void initLayout() {
		Button btn = (Button) findViewById(R.id.btn_zfb);
		final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_zfb_sure);
		passState1.setOnCheckedChangeListener(this);
		passState2.setOnCheckedChangeListener(this);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both fields must be non-empty before any request is sent; otherwise only a toast
				// is shown.
				if (!TextUtils.isEmpty(et0.getText().toString())&&!TextUtils.isEmpty(et1.getText().toString())) {
					UPassWordParams params = new UPassWordParams();
					params.setAccountID(getAccountID());
					// The current password from et0 goes in passWord, and the new one from et1 in
					// newPassWord.
					params.setPassWord(et0.getText().toString());
					params.setNewPassWord(et1.getText().toString());
					MHttpManagerFactory.getMUserManager().uPassWord(ChangeMMActivity.this, params, new HttpResponseHandler<UPassWordResult>() {

						@Override
						public void onStart() {
							
						}

						@Override
						public void onError(String message) {
							Toast.makeText(ChangeMMActivity.this, message, Toast.LENGTH_SHORT).show();
							
						}

						@Override
						public void onSuccess(UPassWordResult result) {
							// Only "false" counts as failure and shows the server's exception; any
							// other state is treated as success.
							if (result.getState().equals("false")) {
								Toast.makeText(ChangeMMActivity.this, result.getException(), Toast.LENGTH_SHORT).show();
							}else {
								// Saves the password value the server returns, not the typed text,
								// and persists it through LocalSaveUtils.saveCompany.
								getUser_2().setPassWord(result.getPassWord());
								LocalSaveUtils.saveCompany(getUser_2());
								Toast.makeText(ChangeMMActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					});
					
				}else {
					Toast.makeText(ChangeMMActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.passState1:
			 et0.setTransformationMethod(isChecked ? HideReturnsTransformationMethod
						.getInstance() : PasswordTransformationMethod
						.getInstance());
				// 光标置于末尾
				et0.setSelection(et0.getText().length());
			break;
		case R.id.passState2:
			 et1.setTransformationMethod(isChecked ? HideReturnsTransformationMethod
						.getInstance() : PasswordTransformationMethod
						.getInstance());
				// 光标置于末尾
				et1.setSelection(et1.getText().length());
			break;
		default:
			break;
		}
	}
}
