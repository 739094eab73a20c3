/*
 * Drives the company side through its screens with a backend that answers for real. It covers
 * SMS-code registration, login, password reset, two-step certification with picture uploads,
 * routing of the place chooser, qualification authentication, logout, and the web page's access to
 * the signed-in company. Screens are started and clicked through helpers of CompanyTestCase.
 * Wherever the server should have stored a result, the test checks it again with an api call
 * rather than trusting the screen.
 */
package com.sellalio.app.hzr.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.WelcomeActivity;
import com.sellalio.app.hzr.image.ImageListActivity;
import com.sellalio.app.hzr.m.activity.AuthFinishActivity;
import com.sellalio.app.hzr.m.activity.CompanyAuth2Activity;
import com.sellalio.app.hzr.m.activity.CompanyAuthActivity;
import com.sellalio.app.hzr.m.activity.ForgetPasswordActivity;
import com.sellalio.app.hzr.m.activity.IndexActivity;
import com.sellalio.app.hzr.m.activity.LoginActivity;
import com.sellalio.app.hzr.m.activity.MainActivity;
import com.sellalio.app.hzr.m.activity.NoticeRenZhenActivity;
import com.sellalio.app.hzr.m.activity.PlaceChooseActivity;
import com.sellalio.app.hzr.m.activity.RegisterActivity;
import com.sellalio.app.hzr.m.activity.WebViewActivity;
import com.sellalio.app.hzr.m.app.FromFlag;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.usercenter.activity.AuthenticationActivity;
import com.sellalio.app.hzr.m.usercenter.activity.ModifyCompanyInfoActivity;
import com.sellalio.app.hzr.m.usercenter.activity.SettingsActivity;
import com.sellalio.app.hzr.m.usercenter.fragment.UserFagment;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.widget.ImagePopup;
import com.sellalio.app.hzr.m.widget.ImagePreViewPopupWindow;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CompanyAccountTest extends CompanyTestCase {

    /**
     * An explicit intent for cls, built on the application context.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** A picture the album picker hands back under "path". */
    private static Intent picked() throws Exception {
        // A temporary file whose first two bytes are the JPEG start-of-image marker, FF D8,
        // followed by three filler bytes. The screens receive its absolute path as if a picture
        // had been picked.
        File f = File.createTempFile("pic", ".jpg");
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return new Intent().putExtra("path", f.getAbsolutePath());
    }

    /**
     * Confirms the most recently shown alert dialog with its positive button, then waits for any
     * request that the confirmation sends.
     */
    private static void confirm() throws InterruptedException {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void registersWithSmsCodeAndIsSignedIn() throws Exception {
        // The code is requested before it is read, so the backend has logged a code for this phone
        // by the time codeFor(phone) runs.
        String phone = phone();
        RegisterActivity a = start(RegisterActivity.class, intent(RegisterActivity.class));
        type(a, R.id.company_name, "蓉城会展");
        type(a, R.id.company_contact, "李四");
        type(a, R.id.auth_phone_number, phone);
        click(a, R.id.btn_verifycode);
        assertEquals("验证码发送成功", toast());
        type(a, R.id.verifycode, codeFor(phone));
        type(a, R.id.reg_password, "12345");
        click(a, R.id.reg_remark_ck);
        click(a, R.id.reg_submit_btn);
        // A five-character password is refused with the 6-to-16 message. The retry uses "abc12345
        // " with a trailing space, and the stored password is expected to be "abc12345" without
        // it.
        assertEquals("密码需要6到16位", toast());
        type(a, R.id.reg_password, "abc12345 ");
        click(a, R.id.reg_submit_btn);
        opened(a, MainActivity.class);
        assertEquals("abc12345", LocalSaveUtils.getMLoginInfo()[1]);
        Company c = LocalSaveUtils.loadCompany();
        assertEquals("蓉城会展", c.getCompanyName());
        assertEquals(phone, c.getLoginName());
        assertEquals("COMPANY", com.sellalio.app.hzr.s.util.LocalSaveUtils.getLastLoginUserType());
        // Logging in through the api with the trimmed password shows that the server also stored
        // it without the space.
        api("mlogin", "loginName", phone, "passWord", "abc12345");

        // the same phone cannot register twice
        a = start(RegisterActivity.class, intent(RegisterActivity.class));
        type(a, R.id.auth_phone_number, phone);
        click(a, R.id.btn_verifycode);
        // A second registration with the same phone is refused when the code is requested, before
        // any other field is checked.
        assertEquals("该手机号已注册", toast());
    }

    @Test
    public void logsInAndLoadsTheCompanyInfo() throws Exception {
        String phone = phone();
        registerCompany(phone);
        LoginActivity a = start(LoginActivity.class, intent(LoginActivity.class));
        type(a, R.id.phone_number, phone);
        type(a, R.id.password, "wrong1");
        click(a, R.id.login_btn);
        assertEquals("用户名或密码错误", toast());
        // A wrong password shows the error and opens no screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        type(a, R.id.password, "123456");
        click(a, R.id.login_btn);
        opened(a, MainActivity.class);
        Company c = LocalSaveUtils.loadCompany();
        // Expects the name that registerCompany gives the company: "测试公司" followed by the phone
        // from index 7. For an 11-digit phone such as 13800001234, that is "测试公司1234".
        assertEquals("测试公司" + phone.substring(7), c.getCompanyName());
        assertEquals(0, c.getIsAuthentication());
        assertEquals(phone, LocalSaveUtils.getMLoginInfo()[0]);
        assertEquals("YES", com.sellalio.app.hzr.s.util.LocalSaveUtils.getUserAutoLoginFlag());
        // the next login screen offers the saved account
        assertEquals(phone, text(start(LoginActivity.class, intent(LoginActivity.class)), R.id.phone_number));
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        String phone = phone();
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        click(login, R.id.forget_pwd_tv);
        // The reset screen is entered from the login screen's link, not started directly.
        ForgetPasswordActivity a = next(login, ForgetPasswordActivity.class);
        type(a, R.id.fp_phone_number, phone);
        click(a, R.id.btn_verifycode);
        // Requesting a code for an unregistered phone fails. The same screen is then reused after
        // registerCompany, without reopening it.
        assertEquals("该手机号未注册", toast());

        registerCompany(phone);
        click(a, R.id.btn_verifycode);
        type(a, R.id.verify_code, codeFor(phone));
        type(a, R.id.fp_password, "newpass1");
        click(a, R.id.fp_submit_btn);
        assertEquals("修改密码成功.", toast());
        opened(a, LoginActivity.class);
        // Logging in with the new password through the api shows that the server saved it.
        api("mlogin", "loginName", phone, "passWord", "newpass1");
    }

    /**
     * The draft Company carries password "123456", which the final mlogin call below uses to read
     * the certified company back from the server.
     */
    @Test
    public void certifiesACompanyInTwoStepsAndRegistersIt() throws Exception {
        String phone = phone();
        Company draft = new Company();
        draft.setPassWord("123456");
        ActivityController<CompanyAuthActivity> ctl = Robolectric.buildActivity(CompanyAuthActivity.class,
                intent(CompanyAuthActivity.class).putExtra("company", draft)).setup();
        CompanyAuthActivity a = ctl.get();
        settle();
        Spinner scale = (Spinner) a.findViewById(R.id.company_scale);
        assertEquals("20人以下", scale.getAdapter().getItem(0));

        click(a, R.id.company_address_city);
        Intent back = choosePlace(next(a, PlaceChooseActivity.class));
        assertEquals(CompanyAuthActivity.class.getName(), back.getComponent().getClassName());
        // The chosen place comes back as a new intent for the already open CompanyAuthActivity,
        // not as an activity result, so the test delivers it with newIntent.
        ctl.newIntent(back);
        String place = text(a, R.id.company_address_city);
        // The place text has the form "province,city," with a trailing comma. The server's
        // companyAddress is expected to be exactly this text followed by the street.
        assertTrue(place, place.matches("[^,]+,[^,]+,"));

        click(a, R.id.reg_next_btn);
        assertEquals("机构名字不能为空", toast());
        type(a, R.id.company_name, "天府礼仪");
        type(a, R.id.company_address, "人民南路1号");
        type(a, R.id.company_admin, "王五");
        click(a, R.id.reg_next_btn);
        CompanyAuth2Activity b = next(a, CompanyAuth2Activity.class);

        click(b, R.id.auth_submit_btn);
        assertEquals("名片不能为空", toast());
        click(b, R.id.company_contact_upload_btn);
        // Each upload button opens a popup. Clicking its select button starts ImageListActivity,
        // whose result returns the temporary picture under "path".
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_select).performClick();
        shadowOf(b).receiveResult(opened(b, ImageListActivity.class), Activity.RESULT_OK, picked());
        click(b, R.id.company_license_upload_btn);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_select).performClick();
        shadowOf(b).receiveResult(opened(b, ImageListActivity.class), Activity.RESULT_OK, picked());
        type(b, R.id.company_contact, "赵六");
        type(b, R.id.auth_phone_number, phone);
        click(b, R.id.btn_verifycode);
        type(b, R.id.verifycode, codeFor(phone));
        click(b, R.id.auth_submit_btn);
        assertEquals("注册成功", toast());
        AuthFinishActivity f = next(b, AuthFinishActivity.class);
        click(f, R.id.phone);
        // The call button starts an intent whose data is this tel: number.
        assertEquals("tel:4000000000", shadowOf(f).getNextStartedActivity().getDataString());
        click(f, R.id.weixin);
        opened(f, com.sellalio.app.hzr.m.usercenter.activity.ShareMaActivity.class);
        com.google.gson.JsonObject c = api("mlogin", "loginName", phone, "passWord", "123456");
        assertEquals("天府礼仪", c.get("companyName").getAsString());
        assertEquals(place + "人民南路1号", c.get("companyAddress").getAsString());
        assertEquals("20人以下", c.get("companyScale").getAsString());
        // both pictures are stored on the server
        for (String pic : new String[] {"cardPic", "businessLicensePic"}) {
            assertTrue(pic, c.get(pic).getAsString().contains("/upload/"));
        }
    }

    /** Picks the first province, then its first city; returns the intent that carries the place back. */
    private static Intent choosePlace(PlaceChooseActivity p) throws InterruptedException {
        // performItemClick(null, 0, 0) clicks the first row. On the province list it opens a
        // second PlaceChooseActivity for cities, and on the city list it starts the target screen
        // and finishes.
        android.widget.ListView list = (android.widget.ListView) p.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        PlaceChooseActivity cities = next(p, PlaceChooseActivity.class);
        list = (android.widget.ListView) cities.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        Intent back = shadowOf(cities).getNextStartedActivity();
        assertTrue(cities.isFinishing());
        return back;
    }

    @Test
    public void placeChosenForModifyInfoGoesBackToIt() throws Exception {
        // This fromFlag value routes the chosen place to ModifyCompanyInfoActivity, with the text
        // in the "place" extra.
        Intent i = intent(PlaceChooseActivity.class).putExtra("fromFlag", FromFlag.FROM_MODIFY_COMPLETE_INFO);
        Intent back = choosePlace(start(PlaceChooseActivity.class, i));
        assertEquals(ModifyCompanyInfoActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getStringExtra("place").matches("[^,]+,[^,]+,"));
    }

    @Test
    public void unauthenticatedCompanyIsSentToQualificationAuthentication() throws Exception {
        Company company = signIn(false);
        IndexActivity index = start(IndexActivity.class, intent(IndexActivity.class));
        click(index, R.id.find_btn);
        NoticeRenZhenActivity notice = next(index, NoticeRenZhenActivity.class);
        click(notice, R.id.btn_rezhen);
        AuthenticationActivity a = next(notice, AuthenticationActivity.class);
        // The authentication form opens already filled with the signed-in company's name.
        assertEquals(company.getCompanyName(), text(a, R.id.ins_name));

        click(a, R.id.reg_submit_btn);
        assertEquals("请选择营业执照或机构代码图片", toast());
        click(a, R.id.company_license_upload_btn);
        // The picker is a dialog. The child at index 2 of its root layout is clicked, and the
        // result that ImageListActivity returns carries the picture.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(a).receiveResult(opened(a, ImageListActivity.class), Activity.RESULT_OK, picked());
        type(a, R.id.ins_name, "天府会展有限公司");
        click(a, R.id.reg_submit_btn);
        assertEquals("上传成功", toast());
        assertTrue(a.isFinishing());
        // After a successful upload, the locally saved company has isAuthentication 2, and the
        // server answers with the submitted name and a non-empty licence picture.
        assertEquals(2, LocalSaveUtils.loadCompany().getIsAuthentication());
        com.google.gson.JsonObject auth = api("gCompanyAuthentication", "accountID", company.getAccountID(),
                "passWord", company.getPassWord());
        assertEquals("天府会展有限公司", auth.get("companyName").getAsString());
        assertFalse(auth.get("businessLicensePic").getAsString().isEmpty());

        // once submitted, the form is locked
        a = start(AuthenticationActivity.class, intent(AuthenticationActivity.class));
        // Reopening the screen after submitting shows the submit button disabled.
        assertFalse(a.findViewById(R.id.reg_submit_btn).isEnabled());
    }

    @Test
    public void cancelledCameraLeavesThePictureMissing() throws Exception {
        signIn(false);
        AuthenticationActivity a = start(AuthenticationActivity.class, intent(AuthenticationActivity.class));
        type(a, R.id.ins_name, "天府会展有限公司");
        click(a, R.id.company_license_upload_btn);
        // Finds the "拍照" option by its text. The camera's answer is then delivered as
        // RESULT_CANCELED with no data, so no picture is recorded and submitting fails with the
        // missing-picture message.
        find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "拍照").performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(a, R.id.reg_submit_btn);
        assertEquals("请选择营业执照或机构代码图片", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void logsOutFromSettings() throws Exception {
        signIn(true);
        // Set to "YES" first, so that the "NO" checked at the end proves logout cleared it.
        com.sellalio.app.hzr.s.util.LocalSaveUtils.saveUserAutoLoginFlag("YES");
        UserFagment centre = start(UserFagment.class, intent(UserFagment.class));
        click(centre, R.id.iv_user_settings);
        SettingsActivity s = next(centre, SettingsActivity.class);
        click(s, R.id.btn_loginout);
        confirm();
        opened(s, WelcomeActivity.class);
        assertTrue(s.isFinishing());
        // Logging out finishes both the settings screen and the user centre that opened it, and
        // leads to WelcomeActivity.
        assertTrue(centre.isFinishing());
        assertEquals("NO", com.sellalio.app.hzr.s.util.LocalSaveUtils.getUserAutoLoginFlag());
    }

    @Test
    public void webPageGetsTheCompanyOnlyOnItsStartHost() throws Exception {
        Company company = signIn(true);
        WebViewActivity w = start(WebViewActivity.class,
                intent(WebViewActivity.class).putExtra("url", "http://api.service.example:8080/ghtml/about.html"));
        // userInfo calls the page's hzr.getUserInfo("cb") and reads the JSON passed back to cb. On
        // the starting host, it carries the company's accountID.
        assertEquals(company.getAccountID(), userInfo(w.getWebView()).get("accountID").getAsString());
        // a link leads to another host's page
        w.getWebView().loadUrl("http://other.example/page.html");
        // After the web view loads a page on another host, getUserInfo leaves the callback
        // unanswered, so userInfo returns null.
        assertNull(userInfo(w.getWebView()));
    }

    @Test
    public void picturePopupsShowTheirViews() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // find is expected to locate the text set by setTitle inside the popup's content view. The
        // preview popup's content view must be an ImageView.
        ImagePopup choose = new ImagePopup(a);
        choose.setTitle("上传营业执照");
        find(choose.getContentView(), "上传营业执照");
        assertTrue(new ImagePreViewPopupWindow(a, a).getContentView() instanceof android.widget.ImageView);
    }
}
