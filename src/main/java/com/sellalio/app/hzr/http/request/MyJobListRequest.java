/*
 * Requests a page of the signed-in account's work list and reports it to the listener as a
 * CompanyOrderListResult. fetchJobList reads the saved user's credentials, adds paging and filter
 * fields, then posts them. The response and error handling mirror CompanyInfoRequest: code 800 for
 * transport errors, 802 for a null result, 803 for a non-"true" state and 801 for exceptions while
 * checking, with notifyDataChanged otherwise.
 */
package com.sellalio.app.hzr.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.http.AbstractHttpRequest;
import com.sellalio.app.hzr.http.HttpEventListener;
import com.sellalio.app.hzr.http.HttpLibParameters;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.usercenter.provider.result.CompanyOrderListResult;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

public class MyJobListRequest extends
		AbstractHttpRequest<CompanyOrderListResult> {

	public MyJobListRequest(Context context) {
		this(context, null);
	}

	public MyJobListRequest(Context context,
			HttpEventListener<CompanyOrderListResult> httpEventListener) {
		super(context, CompanyOrderListResult.class, httpEventListener);
	}

	@Override
	protected void disposeVolleyError(VolleyError error) {
		System.err.println(error);
		if (error instanceof NetworkError) {
		} else if (error instanceof ServerError) {
		} else if (error instanceof AuthFailureError) {
		} else if (error instanceof ParseError) {
		} else if (error instanceof NoConnectionError) {
		} else if (error instanceof TimeoutError) {
		}
		// A null error still produces a callback, with the message "NULL".
		notifyErrorHappened(800,
				error == null ? "NULL" : error.getMessage());
	}

	@Override
	protected void disposeResponse(CompanyOrderListResult result) {

		if (result == null) {
			notifyErrorHappened(802,
					"Response is null!");
			return;
		}

		try {
			// An empty or missing state is accepted as success, and only an explicit non-"true"
			// value is rejected.
			if (!TextUtils.isEmpty(result.getState())
					&& !result.getState().equalsIgnoreCase("true")) {
				notifyErrorHappened(
						803,
						TextUtils.isEmpty(result.getException()) ? context
								.getString(R.string.response_data_error)
								: result.getException());
				return;
			}

			notifyDataChanged(result);
		} catch (Exception e) {
			// Exceptions thrown while checking or notifying become code 801.
			notifyErrorHappened(801,
					"Response format error");
		}
	}

	public void fetchJobList(int page, int searchState, String keyworks) {

		// Credentials come from the locally saved user, not from the arguments, so a user must be
		// stored before this is called.
		User user = LocalSaveUtils.loadUser();

		HttpLibParameters params = new HttpLibParameters();
		params.add("accountID", user.getAccountID());
		params.add("passWord", user.getPassWord());
		// pageSize is added here as 20 and added again below as "100"; what is sent for a repeated
		// key depends on HttpLibParameters.
		params.add("pageSize", 20);

		// the keyword is fixed to empty, so the list is always fetched with a page size of 100
		String keyword = "";

		if (TextUtils.isEmpty(keyword)) {
			params.add("pageSize", "100");
			params.add("keyWords", "");
		} else {
			params.add("keyWords", keyworks);
		}

		// searchState and page are sent as given under "searchState" and "currentPage".
		params.add("searchState", searchState);

		params.add("currentPage", page);
		String url = "http://api.service.example:8080/hzrapi/myWorkList.shtml";
		sendPostRequest(url, params.toString());
	}


}
