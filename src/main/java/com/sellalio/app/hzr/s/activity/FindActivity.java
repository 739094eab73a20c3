/*
 * Shows the discovery screen, with a list of events and a list of trainings loaded in a single
 * request when the screen opens. onCreate builds a parameter map from the locally saved user and
 * sends it to the controller as event type 3. onRequestDataSuccess then reads the result for that
 * type from the service, swaps the two backing lists for the server's lists and builds a new
 * adapter for each. The item click listeners look up rows in those same list fields, and the two
 * "more" labels open the full event and training screens.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.s.adapter.FindEventAdapter;
import com.sellalio.app.hzr.s.adapter.FindTransAdapter;
import com.sellalio.app.hzr.s.bean.FindEvent;
import com.sellalio.app.hzr.s.bean.FindRBean;
import com.sellalio.app.hzr.s.bean.FindTrains;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.EventController;
import com.sellalio.app.hzr.s.service.EventService;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class FindActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(id=R.id.event_list_view)
	private ListViewForScrollView mEvenListView;
	@ViewInject(id=R.id.trans_list_view)
	private ListViewForScrollView mTrainListView;
	@ViewInject(id=R.id.event_more)
	private TextView mEventMore;
	@ViewInject(id=R.id.train_more)
	private TextView mTrainMore;
	
	FindEventAdapter eventAdapter;
	FindTransAdapter transAdapter;
	
	/**
	 * Start empty and are replaced in case 3 of onRequestDataSuccess. The click listeners read
	 * these fields when a row is tapped, so positions always index the list the current adapter
	 * was built from.
	 */
	List<FindEvent> findEventList=new ArrayList<FindEvent>();
	List<FindTrains> findTrainsList=new ArrayList<FindTrains>();
	
	User user;
	
	@Override
	protected void initService() {
		service=new EventService();		
	}

	@Override
	protected void initController() {
		controller=new EventController(service, this);	
	}
	
	@Override
	public void handleControllerMsg(Message msg) {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_find);
		initViews();
		showWaitingDialog("正在载入列表...");
		 user = LocalSaveUtils.loadUser();
		Map<String, String> map = new HashMap<String, String>();
		map.put("accountID", user.getAccountID());
		map.put("passWord", user.getPassWord());
		// The account type is always sent as "1", next to the saved account ID and password.
		map.put("accountType","1");
		// Event type 3 must match the case in onRequestDataSuccess that casts the service data to
		// FindRBean. Both callbacks close the waiting dialog opened just above.
		controller.handleEvent(3, map);
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headTitleTv.setText("发现");
		header.headLeftIcon.setVisibility(View.GONE);
		
		mEventMore.setOnClickListener(this);
		mTrainMore.setOnClickListener(this);
		
		// Android's setEmptyView only toggles the visibility of the given view, so the inflated
		// "no data" layout is added to the list's own parent, right after the list, before it is
		// registered.
		View eventEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
		ViewGroup eventListParent = (ViewGroup) mEvenListView.getParent();
		eventListParent.addView(eventEmptyView, eventListParent.indexOfChild(mEvenListView) + 1);
		mEvenListView.setEmptyView(eventEmptyView);
		
		mEvenListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				startActivity(ActivityFactory.ActivityType.ACTIVITY_EVENT_DETAIL, FindActivity.this,findEventList.get(position).getActUrl());				
			}
		});
		
		mTrainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The numeric training ID is turned into a String by concatenating it with an
				// empty string, for use as the extra argument.
				startActivity(ActivityFactory.ActivityType.ACTIVITY_TRAIN_INFO, FindActivity.this,findTrainsList.get(position).getTrainID()+"");
			}
		});
	}
	
	
	
	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		// The dialog is closed before the state check, so it is also dismissed when the server
		// reports an error.
		closeWaitingDialog();
		switch (type) {
		case 3:
			FindRBean findRBean = (FindRBean) service.getData(type);
			// The comparison is written as a literal on the left, so a null state is treated as
			// success rather than throwing.
			if("false".equals(findRBean.getState())){
				ToastUtils.showMessage(this,findRBean.getException());
				return ;
			}
			// Each load creates new adapters around the new lists instead of updating the old
			// ones.
			findEventList=findRBean.getActList();
			eventAdapter=new FindEventAdapter(findEventList, this);
			mEvenListView.setAdapter(eventAdapter);
			
			findTrainsList=findRBean.getTrainList();
			transAdapter=new FindTransAdapter(findTrainsList, this);
			mTrainListView.setAdapter(transAdapter);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		ToastUtils.showMessage(this, "出差了...");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.event_more:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_EVENT, this);
			break;
		case R.id.train_more:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_TRAIN, this);
			break;
		}		
	}
}
