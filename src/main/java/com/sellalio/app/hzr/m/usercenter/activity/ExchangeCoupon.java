/*
 * The button handler trims the typed code and rejects empty text. It then builds CouponCodeParams
 * from the stored account ID, password and code and submits them through the user manager. A true
 * state shows success and closes the screen. A false state shows the server's exception text, and
 * a request error shows a generic failure toast; in both cases the screen stays open.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.CouponCodeParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.BaseResult;
import com.sellalio.app.hzr.m.util.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 兑换优惠券
 */
public class ExchangeCoupon extends MBaseActivity {
	@ViewInject(id = R.id.et_code)
	EditText etCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_exchange_coupon);
		findViewById(R.id.btn_exchange).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String code = etCode.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					ToastUtils.showMessage(ExchangeCoupon.this, "请输入兑换码");
					return;
				}
				CouponCodeParams params = new CouponCodeParams();
				// The account ID and password are read from local storage at click time through
				// MBaseActivity, so a changed login is picked up.
				params.setAccountID(getAccountID());
				params.setPassWord(getPassWord());
				params.setRedeemCode(code);
				MHttpManagerFactory.getMUserManager().commitCouponCode(ExchangeCoupon.this, params, new HttpResponseHandler<BaseResult>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(BaseResult result) {
						if (result.state) {
							ToastUtils.showMessage(ExchangeCoupon.this, "兑换成功");
							finish();
						} else {
							ToastUtils.showMessage(ExchangeCoupon.this, result.exception);
						}
					}

					@Override
					public void onError(String errMsg) {
						ToastUtils.showMessage(ExchangeCoupon.this, "兑换失败");
					}
				});
			}
		});
	}
}
