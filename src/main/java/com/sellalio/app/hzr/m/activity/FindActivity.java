/*
 * Shows the discover list of events together with a link to the full event list. onCreate loads
 * the Company, and initViews then sets up the header, pull-to-refresh list and row clicks before
 * initData sends request type 3 with the account parameters. On a successful response
 * findEventList is replaced by the FindRBean list and a new FindEventAdapter is attached; success
 * and failure both stop the refresh animation. Pull-down sets currentPage to 1 and pull-up
 * increments it in the shared map, and each resends request 3.
 */
package com.sellalio.app.hzr.m.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.adapter.FindEventAdapter;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.FindEvent;
import com.sellalio.app.hzr.m.bean.FindRBean;
import com.sellalio.app.hzr.m.controller.EventController;
import com.sellalio.app.hzr.m.service.EventService;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.LogUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 发现列表
 */
public class FindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound from the layout by ViewInject; the list and the "more" link share this screen.
     */
    @ViewInject(id=R.id.event_list_View)
    PullToRefreshListView mEventListView;
    /**
     * Tapping this view opens the full event list screen.
     */
    @ViewInject(id=R.id.event_more)
    private TextView mEventMore;

    //list

    List<FindEvent> findEventList = new ArrayList<>();
    Company company;

    /**
     * Stays null until the first successful response, and each later success replaces it with a
     * new adapter.
     */
    FindEventAdapter eventAdapter;
    /**
     * Request parameters shared by initData and both pull handlers; currentPage is added only by
     * the handlers.
     */
    Map<String,String> map = new HashMap<>();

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
        setContentView(R.layout.m_activity_find);
        company = LocalSaveUtils.loadCompany();
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headTitleTv.setText("发现");
        // INVISIBLE hides the back icon but keeps its space, and no click listener is set on it.
        header.headLeftIcon.setVisibility(View.INVISIBLE);
        mEventListView.setMode(PullToRefreshBase.Mode.BOTH);
        mEventListView.setEmptyView(LayoutInflater.from(FindActivity.this).inflate(R.layout.layout_no_data ,null));

        mEventMore.setOnClickListener(this);
        initListView();
        initData();
    }

    private void initListView() {
        mEventListView.setMode(PullToRefreshBase.Mode.BOTH);
        mEventListView.setOnRefreshListener(onRefreshListener);

        // eventAdapter is still null at this point; the real adapter is attached in
        // onRequestDataSuccess.
        mEventListView.setAdapter(eventAdapter);
        mEventListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions are offset by one, so the first row arrives as i = 1 and reads index 0
                // of the most recently received list.
                ActivityFactory.startActivity(ActivityFactory.ActivityType.ACTIVITY_EVENT_DETAIL, FindActivity.this,findEventList.get(i-1).getActUrl());
            }
        });
    }

    void initData() {
        showWaitingDialog("正在载入活动列表...");
        map.put("accountID", company.getAccountID());
        map.put("passWord", company.getPassWord());
        map.put("accountType", "2");
        // Unlike the pull handlers, this first request sends no currentPage.
        controller.handleEvent(3, map);
    }



    @Override
    public void onRequestDataSuccess(int type, Object... params) {
        closeWaitingDialog();
        switch (type) {
            case 3:
                FindRBean findRBean = (FindRBean) service.getData(type);
                if("false".equals(findRBean.getState())){
                    ToastUtils.showMessage(FindActivity.this, findRBean.getException());
                }else{
                    // The reference is replaced, not appended to, so each response, including a
                    // pull-up page, fully replaces the rows shown.
                    findEventList = findRBean.getActList();
                    eventAdapter = new FindEventAdapter(findEventList,FindActivity.this);
                    mEventListView.setAdapter(eventAdapter);
                }
                // Called whether the server accepted or refused, so the pull indicator always
                // stops after a type 3 response.
                listRefreshComplete();
                break;

        }
    }

    /**
     * Posting to the current thread's handler runs onRefreshComplete after this callback returns
     * instead of inside it.
     */
    protected void listRefreshComplete() {
        Handler handler = new Handler();
        Runnable complete = new Runnable() {
            @Override
            public void run() {
                mEventListView.onRefreshComplete();
            }
        };
        handler.post(complete);
    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {
        closeWaitingDialog();
        ToastUtils.showMessage(FindActivity.this, "请求出错了");
        listRefreshComplete();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.event_more:
                // Opens the screen registered as ACTIVITY_EVENT; no extra data is passed.
                startActivity(ActivityFactory.ActivityType.ACTIVITY_EVENT, FindActivity.this);
                break;

        }

    }

    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            LogUtils.debug("AllJobFragment onPullDownToRefresh");
            // Resets paging so that a pull-down always asks for page 1.
            map.put("currentPage", "1");
            controller.handleEvent(3, map);


        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            // 首次加载未设置页码时按第1页计
            String page = map.get("currentPage");
            // Before any pull-down currentPage is absent, so it counts as 1 and the first pull-up
            // asks for page 2; after that "2" becomes 3.
            Integer currentPage = page == null ? 1 : Integer.valueOf(page);
            currentPage++;
            map.put("currentPage", currentPage + "");
            controller.handleEvent(3, map);


        }
    };
}
