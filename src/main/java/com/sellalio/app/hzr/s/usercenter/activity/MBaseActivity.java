/*
 * Base for the user-center screens. The user is read from LocalSaveUtils.loadUser once per
 * instance, when the field initializer runs. onCreate builds one shared, cancellable loading
 * dialog. Every setContentView call wires a view with id iv_user_back, if the layout has one, to
 * finish the screen. The credential getters fall back to the saved company record when no user is
 * stored, so subclasses can send requests for either kind of account.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

public class MBaseActivity extends FragmentActivity{
	protected ProgressDialog progressDialog;
	/**
	 * This is read at construction and not refreshed, so later changes to the saved user are not
	 * seen by this instance.
	 */
	User user = LocalSaveUtils.loadUser();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The dialog exists only after onCreate, so the show and close methods must not be called
		// before it runs.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.progress_loading));
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.spinner));
		progressDialog.setCancelable(true);
	}
	protected String getAccountID(){
		// With no stored user, the company record must exist, or the chained call on its result
		// fails.
		if(user == null){
			return com.sellalio.app.hzr.m.util.LocalSaveUtils.loadCompany().getAccountID();
		}else{			
			return user.getAccountID();
		}
	}
	
	protected String getPassWord(){
		if(user == null){
			return com.sellalio.app.hzr.m.util.LocalSaveUtils.loadCompany().getPassWord();
		}else{			
			return user.getPassWord();
		}
	}
	
	public User getUser_2() {
		return user;
	}
	public void showWaitingDialog() {
		progressDialog.show();
	}

	public void showWaitingDialog(String msg) {
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public void closeWaitingDialog() {
		progressDialog.dismiss();
	}
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// The lookup comes after super.setContentView because the view only exists once the layout
		// is inflated; a layout without this id gets no back handler.
		View view_back =findViewById(R.id.iv_user_back);
		if (view_back!=null) {
			view_back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
	public void toast(Object object){
		Toast.makeText(this, object.toString(), 0).show();
	}
}
