/*
 * Shows a filter screen with two rows of fixed, preselected tags, a keyword field and a job list,
 * and returns the typed keyword to the activity that started it. onCreate loads the saved user and
 * then builds the views. In the header, the left icon closes the screen with no result, and the
 * right text finishes with RESULT_OK and the keyword under "keyWords". The list reads from
 * listData, which only a successful type 4 response fills, replacing whatever it held before.
 */
package com.sellalio.app.hzr.s.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.adapter.JobInfoListAdapter;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.bean.JobRBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.IndexController;
import com.sellalio.app.hzr.s.service.IndexService;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.LogUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.widget.ListViewForScrollView;
import com.sellalio.app.hzr.s.widget.tag.Tag;
import com.sellalio.app.hzr.s.widget.tag.TagListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class JobMoreSearchActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.public_search_tagview)

    private TagListView mTagListView;
    @ViewInject(id = R.id.history_search_tagview)
    private TagListView mHistoryTagListView;
    /**
     * Shown in mTagListView; initViews replaces this list with a new one before filling it.
     */
    private List<Tag> mTags = new ArrayList<Tag>();
    /**
     * Shown in mHistoryTagListView; unlike mTags it is not recreated in initViews, so each call to
     * initViews appends three more tags.
     */
    private List<Tag> mHistoryTags = new ArrayList<Tag>();

    @ViewInject(id = R.id.search_key_word)
    EditText mKeyWord;
    @ViewInject(id = R.id.guess_list_view)
    ListViewForScrollView mListView;
    JobInfoListAdapter adapter;
    /**
     * The list given to the adapter in initListView; onRequestDataSuccess changes its contents in
     * place and then calls notifyDataSetChanged.
     */
    private List<Job> listData = new ArrayList<Job>();
    User loginUser;

    @Override
    protected void initService() {
        service = new IndexService();
    }

    @Override
    protected void initController() {
        // Built from the service made in initService, so that must already exist;
        // onRequestDataSuccess also reads results back through service.getData.
        controller = new IndexController(service, this);

    }

    @Override
    public void handleControllerMsg(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_job_more_search);
        loginUser = LocalSaveUtils.loadUser();
        // Runs after setContentView because it uses the header and the injected tag, list and text
        // views from that layout.
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        header.headTitleTv.setText("更多筛选");
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headRightTv.setVisibility(View.VISIBLE);
        header.headRightTv.setText("提交");
        header.headRightTv.setBackground(getResources().getDrawable(R.drawable.bbuton_primary_rounded));

        header.headLeftIcon.setOnClickListener(this);
        header.headRightTv.setOnClickListener(this);

        mTags = new ArrayList<Tag>();
        // All six tags get id 0 and start checked, so only their titles tell them apart.
        Tag tag = new Tag();
        tag.setId(0);
        tag.setChecked(true);
        tag.setTitle("高工资");
        mTags.add(tag);

        tag = new Tag();
        tag.setId(0);
        tag.setChecked(true);
        tag.setTitle("模特");
        mTags.add(tag);

        tag = new Tag();
        tag.setId(0);
        tag.setChecked(true);
        tag.setTitle("热门词汇");
        mTags.add(tag);
        mTagListView.setTags(mTags, false);

        tag = new Tag();
        tag.setId(0);
        tag.setChecked(true);
        tag.setTitle("促销");
        mHistoryTags.add(tag);

        tag = new Tag();
        tag.setId(0);
        tag.setChecked(true);
        tag.setTitle("派单");
        mHistoryTags.add(tag);

        tag = new Tag();
        tag.setId(0);
        tag.setChecked(true);
        tag.setTitle("糖酒会");
        mHistoryTags.add(tag);
        mHistoryTagListView.setTags(mHistoryTags, false);

        initListView();
    }

    private void initListView() {

        // The adapter starts with the empty listData, and rows appear only after a type 4
        // response.
        adapter = new JobInfoListAdapter(listData, this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    @Override
    public void onRequestDataSuccess(int type, Object... params) {
        // The waiting dialog is closed whatever the type, and then only type 4 is handled; other
        // types are ignored.
        closeWaitingDialog();
        switch (type) {
            case 4:
                JobRBean jobRBean = (JobRBean) service.getData(type);
                // Clearing before adding means a repeated type 4 response replaces the rows
                // instead of appending to them.
                listData.clear();
                listData.addAll(jobRBean.getJobList());
                adapter.notifyDataSetChanged();
                LogUtils.debug(jobRBean.toString());
                break;
        }
    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {
        closeWaitingDialog();
        ToastUtils.showMessage(this, "请求出错了");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left_icon:
                finish();
                break;
            case R.id.head_right:
                // Returns the field's text under "keyWords", the same extra key
                // JobSearchResultActivity reads from its starting intent; an empty field gives an
                // empty string, not null.
                Intent data = new Intent();
                data.putExtra("keyWords",mKeyWord.getText().toString());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }


}
