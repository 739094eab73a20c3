/*
 * Second step of company registration: it fills the form from a locally saved draft, lets the user
 * attach a business-license picture and a contact business-card picture, requests a verification
 * code for the entered phone number, and submits the registration through UserService.
 * showSelectPopup stores in clickIndex which picture is being chosen and in imageName a fresh
 * photo name. onActivityResult reads both to fill the matching path field and preview. Server
 * answers reach onRequestDataSuccess by event type: 2 for the code request, 3 for registration.
 * Going back copies the form into company, stores it as the draft and reopens the first step with
 * it.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.AlertDialogUtils;
import com.sellalio.app.hzr.s.util.FunctionUtils;
import com.sellalio.app.hzr.s.util.ImageUtils;
import com.sellalio.app.hzr.s.util.LoadImageThread;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.ImagePopup;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 企业认证页面(二)
 * 
 */
public class CompanyAuth2Activity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.upload_license_iv)
    private ImageView mUploadLicense;

    @ViewInject(id = R.id.upload_contact_iv)
    private ImageView mUploadContactCard;

    /**
     * Shown only while a card picture is set: initData and onActivityResult make it visible, and
     * its own click hides it and empties uploadContactCardPath.
     */
    @ViewInject(id = R.id.deleted_CC, click = "onClick")
    private ImageView deleted_CC;//名片删除

    /**
     * Same as the card delete icon, but for uploadLicensePath and the license preview.
     */
    @ViewInject(id = R.id.deleted_CL, click = "onClick")
    private ImageView deleted_CL;//工商执照删除

    /**
     * Opens the picture chooser with index 0 and also serves as the license preview that
     * LoadImageThread fills.
     */
    @ViewInject(id = R.id.company_license_upload_btn)
    private ImageView mUploadLicenseBtn;

    /**
     * Opens the picture chooser with index 1 and also serves as the card preview.
     */
    @ViewInject(id = R.id.company_contact_upload_btn)
    private ImageView mUploadContactCardBtn;

    @ViewInject(id = R.id.auth_phone_number)
    EditText mPhoneNumber;

    @ViewInject(id = R.id.verifycode)
    EditText mVerifyCode;

    @ViewInject(id = R.id.btn_verifycode)
    Button mVerifyCodeBtn;

    @ViewInject(id = R.id.company_contact)
    EditText mContact;

    @ViewInject(id = R.id.company_code)
    EditText mCode;

    @ViewInject(id = R.id.email)
    EditText mEmail;

    @ViewInject(id = R.id.auth_submit_btn)
    Button mSubmit;

    ImagePopup imagePopup;
    InputMethodManager imm;
    /**
     * Local file path of the license picture; null until one is chosen or restored, and "" after
     * deletion. saveInputInfo copies it into company.
     */
    private String uploadLicensePath;
    /**
     * Local file path of the card picture; checkInput refuses submission while it is empty.
     */
    private String uploadContactCardPath;

    /**
     * Set each time the popup opens; the camera branch of onActivityResult turns it into a file
     * path, so it must not change between opening the popup and the camera result.
     */
    private String imageName = "";

    /**
     * Registration data handed over by the first step; checkInput and saveInputInfo write into it
     * before submit or return.
     */
    Company company;

    /**
     * Used only to prefill the form; a new empty Company replaces it when no draft exists.
     */
    Company savedCompany;

    /**
     * Request code of a library pick, whose result carries the file path in the "path" extra.
     */
    private static final int PHOTO_FROM_LIB = 16;
    /**
     * 0 means business license and 1 means contact card.
     */
    private int clickIndex = 0;// 最近一次点击的view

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
        setContentView(R.layout.m_activity_company_auth2);
        // The caller must pass a Company under "company"; every submit and back path calls setters
        // on it.
        company = (Company) this.getIntent().getSerializableExtra("company");
        initViews();
        // Used to hide the keyboard before the picture popup covers the form.
        imm = (InputMethodManager) CompanyAuth2Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Reuses the first step's title string.
        header.headTitleTv.setText(R.string.company_auth1_title);
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headLeftIcon.setOnClickListener(this);

        mUploadLicenseBtn.setOnClickListener(this);
        mUploadContactCardBtn.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mVerifyCodeBtn.setOnClickListener(this);

    }

    private void initData() {
        // The first step saves a draft before opening this page, and going back saves one too, so
        // a return visit finds earlier input here.
        savedCompany = LocalSaveUtils.loadRegCompany();
        if (null != savedCompany) {
            if (!StringUtils.isEmpty(savedCompany.getBusinessLicensePicUrl())) {
                deleted_CL.setVisibility(View.VISIBLE);
                uploadLicensePath = savedCompany.getBusinessLicensePicUrl();
                new LoadImageThread(mUploadLicenseBtn, "file:///" + savedCompany.getBusinessLicensePicUrl()).execute();
            }
            if (!StringUtils.isEmpty(savedCompany.getCardPicUrl())) {
                deleted_CC.setVisibility(View.VISIBLE);
                uploadContactCardPath = savedCompany.getCardPicUrl();
                new LoadImageThread(mUploadContactCardBtn, "file:///" + savedCompany.getCardPicUrl()).execute();
            }

            // The verification code is not part of the draft and must be typed again.
            mContact.setText(savedCompany.getLinkMan());
            mPhoneNumber.setText(savedCompany.getPhoneNumber());
            mEmail.setText(savedCompany.getGeneralEmail());

        } else {
            savedCompany = new Company();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.head_left_icon:
            // On confirm, the current input goes into company and the draft store before the first
            // step reopens with company.
            AlertDialogUtils.showConfirmDiaLog(this, "确定要返回吗？", new AlertDialogUtils.Executor() {
                @Override
                public void execute() {
                    saveInputInfo();
                    LocalSaveUtils.saveRegCompany(company);
                    startActivity(ActivityFactory.ActivityType.ACTIVITY_COMPANY_AUTH, CompanyAuth2Activity.this, company);
                }
            });
            break;
        case R.id.company_license_upload_btn:
            // 上传执照
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            showSelectPopup(0);
            break;
        case R.id.deleted_CL: {
            uploadLicensePath = "";
            ImageLoader.getInstance().displayImage("drawable://2130837700", mUploadLicenseBtn);
            deleted_CL.setVisibility(View.GONE);
        }
            break;
        case R.id.company_contact_upload_btn:
            // 上传联系人名片
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            showSelectPopup(1);
            break;
        case R.id.deleted_CC: {
            // With the path empty, checkInput fails with the card-required message until a new
            // picture is chosen.
            uploadContactCardPath = "";
            ImageLoader.getInstance().displayImage("drawable://2130837700", mUploadContactCardBtn);
            deleted_CC.setVisibility(View.GONE);
        }
            break;
        case R.id.btn_verifycode:
            // 发送验证码
            String number = mPhoneNumber.getText().toString().trim();
            // Only emptiness is checked; any non-empty trimmed text is sent.
            if (StringUtils.isEmpty(number)) {
                ToastUtils.showMessage(this, "手机号码不能为空");
                return;
            } else {
                showWaitingDialog("正在发送请求");
                // Event 2 carries the number and the fixed argument "3"; the waiting dialog closes
                // in onRequestDataSuccess or onRequestDataFailed.
                controller.handleEvent(2, number, "3");
            }
            break;
        case R.id.auth_submit_btn:
            // 检查输入
            String errorMsg = checkInput();
            // checkInput returns "" only when every required field passed, and it copies the
            // values into company as it goes, so it must run before companyRegister.
            if ("".equals(errorMsg)) {
                // 开始注册

                showWaitingDialog("正在注册....");

                // companyRegister posts the company with both pictures and answers as event 3.
                saveInputInfo();
                // The phone number doubles as login name; saveInputInfo set it on company just
                // before.
                company.setLoginName(company.getPhoneNumber());
                ((UserService) service).companyRegister(company);
            } else {
                // 错误提示
                ToastUtils.showMessage(this, errorMsg);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Copies the form into company without any check, so the back path can store incomplete input;
     * the email is taken untrimmed, the other text fields trimmed.
     */
    private void saveInputInfo() {
        String phoneNumber = mPhoneNumber.getText().toString().trim();

        company.setBusinessLicensePicUrl(uploadLicensePath);
        company.setCardPicUrl(uploadContactCardPath);
        company.setLinkMan(mContact.getText().toString().trim());

        company.setPhoneNumber(phoneNumber);

        company.setGeneralEmail(mEmail.getText().toString());

    }

    /**
     * Checks card picture, contact, phone and code in that order and returns the first failing
     * message. Example: card chosen and contact filled but phone empty returns the phone message,
     * with card path and contact already set on company.
     */
    private String checkInput() {
        String errorMsg = "";

        String phoneNumber = mPhoneNumber.getText().toString().trim();
        String contact = mContact.getText().toString().trim();
        String verityCode = mVerifyCode.getText().toString().trim();
        String code = mCode.getText().toString().trim();

        if (StringUtils.isEmpty(uploadContactCardPath)) {
            errorMsg = "名片不能为空";
        } else {

            company.setCardPicUrl(uploadContactCardPath);

            if (StringUtils.isEmpty(contact)) {
                errorMsg = "联系人不能为空";
            } else {
                company.setLinkMan(contact);

                if (StringUtils.isEmpty(phoneNumber)) {
                    errorMsg = "联系人手机号不能为空";
                } else {
                    company.setPhoneNumber(phoneNumber);

                    if (StringUtils.isEmpty(verityCode)) {
                        errorMsg = "验证码不能为空";
                    } else {
                        company.setVerificationCode(verityCode);
                        // Email is optional and is stored only after every required field passed.
                        company.setGeneralEmail(mEmail.getText().toString());
                    }
                }
            }
        }

        return errorMsg;
    }

    @Override
    public void onRequestDataSuccess(int type, Object... params) {
        closeWaitingDialog();

        switch (type) {
        case 2:
            // A ResponseBean with state "false" means the request was refused; its exception text
            // is shown.
            ResponseBean responseBean = (ResponseBean) service.getData(type);
            if ("false".equals(responseBean.getState())) {
                ToastUtils.showMessage(this, responseBean.getException());
            } else {
                ToastUtils.showMessage(this, "验证码发送成功");
            }
            break;

        case 3:
            // A Company with state "false" carries the refusal text; on success the draft is
            // cleared so a later registration starts empty, and the finish page opens.
            Company rCompany = (Company) service.getData(type);
            if ("false".equals(rCompany.getState())) {
                ToastUtils.showMessage(this, rCompany.getException());

            } else {
                ToastUtils.showMessage(this, "注册成功");
                LocalSaveUtils.clearRegCompany();
                startActivity(ActivityFactory.ActivityType.ACTIVITY_AUTH_FINISH, this);
                break;
            }
            break;
        }
    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {
        // A failure of either event closes the waiting dialog and shows one generic message.
        closeWaitingDialog();
        ToastUtils.showMessage(this, "出错了...");
    }

    // 显示弹出框
    void showSelectPopup(int index) {
        // One popup is reused. If it is already showing, clickIndex still changes but no new photo
        // name is made; it always anchors at the bottom via the license button's window.
        clickIndex = index;
        if (imagePopup == null) {
            imagePopup = new ImagePopup(CompanyAuth2Activity.this);
        }
        if (!imagePopup.isShowing()) {
            View b = findViewById(R.id.company_license_upload_btn);
            // A new name for each opening, so each camera shot is found through
            // ImageUtils.getCameraFilePath(imageName).
            imageName = FunctionUtils.getPhotoName();
            imagePopup.setPhotoName(imageName);
            imagePopup.showAtLocation(b, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 17: photo taken with the camera
        if (requestCode == 17 && resultCode == RESULT_OK) {
            // Camera results build the path from imageName; the chosen slot gets the path, a
            // visible delete icon and a preview.
            switch (clickIndex) {
            case 0:
                uploadLicensePath = ImageUtils.getCameraFilePath(imageName);
                deleted_CL.setVisibility(View.VISIBLE);
                new LoadImageThread(mUploadLicenseBtn, "file:///" + uploadLicensePath).execute();
                break;
            case 1:
                uploadContactCardPath = ImageUtils.getCameraFilePath(imageName);
                deleted_CC.setVisibility(View.VISIBLE);
                new LoadImageThread(mUploadContactCardBtn, "file:///" + uploadContactCardPath).execute();
                break;
            default:
                break;
            }

        } else if (requestCode == PHOTO_FROM_LIB && resultCode == RESULT_OK) {
            // Library results read the path from the "path" extra instead.
            switch (clickIndex) {
            case 0:
                uploadLicensePath = data.getStringExtra("path");
                deleted_CL.setVisibility(View.VISIBLE);
                new LoadImageThread(mUploadLicenseBtn, "file:///" + uploadLicensePath).execute();
                break;
            case 1:
                uploadContactCardPath = data.getStringExtra("path");
                deleted_CC.setVisibility(View.VISIBLE);
                new LoadImageThread(mUploadContactCardBtn, "file:///" + uploadContactCardPath).execute();
                break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same confirm, save and return path as the header back
        // icon.
        AlertDialogUtils.showConfirmDiaLog(this, "确定要返回吗？", new AlertDialogUtils.Executor() {
            @Override
            public void execute() {
                saveInputInfo();
                LocalSaveUtils.saveRegCompany(company);
                startActivity(ActivityFactory.ActivityType.ACTIVITY_COMPANY_AUTH, CompanyAuth2Activity.this, company);
            }
        });
    }

}
