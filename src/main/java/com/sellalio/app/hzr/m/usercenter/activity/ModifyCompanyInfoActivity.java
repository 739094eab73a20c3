/*
 * Android screen that loads, edits and submits the signed-in account's company profile. onCreate
 * requests event 1 for the company scale dictionary. Its success handler fills the spinner and
 * chains event 4, which fetches the saved profile with the locally stored credentials and fills
 * the form through initLayout. Submitting validates the form and sends event 5, closing the screen
 * on success. Logo and business-card images come from the camera (request 17) or an album screen
 * (request 9), and selectedPhotoType routes each result to the right field. A phone change
 * (request 24) is written back to the locally saved Company.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.image.ImageListActivity;
import com.sellalio.app.hzr.m.activity.BaseActivity;
import com.sellalio.app.hzr.m.app.FromFlag;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.DicBeanList;
import com.sellalio.app.hzr.m.bean.ModifyCompanyBean;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.controller.AuthController;
import com.sellalio.app.hzr.m.service.AuthService;
import com.sellalio.app.hzr.m.usercenter.utils.MD5Utils;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 完善公司信息
 *
 */
public class ModifyCompanyInfoActivity extends BaseActivity implements ActionSheet.OnActionSheetSelected {
    /**
     * Read from local storage in onCreate; it supplies accountID and passWord for both server
     * requests and is re-saved when the phone number changes.
     */
    private Company company;
    /**
     * 公司LOGO 背景图
     */
    @ViewInject(id = R.id.iv_user_icon, click = "onClick")
    ImageView logo;

    /**
     * 企业所在地
     */
    @ViewInject(id = R.id.company_address_city, click = "onClick")
    TextView address;
    /**
     * 公司详细地址
     */
    @ViewInject(id = R.id.company_address)
    EditText detailAddress;
    /**
     * 公司规模
     */
    @ViewInject(id = R.id.company_scale)
    Spinner mScale;

    /**
     * 经营范围
     */
    @ViewInject(id = R.id.company_info)
    EditText companyInfo;

    /**
     * 联系人
     */
    @ViewInject(id = R.id.company_contact)
    EditText contact;
    /**
     * 上传联系人名片
     */
    @ViewInject(id = R.id.company_contact_upload_btn, click = "onClick")
    ImageView contactPic;
    /**
     * 通用邮箱
     */
    @ViewInject(id = R.id.email)
    EditText email;
    /**
     * 电话号码
     */
    @ViewInject(id = R.id.phone_number)
    TextView phoneNumber;



    @ViewInject(id = R.id.deleted_CC, click = "onClick")
    ImageView deleted;

    /**
     * Opens ChangePhoneActivity under request code 24, whose result is handled in
     * onActivityResult.
     */
    @ViewInject(id = R.id.btn_bind, click = "onClick")
    Button bind;

    /**
     * 返回后退
     */
    @ViewInject(id = R.id.iv_user_back, click = "onClick")
    ImageView back;

    /**
     * 提交修改
     */
    @ViewInject(id = R.id.iv_submit, click = "onClick")
    ImageView commit;

    /**
     * Shared request map: it holds only the credentials for the event 4 load, then is cleared and
     * refilled for the event 5 submit.
     */
    private Map<String, String> param;


    /**
     * Set just before the ActionSheet is shown, because the picker result does not say which image
     * it was for.
     */
    private int selectedPhotoType;// 0 for logo, 1 for Contact

    /**
     * Camera output path, chosen before capture and copied on request code 17, since that result
     * is taken from this field rather than read from the returned intent.
     */
    private String localPath;

    /**
     * Stays null until the user picks a logo; commit then accepts the server's logo instead and
     * leaves the companyLogo key out of the request.
     */
    private String localLogo;

    /**
     * Same rule as localLogo, applied to the business card and the cardPic key.
     */
    private String localCardpic;

    private ArrayAdapter<String> adapterScales;
    /**
     * Placeholder labels, replaced by the dictionary from event 1; companyScale starts as the
     * first label and later follows initLayout and the spinner.
     */
    private String[] companyScales = {"类别一", "类别2", "类别3", "其他"};
    private String companyScale = companyScales[0];


    /**
     * Starts as an empty bean so commit can query the server images even if event 4 has not
     * answered yet.
     */
    private ModifyCompanyBean companyBean = new ModifyCompanyBean();

