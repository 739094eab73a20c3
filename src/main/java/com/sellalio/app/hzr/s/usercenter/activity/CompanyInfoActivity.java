/*
 * Shows one company's profile: name, address, introduction and logo. The company id comes from the
 * "companyId" intent extra and falls back to the locally saved company's account id when the extra
 * is missing or empty. `initLayout` opens a waiting dialog and starts a `CompanyInfoRequest` with
 * this activity as its listener. Both the error path and the success path close the dialog, and
 * success fills the text views and loads the logo. A static helper builds a solid
 * rounded-rectangle drawable.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.http.HttpEventListener;
import com.sellalio.app.hzr.http.request.CompanyInfoRequest;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyInfoResult;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CompanyInfoActivity extends MBaseActivity implements
		HttpEventListener<CompanyInfoResult> {
	private ImageView mIconImageView;
	private ImageView mInfoBgImageView;
	private String companyId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_campanyinfo);
		companyId = getIntent().getStringExtra("companyId");
		if (TextUtils.isEmpty(companyId)) {
			companyId = LocalSaveUtils.loadCompany().getAccountID();
		}

		initLayout();
	}

	private void initLayout() {

		mIconImageView = (ImageView) findViewById(R.id.iv_user_icon);

		// The dialog stays up until one of the two listener callbacks closes it.
		showWaitingDialog(getString(R.string.title_wait));
		CompanyInfoRequest infoRequest = new CompanyInfoRequest(this, this);
		infoRequest.fetchCompanyInfo(companyId);

	}

	private void setData(CompanyInfoResult result) {
		TextView tvName = (TextView) findViewById(R.id.companyName);
		TextView tvAddress = (TextView) findViewById(R.id.tv_user_address);
		TextView tvContent = (TextView) findViewById(R.id.tv_user_content);

		tvName.setText(result.getCompanyName());
		tvAddress.setText(UIUtils.ToSBC(result.getCompanyAddress().trim()));
		tvContent.setText(result.getIntro());

	}

	/*
	 * @see
	 * com.sellalio.app.hzr.http.HttpEventListener#onResponseError(int)
	 */
	@Override
	public void onResponseError(int errorCode, String errorMessage) {
		closeWaitingDialog();
		// Only these three codes produce a toast. Any other code just closes the dialog, and code
		// 803 shows the server's message text unchanged.
		switch (errorCode) {
		case 800:
			toast(getString(R.string.network_error));
			break;
		case 802:
			toast(getString(R.string.response_data_error));
			break;
		case 803:
			toast(errorMessage);
			break;
		}
	}

	/*
	 * @see
	 * com.sellalio.app.hzr.http.HttpEventListener#onRequestFinish(java.lang.Object)
	 */
	@Override
	public void onRequestFinish(CompanyInfoResult response) {
		closeWaitingDialog();
		setData(response);
		ImageLoader.getInstance().displayImage(response.getCompanyLogo(),
				mIconImageView);
	}

	/**
	 * Sets all eight corner radii (an x and a y radius for each of the four corners) to radius
	 * plus border length. For example, radius 8 with border 2 gives 10 on every corner. With no
	 * inset, the shape is a filled rounded rectangle painted in `borderColor`.
	 */
	public static ShapeDrawable createRoundCornerShapeDrawable(float radius,
			float borderLength, int borderColor, Context context) {
		float outerRadii[] = new float[8];
		float innerRadii[] = new float[8];
		for (int i = 0; i < 8; i++) {
			outerRadii[i] = radius + borderLength;
			innerRadii[i] = radius;
		}
		ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(
				outerRadii, null, null));
		shapeDrawable.getPaint().setColor(borderColor);

		return shapeDrawable;
	}
}
