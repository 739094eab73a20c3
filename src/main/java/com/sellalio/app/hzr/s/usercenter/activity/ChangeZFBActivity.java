/*
 * Edits the bound payment account: the real name is prefilled from the stored user, the account is
 * typed twice, and the action_right view triggers the checks and the bind request through the user
 * manager. On success only the stored user's account is changed and saved locally.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.BindAlipayParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.BindAlipayResult;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

public class ChangeZFBActivity extends MBaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_changezfb);

		name = (EditText) findViewById(R.id.et_name);
		ZFBAccount = (EditText) findViewById(R.id.et_0);
		ReZFBAccount = (EditText) findViewById(R.id.et_1);
		// This is the only view wired to onClick, so onClick needs no ID switch.
		findViewById(R.id.action_right).setOnClickListener(this);

		// //////////////设置数据////////////////////
		name.setText(getUser_2().getRealName());
	}

	EditText name;
	EditText ZFBAccount;
	EditText ReZFBAccount;

	@Override
	public void onClick(View v) {
		// The name is not trimmed, so spaces alone count as a name and are sent as typed.
		final String realName = name.getText().toString().toString();
		if (StringUtils.isEmpty(realName)) {
			ToastUtils.showMessage(this, "姓名不能为空");
		} else {
			// The account is trimmed, so "  abc " is checked and sent as "abc".
			String ZFB = ZFBAccount.getText().toString().trim();
			if (StringUtils.isEmpty(ZFB)) {
				ToastUtils.showMessage(this, "支付宝账号不能为空");
			} else {
				// The confirmation is trimmed like the account before the two are compared.
				String ReZFB = ReZFBAccount.getText().toString().trim();
				if (!ReZFB.equals(ZFB)) {
					ToastUtils.showMessage(this, "两次支付宝账号不匹配");
				} else {
					// 接口操作
					BindAlipayParams params = new BindAlipayParams();
					params.setAccountID(getAccountID());
					// The stored password from the base activity goes with the request.
					params.setPassWord(getPassWord());
					params.setRealName(realName);
					params.setAlipayAccount(ZFB);

					MHttpManagerFactory.getMUserManager().bindAlipay(this, params, new HttpResponseHandler<BindAlipayResult>() {

						@Override
						public void onSuccess(BindAlipayResult result) {
							// Only "false" counts as failure. On success the stored user takes the
							// new account and the screen closes, with no result code.
							if ("false".equals(result.getState())) {
								Toast.makeText(ChangeZFBActivity.this, result.getException(), Toast.LENGTH_SHORT).show();
							} else {
								// Only the account is updated; the typed real name is sent to the
								// server but not written to the stored user.
								getUser_2().setAlipayAccount(ZFB);
								LocalSaveUtils.saveUser(getUser_2());
								Toast.makeText(ChangeZFBActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
								finish();
							}
						}

						@Override
						public void onStart() {

						}

						// A network error leaves the form as it is, with no message.
						@Override
						public void onError(String errorInfo) {

						}
					});

				}
			}
		}
	}

}
