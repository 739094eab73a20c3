/*
 * Lets the user bind a payment account: the real name is prefilled from the inherited user, the
 * account is typed twice, and one button either submits the form or resets it, depending on
 * isBind. A submit checks the fields and sends the account ID, stored password, account and name
 * through the user manager. On a state other than "false" it saves the bound flag and the account
 * to the user, stores the user locally and closes with RESULT_OK.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.BindAlipayParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.BindAlipayResult;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

public class BindZFBActivity extends MBaseActivity {
	/**
	 * Chooses what the button does: false, the default, submits the form; true clears the form
	 * back to entry mode and sets the flag to false again.
	 */
	boolean isBind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_zfb);
		initLayout();
	}

	/**
	 * 查找控件并初始化
	 */
	private void initLayout() {

		final Button btn = (Button) findViewById(R.id.btn_zfb);
		final LinearLayout llSure = (LinearLayout) findViewById(R.id.ll_zfb_sure);
		final EditText et0 = (EditText) findViewById(R.id.et_0);
		final EditText et1 = (EditText) findViewById(R.id.et_1);
		final EditText et2 = (EditText) findViewById(R.id.et_2);
		final TextView tv = (TextView) findViewById(R.id.tv_zfb);
		final TextView tvT = (TextView) findViewById(R.id.tv_title);

		// The inherited user must already be set when initLayout runs, since getRealName is called
		// on it directly.
		et0.setText(user.getRealName());
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isBind) {
					// The fields are not trimmed, so a field holding only spaces counts as filled.
					if (!"".equals(et0.getText().toString()) && !"".equals(et1.getText().toString()) && !"".equals(et2.getText().toString())) {
						// The raw texts are compared, so "abc" and "abc " differ and no request is
						// sent.
						if (!et1.getText().toString().equals(et2.getText().toString())) {
							Toast.makeText(BindZFBActivity.this, "两次支付宝账号输入不一致", Toast.LENGTH_SHORT).show();
						} else {
							// 调用绑定支付宝接口
							BindAlipayParams params = new BindAlipayParams();
							params.setAccountID(getAccountID());
							params.setPassWord(getPassWord());
							params.setAlipayAccount(et1.getText().toString());
							params.setRealName(et0.getText().toString());
							MHttpManagerFactory.getMUserManager().bindAlipay(BindZFBActivity.this, params, new HttpResponseHandler<BindAlipayResult>() {

								@Override
								public void onSuccess(BindAlipayResult result) {
									// Only the exact state "false" is a failure; any other value,
									// null included, takes the success branch.
									if ("false".equals(result.getState())) {
										Toast.makeText(BindZFBActivity.this, result.getException(), Toast.LENGTH_SHORT).show();
									} else {
										ToastUtils.showMessage(BindZFBActivity.this, "绑定成功");
										// The bound flag and the account are saved before RESULT_OK, so
										// the caller and the cash-out screen see the account as bound.
										user.setIsBindAlipay("1");
										// The account is read from the field when the response
										// arrives, not when the request was sent.
										user.setAlipayAccount(et1.getText().toString());
										LocalSaveUtils.saveUser(user);
										setResult(RESULT_OK);
										finish();
									}
								}

								@Override
								public void onStart() {

								}

								@Override
								public void onError(String errorInfo) {

								}
							});
						}
					} else {
						Toast.makeText(BindZFBActivity.this, "数据不能为空", Toast.LENGTH_SHORT).show();
					}

				} else {

					// Reset path: both account fields are emptied and the name is kept. The name
					// and first account fields become editable again, and the confirm row is
					// shown.
					isBind = false;
					// 清空
					et1.setText("");
					et2.setText("");

					et0.setEnabled(true);
					et1.setEnabled(true);
					llSure.setVisibility(View.VISIBLE);
					btn.setText("立即绑定");
					tv.setText("请确保你的账号和支付宝是相关联的，否则收不到提现，后果自负");
					tvT.setText("绑定支付宝账号");

				}
			}
		});

	}

}
