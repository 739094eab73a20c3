/*
 * Job-list screen built on BaseJobFragment that fills listData with ten generated JobInfo entries
 * in initData. After the base view is created, it installs a refresh listener whose two callbacks
 * only log and end the refresh animation, so pulling never changes the list.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellalio.app.hzr.s.bean.JobInfo;
import com.sellalio.app.hzr.s.util.LogUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;

public class AllJobFragment extends BaseJobFragment{

	public AllJobFragment(){
		super();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Both pull directions only stop the spinner; no data is loaded.
		mJobListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				LogUtils.debug("AllJobFragment onPullDownToRefresh");
				listRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				LogUtils.debug("AllJobFragment onPullUpToRefresh");
				listRefreshComplete();
				
			}
		});
		return view;
	}

	@Override
	void initData() {
		for (int i = 0; i < 10; i++) {
			JobInfo jobInfo = new JobInfo();
			jobInfo.setJobType("Type");
			jobInfo.setId(i + "");
			jobInfo.setJobTitle("新会展糖酒会迎宾"+ i);
			jobInfo.setJobDate("2015-10-1");
			jobInfo.setJobAddress("成都市武侯区");
			// Prices run "180" to "189".
			jobInfo.setJobPrice("18"+i);
			// Marks entries 0, 3, 6 and 9 as full; the others keep the default status.
			if(i % 3 == 0){
				jobInfo.setJobStatus("full");
			}
			listData.add(jobInfo);
		}
	}
	
}
