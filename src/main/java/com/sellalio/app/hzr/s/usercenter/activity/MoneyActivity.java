/*
 * Shows the saved user's avatar, name, and total, available and frozen money, and offers links to
 * the transaction list, withdrawal and Alipay binding. An account already bound hides the bind
 * button, and its status label opens the screen for changing the binding. Binding requires the
 * authentication flag to be 1; otherwise a notice screen opens instead. Any OK result returned to
 * this screen rebuilds the whole view from a fresh read of the saved user.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.usercenter.utils.ViewUtils;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

public class MoneyActivity  extends MBaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_money);
		initLayout();
	}
	
	private void initLayout() {
		// The user is read again here instead of using the base field, so a rebuild after
		// onActivityResult picks up newly saved data. A missing user makes the calls below fail.
		final User user = LocalSaveUtils.loadUser();
		ImageView iv_head = (ImageView) findViewById(R.id.iv_user_icon);
		PicassoUD.loadImage(MoneyActivity.this, user.getHeadPic(), R.drawable.default_icon, iv_head);
		TextView tv_num = (TextView) findViewById(R.id.tv_user_phone);
		Button btn = (Button) findViewById(R.id.btn_bindzfb);
		TextView tv_name = (TextView) findViewById(R.id.tv_user_name);
		
		TextView tv_all = (TextView) findViewById(R.id.tv_all_money);
		TextView tv_u = (TextView) findViewById(R.id.tv_u_money);
		TextView tv_d = (TextView) findViewById(R.id.tv_d_money);		
		tv_num.setText(user.getLoginName());
		// An empty real name falls back to the login name; a null real name is shown as it is.
		tv_name.setText("".equals(user.getRealName())? user.getLoginName(): user.getRealName());
		tv_all.setText("￥" +user.getAccountMoney());
		tv_u.setText("￥" +user.getAvailableMoney());
		tv_d.setText("￥" +user.getFrozenMoney());
		ViewUtils.setTextViewSizeColor(MoneyActivity.this, tv_all);
		ViewUtils.setTextViewSizeColor1(MoneyActivity.this, tv_u);
		ViewUtils.setTextViewSizeColor2(MoneyActivity.this, tv_d);
		
		// Only the string "1" counts as bound.
		if(user.getIsBindAlipay().equals("1")){
			// 已绑定
			TextView tv_tixian = (TextView) findViewById(R.id.tv_bind);
			tv_tixian.setText("已绑定支付宝");
			tv_tixian.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MoneyActivity.this, ChangeZFBActivity.class));
					
				}
			});
			btn.setVisibility(View.GONE);
		}else{
			((TextView) findViewById(R.id.tv_bind)).setText("未绑定支付宝");
			btn.setVisibility(View.VISIBLE);
			
		}
		
		// 交易记录
		findViewById(R.id.iv_user_moneyList).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(MoneyActivity.this,MoneyListActivity.class);
				startActivity(in);
			}
		});
		
		// 绑定支付宝
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Request code 102 identifies the bind screen, but onActivityResult below does not
				// check the code.
				if(user.getIsAuthentication() == 1){
					
					Intent in = new Intent(MoneyActivity.this, BindZFBActivity.class);
					startActivityForResult(in, 102);
				}else{
					Intent intent =new Intent(MoneyActivity.this, NoticeRenZhenActivity.class);
					startActivity(intent);
				}
			}
		});
		
		// 提现
		findViewById(R.id.btn_tx).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in  = new Intent(MoneyActivity.this,TXActivity.class);
				startActivity(in);
			}
		});
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each rebuild sets new click listeners, which replace the old ones on the same views.
		if(resultCode == RESULT_OK){
			initLayout();
		}
	}
}
