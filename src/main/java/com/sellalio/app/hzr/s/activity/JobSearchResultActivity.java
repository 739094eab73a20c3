/*
 * Runs a job search for the keyword passed in the "keyWords" extra and shows the results in a
 * pull-to-refresh list that can be pulled at either end. onCreate shows the keyword and builds the
 * list, then initData fills the shared request map and sends event 2 through the controller.
 * Pulling down resets the map to page 1 and empties the list, while pulling up raises the page
 * number in the same map; both send event 2 again. Each successful type 2 response appends its
 * jobs, updates the adapter and ends the refresh animation.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.adapter.JobInfoListAdapter;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.bean.JobRBean;
import com.sellalio.app.hzr.s.controller.JobController;
import com.sellalio.app.hzr.s.service.JobService;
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

public class JobSearchResultActivity extends BaseActivity implements
        View.OnClickListener {
    @ViewInject(id = R.id.job_list_View)
    protected PullToRefreshListView mJobListView;
    @ViewInject(id = R.id.key_word)
    protected TextView mKeyWordTV;
    protected JobInfoListAdapter adapter;
    private List<Job> listData = new ArrayList<Job>();
    /**
     * Overwritten in onCreate by the intent extra, which is null if the starter supplied none.
     */
    private String keyWord = "";

    @Override
    protected void initService() {
        service = new JobService();
    }

    @Override
    protected void initController() {

        controller = new JobController(service, this);
    }

    @Override
    public void handleControllerMsg(Message msg) {
            }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_job_search_result);
        keyWord = this.getIntent().getStringExtra("keyWords");
        mKeyWordTV.setText(keyWord);
        // initViews runs before initData so the adapter exists before any response can arrive.
        initViews();
        initData();
    }

    /**
     * Request parameters kept between calls; the refresh listeners edit this same map, so the
     * current page is stored here as a string.
     */
    Map<String, String> map = new HashMap<String, String>();

    private void initData() {
        map.put("longitude", "0");
        map.put("latidude", "0");
        // Uses the ID of the locally saved city, while both coordinates are sent as the fixed
        // string "0".
        map.put("cityID", LocalSaveUtils.getCity().getCityID());
        map.put("pageSize", "10");
        map.put("currentPage", "1");
        map.put("orderBy", "1");
        map.put("keyWords", keyWord);
        // onRequestDataSuccess handles responses of type 2, matching the event sent here; the
        // dialog shown next is closed on success or failure.
        controller.handleEvent(2, map);
        showWaitingDialog("正在加载.....");
    }

    @Override
    protected void initViews() {
        super.initViews();
        header.headTitleTv.setText("搜索结果");
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headLeftIcon.setOnClickListener(this);
        mJobListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_data, null));
        // Mode.BOTH turns on both listeners below: pulling down reloads from page 1 and pulling up
        // fetches the next page.
        mJobListView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new JobInfoListAdapter(listData, this);
        mJobListView.setAdapter(adapter);
        mJobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Subtracts one from the clicked position, so position 1 opens listData.get(0);
                // the code expects one row ahead of the data rows.
                ActivityFactory.startActivity(ActivityFactory.ActivityType.ACTIVITY_JOB_DETAIL,
                        JobSearchResultActivity.this,
                        listData.get(i - 1).getJobId());
            }
        });
        mJobListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Emptied before the request goes out because success handling only appends;
                // without this, the reloaded first page would follow the old rows.
                listData.clear();
                LogUtils.debug("AllJobFragment onPullDownToRefresh");
                map.put("currentPage", "1");
                controller.handleEvent(2, map);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                LogUtils.debug("AllJobFragment onPullUpToRefresh");
                // The page is parsed from the map on each pull: after initData it holds "1", so
                // the first pull up sends "2" and the next sends "3".
                Integer currentPage = Integer.valueOf(map.get("currentPage"));
                currentPage++;
                map.put("currentPage", currentPage + "");
                controller.handleEvent(2, map);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left_icon:
                finish();
                break;
        }
    }

    protected void listRefreshComplete() {
        // new Handler() binds to the calling thread's looper, so onRefreshComplete runs on a later
        // pass of that loop, after the current callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mJobListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onRequestDataSuccess(int type, Object... params) {
        closeWaitingDialog();
        switch (type) {
            case 2:
                JobRBean jobRBean = (JobRBean) service.getData(type);
                // Appends rather than replaces, which lets pages build up; the clear for a reload
                // happens in onPullDownToRefresh.
                listData.addAll(jobRBean.getJobList());
                adapter.notifyDataSetChanged();
                listRefreshComplete();
                LogUtils.debug(jobRBean.toString());
                break;
        }
    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {
        // A failure of any type closes the dialog and shows the same toast.
        closeWaitingDialog();
        ToastUtils.showMessage(this, "请求出错了");

    }
}
