/*
 * Fragment that shows one tab of the user's jobs. onCreateView builds a bare ListView with a
 * MyJobListAdapter and fires a job list request. The listener callbacks either replace the
 * adapter's list with the response's work list or toast the error message. The tab position stored
 * by newInstance becomes the request's second argument.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sellalio.app.hzr.http.HttpEventListener;
import com.sellalio.app.hzr.http.request.MyJobListRequest;
import com.sellalio.app.hzr.s.usercenter.provider.result.CompanyOrderListResult;
import com.sellalio.app.hzr.s.util.ToastUtils;

/**
 * 我的工作的一个标签页, position 即 searchState
 */
public class JobListFragment extends Fragment implements HttpEventListener<CompanyOrderListResult> {
	private MyJobListAdapter adapter;

	/**
	 * The position goes into arguments rather than a field so it survives the system recreating
	 * the fragment.
	 */
	public static Fragment newInstance(int position) {
		JobListFragment fragment = new JobListFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new MyJobListAdapter(getActivity());
		listView.setAdapter(adapter);
		new MyJobListRequest(getActivity(), this).fetchJobList(1, getArguments().getInt("position"), "");
		return listView;
	}

	@Override
	public void onRequestFinish(CompanyOrderListResult response) {
		// Clearing first makes each response replace the list instead of appending to it.
		adapter.getJobList().clear();
		adapter.getJobList().addAll(response.getWorkList());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResponseError(int code, String message) {
		ToastUtils.showMessage(getActivity(), message);
	}
}
