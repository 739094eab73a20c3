/*
 * Shows a customer service screen where the user picks a question type, types a question and
 * submits it, or reaches support through QQ, a phone call or a QR code screen. The spinner's list
 * and default question type depend on whether a jobId extra was passed. Submission sends event
 * code 8 with stored credentials through the UserController. onRequestDataSuccess or
 * onRequestDataFailed then closes the waiting dialog and reports the result.
 */
package com.sellalio.app.hzr.s.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.activity.ShareMaActivity;
import com.sellalio.app.hzr.s.util.FunctionUtils;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.UserController;
import com.sellalio.app.hzr.s.service.UserService;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Description： 客服中心
 */
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
  /**
   * A spinner position maps to a questionType code: index + 1 with a job, index + 2 without. This
   * lines both arrays up with codes 1 to 3.
   */
  private static final String[] questionTypesWithJob = {"岗位咨询", "在线留言", "留言反馈"};
  private static final String[] questionTypes = {"在线留言", "留言反馈"};
  @ViewInject(id = R.id.type_select)
  private Spinner mSelect;
  @ViewInject(id = R.id.detail_question)
  private EditText mQuestion;
  @ViewInject(id = R.id.service_qq_iv)
  private ImageView mServiceQQIv;
  @ViewInject(id = R.id.service_phone_iv)
  private ImageView mServicePhoneIv;
  @ViewInject(id = R.id.service_qr_code_iv)
  private LinearLayout mServiceQRCodeIv; // 二维码
  User user;
  private ArrayAdapter<String> adapter;
  /**
   * Sent as "questionType" on submit. The default "1" matches the first with-job entry, and
   * initViews switches it to "2" when there is no job.
   */
  private String questionType = "1";//1岗位咨询 2在线留言 3留言反馈
  private String jobId; // 岗位ID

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
    setContentView(R.layout.s_activity_customer_service);
    // Read before initViews because initViews picks the spinner list and the default type from it.
    // An empty jobId gives the two-entry list.
    jobId = getIntent().getExtras().getString("jobId");
    initViews();
    // Only submitQuestion uses user, and it runs on a click after onCreate has finished, so
    // loading it after initViews is enough.
    user = LocalSaveUtils.loadUser();
  }

  @Override
  protected void initViews() {
    super.initViews();
    header.headTitleTv.setVisibility(View.VISIBLE);
    header.headTitleTv.setText("客服中心");
    header.headRightTv.setText("提交");
    header.headRightTv.setVisibility(View.VISIBLE);
    header.headRightTv.setBackground(getResources().getDrawable(
        R.drawable.bbuton_primary_rounded));
    header.headLeftIcon.setOnClickListener(this);
    header.headRightTv.setOnClickListener(this);
    mServiceQQIv.setOnClickListener(this);
    mServicePhoneIv.setOnClickListener(this);
    mServiceQRCodeIv.setOnClickListener(this);
    if (StringUtils.isEmpty(jobId)) {
      adapter =
          new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, questionTypes);
      // 没有岗位时默认为在线留言
      questionType = "2";
    } else {
      adapter =
          new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, questionTypesWithJob);
    }
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    mSelect.setAdapter(adapter);
    mSelect.setOnItemSelectedListener(new SpinnerSelectedListener());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.head_left_icon:
        finish();
        break;
      case R.id.head_right:
        submitQuestion();
        break;
      // Launching QQ throws ActivityNotFoundException when nothing can handle it. It is caught so
      // a toast shows instead of a crash.
      case R.id.service_qq_iv:
        try {
          startActivity(ActivityFactory.ActivityType.START_QQ_ACTIVITY,
              this, "service@company.example");
        } catch (ActivityNotFoundException e) {
          ToastUtils.showMessage(this, "你还没有安装QQ,无法启动QQ...");
        }
        break;
      case R.id.service_phone_iv:
        FunctionUtils.callPhone(this, "4000000000");
        break;
      case R.id.service_qr_code_iv:
        startActivity(new Intent(this, ShareMaActivity.class));
        break;
      default:
        break;
    }
  }

  /**
   * Builds the request from stored credentials, the current type, the typed text and jobId. Code 8
   * is the one onRequestDataSuccess handles, and both result callbacks close this dialog.
   */
  private void submitQuestion() {
    showWaitingDialog("正在提交问题....");
    Map<String, String> map = new HashMap<String, String>();
    map.put("accountID", user.getAccountID());
    map.put("passWord", user.getPassWord());
    map.put("questionType", questionType);
    map.put("question", mQuestion.getText().toString());
    map.put("jobId", jobId);
    controller.handleEvent(8, map);
  }

  @Override
  public void onRequestDataSuccess(int responseCode, Object... params) {
    closeWaitingDialog();
    switch (responseCode) {
      case 8:
        ResponseBean responseBean = (ResponseBean) service.getData(responseCode);
        // A state of "false" means the server rejected the question, so its exception text is
        // shown and the screen stays. Any other state counts as success and closes the screen.
        if ("false".equals(responseBean.getState())) {
          ToastUtils.showMessage(this, responseBean.getException());
        } else {
          ToastUtils.showMessage(CustomerServiceActivity.this, "提交成功");
         finish();
        }
        break;
    }
  }

  @Override
  public void onRequestDataFailed(int responseCode, Object... params) {
    closeWaitingDialog();
    ToastUtils.showMessage(this, "提交出错了....");
  }

  class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
      if (StringUtils.isEmpty(jobId)) {
        questionType = (arg2 + 2) + "";
      } else {
        questionType = (arg2 + 1) + "";
      }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
  }
}
