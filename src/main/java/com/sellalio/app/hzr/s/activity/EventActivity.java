/*
 * Lists activities in a pull-to-refresh list that supports refresh at both ends. It loads the
 * first page on start, and tapping a row opens its detail page by URL. One shared request map
 * carries credentials and paging to the EventController under event code 1. onRequestDataSuccess
 * replaces or appends rows in listData depending on the page sent, and both result paths end the
 * refresh indicator.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.adapter.EventListAdapter;
import com.sellalio.app.hzr.s.bean.Event;
import com.sellalio.app.hzr.s.bean.EventRBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.EventController;
import com.sellalio.app.hzr.s.service.EventService;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.LogUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Description: 活动列表
 */
public class EventActivity extends BaseActivity implements View.OnClickListener {
  @ViewInject(id = R.id.event_list_View)
  PullToRefreshListView mEventListView;
  EventListAdapter adapter;
  User user;
  private List<Event> listData = new ArrayList<Event>();
  /**
   * Shared request map. initData fills credentials and page size once, and the refresh listeners
   * only rewrite currentPage, so every reload reuses them. Pull-up parses currentPage, so initData
   * must have run first.
   */
  Map<String, String> map = new HashMap<String, String>();
  PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
      // Clearing before the request removes stale rows during the reload. Success clears again for
      // page "1".
      listData.clear();
      adapter.notifyDataSetChanged();
      LogUtils.debug("AllJobFragment onPullDownToRefresh");
      map.put("currentPage", "1");
      controller.handleEvent(1, map);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
      // Example: "1" becomes "2", and the next pull-up sends "3".
      Integer currentPage = Integer.valueOf(map.get("currentPage"));
      currentPage = currentPage + 1;
      map.put("currentPage", currentPage + "");
      controller.handleEvent(1, map);
    }
  };

  @Override
  protected void initService() {
    service = new EventService();
  }

  @Override
  protected void initController() {
    controller = new EventController(service, this);
  }

  @Override
  public void handleControllerMsg(Message msg) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.s_activity_event);
    user = LocalSaveUtils.loadUser();
    initViews();
  }

  @Override
  protected void initViews() {
    super.initViews();
    header.headTitleTv.setVisibility(View.VISIBLE);
    header.headTitleTv.setText("活动");
    header.headLeftIcon.setOnClickListener(this);
    mEventListView.setMode(PullToRefreshBase.Mode.BOTH);
    initListView();
    initData();
  }

  private void initListView() {
    mEventListView.setMode(PullToRefreshBase.Mode.BOTH);
    mEventListView.setOnRefreshListener(onRefreshListener);
    mEventListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_data, null));
    adapter = new EventListAdapter(listData, EventActivity.this);
    mEventListView.setAdapter(adapter);
    mEventListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click position is one past the listData index, so i - 1 picks the tapped event.
        ActivityFactory.startActivity(ActivityFactory.ActivityType.ACTIVITY_EVENT_DETAIL, EventActivity.this,
            listData.get(i - 1).getActUrl());
      }
    });
  }

  /**
   * Requests page 1 with a page size of 10000 under event code 1, which onRequestDataSuccess
   * matches.
   */
  void initData() {
    showWaitingDialog("正在载入活动列表...");
    map.put("accountID", user.getAccountID());
    map.put("passWord", user.getPassWord());
    map.put("accountType", "1");
    map.put("pageSize", "10000");
    map.put("currentPage", "1");
    controller.handleEvent(1, map);
  }

  @Override
  public void onRequestDataSuccess(int responseCode, Object... params) {
    closeWaitingDialog();
    switch (responseCode) {
      case 1:
        EventRBean eventRBean = (EventRBean) service.getData(responseCode);
        if ("false".equals(eventRBean.getState())) {
          ToastUtils.showMessage(EventActivity.this, eventRBean.getException());
        } else {
          if (eventRBean.getActList() != null) {
            // A page "1" response replaces the list and later pages append to it. A null actList
            // leaves the list as it was.
            if ("1".equals(map.get("currentPage"))) {
              listData.clear();
            }
            listData.addAll(eventRBean.getActList());
            adapter.notifyDataSetChanged();
          }
        }
        // Called for both server states and also on failure, so the pull indicator always stops.
        listRefreshComplete();
        break;
    }
  }

  protected void listRefreshComplete() {
    // Posted to a Handler on the calling thread's looper rather than called directly.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        mEventListView.onRefreshComplete();
      }
    });
  }

  @Override
  public void onRequestDataFailed(int responseCode, Object... params) {
    closeWaitingDialog();
    ToastUtils.showMessage(this, "请求出错了");
    listRefreshComplete();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.head_left_icon:
        finish();
        break;
      default:
        break;
    }
  }
}
