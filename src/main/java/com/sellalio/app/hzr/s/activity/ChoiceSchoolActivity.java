/*
 * Lets the user pick a school from the names passed in the "school" intent extra, narrowing the
 * list as they type. schoolDataShow is the one list the adapter reads: each text change clears it,
 * refills it with the names that contain the typed text, and notifies the adapter. Choosing a row
 * returns that name under "school" with RESULT_OK and finishes. An empty view takes the list's
 * place when no name matches.
 */
package com.sellalio.app.hzr.s.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.controller.UserController;
import com.sellalio.app.hzr.s.service.UserService;
import com.sellalio.app.hzr.s.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class ChoiceSchoolActivity extends BaseActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {

    @ViewInject(id = R.id.ed_school)
    EditText inputSchool;
    @ViewInject(id = R.id.school)
    ListView school;
    /**
     * Full name list from the intent; filtering reads it but never changes it.
     */
    private String[] schoolData;
    /**
     * Names currently shown. The adapter holds this same instance, so it must be changed in place
     * rather than replaced.
     */
    private ArrayList<String> schoolDataShow = new ArrayList<>();
    private SchoolAdapter adapter;

    /**
     * 初始化业务类
     */
    @Override
    protected void initService() {
        service = new UserService();
    }

    /**
     * 初始化控制器
     */
    @Override
    protected void initController() {
        controller = new UserController(service, this);
    }

    /**
     * 处理控制器返回的消息
     */
    @Override
    public void handleControllerMsg(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_choice_school);
        // The caller must supply a String array under "school"; getShowData clones it and reads
        // its length.
        schoolData = (String[]) getIntent().getSerializableExtra("school");
        // An empty match string starts the list with every name.
        schoolDataShow.addAll(getShowData(""));
        adapter = new SchoolAdapter(schoolDataShow, this);
        school.setAdapter(adapter);
        //增加emptyView
        ViewGroup group = (ViewGroup) school.getParent();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // Inserted into the list's parent at child index 3, so the parent must already hold at
        // least three children; setEmptyView then shows it instead of the list whenever the
        // adapter count is zero.
        group.addView(emptyView, 3);
        school.setEmptyView(emptyView);

        initViews();
    }

    /**
     * 过滤显示数据
     */
    private List<String> getShowData(String matchString) {
        List<String> data = null;
        if (StringUtils.isEmpty(matchString)) {
            String[] dataTemp = schoolData.clone();
            // Arrays.asList gives a fixed-size list, which works here because the caller only
            // copies it with addAll.
            data = Arrays.asList(dataTemp);
        } else {
            data = new ArrayList<>();
            for (int i = 0; i < schoolData.length; i++) {
                // contains is a case-sensitive substring test: "art" matches "Smart School" but
                // not "Art College".
                if (schoolData[i].contains(matchString)) {
                    data.add(schoolData[i]);
                }
            }
        }
        return data;
    }

    @Override
    protected void initViews() {
        super.initViews();
        /** 头部初始化*/
        header.headTitleTv.setVisibility(View.VISIBLE);
        // INVISIBLE hides the right header text but keeps its space in the layout.
        header.headRightTv.setVisibility(View.INVISIBLE);
        header.headTitleTv.setText("选择学校");

        header.headRightTv.setBackground(getResources().getDrawable(R.drawable.bbuton_primary_rounded));
        header.headLeftIcon.setOnClickListener(this);

        inputSchool.addTextChangedListener(this);
        school.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_icon: {
                finish();
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        schoolDataShow.clear();
        // Each change filters the full array again, so deleting characters widens the list back
        // out.
        schoolDataShow.addAll(getShowData(s.toString()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the filtered list, so the returned name is the row shown, even when
        // filtering has moved it away from its place in schoolData.
        String selectSchool = schoolDataShow.get(position);
        Intent data = new Intent();
        data.putExtra("school", selectSchool);
        setResult(RESULT_OK, data);
        finish();
    }


    class SchoolAdapter extends BaseAdapter {
        ArrayList<String> schoolData;
        Context mContext;

        public SchoolAdapter(ArrayList<String> schoolData, Context mContext) {
            this.schoolData = schoolData;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return schoolData == null ? 0 : schoolData.size();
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
            // Only a new row inflates the layout and attaches a holder; recycled rows already
            // carry one in their tag, so the lookup below works for both.
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_school, null);
                holder.name = (TextView) convertView.findViewById(R.id.schoolName);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            String name = schoolData.get(position);
            holder.name.setText(name);
            return convertView;
        }

        class ViewHolder {

            TextView name;
        }
    }
}
