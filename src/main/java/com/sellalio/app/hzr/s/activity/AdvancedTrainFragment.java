/*
 * Shows a paged list of training entries fetched by HTTP POST, with pull-down to reload from page
 * one and pull-up to append the next page. The shared map holds every request parameter: account,
 * area, trainType "2", currentPage and pageSize 10. initListData builds it once, and the refresh
 * listeners then change only currentPage before calling queryTrainList. queryTrainList posts a
 * snapshot of the map, and its callback appends the returned entries to listData, which the
 * adapter displays. If a request fails, currentPage is moved back so the next pull-up asks for the
 * same page again.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.adapter.TrainListAdapter;
import com.sellalio.app.hzr.s.bean.TrainInfo;
import com.sellalio.app.hzr.s.bean.TrainInfoRBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.util.JsonUtils;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.LogUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class AdvancedTrainFragment extends Fragment {
	protected PullToRefreshListView mTrainListView;
	protected static final String QUERY_TRAIN_URL = "http://api.service.example:8080/api/trainList.shtml";
	protected TrainListAdapter adapter;
	protected List<TrainInfo> listData;
	protected User user;
	/**
	 * Request parameters reused by every query; currentPage is read back as an integer by pull-up
	 * and by onFailure, so it must hold a decimal string such as "1".
	 */
	Map<String, String> map;
	/**
	 * Map and list are created here rather than in onCreateView, so a recreated view reuses the
	 * same instances; onCreateView clears listData each time.
	 */
	public AdvancedTrainFragment() {
		super();
		map = new HashMap<String, String>();
		listData = new ArrayList<TrainInfo>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Loaded before initListData, which reads the account fields from it.
		user=LocalSaveUtils.loadUser();
		View view = inflater.inflate(R.layout.s_fragment_all_train, container, false);
		mTrainListView = (PullToRefreshListView) view.findViewById(R.id.job_list_View);
		// BOTH enables both callbacks of the OnRefreshListener2 below.
		mTrainListView.setMode(PullToRefreshBase.Mode.BOTH);
		
		// The adapter wraps this same listData instance, so additions show once
		// notifyDataSetChanged is called.
		adapter = new TrainListAdapter(listData,getActivity());
		mTrainListView.setAdapter(adapter);

		mTrainListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {// 下拉刷新
				// Cleared before the request so page-one results replace the list instead of being
				// appended to it.
				listData.clear();
				adapter.notifyDataSetChanged();
				LogUtils.debug("AllJobFragment onPullDownToRefresh");
				map.put("currentPage", "1");
				queryTrainList(map);
				listRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {//上拉加载更多
				LogUtils.debug("BasicTrainFragment onPullUpToRefresh");
				String page=map.get("currentPage");
				Integer pageInt=Integer.valueOf(page);
				// Example: currentPage "3" becomes "4", and page 4 is requested.
				pageInt+=1;
				map.put("currentPage", ""+pageInt);
				// The response is handled in the callback, which appends to listData.
				queryTrainList(map);
				listRefreshComplete();
			}
		});

		// Clearing first keeps a recreated view from showing entries left over from earlier loads.
		listData.clear();
		initListData();
		return view;
	}

	/**
	 * 初始化listView
	 */
	void initListData(){
		map.put("accountID", user.getAccountID());
		map.put("passWord", user.getPassWord());
		map.put("areaCode", LocalSaveUtils.getCity().getCityID());
		map.put("trainType", "2");
		// First load starts at page 1 with 10 entries per page.
		map.put("currentPage", "1");
		map.put("pageSize", "10");
		queryTrainList(map);
	}

	void listRefreshComplete() {
		// Handler binds to the calling thread's looper; posting runs onRefreshComplete after the
		// current callback has returned.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				mTrainListView.onRefreshComplete();
			}
		});
	}

	/**
	 * 查询培训列表
	 * @param params
	 */
	protected void queryTrainList(Map<String, String> params){
		try {
			/* 构造HttpUtils */
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			// Copies each entry into the form fields, so later map changes do not affect a request
			// already sent.
			Set<Entry<String, String>> set = params.entrySet();
			for (Iterator<Entry<String, String>> it = set.iterator(); it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post(QUERY_TRAIN_URL, ajaxParams, new AjaxCallBack() {

				@Override
				public void onLoading(long count, long current) {

				}
				@Override
				public void onSuccess(Object t) {
					// getActivity is null once the fragment is detached; returning skips all UI
					// work.
					if (getActivity() == null) {
						return;
					}
					String responseData = (String) t;

					TrainInfoRBean trainInfoRBean = JsonUtils.fromJson(responseData, TrainInfoRBean.class);
					// Only the exact string "false" counts as failure; any other state appends
					// trainList.
					if ("false".equals(trainInfoRBean.getState())) {
						ToastUtils.showMessage(AdvancedTrainFragment.this.getActivity(), trainInfoRBean.getException());
					} else {
						// Appends, so pages accumulate until a pull-down clears the list.
						listData.addAll(trainInfoRBean.getTrainList());
						adapter.notifyDataSetChanged();
					}
					listRefreshComplete();
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					if (getActivity() == null) {
						return;
					}
					// Rolls the page back by one, e.g. a failure on page 3 leaves "2", so the next
					// pull-up asks for 3 again; page 1 stays 1.
					Integer page = Integer.valueOf(params.get("currentPage"));
					if (page > 1) {
						params.put("currentPage", (page - 1) + "");
					}
					ToastUtils.showMessage(getActivity(), "出错了.....");
					listRefreshComplete();
				}
			});
		} catch (Exception e) {
			ToastUtils.showMessage(getActivity(), "出错了.....");
			listRefreshComplete();
		}
	}
}
