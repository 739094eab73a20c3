/*
 * Shows one job's appraisal summary and lets the user rate all of the job's workers at once.
 * onCreate needs a long "jobid" extra. ininActivty then requests the appraisal data, and on a true
 * state inintView fills the header and makeEmploy adds one row per worker. makeEmploy also builds
 * ids, the comma-joined accountIDs that commitAppraise sends with three ratings and the text. Each
 * row's button opens AppraiseEmploy for that single worker, passing the same job id.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.activity.MBaseActivity;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.AppraiseInfoParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.CommitAppraiseParam;
import com.sellalio.app.hzr.m.usercenter.provider.result.AppraiseResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.BaseResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.EmployUser;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class AppraiseActivity extends MBaseActivity implements TextWatcher,
		CompoundButton.OnCheckedChangeListener {
	@ViewInject(id = R.id.title)
	private TextView title;
	@ViewInject(id = R.id.state)
	private TextView state;
	@ViewInject(id = R.id.commitDate)
	private TextView commitDate;
	@ViewInject(id = R.id.finishDate)
	private TextView finishDate;
	@ViewInject(id = R.id.usedTime)
	private TextView usedTime;
	@ViewInject(id = R.id.supTime)
	private TextView supTime;
	@ViewInject(id = R.id.usePerson)
	private TextView usePerson;
	@ViewInject(id = R.id.personNum)
	private TextView personNum;
	@ViewInject(id = R.id.showPerson)
	private CheckBox showPerson;
	@ViewInject(id = R.id.personGroup)
	private LinearLayout personGroup;
	@ViewInject(id = R.id.appraise)
	private EditText appraise;
	@ViewInject(id = R.id.inputNum)
	private TextView inputNum;
	@ViewInject(id = R.id.ProQuality)
	private RatingBar ProQuality;
	@ViewInject(id = R.id.grooming)
	private RatingBar grooming;
	@ViewInject(id = R.id.attitude)
	private RatingBar attitude;

	/**
	 * The click attribute refers to commitClick by name, so that public method must keep its name
	 * and View parameter.
	 */
	@ViewInject(click = "commitClick", id = R.id.iv_submit)
	private ImageView commit;

	/**
	 * Holds the job id read from the "jobid" extra. It is sent with both requests and forwarded to
	 * AppraiseEmploy as "jobsId".
	 */
	private long jobsId;

	/**
	 * Holds the comma-separated accountIDs filled in by makeEmploy. It stays "" until data loads,
	 * so an early submit sends an empty list and job id 0.
	 */
	private String ids = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_appraise);
		Bundle mBundle = getIntent().getExtras();
		// Without the extra, no listener, counter or data request is set up, and the screen stays
		// blank.
		if (mBundle != null && mBundle.containsKey("jobid")) {
			jobsId = mBundle.getLong("jobid");
			ininActivty();
		}
	}

	private void ininActivty() {
		appraise.addTextChangedListener(this);
		// The remaining-characters counter starts at 50; afterTextChanged recomputes it as 50
		// minus the length, so 12 typed characters shows 38.
		inputNum.setText(String.format(getString(R.string.surplusNum),
				50));
		AppraiseInfoParams params = new AppraiseInfoParams();
		params.setAccountID(getUser_2().getAccountID());
		params.setPassWord(getUser_2().getPassWord());
		params.setJobsID(new StringBuilder(String.valueOf(jobsId)).toString());
		// Both onSuccess and onError close this dialog, so it never stays open after a response.
		showWaitingDialog("正在拉取数据……");
		MHttpManagerFactory.getMUserManager().getJobAppraise(this, params,
				new HttpResponseHandler<AppraiseResult>() {

					@Override
					public void onSuccess(AppraiseResult result) {
						closeWaitingDialog();
						// A false state closes the dialog but leaves the views empty without a
						// message.
						if (result.state) {
							inintView(result);
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onError(String message) {
						closeWaitingDialog();
						ToastUtils.showMessage(AppraiseActivity.this, message);
					}
				});
	}

	private void inintView(AppraiseResult result) {
		title.setText(result.jobTitle);
		state.setText(result.checkStateInfo);
		commitDate.setText(String.format(getString(R.string.commitDate),
				result.rackingTime.subSequence(0, 10)));
		finishDate.setText(String.format(getString(R.string.finishDate),
				result.jobdate.subSequence(0, 10)));
		usePerson.setText(makeBigColor(R.string.userPerson,
				result.employPeople));
		personNum
				.setText(String.format(getString(R.string.personNum), result.employPeople));
		// The toggle is wired only after data arrives; it shows or hides the row container filled
		// by makeEmploy.
		showPerson.setOnCheckedChangeListener(this);
		makeEmploy(result.userList);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		personGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		inputNum.setText(String.format(getString(R.string.surplusNum),
				50 - s.length()));
	}

	public void commitClick(View v) {
		commitAppraise();
	}

	/**
	 * 将指定文本放大并显示为橙黄色
	 */
	private SpannableString makeBigColor(int formatStrResId, String str) {
		// The argument is formatted into the template, and both spans cover its first occurrence.
		// For "%s people" with "3", indexOf("3") is 0, so characters 0 to 1 become 40 px and
		// orange; if the same text appears earlier in the template, that earlier copy is styled
		// instead.
		String cStr = String.format(getString(formatStrResId), str);
		SpannableString ss = new SpannableString(cStr);
		ss.setSpan(new AbsoluteSizeSpan(40), cStr.indexOf(str),
				cStr.indexOf(str) + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.orangeyellow)), cStr.indexOf(str),
				cStr.indexOf(str) + str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * 加载评价的用户信息
	 */
	private void makeEmploy(final List<EmployUser> users) {
		// Rows and ids are built in one pass. The comma is skipped after the last user, so users
		// A, B and C give "A,B,C", and an empty list leaves ids unchanged.
		for (int i = 0; i < users.size(); i++) {
			final EmployUser user = users.get(i);
			ids = new StringBuilder(String.valueOf(ids)).append(
					user.accountID + (i < users.size() - 1 ? "," : ""))
					.toString();
			View userView = LayoutInflater.from(this).inflate(
					R.layout.include_appraise_user, null);
			CircleImageView avatar = (CircleImageView) userView
					.findViewById(R.id.userheader);
			TextView toAppraise = (TextView) userView
					.findViewById(R.id.toAppraise);
			TextView name = (TextView) userView.findViewById(R.id.name);
			TextView userinfo = (TextView) userView.findViewById(R.id.userinfo);

			ImageLoader.getInstance().displayImage(user.headPic, avatar);
			// Workers already evaluated get a disabled button labelled 已评论, while others can open
			// the single-worker screen.
			toAppraise.setText(user.isEvaluation() ? "已评论" : "我要评论");
			toAppraise.setEnabled(!user.isEvaluation());
			toAppraise.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The keys "user" and "jobsId" must match what AppraiseEmploy.onCreate reads,
					// and the user is read there as a Serializable.
					intent.putExtra("user", user);
					intent.putExtra("jobsId", jobsId);
					intent.setClass(AppraiseActivity.this, AppraiseEmploy.class);
					startActivity(intent);
				}
			});
			name.setText(user.realName);
			userinfo.setText(String.format(getString(R.string.userinfo),
					user.age, user.height));
			personGroup.addView(userView);
		}
	}

	/**
	 * 提交评论
	 */
	private void commitAppraise() {
		// The int cast truncates the rating, so 2.5 becomes 2 and 0.5 becomes 0, which counts as
		// unrated. The checks run in order and stop at the first missing rating.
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
		// Text is trimmed, so whitespace alone counts as no appraisal.
		String appriseStr = appraise.getText().toString().trim();
		if("".equals(appriseStr)){
			ToastUtils.showMessage(this, "你还未输入任何评价");
			return;
		}
		
		CommitAppraiseParam param = new CommitAppraiseParam();
		param.setAccountID(getUser_2().getAccountID());
		param.setPassWord(getUser_2().getPassWord());
		param.setJobID(new StringBuilder(String.valueOf(jobsId)).toString());
		// One submission carries every listed worker's accountID, including those whose button was
		// disabled as already evaluated.
		param.setAccountIDs(ids);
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
						// On success the screen closes; otherwise the server's exception text is
						// shown and the input is kept for another try.
						if (result.state) {
							finish();
						}else{
							ToastUtils.showMessage(AppraiseActivity.this, result.exception);
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onError(String message) {
						closeWaitingDialog();
						ToastUtils.showMessage(AppraiseActivity.this, message);
					}
				});

	}

}
