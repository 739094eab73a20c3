/*
 * Lists the account's energy packs and lets the user unfreeze one after confirming. `initLayout`
 * sets up the adapter, then requests the pack list with the account credentials, filling the rows
 * and the "可解冻N张" count label. Tapping a row opens a confirm dialog, and confirming sends an
 * `energyPackCharge` request for that pack's code. When the request succeeds, the new account
 * balance is written into the cached user and saved locally, and the activity returns `RESULT_OK`
 * with extra "result" = 2 and closes. Otherwise the server's exception text is shown.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.provider.result.EnecgyResult;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.CommontParams;
import com.sellalio.app.hzr.s.usercenter.provider.params.EnergyPackChargeParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.EnergyPack;
import com.sellalio.app.hzr.s.usercenter.provider.result.EnergyPackListResult;
import com.sellalio.app.hzr.m.usercenter.utils.TransitionDate;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.s.util.AlertDialogUtils;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

public class EnecgyPackListActivity extends MBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_enecgypack);
		initLayout();
	}

	private void initLayout() {
		ListView lv = (ListView) findViewById(R.id.list);
		final TArrayListAdapter<EnergyPack> adapter = new TArrayListAdapter<EnergyPack>(this);
		adapter.setLayout(R.layout.s_view_enecgypack);
		View emptyView = findViewById(R.id.empty);
		// The `ListView` shows this view whenever the adapter is empty. That covers the time
		// before the load finishes, a load that fails (its error handler does nothing), and an
		// account with no packs.
		lv.setEmptyView(emptyView);
		adapter.setDrawViewEx(new TArrayListAdapter.IOnDrawViewEx<EnergyPack>() {
			
			@Override
			public void OnDrawViewEx(Context aContext, final EnergyPack templateItem, ViewGropMap view,
					int aIndex) {
				TextView tvName = (TextView)view.getView(R.id.tv_name);
				TextView tvTime = (TextView)view.getView(R.id.tv_time);
				TextView tvCount = (TextView)view.getView(R.id.tv_count);
				tvName.setText(templateItem.getEnergyPackName());
				// Shows the validity period as the start date, a hyphen, then the end date, each
				// passed through `TransitionDate.StrToStr` with the same pattern for input and
				// output.
				tvTime.setText(TransitionDate
						.StrToStr(templateItem.getuStartTime(), "yyyy-MM-dd", "yyyy-MM-dd")
						+ "-"
						+ TransitionDate.StrToStr(templateItem.getuEndTime(), "yyyy-MM-dd",
								"yyyy-MM-dd"));
				tvCount.setText("￥"+templateItem.getEnergyPackAmount());
				
				view.getView(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Charging happens only inside the dialog's `execute` callback, so
						// dismissing the dialog sends nothing.
						AlertDialogUtils.showConfirmDiaLog(EnecgyPackListActivity.this, "确认解冻能量包？", new AlertDialogUtils.Executor() {
							
							@Override
							public void execute() {
								EnergyPackChargeParams params = new EnergyPackChargeParams();
								params.setAccountID(getAccountID());
								params.setPassWord(getPassWord());
								params.setEnergyPackCode(templateItem.getEnergyPackCode());
								MHttpManagerFactory.getMUserManager().energyPackCharge(EnecgyPackListActivity.this, params, new HttpResponseHandler<EnecgyResult>() {

									@Override
									public void onSuccess(EnecgyResult result) {
										// The server reports success as the string "true" in
										// `state`. Any other value is treated as failure, and its
										// `exception` text is shown.
										if(result.getState().equals("true")){
											ToastUtils.showMessage(EnecgyPackListActivity.this, "解冻成功");
											// Updates the inherited `user` object before saving
											// it, so the locally stored copy carries the balance
											// returned by the server.
											user.setAccountMoney(result.getAccountMoney());
											LocalSaveUtils.saveUser(user);
											Intent intent = new Intent();
											// The caller receives `RESULT_OK` with "result" set to
											// 2. This is the only path that sets a result before
											// finishing.
											intent.putExtra("result", 2);
											setResult(Activity.RESULT_OK, intent);
											finish();
										}else{
											ToastUtils.showMessage(EnecgyPackListActivity.this, result.getException());
										}
									}

									@Override
									public void onStart() {
										
									}

									@Override
									public void onError(String message) {
										ToastUtils.showMessage(EnecgyPackListActivity.this, message);
										
									}
								});
							}
						});
					}
				});
				
			}
		});
		lv.setAdapter(adapter);
		
		CommontParams params = new CommontParams();
		params.setAccountID(getAccountID());
		params.setPassWord(getPassWord());
		MHttpManagerFactory.getMUserManager().energyPackList(this, params, new HttpResponseHandler<EnergyPackListResult>() {

			@Override
			public void onSuccess(EnergyPackListResult result) {
				((TextView)findViewById(R.id.tv_ke)).setText("(可解冻"+result.getAllowCount()+"张)");
				// Appends without clearing first. This is safe because the list is loaded only
				// once, from `initLayout`.
				adapter.addListData(result.getEnergyPackageList());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onStart() {
				
			}

			@Override
			public void onError(String message) {
				
			}
		});
	}
}
