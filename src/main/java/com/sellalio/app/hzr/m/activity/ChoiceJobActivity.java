/*
 * Shows job categories in a list and returns the job the user taps. When the caller passes a
 * JobIntension under "jobList", that one category is shown with its getJobIntensionList3 entries.
 * Otherwise the caller must pass a "city"; the account ID from the locally saved company and the
 * city ID are sent to the JobController as event 3, and each category from the reply is shown with
 * its getJobIntensionList2 entries. Each category row holds a grid whose items, when tapped, set
 * the result to that job under "chocieJob" and close the screen. The static instance field points
 * to the current screen while it is alive.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.City;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.JobIntension;
import com.sellalio.app.hzr.m.bean.JobIntensionList;
import com.sellalio.app.hzr.m.controller.JobController;
import com.sellalio.app.hzr.m.service.JobService;
import com.sellalio.app.hzr.m.usercenter.view.ShowAllGridView;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class ChoiceJobActivity extends BaseActivity {

    @ViewInject(id = R.id.iv_user_back, click = "onClick")
    private ImageView back;

    @ViewInject(id = R.id.listJobList)
    ListView listJobView;

    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the live screen.
     */
    public static ChoiceJobActivity instance = null;

    private City city;
    /**
     * The same list object is given to ListAdapter, so clearing or filling it and then calling
     * notifyDataSetChanged updates the screen.
     */
    private ArrayList<JobIntension> jobIntensions = new ArrayList<JobIntension>();
    /**
     * Non-null only when a category was passed in; ListAdapter uses it to choose between the
     * third-level and second-level lists.
     */
    private JobIntension Jobs;
    private Map<String, String> param = new HashMap<String, String>();
    private BaseAdapter listViewAdapter;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_layout_choice_job);
        instance = this;

        // The adapter is attached before either branch runs, because both branches refresh it.
        listViewAdapter = new ListAdapter(this, jobIntensions);
        listJobView.setAdapter(listViewAdapter);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey("jobList")) {
            Jobs = (JobIntension) bundle.getSerializable("jobList");
            jobIntensions.clear();
            jobIntensions.add(Jobs);
            listViewAdapter.notifyDataSetChanged();
        } else {
            // This path assumes that extras exist and hold a "city".
            city = (City) bundle.getSerializable("city");
            Company company = LocalSaveUtils.loadCompany();
            param.clear();
            param.put("accountID", company.getAccountID());
            param.put("cityID", city.getCityID());
            // The dialog stays up until onRequestDataSuccess or onRequestDataFailed closes it.
            showWaitingDialog("载入岗位列表....");
            controller.handleEvent(3, param);
        }

    }

    @Override
    protected void onDestroy() {
        // Cleared only if the field still points to this screen, so a newer instance that has
        // already replaced it keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_back:
                finish();
                break;
        }
    }

    /**
     * Each row shows a category name above a ShowAllGridView of its jobs.
     */
    class ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<JobIntension> jobIntensions;

        private ListAdapter(Context mContext, ArrayList<JobIntension> jobIntensions) {
            this.jobIntensions = jobIntensions;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return jobIntensions == null ? 0 : jobIntensions.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is stored as the tag, and the tag is read back just below on every
            // call, for new and recycled rows alike.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.include_job_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.jobGroup = (ShowAllGridView) convertView.findViewById(R.id.jobGroup);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            final JobIntension jobKind = jobIntensions.get(position);
            holder.title.setText(jobKind.getJobIntensionName());
            // A new GridAdapter is built each time a row is bound, so a recycled row shows the
            // jobs of its new category.
            final GridAdapter adapter = new GridAdapter(mContext, jobKind,
                    Jobs == null ? jobKind.getJobIntensionList2() : jobKind.getJobIntensionList3());
            holder.jobGroup.setAdapter(adapter);
            return convertView;
        }

        class ViewHolder {
            TextView title;
            ShowAllGridView jobGroup;
        }

    }

    /**
     * Lists the jobs of one category; a tapped job becomes the activity's result.
     */
    class GridAdapter extends BaseAdapter {

        private List<JobIntension> jobs;
        private JobIntension jobKind;
        private Context mContext;

        public GridAdapter(Context mContext, JobIntension jobKind, List<JobIntension> jobs) {
            this.jobKind = jobKind;
            this.jobs = jobs;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return jobs == null ? 0 : jobs.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Viewholder viewholder;
            if (null == convertView) {
                viewholder = new Viewholder();
                convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.adapter_job_item, null);
                viewholder.jobName = (TextView) convertView.findViewById(R.id.jobname);

                // The listener is added only when the view is inflated; it reads the position from
                // the view's tag, not from the position argument, so a recycled view reports the
                // job it shows now.
                viewholder.jobName.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        // Result contract: the caller reads the chosen job from the "chocieJob"
                        // extra.
                        mIntent.putExtra("chocieJob", (Serializable) jobs.get((Integer) v.getTag()));
                        setResult(RESULT_OK, mIntent);
                        finish();
                    }
                });

                convertView.setTag(viewholder);
            } else {
                viewholder = (Viewholder) convertView.getTag();
            }

            JobIntension job = jobs.get(position);
            // This tag is set on every bind, and the click listener relies on it.
            viewholder.jobName.setTag(position);
            viewholder.jobName.setText(job.getJobIntensionName());
            return convertView;
        }

        class Viewholder {
            TextView jobName;
        }

    }

    /**
     * The reply is read from the service by request type. A state of "false" shows the server's
     * exception text and leaves the list as it is; any other state replaces the list with the new
     * categories.
     */
    @Override
    public void onRequestDataSuccess(int type, Object... param) {
        closeWaitingDialog();
        JobIntensionList jobIntensionList = (JobIntensionList) service.getData(type);
        if ("false".equals(jobIntensionList.getState())) {
            ToastUtils.showMessage(this, jobIntensionList.getException());
        } else {
            jobIntensions.clear();
            jobIntensions.addAll(jobIntensionList.getJobIntensionList());
            listViewAdapter.notifyDataSetChanged();

        }
        super.onRequestDataSuccess(type, param);
    }

    @Override
    public void onRequestDataFailed(int type, Object... param) {
        // The dialog is closed here as well, so a failed load does not leave it on screen.
        closeWaitingDialog();
        super.onRequestDataFailed(type, param);
    }

}
