/*
 * Lets the user rate a single worker for a job. The worker comes from the Serializable "user"
 * extra and the job from "jobsId". onCreate shows the worker's avatar, name and age/height line
 * with the appraise button hidden. commitAppraise validates the three ratings and the text the
 * same way as AppraiseActivity, then posts a CommitAppraiseParam carrying only this worker's
 * accountID.
 */
package com.sellalio.app.hzr.m.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.activity.MBaseActivity;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.CommitAppraiseParam;
import com.sellalio.app.hzr.m.usercenter.provider.result.BaseResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.EmployUser;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.tsz.afinal.annotation.view.ViewInject;

public class AppraiseEmploy extends MBaseActivity{

	@ViewInject(id = R.id.userheader)
	private CircleImageView avatar;
	@ViewInject(id = R.id.name)
	private TextView name;
	@ViewInject(id = R.id.userinfo)
	private TextView userinfo;
	@ViewInject(id = R.id.toAppraise)
	private TextView toAppraise;
	@ViewInject(id = R.id.ProQuality)
	private RatingBar ProQuality;
	@ViewInject(id = R.id.grooming)
	private RatingBar grooming;
	@ViewInject(id = R.id.attitude)
	private RatingBar attitude;
	@ViewInject(id = R.id.appraise)
	private EditText appraise;
	@ViewInject(id = R.id.inputNum)
	private TextView inputNum;
	@ViewInject(click = "commitClick", id = R.id.iv_submit)
	private ImageView commit;
	
	/**
	 * Set only when the "user" extra exists; commitAppraise dereferences it, so submitting needs
	 * that extra.
	 */
	private EmployUser user;
	private long jobsId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_appraise_emply);
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null && mBundle.containsKey("user")) {
			user=(EmployUser)mBundle.getSerializable("user");
			// getLong returns 0 if "jobsId" is absent, and that 0 would then be sent as the job
			// id.
			jobsId=mBundle.getLong("jobsId");
			inintActivity(user);
		} 
	}
	
	private void inintActivity(EmployUser user){
		ImageLoader.getInstance()
		.displayImage(user.headPic, avatar);
		// The button is hidden because this screen is itself the rating form for this worker.
		toAppraise.setVisibility(View.GONE);
		name.setText(user.realName);
		userinfo.setText(String.format(getString(R.string.userinfo),
				user.age, user.height));
	}
	
	
	public void commitClick(View v){
		commitAppraise();
	}
	
	private void commitAppraise() {
		// Truncation applies here too: a rating below 1.0 becomes 0 and blocks submission with a
		// message.
		int proQuNum = (int) ProQuality.getRating();
		if (proQuNum == 0) {
			ToastUtils.showMessage(this, "专业素质还未评分");
			return;
		}
		int groomNum = (int) grooming.getRating();
		if (groomNum == 0) {
			ToastUtils.showMessage(this, "仪表仪容还未评分");
			return;
		}
		int attitudeNum = (int) attitude.getRating();
		if (attitudeNum == 0) {
			ToastUtils.showMessage(this, "工作态度还未评分");
			return;
		}
		String appriseStr = appraise.getText().toString().trim();
		// Text of only spaces is trimmed to "" and rejected.
		if("".equals(appriseStr)){
			ToastUtils.showMessage(this, "你还未输入任何评价");
			return;
		}
		
		CommitAppraiseParam param = new CommitAppraiseParam();
		param.setAccountID(getUser_2().getAccountID());
		param.setPassWord(getUser_2().getPassWord());
		param.setJobID(new StringBuilder(String.valueOf(jobsId)).toString());
		// Unlike AppraiseActivity, which sends a comma-joined list, this sends exactly one
		// accountID.
		param.setAccountIDs(user.accountID);
		param.setStartLevel(new StringBuilder(String.valueOf(proQuNum))
				.toString());
		param.setLooksLevel(new StringBuilder(String.valueOf(groomNum))
				.toString());
		param.setAttitudeLevel(new StringBuilder(String.valueOf(attitudeNum))
				.toString());
		param.setEvaluationContent(appriseStr);
		showWaitingDialog("正在提交数据……");
		MHttpManagerFactory.getMUserManager().commitJobAppraise(this, param,
				new HttpResponseHandler<BaseResult>() {

					@Override
					public void onSuccess(BaseResult result) {
						closeWaitingDialog();
						// A true state closes the screen; a false one shows the server's exception
						// text and keeps the entered ratings.
						if (result.state) {
							finish();
						}else{
							ToastUtils.showMessage(AppraiseEmploy.this, result.exception);
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onError(String message) {
						closeWaitingDialog();
						ToastUtils.showMessage(AppraiseEmploy.this, message);
					}
				});

	}

}
