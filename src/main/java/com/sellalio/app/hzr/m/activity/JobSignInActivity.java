/*
 * Lets a company sign in the applicants of one job, one work date at a time. On create it loads
 * the saved company and the job id from the intent, then requests the job's work dates (event 18).
 * It shows the date flagged as default and requests that date's users (event 4) into the list.
 * Previous and next step an index through the date list and reload the users. Selected rows
 * collect account ids in a set, and a single sign or the sign-all button sends event 8, after
 * which the users are reloaded for the same date. The header's right button opens a scan-code
 * sign-in screen for the current date.
 */
package com.sellalio.app.hzr.m.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.adapter.SignInListAdapter;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.bean.SignUser;
import com.sellalio.app.hzr.m.bean.SignUserRBean;
import com.sellalio.app.hzr.m.bean.UserSignWorkDateResp;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.AlertDialogUtils;
import com.sellalio.app.hzr.s.util.DateUtils;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.annotation.view.ViewInject;

public class JobSignInActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.date_tv)
    TextView mDateTV;

    @ViewInject(id = R.id.user_list_view)
    ListView mUserListView;

    /**
     * Rows shown in the list. The list is handed to the adapter once in initListView and
     * afterwards cleared and refilled in place, each change followed by notifyDataSetChanged.
     */
    List<SignUser> listData = new ArrayList<>();
    SignInListAdapter adapter;

    @ViewInject(id = R.id.previous_btn)
    Button mPrevBtn;

    @ViewInject(id = R.id.next_btn)
    Button mNextBtn;

    @ViewInject(id = R.id.select_all_ck)
    CheckBox mSelectAllCk;

    @ViewInject(id = R.id.sign_all_btn)
    Button mSignAllBtn;

    Company company;
    /**
     * Parameters shared by the date-list and user-list queries. Keys persist between calls, so
     * after querySignUserList the map still holds the jobDate last loaded, which the refresh after
     * signing reuses.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Parameters for the sign request (event 8), filled by both the sign-all button and signUser;
     * each fill overwrites the same five keys.
     */
    Map<String, String> signMap = new HashMap<>();

    String jobId = "";

    /**
     * Account ids of the selected rows, stored as strings built with + "" so adds and removes
     * match. A set, so selecting one user twice keeps one entry. It is cleared whenever a new user
     * list arrives.
     */
    Set<String> selectAccountId = new HashSet<>();

    @Override
    protected void initService() {
        service = new UserService();
    }

    @Override
    protected void initController() {
        controller = new UserController(service, this);
    }

    @Override
    public void handleControllerMsg(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_job_sign_in);

        company = LocalSaveUtils.loadCompany();
        jobId = getIntent().getStringExtra("jobId");
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();

        header.headTitleTv.setText("工作签到");
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headLeftIcon.setOnClickListener(this);

        header.headRightTv.setText("扫码");
        header.headRightTv.setBackground(getResources().getDrawable(R.drawable.bbuton_primary_rounded));        header.headRightTv.setVisibility(View.VISIBLE);
        header.headRightTv.setOnClickListener(this);
        initListView();

        // Today's date is shown until the date list answers, and it stays if no work date is
        // flagged as default.
        mDateTV.setText(DateUtils.formatDate(new Date()));

        mPrevBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mSelectAllCk.setOnClickListener(this);
        mSignAllBtn.setOnClickListener(this);

        // Only the date list is requested here. The user list follows from its success case, since
        // that query reads the chosen date from the text view.
        querySignDateList();
    }

    private void initListView() {
        adapter = new SignInListAdapter(listData, this, this);
        mUserListView.setAdapter(adapter);
    }

    /**
     * 查询签到日期列表
     */
    private void querySignDateList() {
        map.put("accountID", company.getAccountID());
        map.put("passWord", company.getPassWord());
        map.put("jobsID", jobId);
        showWaitingDialog("正在载入列表...");
        // The answer arrives as case 18 of onRequestDataSuccess.
        controller.handleEvent(18, map);
    }

    /**
     * 查询报名的employ List
     */
    private void querySignUserList() {
        map.put("accountID", company.getAccountID());
        map.put("passWord", company.getPassWord());
        map.put("jobsID", jobId);
        // The date is read back from the text view, so the view must already show the wanted date
        // when this is called.
        map.put("jobDate", mDateTV.getText().toString());
        showWaitingDialog("正在载入列表...");
        controller.handleEvent(4, map);
    }

    @Override
    public void onRequestDataSuccess(int type, Object... params) {
        closeWaitingDialog();
        switch (type) {
            case 4:
                SignUserRBean signUserRBean = (SignUserRBean) service.getData(type);

                // A state equal to the string "false" means the request was rejected: its
                // exception text is shown and the list keeps its old rows.
                if ("false".equals(signUserRBean.getState())) {
                    ToastUtils.showMessage(this, signUserRBean.getException());
                    return;
                }

                listData.clear();
                selectAccountId.clear();
                listData.addAll(signUserRBean.getSignUserList());
                adapter.notifyDataSetChanged();
                break;

            case 8:
                ResponseBean responseBean = (ResponseBean) service.getData(type);
                if ("false".equals(responseBean.getState())) {
                    ToastUtils.showMessage(this, responseBean.getException());
                    return;
                }
                // 刷新列表
                showWaitingDialog("正在载入列表...");
                // Re-sends the shared map with event 4, reloading the users for the date of the
                // last list query.
                controller.handleEvent(4, map);

                AlertDialogUtils.showConfirmDiaLog(this, "签到成功...");
                break;

            case 18:
                UserSignWorkDateResp workDateResp = (UserSignWorkDateResp) service.getData(type);

                workdateList = workDateResp.getWorkDateList();
                if (workdateList == null || workdateList.size() == 0) {
                    toast("对不起,数据异常");
                    finish();
                    break;
                }

                // Takes the first date whose default flag is 1 and keeps its index. For example,
                // dates [a, b flagged 1, c] show b with index 1. If none is flagged, the index
                // stays -1 and the view keeps today's date.
                for (int i = 0; i < workdateList.size(); i++) {
                    UserSignWorkDateResp.SignWorkDateItem workdate = workdateList.get(i);
                    if (workdate.getDefult() == 1) {
                        mDateTV.setText(workdate.getWorkDate());
                        currentDateIndex = i;
                        break;
                    }
                }
                // 查询签到列表
                querySignUserList();
                break;
        }
    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {
        closeWaitingDialog();
        ToastUtils.showMessage(this, "出错了...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_icon:
                finish();
                break;

            case R.id.head_right:
                // 扫码
                if (workdateList == null || currentDateIndex < 0 || currentDateIndex >= workdateList.size()) {
                    break;
                }
                String signTime = workdateList.get(currentDateIndex).getWorkDate();
                startActivity(ActivityFactory.ActivityType.ACTIVITY_SCAN_CODE_SIGN_IN, this, jobId, signTime);
                break;

            case R.id.previous_btn:// 上一天
                if (workdateList == null || workdateList.size() == 0) {
                    break;
                }

                // With three dates at index 1, one press gives 0 and disables previous. From -1
                // the index drops to -2 and is clamped to 0.
                currentDateIndex--;
                if (currentDateIndex <= 0) {
                    currentDateIndex = 0;
                    mPrevBtn.setEnabled(false);
                }
                mNextBtn.setEnabled(true);

                mDateTV.setText(workdateList.get(currentDateIndex).getWorkDate());
                querySignUserList();
                break;

            case R.id.next_btn:
                if (workdateList == null || workdateList.size() == 0) {
                    break;
                }
                mPrevBtn.setEnabled(true);
                // Three dates at index 2 step to 3, which clamps back to 2 and disables next. From
                // the initial -1, one press lands on 0.
                currentDateIndex++;
                if (currentDateIndex >= workdateList.size()) {
                    currentDateIndex = workdateList.size() - 1;
                    mNextBtn.setEnabled(false);
                }
                mDateTV.setText(workdateList.get(currentDateIndex).getWorkDate());
                querySignUserList();
                break;

            case R.id.select_all_ck:
                if (mSelectAllCk.isChecked()) {
                    selectAll();
                } else {
                    cancelAll();
                }
                break;

            case R.id.sign_all_btn:
                // 一键签到
                if (selectAccountId.size() == 0) {
                    ToastUtils.showMessage(this, "请先选择用户...");
                    return;
                }
                signMap.put("accountID", company.getAccountID());
                signMap.put("passWord", company.getPassWord());
                signMap.put("jobID", jobId);
                signMap.put("jobDate", mDateTV.getText().toString());
                String accountIds = "";
                // Puts a comma after each id, so 12 and 34 give "12,34,". HashSet iteration order
                // is unspecified, so the order may differ from the list.
                for (String accountId : selectAccountId) {
                    accountIds += (accountId + ",");
                }
                signMap.put("accountIDs", accountIds);
                controller.handleEvent(8, signMap);
                break;
        }
    }

    /**
     * 签到
     */
    public void signUser(SignUser signUser) {
        signMap.put("accountID", company.getAccountID());
        signMap.put("passWord", company.getPassWord());
        signMap.put("jobID", jobId);
        signMap.put("jobDate", mDateTV.getText().toString());
        // A single account id goes in the same field the sign-all button fills with its joined
        // list.
        signMap.put("accountIDs", signUser.getAccountID() + "");

        showWaitingDialog("正在签到....");
        controller.handleEvent(8, signMap);
    }

    /**
     * 选中用户
     */
    public void addSignUserId(SignUser signUser) {
        signUser.setSelected(true);
        selectAccountId.add(signUser.getAccountID() + "");
        adapter.notifyDataSetChanged();
    }

    /**
     * 移除选中
     */
    public void removeSelectUser(SignUser signUser) {
        signUser.setSelected(false);
        selectAccountId.remove(signUser.getAccountID() + "");
        adapter.notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll() {
        for (SignUser signUser : listData) {
            // Rows whose isSigned is "1" are skipped, so already signed users never enter the
            // selection.
            if ("1".equals(signUser.getIsSigned())) {
                continue;
            }
            signUser.setSelected(true);
            addSignUserId(signUser);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    public void cancelAll() {
        // Empties the whole selection first, then unmarks each unsigned row; signed rows keep
        // whatever flag they had.
        selectAccountId.clear();
        for (SignUser signUser : listData) {
            if ("1".equals(signUser.getIsSigned())) {
                continue;
            }
            signUser.setSelected(false);
            removeSelectUser(signUser);
        }
        adapter.notifyDataSetChanged();
    }

    // 日期列表
    private List<UserSignWorkDateResp.SignWorkDateItem> workdateList;
    // 当前日期
    private int currentDateIndex = -1;

}
