/*
 * Shows a pull-to-refresh list of events loaded for the stored company account. onCreate loads the
 * Company and calls initViews, which sets up the header and list and then calls initData to send
 * request type 1 through EventController with the shared parameter map. onRequestDataSuccess reads
 * the EventRBean from the service, then replaces or appends listData and stops the refresh
 * animation; a failed request also stops it. Pull-down resets currentPage in the map to 1 and
 * pull-up increments it before resending, and tapping a row opens the detail screen with that
 * event's URL.
 */
package com.sellalio.app.hzr.m.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.adapter.EventListAdapter;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.Event;
import com.sellalio.app.hzr.m.bean.EventRBean;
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
 * 活动列表
 */
public class EventActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound to the layout view by the ViewInject annotation rather than by findViewById.
     */
    @ViewInject(id=R.id.event_list_View)
    PullToRefreshListView mEventListView;
    /**
     * Built over listData in initListView; listData is changed in place and the adapter is then
     * told through notifyDataSetChanged.
     */
    EventListAdapter adapter;
    /**
     * Loaded in onCreate before initViews, because initData reads its account ID and password.
     */
    Company company;
    //list数据源
    private List<Event> listData = new ArrayList<>();
    /**
     * Request parameters kept between calls so the pull handlers can read and change currentPage
     * while the account fields set in initData stay the same.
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
        setContentView(R.layout.m_activity_event);
        // Must run before initViews, which ends in initData and dereferences company.
        company = LocalSaveUtils.loadCompany();
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headTitleTv.setText("活动");
        //头布局监听
        header.headLeftIcon.setOnClickListener(this);

        // BOTH enables pull-down to reload and pull-up to load the next page.
        mEventListView.setMode(PullToRefreshBase.Mode.BOTH);
        initListView();
        initData();
    }

    private void initListView() {

        mEventListView.setMode(PullToRefreshBase.Mode.BOTH);
        mEventListView.setOnRefreshListener(onRefreshListener);
        // The no-data layout is inflated without a parent and shown while the adapter has no rows.
        mEventListView.setEmptyView(LayoutInflater.from(EventActivity.this).inflate(R.layout.layout_no_data ,null));
        adapter = new EventListAdapter(listData, EventActivity.this);
        mEventListView.setAdapter(adapter);
        mEventListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions are offset by one from listData, so the first event row arrives as i =
                // 1 and reads index 0.
                ActivityFactory.startActivity(ActivityFactory.ActivityType.ACTIVITY_EVENT_DETAIL, EventActivity.this, listData.get(i-1).getActUrl());
            }
        });
    }

    void initData() {
        showWaitingDialog("正在载入活动列表...");
        map.put("accountID", company.getAccountID());
        map.put("passWord", company.getPassWord());
        map.put("accountType", "2");
        // Asks for up to 10000 events on page 1, so one response normally carries the whole list.
        map.put("pageSize", "10000");
        map.put("currentPage", "1");
        // Type 1 tags this request; onRequestDataSuccess switches on the same number.
        controller.handleEvent(1, map);
    }

    @Override
    public void onRequestDataSuccess(int type, Object... params) {
        closeWaitingDialog();
        switch (type) {
            case 1:
                EventRBean eventRBean = (EventRBean) service.getData(type);
                // A state of "false" means the server refused; its exception text is shown and
                // listData is left as it was.
                if("false".equals(eventRBean.getState())){
                    ToastUtils.showMessage(EventActivity.this, eventRBean.getException());
                }else{
                    if(eventRBean.getActList() != null){
                        // Page 1 replaces the rows and later pages append; after one pull-up
                        // currentPage is "2", so the new events are added below the old ones.
                        if("1".equals(map.get("currentPage"))){
                            listData.clear();
                        }
                        listData.addAll(eventRBean.getActList());
                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs after both branches so the refresh indicator stops even on a server-side
                // failure.
                listRefreshComplete();
                break;
        }
    }

    /**
     * The handler is bound to the calling thread's looper, so onRefreshComplete runs after the
     * current callback returns rather than inside it.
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
        ToastUtils.showMessage(EventActivity.this, "请求出错了");
        listRefreshComplete();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.head_left_icon:
            finish();
            break;

        }

    }

    //创建listener
    PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Empties the list at once so stale rows are not shown while page 1 reloads.
            listData.clear();
            adapter.notifyDataSetChanged();
            LogUtils.debug("AllJobFragment onPullDownToRefresh");
            map.put("currentPage", "1");
            controller.handleEvent(1, map);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // initData has already put "1" here, so the first pull-up parses 1 and requests page
            // 2.
            Integer currentPage = Integer.valueOf(map.get("currentPage"));
            currentPage++;
            map.put("currentPage", currentPage + "");
            controller.handleEvent(1, map);
        }
    };

}
