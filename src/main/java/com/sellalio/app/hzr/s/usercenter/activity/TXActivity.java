/*
 * Withdrawal screen. It pre-fills the masked real name, the payout account and the full available
 * balance from the locally saved user. A single button first submits a cash-out request and, after
 * a successful one, closes the screen. The isTX field records which of these two roles the button
 * currently has.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.CashMoneyParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.CashMoneyResult;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

public class TXActivity extends MBaseActivity {
	/**
	 * Stays false until a withdrawal succeeds; the button's click handler branches on it.
	 */
	boolean isTX;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.s_activity_tx);
		
		initLayout();
	}

	private void initLayout(){
	
		final User user = LocalSaveUtils.loadUser();
		final Button btn = (Button) findViewById(R.id.btn_tx);
		final RelativeLayout llFinish = (RelativeLayout) findViewById(R.id.rl_finnish);
		final TextView et0 = (TextView) findViewById(R.id.et_0);
		final TextView et1 = (TextView) findViewById(R.id.et_1);
		final EditText et2 = (EditText) findViewById(R.id.et_2);
		final TextView tv = (TextView) findViewById(R.id.tv_zfb);
		final TextView tvT = (TextView) findViewById(R.id.tv_title);
		// Replaces the first character with an asterisk; for example, a two-character name becomes
		// * followed by its second character.
		et0.setText(user.getRealName().replaceFirst(user.getRealName().substring(0, 1), "*"));
		et1.setText(user.getAlipayAccount());
		et2.setText(user.getAvailableMoney());
		// Puts the cursor after the pre-filled amount.
		et2.setSelection(user.getAvailableMoney().length());
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!isTX){
					// Only a completely empty amount is rejected here; any other text is sent
					// unchanged as the cash amount.
					if(et2.getText().toString().equals("")){
						Toast.makeText(TXActivity.this, "体现金额不能为空", 0).show();
					}else{
						
						final ProgressDialog db = new ProgressDialog(TXActivity.this);
						db.setIndeterminateDrawable(getResources().getDrawable(R.drawable.spinner));
						
						CashMoneyParams params = new CashMoneyParams();
						params.setAccountID(getAccountID());
						params.setPassWord(getPassWord());
						params.setCashMoney(et2.getText().toString());
						MHttpManagerFactory.getMUserManager().cashMoney(TXActivity.this, params, new HttpResponseHandler<CashMoneyResult>(){

							@Override
							public void onSuccess(CashMoneyResult result) {
								// A state of "false" counts as failure and shows the exception
								// text from the result. isTX stays false, so the next tap submits
								// again.
								if ("false".equals(result.getState())) {
									db.cancel();
									Toast.makeText(TXActivity.this, result.getException(), 0).show();
									return;
								}
								// Switches the button to its finish role, locks the amount and
								// shows the completion panel with the returned cash-out time.
								isTX = true;
								((TextView) findViewById(R.id.tv_yjdz)).setText(""+result.getCashMoneyTime());
								db.cancel();
								et2.setEnabled(false);
								llFinish.setVisibility(View.VISIBLE);
								tv.setVisibility(View.GONE);
								btn.setText("完成");
								tvT.setText("提现完成");
							}

							@Override
							public void onStart() {
								db.show();
								
							}

							@Override
							public void onError(String message) {
								db.cancel();
								Toast.makeText(TXActivity.this, message, 0).show();
								
							}});
				
					}
					
				}else{
					// A tap after a successful withdrawal resets the flag and closes the screen.
					isTX = false;
					finish();
				}
			}
		});
	}
	
}
