/*
 * Shared base for job list fragments. onCreateView inflates a pull-to-refresh list that refreshes
 * in both directions, then initListView asks the subclass to fill listData through initData before
 * wrapping that same list in a TypeJobListAdapter. Tapping a row opens the job detail screen for
 * that entry's id, and listRefreshComplete is there for subclasses to end a refresh.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.adapter.TypeJobListAdapter;
import com.sellalio.app.hzr.s.bean.JobInfo;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseJobFragment extends Fragment {
    protected TypeJobListAdapter adapter;
    /**
     * Created here so initData can add to it before the adapter exists; the same instance is then
     * handed to the adapter.
     */
    protected List<JobInfo> listData = new ArrayList<>();
    protected PullToRefreshListView mJobListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.s_fragment_all_job, container, false);
        mJobListView = (PullToRefreshListView) view.findViewById(R.id.job_list_View);
        //刷新模式为上拉下拉都刷新
        mJobListView.setMode(PullToRefreshBase.Mode.BOTH);
        initListView();
        return view;
    }

    public void initListView() {
        // initData runs before the adapter is built, so whatever it puts in listData is there for
        // the first draw.
        initData();
        adapter = new TypeJobListAdapter(listData, getActivity());
        mJobListView.setAdapter(adapter);
        mJobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is one past the listData index, so position 1 opens the job
                // in listData[0].
                ActivityFactory.startActivity(ActivityFactory.ActivityType.ACTIVITY_JOB_DETAIL, getActivity(), listData.get(position - 1).getId());
            }
        });
    }

    abstract void initData();

    protected void listRefreshComplete() {
        // Posting defers onRefreshComplete to a later pass of the calling thread's looper instead
        // of running it inside the caller.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mJobListView.onRefreshComplete();
            }
        });
    }
}
