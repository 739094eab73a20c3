/*
 * A job list tab filled with ten locally built sample entries instead of server data. Pulling down
 * or up only logs and ends the refresh animation, so the list never changes after initData.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellalio.app.hzr.s.bean.JobInfo;
import com.sellalio.app.hzr.s.util.LogUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;

public class NewJobFragment extends BaseJobFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		mJobListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						LogUtils.debug("NewJobFragment onPullDownToRefresh");
						listRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						LogUtils.debug("NewJobFragment onPullUpToRefresh");
						listRefreshComplete();
					}
				});
		return view;
	}

	@Override
	void initData() {
		JobInfo info;
		for (int i = 0; i < 10; i++) {
			info = new JobInfo();
			// The id is the loop index as text, "0" to "9", and the price appends the index to
			// "18", so index 4 gives "184".
			info.setId(i + "");
			info.setJobType("Type");
			info.setJobTitle("新会展糖酒会迎宾" + i);
			info.setJobDate("2015-10-1");
			info.setJobAddress("成都市武侯区");
			info.setJobPrice("18" + i);
			// Marks indices 2, 5 and 8 as full; NearJobFragment uses remainder 1 and
			// PayJobFragment remainder 0.
			if (i % 3 == 2) {
				info.setJobStatus("full");
			}
			listData.add(info);
		}
	}
}
