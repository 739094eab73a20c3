/*
 * Robolectric tests drive the company user-centre screen (UserFagment, built as an activity) and
 * the pages it opens: company info and phone editing, coupons, customer service, settings,
 * password, Alipay account, feedback and logout. A typical test creates an account with company(),
 * builds the centre with centre(), clicks a view and catches the activity it started with
 * next(...). It then types into fields, submits, and checks the latest toast, whether the page is
 * finishing, and server state read back through post(...). Clicks that go to the server are
 * followed by settle() before their toast is asserted. Checks made without settle() show that
 * validation happens before any request.
 */
package com.sellalio.app.hzr.m;

import static com.sellalio.app.hzr.m.CompanyOrdersTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.hzr.AppTestCase;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.WelcomeActivity;
import com.sellalio.app.hzr.m.activity.FindActivity;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.usercenter.activity.ChangeMMActivity;
import com.sellalio.app.hzr.m.usercenter.activity.ChangePhoneActivity;
import com.sellalio.app.hzr.m.usercenter.activity.ChangeZFBActivity;
import com.sellalio.app.hzr.m.usercenter.activity.CouponListActivity;
import com.sellalio.app.hzr.m.usercenter.activity.ExchangeCoupon;
import com.sellalio.app.hzr.m.usercenter.activity.FeedBackActivity;
import com.sellalio.app.hzr.m.usercenter.activity.KefuActivity;
import com.sellalio.app.hzr.m.usercenter.activity.ModifyCompanyInfoActivity;
import com.sellalio.app.hzr.m.usercenter.activity.SettingsActivity;
import com.sellalio.app.hzr.m.usercenter.activity.ShareMaActivity;
import com.sellalio.app.hzr.m.usercenter.fragment.UserFagment;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompanyCentreTest extends AppTestCase {

    /**
     * Builds the user centre through setup(), which runs create, start and resume, then calls
     * settle() before returning. The controller is returned rather than the activity so a test can
     * pause and resume the same instance.
     */
    private static ActivityController<UserFagment> centre() throws Exception {
        ActivityController<UserFagment> u = Robolectric.buildActivity(UserFagment.class).setup();
        settle();
        return u;
    }

    /**
     * Reads the text of the view with this id, searching from the activity's decor view through
     * CompanyOrdersTest.text.
     */
    private static String text(Activity a, int id) {
        return CompanyOrdersTest.text(a.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text straight on the view rather than sending key events. A view id that is not a
     * TextView fails the cast, and an id that is not on the screen gives a NullPointerException.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Posts the credentials to "mlogin" and parses the JSON response into a Company through
     * JsonUtils. Tests use it to show that a changed phone or password is accepted by the server.
     */
    private static Company login(String phone, String pw) throws Exception {
        return com.sellalio.app.hzr.s.util.JsonUtils.fromJson(post("mlogin", "loginName", phone, "passWord", pw).toString(), Company.class);
    }

    @Test
    public void profileSummaryShowsCountsAndAuthBadge() throws Exception {
        // The starting figures are 0 published, 1 coupon and unauthenticated. After one
        // recruitment, one redeemed code and an authentication request, the screen must show 1, 2
        // and authenticated.
        Company c = company();
        ActivityController<UserFagment> u = centre();
        assertEquals(c.getCompanyName(), text(u.get(), R.id.tv_user_name));
        assertEquals("已发布(0)次", text(u.get(), R.id.tv_public_count));
        assertEquals("1", text(u.get(), R.id.tv_quan));
        assertEquals("未认证", text(u.get(), R.id.iv_user_renz));
        recruitAndApply(c, order(c, "招聘中", day(3), "0"));
        post("addAccountCoupon", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "redeemCode", "HZR2026");
        post("sCompanyAuthentication", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "companyName", c.getCompanyName(),
                "@businessLicensePic", "licence");
        // The new figures are only expected after this pause and resume plus settle(), so the test
        // checks that the screen reloads when it resumes.
        u.pause().resume();
        settle();
        assertEquals("已发布(1)次", text(u.get(), R.id.tv_public_count));
        assertEquals("2", text(u.get(), R.id.tv_quan));
        assertEquals("已认证", text(u.get(), R.id.iv_user_renz));
        // The authentication state must also reach the company saved on the device, not just the
        // text on screen.
        assertEquals(1, LocalSaveUtils.loadCompany().getIsAuthentication());
    }

    @Test
    public void findTabListsCompanyEventsAndOpensOne() throws Exception {
        company();
        FindActivity f = Robolectric.buildActivity(FindActivity.class).setup().get();
        settle();
        ListView l = (ListView) f.findViewById(android.R.id.list);
        // Header rows are subtracted so that only event rows are counted: exactly one event.
        assertEquals(1, l.getAdapter().getCount() - l.getHeaderViewsCount());
        // The position passed to performItemClick counts header rows too. The row opened here must
        // carry actID=2 in its URL.
        l.performItemClick(null, 1, 0);
        Intent i = shadowOf(f).getNextStartedActivity();
        assertEquals(com.sellalio.app.hzr.m.activity.EventDetailActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("actUrl").contains("actID=2"));
    }

    @Test
    public void editCompanyInfoNeedsLogoThenSaves() throws Exception {
        Company c = company();
        UserFagment u = centre().get();
        u.findViewById(R.id.ll_companyinfo).performClick();
        ModifyCompanyInfoActivity m = next(u, ModifyCompanyInfoActivity.class);
        assertEquals("成都", text(m, R.id.company_address_city));
        // Submitting before any picture is chosen must be refused with a toast, without a server
        // round trip.
        m.findViewById(R.id.iv_submit).performClick();
        assertEquals("请选择公司LOGO", ShadowToast.getTextOfLatestToast());
        File pic = File.createTempFile("logo", ".jpg");
        // The bytes 0xFF 0xD8 open a JPEG file; the two bytes after them are filler.
        Files.write(pic.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2});
        // The logo and the contact upload each need a picture. For each one, the button opens a
        // chooser and m.onClick(1) picks its entry at index 1. The activity that starts is
        // answered with RESULT_OK and a "path" extra pointing at the temporary file.
        for (int id : new int[] {R.id.iv_user_icon, R.id.company_contact_upload_btn}) {
            m.findViewById(id).performClick();
            m.onClick(1);
            Intent album = shadowOf(m).getNextStartedActivity();
            shadowOf(m).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("path", pic.getPath()));
        }
        type(m, R.id.company_address, "天府大道1号");
        type(m, R.id.company_contact, "李经理");
        type(m, R.id.email, "hr@example.com");
        m.findViewById(R.id.iv_submit).performClick();
        settle();
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(m.isFinishing());
        // The saved values are read back from the server, and the logo path must show that the
        // file was uploaded.
        com.google.gson.JsonObject info = post("gCompanyInfo", "accountID", c.getAccountID(), "passWord", c.getPassWord());
        assertEquals("李经理", info.get("linkMan").getAsString());
        assertEquals("hr@example.com", info.get("generalEmail").getAsString());
        assertTrue(info.get("companyLogo").getAsString().contains("/upload/"));
    }

    @Test
    public void changePhoneFromCompanyInfo() throws Exception {
        company();
        UserFagment u = centre().get();
        u.findViewById(R.id.ll_companyinfo).performClick();
        ModifyCompanyInfoActivity m = next(u, ModifyCompanyInfoActivity.class);
        m.findViewById(R.id.btn_bind).performClick();
        // peek leaves the intent in the queue, so next(...) can still take it. The intent is kept
        // so that ChangePhoneActivity's result can be delivered to m later.
        Intent in = shadowOf(m).peekNextStartedActivity();
        ChangePhoneActivity p = next(m, ChangePhoneActivity.class);
        String phone = phone();
        type(p, R.id.et_0, phone);
        p.findViewById(R.id.btn_yanz).performClick();
        settle();
        // The verification code is typed only after the send-code click has settled.
        type(p, R.id.et_1, codeFor(phone));
        p.findViewById(R.id.btn_commit).performClick();
        settle();
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass results between separately built activities, so the phone
        // page's result code and intent are handed to m by hand. The phone field must then show
        // the new number.
        shadowOf(m).receiveResult(in, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals(phone, text(m, R.id.phone_number));
        // Logs in with the new phone and the account's existing password. Nothing is asserted on
        // the result.
        login(phone, "pw1234");
    }

    @Test
    public void couponsListedAndCodeRedeemed() throws Exception {
        Company c = company();
        UserFagment u = centre().get();
        u.findViewById(R.id.ll_51).performClick();
        CouponListActivity k = next(u, CouponListActivity.class);
        // The coupon list adapter is read from the activity's "arrAdapter" field. A new account
        // has one coupon.
        assertEquals(1, CompanyOrdersTest.<Object>adapter(k, "arrAdapter", 0).getCount());
        k.findViewById(R.id.excoupon).performClick();
        ExchangeCoupon e = next(k, ExchangeCoupon.class);
        type(e, R.id.et_code, "NOPE");
        e.findViewById(R.id.btn_exchange).performClick();
        settle();
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        // After "NOPE" is rejected, the lower-case form of the code accepted earlier as "HZR2026"
        // must succeed.
        type(e, R.id.et_code, "hzr2026");
        e.findViewById(R.id.btn_exchange).performClick();
        settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(e.isFinishing());
        // The server must now list two coupons for the account.
        assertEquals(2, post("couponList", "accountID", c.getAccountID(), "passWord", c.getPassWord()).getAsJsonArray("couponList").size());
    }

    @Test
    public void customerServiceDialsAndSharesQr() throws Exception {
        company();
        UserFagment u = centre().get();
        u.findViewById(R.id.ll_7).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent call = shadowOf(u).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        u.findViewById(R.id.ll_9).performClick();
        assertTrue(shadowOf(u).getNextStartedActivity().getStringExtra("url").endsWith("/m_agreement.html"));
        u.findViewById(R.id.ll_kefu).performClick();
        KefuActivity k = next(u, KefuActivity.class);
        k.findViewById(R.id.phone).performClick();
        assertEquals("tel:4000000000", shadowOf(k).getNextStartedActivity().getDataString());
        k.findViewById(R.id.weixin).performClick();
        ShareMaActivity s = next(k, ShareMaActivity.class);
        // The QR page only has to put some view into its content frame.
        assertTrue(((android.view.ViewGroup) s.findViewById(android.R.id.content)).getChildCount() > 0);
    }

    @Test
    public void settingsOpensPagesChecksVersionAndClearsCache() throws Exception {
        company();
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.tv_about).performClick();
        assertTrue(shadowOf(s).getNextStartedActivity().getStringExtra("url").endsWith("/about.html"));
        s.findViewById(R.id.tv_angree).performClick();
        assertTrue(shadowOf(s).getNextStartedActivity().getStringExtra("url").endsWith("/m_agreement.html"));
        // Clearing the cache reports success at once, with no settle().
        s.findViewById(R.id.rl_clean).performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        s.findViewById(R.id.tv_version).performClick();
        settle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // Lowering the installed versionName below the server's 1.0 makes the same check offer an
        // update instead of the "latest version" toast.
        shadowOf(s.getPackageManager()).getInternalMutablePackageInfo(s.getPackageName()).versionName = "0.9";
        s.findViewById(R.id.tv_version).performClick();
        settle();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.0", shadowOf(offer).getTitle());
        // Accepting the offer must open the download page as the intent's data.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("http://download.example:8080/down/app.html", shadowOf(s).getNextStartedActivity().getDataString());
    }

    @Test
    public void changePasswordChecksCurrentOne() throws Exception {
        Company c = company();
        UserFagment u = centre().get();
        u.findViewById(R.id.iv_user_settings).performClick();
        SettingsActivity s = next(u, SettingsActivity.class);
        s.findViewById(R.id.rl_changmm).performClick();
        ChangeMMActivity m = next(s, ChangeMMActivity.class);
        // A wrong current password must leave the page open.
        type(m, R.id.et_0, "wrong");
        type(m, R.id.et_1, "newpw99");
        m.findViewById(R.id.btn_zfb).performClick();
        settle();
        assertTrue(!m.isFinishing());
        type(m, R.id.et_0, "pw1234");
        m.findViewById(R.id.btn_zfb).performClick();
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(m.isFinishing());
        // After the change, the password saved on the device must equal the one a fresh login with
        // the new password returns.
        assertEquals(login(c.getLoginName(), "newpw99").getPassWord(), LocalSaveUtils.loadCompany().getPassWord());
    }

    @Test
    public void changeAlipayAccountChecksAndSaves() throws Exception {
        Company c = company();
        UserFagment u = centre().get();
        u.findViewById(R.id.iv_user_settings).performClick();
        SettingsActivity s = next(u, SettingsActivity.class);
        s.findViewById(R.id.rl_changzfb).performClick();
        ChangeZFBActivity z = next(s, ChangeZFBActivity.class);
        type(z, R.id.et_2, "李经理");
        type(z, R.id.et_0, "pay@example.com");
        type(z, R.id.et_1, "pay@example.cn");
        // The two account entries differ, so the toast is expected at once, before any request.
        z.findViewById(R.id.btn_zfb).performClick();
        assertEquals("两次支付宝账号不匹配", ShadowToast.getTextOfLatestToast());
        type(z, R.id.et_1, "pay@example.com");
        z.findViewById(R.id.btn_zfb).performClick();
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(z.isFinishing());
        assertEquals("pay@example.com", post("gCompanyInfo", "accountID", c.getAccountID(), "passWord", c.getPassWord())
                .get("alipayAccount").getAsString());
    }

    @Test
    public void feedbackNeedsTextThenSends() throws Exception {
        company();
        UserFagment u = centre().get();
        u.findViewById(R.id.iv_user_settings).performClick();
        SettingsActivity s = next(u, SettingsActivity.class);
        s.findViewById(R.id.rl_feedback).performClick();
        FeedBackActivity f = next(s, FeedBackActivity.class);
        // An empty submission is refused locally with a toast.
        f.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et, "希望增加发票功能");
        f.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
    }

    @Test
    public void logoutReturnsToWelcome() throws Exception {
        company();
        UserFagment u = centre().get();
        u.findViewById(R.id.iv_user_settings).performClick();
        SettingsActivity s = next(u, SettingsActivity.class);
        s.findViewById(R.id.btn_loginout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        settle();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing() && u.isFinishing());
        assertEquals("NO", com.sellalio.app.hzr.s.util.LocalSaveUtils.getUserAutoLoginFlag());
    }
}
