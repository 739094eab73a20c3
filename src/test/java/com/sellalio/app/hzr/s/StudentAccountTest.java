/*
 * Drives the student account screens under Robolectric against the live API. Each test starts from
 * a fresh phone number made by the shared helpers of StudentJobsTest, then clicks through login,
 * registration, password reset, the after-registration screen, profile completion and the
 * intention picker. Outcomes are read from the latest toast, the next started activity, the values
 * LocalSaveUtils holds, and for profile data a new api/userInfo read. Clicks that send a request
 * are asserted after settle(). Purely local checks, such as the empty-field and password-match
 * toasts, are asserted at once.
 */
package com.sellalio.app.hzr.s;

import static com.sellalio.app.hzr.s.StudentJobsTest.PW;
import static com.sellalio.app.hzr.s.StudentJobsTest.phone;
import static com.sellalio.app.hzr.s.StudentJobsTest.post;
import static com.sellalio.app.hzr.s.StudentJobsTest.s;
import static com.sellalio.app.hzr.s.StudentJobsTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellalio.app.hzr.AppTestCase;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.activity.ChoiceSchoolActivity;
import com.sellalio.app.hzr.s.activity.CompleteInfoActivity;
import com.sellalio.app.hzr.s.activity.ForgetPasswordActivity;
import com.sellalio.app.hzr.s.activity.JobIntentionActivity;
import com.sellalio.app.hzr.s.activity.LoginActivity;
import com.sellalio.app.hzr.s.activity.RegistrationActivity;
import com.sellalio.app.hzr.s.activity.RegistrationFinishActivity;
import com.sellalio.app.hzr.s.activity.WebViewActivity;
import com.sellalio.app.hzr.s.usercenter.activity.WebActivity;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.widget.tag.Tag;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Student account jobs: login, third-party login, register, forgot password, after-register screen, profile, intentions. */
@RunWith(RobolectricTestRunner.class)
public class StudentAccountTest extends AppTestCase {

    /**
     * Registers a new number by asking for a code and then calling userRegist with that number's
     * code and the shared PW. It returns the number without logging in, so callers start from a
     * registered but signed-out account.
     */
    private static String registered() throws Exception {
        String p = phone();
        post("api/sendVerificationCode", "phoneNumber", p, "oType", "1");
        post("api/userRegist", "phoneNumber", p, "passWord", PW, "verificationCode", codeFor(p), "operateType", "1");
        return p;
    }

    /**
     * Casts the view to EditText, so id must name an EditText on a. setText replaces any earlier
     * text, which lets a test retype a field.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * A good login must open MainActivity and also persist the session: the saved user, the phone
     * and password pair, the YES auto-login flag and the USER type.
     */
    @Test
    public void loginSavesUserAndOpensMain() throws Exception {
        String p = registered();
        LoginActivity a = StudentJobsTest.logIn(p, PW);
        assertEquals(MainActivity.class.getName(), started(a));
        assertEquals(p, LocalSaveUtils.loadUser().getLoginName());
        assertArrayEquals(new String[] {p, PW}, LocalSaveUtils.getSLoginInfo());
        assertEquals("YES", LocalSaveUtils.getUserAutoLoginFlag());
        assertEquals("USER", LocalSaveUtils.getLastLoginUserType());
    }

