/*
 * First step of company registration: it collects name, city, street address, principal and a
 * scale chosen from a server-supplied list. On start it asks AuthController for events 1, 2 and 3
 * and prefills the text fields from the locally saved draft. The city comes from a separate
 * place-chooser screen and returns through onNewIntent as the "place" extra. Next validates the
 * inputs into company, saves it as the draft and opens the second step with it. Back asks for
 * confirmation and returns to login.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.app.FromFlag;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.DicBeanList;
import com.sellalio.app.hzr.m.controller.AuthController;
import com.sellalio.app.hzr.m.service.AuthService;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.AlertDialogUtils;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 企业基本信息页面
 * 
 */
public class CompanyAuthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Has no adapter until event 1 returns the scale list.
     */
    @ViewInject(id = R.id.company_scale)
    Spinner mScale;

    @ViewInject(id = R.id.company_name)
    EditText mName;

    /**
     * Tapping opens the place chooser; the picked place is written here in onNewIntent.
     */
    @ViewInject(id = R.id.company_address_city)
    private TextView mCityTV;

    @ViewInject(id = R.id.company_address)
    EditText mAddress;

    @ViewInject(id = R.id.company_admin)
    EditText mAdmin;

    @ViewInject(id = R.id.reg_next_btn)
    Button mNextBtn;

    // -----for Spinner ---------//

    private String[] companyScales = { "类别一", "类别2", "类别3", "其他" };
    /**
     * Holds the first entry until the user picks another or a loaded entry matches the draft's
     * scale.
     */
    private String companyScale = companyScales[0];
    private ArrayAdapter<String> adapterScales;

    private String[] companyIndustries = { "类别一", "类别2", "类别3", "其他" };
    /**
     * No code here reassigns it, so checkInput stores this first entry; the same holds for
     * institution.
     */
    private String industry = companyIndustries[0];
    private ArrayAdapter<String> adapterIndustries;

    private String[] companyInstitutions = { "类别一", "类别2", "类别3", "其他" };
    private String institution = companyInstitutions[0];
    private ArrayAdapter<String> adapterInstitution;

    /**
     * Passed in under "company"; checkInput writes the validated fields into it.
     */
    Company company;

    /**
     * Prefills the text fields at start and later picks the spinner entry once the scale list
     * arrives.
     */
    Company savedCompany;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_company_auth);
        company = (Company) this.getIntent().getSerializableExtra("company");
        initViews();
        // The city field is made clickable here, after initViews.
        mCityTV.setOnClickListener(this);
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        header.headTitleTv.setText(R.string.company_auth1_title);
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headLeftIcon.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mScale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long arg3) {
                // Restyles the selected item view to gray at size 14. position indexes
                // companyScales, which by then holds the loaded list.
                TextView textView = (TextView) view;
                textView.setTextColor(getResources().getColor(R.color.gray));
                textView.setTextSize(14);
                companyScale = companyScales[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Requests three dictionary lists; onRequestDataSuccess handles only result type 1.
        controller.handleEvent(1);
        controller.handleEvent(2);
        controller.handleEvent(3);
    }

    private void initData() {
        savedCompany = LocalSaveUtils.loadRegCompany();
        if (null != savedCompany) {
            mName.setText(savedCompany.getCompanyName());
            mCityTV.setText(savedCompany.getCompanyCity());
            mAddress.setText(savedCompany.getCompanyInputAddr());
            mAdmin.setText(savedCompany.getPrincipal());

        } else {
            savedCompany = new Company();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.head_left_icon:
            AlertDialogUtils.showConfirmDiaLog(this, "确定要返回吗？", new AlertDialogUtils.Executor() {
                @Override
                public void execute() {
                    // Confirming leaves for login without saving this step's input.
                    startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, CompanyAuthActivity.this);
                }
            });
            break;

        case R.id.company_address_city:
            Bundle bundle = new Bundle();
            // The chooser gets FromFlag.FROM_COMPLETE_INFO under "fromFlag"; its answer arrives in
            // onNewIntent.
            bundle.putInt("fromFlag", FromFlag.FROM_COMPLETE_INFO);
            startActivity(ActivityFactory.ActivityType.ACTIVITY_PLACE_CHOOSE, this, bundle);
            break;

        case R.id.reg_next_btn:
            // 检查输入信息
            String errorMsg = checkInput();
            if ("".equals(errorMsg)) {
                // Saving the draft lets step two prefill and lets a later return restore this
                // step.
                LocalSaveUtils.saveRegCompany(company);
                startActivity(ActivityFactory.ActivityType.ACTIVITY_COMPANY_AUTH2, this, company);
            } else {
                // 错误提示
                ToastUtils.showMessage(this, errorMsg);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onRequestDataSuccess(int type, Object... params) {

        switch (type) {
        case 1:
            DicBeanList dicBeanList = (DicBeanList) service.getData(type);

            // Replaces the placeholder array, so spinner positions from now on index the server
            // list.
            companyScales = dicBeanList.getType();

            adapterScales = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, companyScales);
            adapterScales.setDropDownViewResource(R.layout.adapter_company_scales);
            adapterScales.setDropDownViewResource(R.layout.adapter_company_scales);
            mScale.setAdapter(adapterScales);
            // Selects the entry equal to the draft's scale; with duplicates the last match wins,
            // and with no match companyScale is not changed here.
            for (int i = 0; i < companyScales.length; i++) {
                if (companyScales[i].equals(savedCompany.getCompanyScale())) {
                    companyScale = companyScales[i];
                    mScale.setSelection(i, true);
                }
            }

            break;
        }
    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {
        // Every failed event shows the same message.
        ToastUtils.showMessage(this, "出错了....");
    }

    /**
     * Returns the first missing-field message, or "" when all pass. The address passes if the city
     * or the street is non-empty. Example: city "A" with street "" gives companyAddress "A".
     */
    private String checkInput() {
        String errorMsg = "";
        String name = mName.getText().toString().trim();
        String city = mCityTV.getText().toString().trim();
        String address = mAddress.getText().toString().trim();
        String admin = mAdmin.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            errorMsg = "机构名字不能为空";
        } else {

            company.setCompanyName(name);

            if (StringUtils.isEmpty(city) && StringUtils.isEmpty(address)) {
                errorMsg = "机构地址不能为空";
            } else {
                company.setCompanyCity(city);
                company.setCompanyInputAddr(address);
                // City and street are joined with no separator, e.g. "A" and "B 1" give "AB 1".
                company.setCompanyAddress(city + address);

                if (StringUtils.isEmpty(admin)) {
                    errorMsg = "机构负责人不能为空";
                } else {
                    company.setPrincipal(admin);

                    company.setCompanyScale(companyScale);

                    company.setIndustry(industry);

                    company.setInstitution(institution);

                }
            }
        }

        return errorMsg;
    }

    protected void onNewIntent(Intent intent) {
        Bundle b = intent.getExtras();
        if (null != b) {
            // The chosen place is shown as a toast and then put into the city field.
            String place = (String) b.getSerializable("place");
            ToastUtils.showMessage(this, place);
            mCityTV.setText(place);
        }
        super.onNewIntent(intent);
    }

}
