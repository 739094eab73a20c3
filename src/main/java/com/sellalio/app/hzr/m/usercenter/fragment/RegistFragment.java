/*
 * Registration fragment. It inflates its layout in onCreateView and wires the register button once
 * the host activity exists. On a click it checks the form locally and then sends the login name
 * and password through the login manager. The reply is not acted on: onSuccess tests the state
 * flag with an empty body, and the other callbacks are empty.
 */
package com.sellalio.app.hzr.m.usercenter.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.RegistParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.RegistResult;

/**
 * 注册
 */
public class RegistFragment extends BaseFragment {

	/**
	 * Holds the inflated root, so initLayout can look up views after onCreateView has returned.
	 */
	private View v;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.m_fragment_regist, container, false);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs after onCreateView, so v is already set when initLayout uses it.
		initLayout();
	}

	private void initLayout() {
		final TextView tvUsername = (TextView) v.findViewById(R.id.et_regist_username);
		final TextView tvPassword = (TextView) v.findViewById(R.id.et_regist_password);

		v.findViewById(R.id.btn_regist).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click parameter v hides the field, so the field is reached through
				// RegistFragment.this.v.
				CheckBox cb = (CheckBox) RegistFragment.this.v.findViewById(R.id.cb_regist);
				String username = tvUsername.getText().toString();
				String password = tvPassword.getText().toString();
				// The form is rejected with no message when the agreement box is unticked, the
				// username is empty or the password is shorter than 6 characters. For example,
				// "abc12" (5 characters) returns here and "abc123" passes.
				if (!cb.isChecked() || TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || password.length() < 6) {
					return;
				}
				RegistParams params = new RegistParams();
				params.setLoginName(username);
				params.setPassword(password);
				// getActivity() serves as the context for the request.
				MHttpManagerFactory.getLoginManager().regist(getActivity(), params, new HttpResponseHandler<RegistResult>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(RegistResult result) {
						if (result.isState()) {
						}
					}

					@Override
					public void onError(String message) {
					}
				});
			}
		});
	}
}