    /**
     * The event 1 success handler reads param and company, so both must be assigned in this
     * method.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_modify_campanyinfo);
        showWaitingDialog("加载数据中……");
        // load the company scale dictionary
        controller.handleEvent(1);
        param = new HashMap<String, String>();
        company = LocalSaveUtils.loadCompany();
    }

    @Override
    protected void initService() {
        service = new AuthService();
    }


    @Override
    protected void initController() {
        controller = new AuthController(service, this);
    }

    @Override
    public void handleControllerMsg(Message msg) {
    }

    /**
     * The logo and card views open the same ActionSheet and differ only in the selectedPhotoType
     * they set first. The place picker reports back through onNewIntent, not onActivityResult.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_back:
                closeInput();
                finish();
                break;
            case R.id.iv_user_icon:
                selectedPhotoType = 0;
                ActionSheet.showSheet(this, this, null, "请选择");
                break;
            case R.id.iv_submit:
                commit();
                break;
            case R.id.company_address_city:
                Bundle bundle = new Bundle();
                bundle.putInt("fromFlag", FromFlag.FROM_MODIFY_COMPLETE_INFO);
                startActivity(ActivityFactory.ActivityType.ACTIVITY_PLACE_CHOOSE, this, bundle);
                break;
            case R.id.company_contact_upload_btn:
                selectedPhotoType = 1;
                ActionSheet.showSheet(this, this, null, "请选择");
                break;

            case R.id.btn_bind:
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                startActivityForResult(intent, 24);
                break;
            default:

                break;
        }

    }

    /**
     * The loop selects the spinner row whose label equals the saved scale. For example, a saved
     * value equal to companyScales[2] selects row 2 and stores that label. If nothing matches, the
     * selection and companyScale keep their earlier values.
     */
    private void initLayout(ModifyCompanyBean bean) {
        PicassoUD.loadImage(this, bean.getCompanyLogo(), R.drawable.default_icon, logo);
        address.setText(bean.getCompanyAddress());
        contact.setText(bean.getLinkMan());
        detailAddress.setText(bean.getCompanyAddress2());
        companyInfo.setText(bean.getIntro());
        PicassoUD.loadImage(this, bean.getCardPic(), R.drawable.icon_upload_btn, contactPic);
        email.setText(bean.getGeneralEmail());
        phoneNumber.setText(bean.getLoginName());

        for (int i = 0; i < companyScales.length; i++) {
            if (companyScales[i].equals(bean.getCompanyScale())) {
                companyScale = companyScales[i];
                mScale.setSelection(i, true);
            }
        }
        // The listener is attached after the initial selection. position indexes companyScales,
        // the same array given to the adapter, so spinner rows and labels line up.
        mScale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                       long id) {
                // The cast relies on each row being a TextView, which
                // android.R.layout.simple_spinner_item provides.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.gray));
                // 设置字体大小
                tv.setTextSize(14.0f);
                companyScale = companyScales[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Each case reads the parsed response for its flag from service.getData. Success is judged by
     * comparing the state string with "true"; otherwise the server's exception text is shown.
     */
    public void onRequestDataSuccess(int dataFlag, Object... datas) {
        closeWaitingDialog();
        switch (dataFlag) {
            case 1: // company scale dictionary
                // The dictionary response replaces the placeholder labels before the adapter is
                // built on them, so later indexing uses the server's list.
                DicBeanList bean = (DicBeanList) service.getData(dataFlag);
                companyScales = bean.getType();
                adapterScales = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                        companyScales);
                adapterScales.setDropDownViewResource(R.layout.adapter_company_scales);
                adapterScales.setDropDownViewResource(R.layout.adapter_company_scales);
                mScale.setAdapter(adapterScales);
                // The profile load starts only after the dictionary arrives, so initLayout can
                // match the saved scale against the real labels.
                param.put("accountID", company.getAccountID());
                param.put("passWord", company.getPassWord());
                controller.handleEvent(4, param);
                break;
            case 4: // company info
                companyBean = (ModifyCompanyBean) service.getData(dataFlag);
                if (companyBean.getState().equals("true")) {
                    initLayout(companyBean);
                } else {
                    ToastUtils.showMessage(ModifyCompanyInfoActivity.this, companyBean.getException());
                }
                break;
            case 5: // submit result
                ResponseBean responseBean = (ResponseBean) service.getData(dataFlag);
                if (responseBean.getState().equals("true")) {
                    ToastUtils.showMessage(this, "提交成功！");
                    // The screen closes only after a successful submit; a rejected submit keeps
                    // the form open for correction.
                    finish();
                } else {
                    ToastUtils.showMessage(ModifyCompanyInfoActivity.this, responseBean.getException());
                }
                break;
        }
    }

    /**
     * Any failed request closes the waiting dialog and shows a generic message; nothing is
     * retried.
     */
    public void onRequestDataFailed(int requestFlag, Object... datas) {
        closeWaitingDialog();
        ToastUtils.showMessage(this, "出错了....");
    }

    /**
     * The place picker returns its choice in the "place" extra. The address TextView it sets is
     * the value commit later validates and sends.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String place = (String) bundle.getSerializable("place");
            ToastUtils.showMessage(this, place);
            address.setText(place);
        }
        super.onNewIntent(intent);
    }

    /**
     * Button 0 starts the camera and button 1 opens the album list. Both are started for a result,
     * so the image comes back through onActivityResult.
     */
    @Override
    public void onClick(int whichButton) {
        closeInput();
        switch (whichButton) {
            case 0:
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The photo goes to the external storage root as "<current millis>.jpg".
                // EXTRA_OUTPUT makes the camera write there, and the path is kept in localPath.
                File file = new File(Environment.getExternalStorageDirectory(), String.valueOf(System.currentTimeMillis()) + ".jpg");
                localPath = file.getPath();
                Uri imageUri = Uri.fromFile(file);
                openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(openCameraIntent, 17);
                break;
            case 1:
                // Called before the album screen is opened, which returns the chosen file in its
                // "path" extra.
                delAllImageFiles();
                Intent getAlbum = new Intent(this, ImageListActivity.class);
                getAlbum.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(getAlbum, 9);
                break;
        }

    }

    /**
     * The checks run in form order, and the first one that fails shows a toast and stops. The logo
     * and card each pass if either a local pick or a server copy exists. The intro is optional.
     * Contact and email are trimmed, but the addresses are not.
     */
    private void commit() {
        if (StringUtils.isEmpty(localLogo) && StringUtils.isEmpty(companyBean.getCompanyLogo())) {
            ToastUtils.showMessage(this, "请选择公司LOGO");
            return;
        }

        String mAddress = address.getText().toString();
        if (StringUtils.isEmpty(mAddress)) {
            ToastUtils.showMessage(this, "请选择公司地址");
            return;
        }

        String mDetailAddress = detailAddress.getText().toString();
        if (StringUtils.isEmpty(mDetailAddress)) {
            ToastUtils.showMessage(this, "请填写公司详细地址");
            return;
        }

        String mIntro = companyInfo.getText().toString();

        String contactStr = contact.getText().toString().trim();
        if (StringUtils.isEmpty(contactStr)) {
            ToastUtils.showMessage(this, "请填写联系人姓名");
            return;
        }

        if (StringUtils.isEmpty(localCardpic) && StringUtils.isEmpty(companyBean.getCardPic())) {
            ToastUtils.showMessage(this, "请选择联系人名片");
            return;
        }
        String mEmail = email.getText().toString().trim();
        if (StringUtils.isEmpty(mEmail)) {
            ToastUtils.showMessage(this, "请填写邮箱");
            return;
        }

        // Cleared so the map is rebuilt from scratch; the image keys are added only for new local
        // picks.
        param.clear();
        param.put("accountID", company.getAccountID());
        param.put("passWord", company.getPassWord());
        if (!StringUtils.isEmpty(localLogo)) {
            param.put("companyLogo", localLogo);
        }
        param.put("companyAddress", mAddress);
        param.put("companyAddress2", mDetailAddress);
        param.put("companyScale", companyScale);
        param.put("intro", mIntro);
        param.put("linkMan", contactStr);
        if (!StringUtils.isEmpty(localCardpic)) {
            param.put("cardPic", localCardpic);
        }
        param.put("generalEmail", mEmail);
        // The token is derived by MD5Utils from the same account ID and password sent alongside
        // it.
        param.put("token", MD5Utils.getToken(company.getAccountID(), company.getPassWord()));
        showWaitingDialog("正在上传……");
        controller.handleEvent(5, param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The in-memory cache is cleared so a newly picked file is shown even if a cached bitmap
        // exists for that view.
        ImageLoader.getInstance().clearMemoryCache();
        switch (requestCode) {
            case 9: // get from album
                if (resultCode == RESULT_OK) {
                    if (selectedPhotoType == 0) {
                        localLogo = intent.getStringExtra("path");
                        ImageLoader.getInstance().displayImage("file:///" + localLogo, logo);
                    } else {
                        localCardpic = intent.getStringExtra("path");
                        ImageLoader.getInstance().displayImage("file:///" + localCardpic, contactPic);
                    }
                }

                break;
            case 17: // get from photo
                if (resultCode == RESULT_OK) {
                    if (selectedPhotoType == 0) {
                        localLogo = localPath;
                        ImageLoader.getInstance().displayImage("file:///" + localLogo, logo);
                    } else {
                        localCardpic = localPath;
                        ImageLoader.getInstance().displayImage("file:///" + localCardpic, contactPic);
                    }
                }

                break;

            // Only a successful phone change updates the label and the stored Company, so the next
            // load uses the new login name.
            case 24:
                if (resultCode == RESULT_OK) {
                    String phone = intent.getStringExtra("phone");
                    phoneNumber.setText(phone);
                    company.setLoginName(phone);
                    LocalSaveUtils.saveCompany(company);
                }

                break;
        }

    }
}
