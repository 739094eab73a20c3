/*
 * Shows one tab of the training list as a pull-to-refresh list that pages through results fetched
 * by a form POST. All query parameters live in the shared map. initListData fills in the user's
 * credentials, city code and paging values once, and the refresh listeners then only rewrite
 * currentPage before calling queryTrainList. Each successful response appends its items to
 * listData, which the adapter wraps directly, so changing that list and then notifying the adapter
 * is how the screen updates.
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
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 专场
 */
public class SpecialTrainFragment extends Fragment{

	protected static final String QUERY_TRAIN_URL= "http://api.app.example:8080/hzrapi/trainList.shtml";

	protected PullToRefreshListView mTrainListView;
	
	/**
	 * Reused across requests; currentPage must already be present before a pull-up, which
	 * initListData ensures by running during onCreateView.
	 */
	Map<String,String> map = new HashMap<String, String>();
		
	protected TrainListAdapter adapter;
	
	protected List<TrainInfo> listData = new ArrayList<TrainInfo>();
	
	protected User user;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		user=LocalSaveUtils.loadUser();
	
		View view = inflater.inflate(R.layout.s_fragment_all_train, container, false);
		mTrainListView = (PullToRefreshListView) view
				.findViewById(R.id.job_list_View);
		mTrainListView.setMode(PullToRefreshBase.Mode.BOTH);
		
		adapter= new TrainListAdapter(listData, getActivity());
		mTrainListView.setAdapter(adapter);
	
		mTrainListView
		.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// A pull-down restarts from page 1, so the rows already shown are dropped first
				// and the new first page is appended to an empty list.
				listData.clear();
				adapter.notifyDataSetChanged();
				LogUtils.debug("AllJobFragment onPullDownToRefresh");
				map.put("currentPage", "1");
				queryTrainList(map);
				listRefreshComplete();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				LogUtils.debug("BasicTrainFragment onPullUpToRefresh");
				// Paging advances by one from the last page asked for, e.g. "2" becomes "3"; the
				// failure callback steps it back so that a failed page is requested again next
				// time.
				Integer currentPage = Integer.valueOf(map.get("currentPage"));
				currentPage++;
				map.put("currentPage", currentPage+"");
				queryTrainList(map);
				listRefreshComplete();
			}
		});
	
		LogUtils.debug("SpecialTrainFragment    ....");
		
		listData.clear();
		initListData();
		return view;
	}
	void initListData(){
		
		map.put("accountID", user.getAccountID());
		map.put("passWord", user.getPassWord());
		map.put("areaCode", LocalSaveUtils.getCity().getCityID());
		map.put("trainType","4");
		map.put("currentPage", "1");
		map.put("pageSize", "10");
		queryTrainList(map);
	}
	void listRefreshComplete(){
		 // onRefreshComplete is posted to this thread's message loop instead of being called
		 // inline, so it runs after the listener or callback that asked for it has returned.
		 new Handler().post(new Runnable() {
			@Override
			public void run() {
				 mTrainListView.onRefreshComplete();
			}
		});
	   
	}
	
	protected void queryTrainList(final Map<String, String> params){
		
		try {
			FinalHttp  fh = new FinalHttp();

			AjaxParams ajaxParams = new AjaxParams();
			
			// Every map entry becomes a POST field, so whatever the map holds at call time is
			// exactly what gets sent.
			for(Map.Entry<String, String> entry : params.entrySet()){
				
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
	    
			fh.post(QUERY_TRAIN_URL,ajaxParams,new AjaxCallBack() {
				@Override
				public void onLoading(long count, long current) {
	
				}
				@Override
				public void onSuccess(Object responseData) {
					// The response can arrive after the fragment has been detached, when there is
					// no activity to show a toast or a list in, so the result is dropped.
					if (getActivity() == null) {
						return;
					}
					TrainInfoRBean trainInfoRBean=JsonUtils.fromJson((String)responseData, TrainInfoRBean.class);
					// Only the exact state "false" counts as an error and shows the server's
					// exception text; any other state appends the returned trainList.
					if("false".equals(trainInfoRBean.getState())){
						ToastUtils.showMessage(getActivity(), trainInfoRBean.getException());
					}else{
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
					Integer page = Integer.valueOf(params.get("currentPage"));
					// Undoes the page advance made by a pull-up: if page 3 fails, the map goes
					// back to 2, so the next pull-up requests 3 again; page 1 is never lowered.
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
