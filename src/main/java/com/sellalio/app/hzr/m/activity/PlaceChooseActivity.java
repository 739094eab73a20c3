/*
 * Lets the user pick a place from a province/city tree and hands it back as a comma-joined string.
 * Each level runs as a new instance of this activity. Tapping a first-level row with children
 * starts a second instance that carries that row's child list, the names chosen so far and index
 * 1. Tapping a leaf, or any row at index 1, sends "province,city,area" to the activity chosen by
 * fromFlag. A child list in the intent is used as is. Without one, the tree comes from
 * MyApplication.placeList if that list is non-empty, else from the parsed city JSON file.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.sellalio.app.hzr.MyApplication;
import com.sellalio.app.hzr.PlaceStructure;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.adapter.PlaceChooseAdapter;
import com.sellalio.app.hzr.m.app.FromFlag;
import com.sellalio.app.hzr.m.usercenter.activity.EditJobActivity;
import com.sellalio.app.hzr.m.usercenter.activity.ModifyCompanyInfoActivity;
import com.sellalio.app.hzr.s.util.FileUtils;
import com.sellalio.app.hzr.s.util.JsonUtils;
import com.sellalio.app.hzr.s.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 地点选择页面
 *
 */
public class PlaceChooseActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    ArrayList<PlaceStructure> placeList;
    PlaceChooseAdapter adapter;
    int fromFlag = 0;// 是哪个界面过来的
    int index = 0; // 当前是哪一层,第一层为0，第二层为1，依此类推
    /**
     * Names picked so far. They fill in order, province then city, and pass between levels as
     * intent extras.
     */
    String province = "";
    String city = "";
    String area = "";

    @Override
    protected void initService() {

    }

    @Override
    protected void initController() {

    }

    @Override
    public void handleControllerMsg(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_choose);
        init();
    }

    /**
     * initViews must run before initPaneData, because fillList sets the adapter on listView, which
     * initViews looks up.
     */
    void init() {
        initViews();
        initPaneData();
    }

    public void initPaneData() {

        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        area = getIntent().getStringExtra("area");
        // A missing area extra becomes "", so the joined result ends with an empty third part
        // rather than the text null.
        if (StringUtils.isEmpty(area))
            area = "";

        fromFlag = getIntent().getIntExtra("fromFlag", 0);
        index = getIntent().getIntExtra("index", 0);

        Serializable obj = getIntent().getSerializableExtra("placeList");

        // A placeList extra that is present but empty shows 无数据 and closes the page.
        if (obj != null) {
            placeList = (ArrayList) getIntent().getSerializableExtra("placeList");
            if (placeList != null && placeList.size() > 0) {
                fillList();
            } else {
                Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // On a JSONException placeList can stay null; fillList then does nothing and the list
            // stays blank.
            try {
                if (MyApplication.placeList != null && MyApplication.placeList.size() != 0) {
                    placeList = MyApplication.placeList;
                } else {
                    placeList = JsonUtils.readPlaceTree(new JSONArray(FileUtils.readCityJson()));
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            fillList();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        header.headLeftIcon.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes placeList directly, which matches the rows because the adapter was
                // built from this same list.
                PlaceStructure ps = placeList.get(pos);

                // 省
                if (StringUtils.isEmpty(province))
                    province = ps.name;
                // 市
                else if (StringUtils.isEmpty(city))
                    city = ps.name;
                // 区
                else if (StringUtils.isEmpty(area))
                    area = "";

                // Selection ends on a row without children or at index 1, so at most two levels
                // are shown. Example, with province, city and area starting empty: tapping
                // province P (with cities) at index 0 opens level 1. Tapping city C there then
                // returns "P,C,".
                if (ps.childList == null || ps.childList.size() == 0 || index == 1) {

                    // 最后返回选中的地址
                    Bundle bundle = new Bundle();
                    // Each branch relaunches its caller with CLEAR_TOP and SINGLE_TOP, which reuse
                    // an existing instance of that activity and remove the activities above it.
                    // This page then finishes. A fromFlag that matches no branch leaves the page
                    // open with nothing sent.
                    if (fromFlag == FromFlag.FROM_COMPLETE_INFO) {
                        bundle.putSerializable("place", province + "," + city + "," + area);
                        Intent intent = new Intent(PlaceChooseActivity.this, CompanyAuthActivity.class);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else if (fromFlag == FromFlag.FROM_MODIFY_COMPLETE_INFO) {
                        bundle.putSerializable("place", province + "," + city + "," + area);
                        Intent intent = new Intent(PlaceChooseActivity.this, ModifyCompanyInfoActivity.class);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else if (fromFlag == FromFlag.FROM_CREATE_JOB) {
                        bundle.putSerializable("place", province + "," + city + "," + area);
                        Intent intent = new Intent(PlaceChooseActivity.this, CreateJobActivity.class);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else if (fromFlag == FromFlag.FROM_EDIT_JOB) {
                        bundle.putSerializable("place", province + "," + city + "," + area);
                        Intent intent = new Intent(PlaceChooseActivity.this, EditJobActivity.class);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // 传递子列表数据到下一层
                    Bundle bundle = new Bundle();
                    // The child list, chosen names and fromFlag go to the next level, and index is
                    // fixed at 1, so the next tap there always ends the selection.
                    bundle.putSerializable("placeList", ps.childList);
                    bundle.putSerializable("province", province);
                    bundle.putSerializable("city", city);
                    bundle.putSerializable("area", area);
                    bundle.putInt("fromFlag", fromFlag);
                    bundle.putInt("index", 1);
                    Intent intent = new Intent(PlaceChooseActivity.this, PlaceChooseActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing on every transition keeps a single chooser page on the stack at a
                    // time.
                    finish();
                }
            }
        });
    }

    private void fillList() {
        if (placeList != null && placeList.size() > 0) {
            // The adapter is created once; a later call leaves the existing adapter in place.
            if (adapter == null) {
                adapter = new PlaceChooseAdapter(placeList, this);
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left_icon:
                // Back at level 1 starts a fresh top-level chooser with only fromFlag. The picked
                // province is dropped and the tree reloads from MyApplication or the file.
                if (index == 0) {
                    finish();
                } else {
                    Intent intent = new Intent(this, PlaceChooseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromFlag", fromFlag);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
