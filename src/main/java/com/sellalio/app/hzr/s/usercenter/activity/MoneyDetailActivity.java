/*
 * Shows the details of one salary order. A status label and its left icon are chosen from the
 * intent's salaryState extra. The order is then fetched with the orderID extra and the account
 * credentials. On success the job title, company, total and labelled detail lines are filled. The
 * error and start callbacks do nothing, so after a failed request only the status label is set.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.SalaryDetailParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.SalaryDetailResult;
import com.sellalio.app.hzr.s.usercenter.utils.ViewUtils;

/**
 * 明细情况
 */
public class MoneyDetailActivity extends MBaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_moneydetail);
		
		initLayout();
	}

	private void initLayout() {
		// A missing extra defaults to 0. Only 1 shows "in progress"; every other value shows
		// "completed".
		int salaryState = getIntent().getIntExtra("salaryState", 0);
		TextView state_tv = (TextView) findViewById(R.id.tv_state);
		Resources res =getResources(); 
		Drawable img_off;
		if(salaryState == 1){
			img_off= res.getDrawable(R.drawable.user_salary_no);
			state_tv.setText("进行中");
		} else{
			img_off= res.getDrawable(R.drawable.user_salary_done);
			state_tv.setText("已完成");
		}
		// setCompoundDrawables draws nothing useful without bounds, so the drawable's minimum size
		// is applied first.
		img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
		state_tv.setCompoundDrawables(img_off, null, null, null);       
		
		SalaryDetailParams param  =new SalaryDetailParams();
		param.setAccountID(getAccountID());
		param.setPassWord(getPassWord());
		// If the extra is absent, the request is sent with a null order ID.
		param.setOrderID(getIntent().getStringExtra("orderID"));
		MHttpManagerFactory.getMUserManager().getSalaryDetail(this, param, new HttpResponseHandler<SalaryDetailResult>() {
			
			@Override
			public void onSuccess(SalaryDetailResult result) {
				initData(result);
				
			}
			
			@Override
			public void onStart() {
				
				
			}
			
			@Override
			public void onError(String exception) {

				
			}
		});
	}

	/**
	 * Runs on the success callback and writes each result field into its view. Each detail line is
	 * built as label, colon and value; for example, a salary of "100" gives "工资单价:100/人/天".
	 */
	private void initData(SalaryDetailResult result) {

		TextView tv_title = (TextView) findViewById(R.id.monet_title);
		TextView tv_company = (TextView) findViewById(R.id.monet_company);
		TextView tv_total = (TextView) findViewById(R.id.tv_sr);
		TextView tv_0 = (TextView) findViewById(R.id.tv_0);
		TextView tv_1 = (TextView) findViewById(R.id.tv_1);
		TextView tv_2 = (TextView) findViewById(R.id.tv_2);
		TextView tv_3 = (TextView) findViewById(R.id.tv_3);
		TextView tv_4 = (TextView) findViewById(R.id.tv_4);
		TextView tv_5 = (TextView) findViewById(R.id.tv_5);
		TextView tv_6 = (TextView) findViewById(R.id.tv_6);
		
		tv_title.setText(result.getJobTitle());
		tv_company.setText(result.getCompanyName());
		tv_total.setText(result.getTotalSalary());
		
		tv_0.setText("工资单价:" + result.getJobsalary() + "/人/天");
		tv_1.setText("工作时长:" +result.getWorkTime() + "天");
		tv_2.setText("开始时间:" +result.getJobStartTime());
		tv_3.setText("结束时间:" +result.getJobEndTime());
		tv_4.setText("工作地点:" +result.getJobAddr());
		tv_6.setText("交易单号:" +result.getOrderID());
		
		// ViewUtils is given the colon that separates each label from its value, after the final
		// text has been set on each view.
		ViewUtils.setTextViewColor(Color.GRAY, ":", tv_0);
		ViewUtils.setTextViewColor(Color.GRAY, ":", tv_1);
		ViewUtils.setTextViewColor(Color.GRAY, ":", tv_2);
		ViewUtils.setTextViewColor(Color.GRAY, ":", tv_3);
		ViewUtils.setTextViewColor(Color.GRAY, ":", tv_4);
		ViewUtils.setTextViewColor(Color.GRAY, ":", tv_6);
		
	}
	
}