    /**
     * Empty fields are refused on the device, with no request sent. A wrong password goes to the
     * server and is refused there. In both cases no screen may be started.
     */
    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        String p = registered();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        a = StudentJobsTest.logIn(p, "wrong99");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * The page opened on the start host can get the logged-in student's phone. After it moves to
     * another host, the same lookup must give null.
     */
    @Test
    public void webPageGetsTheStudentOnlyOnItsStartHost() throws Exception {
        String p = registered();
        StudentJobsTest.logIn(p, PW);
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("url", "http://ht.app.example:8080/appggk/sign_in").putExtra("title", "签到")).setup().get();
        assertEquals(p, userInfo(w.getWebView()).get("phone").getAsString());
        // a link leads to another host's page
        w.getWebView().loadUrl("http://other.example/page.html");
        assertNull(userInfo(w.getWebView()));
    }

    /**
     * The test environment has no third-party sign-in service. The first toast is the prompt shown
     * on click, and the one after settle() is the failure. The flag check also passes when the
     * flag is unset, not only when it is NO.
     */
    @Test
    public void thirdPartyLoginWithoutSignInServiceStaysSignedOut() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.qq_login_btn).performClick();
        assertEquals("请先授权,然后再点击图标登陆.....", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("err", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(!"YES".equals(LocalSaveUtils.getUserAutoLoginFlag()));
    }

    @Test
    public void registerChecksCodeThenSavesUserAndOpensMain() throws Exception {
        String p = phone();
        RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        a.findViewById(R.id.argeement_register).performClick();
        Intent terms = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("url").endsWith("s_agreement.html"));
        // typed with a trailing space, as a keyboard leaves it
        type(a, R.id.reg_phone_number, p + " ");
        // The code request must succeed despite the trailing space. The saved user later has the
        // bare number, so the screen trims the field.
        a.findViewById(R.id.btn_verifycode).performClick();
        settle();
        assertEquals("验证码已下发，请注意查收", ShadowToast.getTextOfLatestToast());
        // Once a code is sent, its button stays disabled. The terms box starts ticked and keeps
        // submit enabled.
        assertTrue(!a.findViewById(R.id.btn_verifycode).isEnabled());
        assertTrue(((CheckBox) a.findViewById(R.id.reg_remark_ck)).isChecked());
        assertTrue(a.findViewById(R.id.reg_submit_btn).isEnabled());
        // Unticking the terms disables submit, and ticking again restores it before the password
        // and code are typed.
        a.findViewById(R.id.reg_remark_ck).performClick();
        assertTrue(!a.findViewById(R.id.reg_submit_btn).isEnabled());
        a.findViewById(R.id.reg_remark_ck).performClick();
        type(a, R.id.reg_password, PW);
        // Picks a code that cannot match the real one: if codeFor(p) is 000000 it types 111111,
        // otherwise it types 000000.
        type(a, R.id.verify_code, "000000".equals(codeFor(p)) ? "111111" : "000000");
        a.findViewById(R.id.reg_submit_btn).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code must not open any screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        type(a, R.id.verify_code, codeFor(p));
        a.findViewById(R.id.reg_submit_btn).performClick();
        settle();
        // With the real code, registration saves the new user and goes straight to MainActivity,
        // with no separate login step.
        assertEquals("注册成功.", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(a));
        assertEquals(p, LocalSaveUtils.loadUser().getLoginName());
    }

    @Test
    public void forgotPasswordSetsNewPassword() throws Exception {
        String p = registered();
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(a, R.id.fp_phone_number, p);
        a.findViewById(R.id.btn_verifycode).performClick();
        settle();
        type(a, R.id.verify_code, codeFor(p));
        type(a, R.id.fp_password, "newpass1");
        type(a, R.id.fp_re_password, "newpass2");
        a.findViewById(R.id.fp_submit_btn).performClick();
        // The mismatch between newpass1 and newpass2 is caught before any request, so no settle()
        // comes before this check.
        assertEquals(a.getString(R.string.password_not_equals), ShadowToast.getTextOfLatestToast());
        type(a, R.id.fp_re_password, "newpass1");
        a.findViewById(R.id.fp_submit_btn).performClick();
        settle();
        assertEquals("修改密码成功.", ShadowToast.getTextOfLatestToast());
        // Success goes back to LoginActivity, and the new password must then reach MainActivity.
        assertEquals(LoginActivity.class.getName(), started(a));
        assertEquals(MainActivity.class.getName(), started(StudentJobsTest.logIn(p, "newpass1")));
    }

    @Test
    public void registrationFinishShowsInviteCodeAndLeadsOn() throws Exception {
        JsonObject u = StudentJobsTest.student();
        RegistrationFinishActivity a = Robolectric.buildActivity(RegistrationFinishActivity.class).setup().get();
        // The invitation code is shown from the logged-in student's data as soon as setup
        // finishes.
        assertEquals(s(u, "invitationCode"), ((TextView) a.findViewById(R.id.reg_finish_invite_code)).getText().toString());
        a.findViewById(R.id.weixin_share_layout).performClick();
        a.findViewById(R.id.view_guide_btn).performClick();
        Intent guide = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getStringExtra("url").endsWith("help.html"));
        a.findViewById(R.id.head_right).performClick();
        Intent complete = shadowOf(a).getNextStartedActivity();
        assertEquals(CompleteInfoActivity.class.getName(), complete.getComponent().getClassName());
        // The profile screen is handed the user as a serializable extra.
        assertNotNull(complete.getSerializableExtra("user"));
        a = Robolectric.buildActivity(RegistrationFinishActivity.class).setup().get();
        a.findViewById(R.id.find_job_btn).performClick();
        assertEquals(MainActivity.class.getName(), started(a));
        // Leaving for the job list also records USER as the last login type.
        assertEquals("USER", LocalSaveUtils.getLastLoginUserType());
    }

    @Test
    public void completeInfoSavesNameSchoolCityAndIntentions() throws Exception {
        JsonObject u = StudentJobsTest.student();
        ActivityController<CompleteInfoActivity> screen = Robolectric.buildActivity(CompleteInfoActivity.class).setup();
        CompleteInfoActivity a = screen.get();
        // Visibility and the phone are read after settle(), once the profile request has run.
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.content_view).getVisibility());
        assertEquals(s(u, "loginName"), ((TextView) a.findViewById(R.id.complete_phone_number)).getText().toString());
        type(a, R.id.complete_info_name, "小李");
        type(a, R.id.complete_info_contact_email, "li.xiao01@mail.example.com");

        a.findViewById(R.id.complete_info_school).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        // The school picker is started for result with request code 22. Robolectric does not pass
        // results between activities, so the test builds the picker from that intent and hands its
        // result back with receiveResult.
        assertEquals(22, ask.requestCode);
        ChoiceSchoolActivity choose = Robolectric.buildActivity(ChoiceSchoolActivity.class, ask.intent).setup().get();
        type(choose, R.id.ed_school, "交通");
        ListView schools = (ListView) choose.findViewById(R.id.school);
        // Typing 交通 filters the list down to exactly one school, which the click then picks.
        assertEquals(1, schools.getCount());
        schools.performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(ask.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("西南交通大学", ((TextView) a.findViewById(R.id.complete_info_school)).getText().toString());

        // The city arrives as a new intent with a place extra, not as an activity result, so it
        // goes through the controller's newIntent.
        screen.newIntent(new Intent().putExtra("place", "重庆 渝中区"));
        assertEquals("重庆 渝中区", ((TextView) a.findViewById(R.id.contact_address_city)).getText().toString());

        a.findViewById(R.id.complete_add_btn).performClick();
        ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(JobIntentionActivity.class.getName(), ask.intent.getComponent().getClassName());
        // The intention picker answers with a list of ticked Tag objects under SELECTED_TAG. Id 12
        // is what the server later reports as jobIntentionID.
        Tag t = new Tag();
        t.setId(12);
        t.setTitle("现场");
        t.setChecked(true);
        ArrayList<Tag> picked = new ArrayList<Tag>();
        picked.add(t);
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED_TAG", picked));

        a.findViewById(R.id.head_right).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving leads on to RegistrationFinishActivity. Each field is then checked against a
        // fresh server read, not the screen.
        assertEquals(RegistrationFinishActivity.class.getName(), started(a));
        JsonObject me = post("api/userInfo", "accountID", s(u, "accountID"), "passWord", s(u, "passWord"));
        assertEquals("小李", s(me, "userName"));
        assertEquals("西南交通大学", s(me, "schoolName"));
        // The server stores the city followed by a | with nothing after it.
        assertEquals("重庆 渝中区|", s(me, "linkAddr"));
        assertEquals("li.xiao01@mail.example.com", s(me, "email"));
        // The chosen intention comes back as the string 12.
        assertEquals("12", s(me.getAsJsonArray("jobIntentionList").get(0).getAsJsonObject(), "jobIntentionID"));
    }

    @Test
    public void intentionPickerFillsFromServerAndReturnsTicks() throws Exception {
        StudentJobsTest.student();
        Tag kept = new Tag();
        kept.setId(11);
        kept.setChecked(true);
        ArrayList<Tag> before = new ArrayList<Tag>();
        before.add(kept);
        // Tag 11 is passed in already ticked, so the picker must show it checked on first draw.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), JobIntentionActivity.class).putExtra("SELECTED_TAG", before);
        JobIntentionActivity a = Robolectric.buildActivity(JobIntentionActivity.class, in).setup().get();
        settle();
        ListView groups = (ListView) a.findViewById(R.id.job_intent_list_view);
        ListAdapter rows = groups.getAdapter();
        // The server's intentions arrive as three groups. Each row holds its own grid of
        // checkboxes.
        assertEquals(3, rows.getCount());
        View row = rows.getView(0, null, groups);
        assertEquals("会展服务", ((TextView) row.findViewById(R.id.item_job_intention_type)).getText().toString());
        GridView grid = (GridView) row.findViewById(R.id.intentGroup);
        CheckBox first = (CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.intentName);
        CheckBox second = (CheckBox) grid.getAdapter().getView(1, null, grid).findViewById(R.id.intentName);
        assertTrue(first.isChecked());
        assertEquals("现场", second.getText().toString());
        // Ticking the second box (现场) adds it to the selection. OK returns RESULT_OK with both
        // tags: the earlier tick first and the new id 12 second.
        second.performClick();
        a.findViewById(R.id.job_intent_ok).performClick();
        @SuppressWarnings("unchecked")
        List<Tag> result = (List<Tag>) shadowOf(a).getResultIntent().getSerializableExtra("SELECTED_TAG");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(2, result.size());
        assertEquals(12, result.get(1).getId());
    }
}
