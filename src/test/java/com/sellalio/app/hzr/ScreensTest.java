/*
 * Opens every listed screen with the intent extras it needs, then checks that it stays resumed,
 * finishes and starts another screen, or leaves its content empty, as its row marks. It also
 * drives both main screens through their four tabs. Before each test, logIn builds real data on
 * the backend with plain HTTP posts and stores the resulting ids and beans in IDS under the "$"
 * names that the SCREENS rows use. The @Config shadows replace Robolectric's TabHost and TabSpec
 * shadows with empty ones and stub the SDK sandbox check, so tab activities really start.
 */
package com.sellalio.app.hzr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.sellalio.app.hzr.m.bean.City;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.SimpleOrderBean;
import com.sellalio.app.hzr.m.usercenter.provider.result.EmployUser;
import com.sellalio.app.hzr.m.usercenter.utils.JSONUtil;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.usercenter.provider.result.CompanyOrderResult;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Every screen of the manifest opens with the extras its starters give it; both main screens switch tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScreensTest.RealTabHost.class, ScreensTest.RealTabSpec.class, ScreensTest.NoSdkSandbox.class})
public class ScreensTest extends AppTestCase {
    /** Robolectric's own TabHost shadow keeps tabs in a list and never starts their activities; these let the real one run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    // Registered in @Config next to RealTabHost. Because it defines no methods, every TabSpec call
    // runs the framework's own code and not a shadow's.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** LocalActivityManager launches tabs through ActivityThread, which asks the package manager about SDK sandbox activities. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority")
    public static class NoSdkSandbox {
        /**
         * ActivityThread consults this static check while it launches the activities that
         * LocalActivityManager hosts as tabs.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(android.content.Context c, Intent i) {
            // Answering false for every intent sends each tab activity down the ordinary launch
            // path.
            return false;
        }
    }

    // PW is the password for both the student and the company account that logIn registers, and
    // UserInfoActivity receives it as an extra. HELP is the page that the web-view screens load.
    private static final String PW = "secret1", HELP = "http://api.service.example:8080/ghtml/help.html";
    // Grows by one in every logIn, so each test registers unused numbers. When phones becomes 3,
    // the student is "13900000003" and the company is "13800000003", since %08d pads 3 to
    // "00000003".
    private static int phones = 0;

    // Rows with the empty key "" carry this Bundle. everyScreenOpens merges it whole with
    // putExtras and ignores the key, so the screen receives the int "fromFlag" = 1.
    private static Bundle fromFlag() {
        Bundle b = new Bundle();
        b.putInt("fromFlag", 1);
        return b;
    }

    /** (screen under com.sellalio.app.hzr, extra key, value, ...); "-": the code sets no content view, "!": a logged-in user is sent on */
    private static final Object[][] SCREENS = {
        {"!WelcomeActivity"}, {"AddressMapSelectedActivity"}, {"image.ImageListActivity"},
        {"m.activity.AppraiseActivity", "jobid", "$jobsL"},
        {"m.activity.AppraiseEmploy", "user", "$employ", "jobsId", "$jobsL"},
        {"m.activity.AuthFinishActivity"}, {"m.activity.ChocieDateActivity", "flag", 0},
        {"m.activity.ChoiceJobActivity", "city", new City()},
        {"m.activity.CityChooserActivity"},
        {"m.activity.CompanyAuthActivity", "company", new Company()},
        {"m.activity.CompanyAuth2Activity", "company", new Company()},
        {"m.activity.CreateJobActivity", "editJobInfo", new SimpleOrderBean()}, {"m.activity.CreateJobSuccessActivity", "sendType", "1"},
        {"m.activity.EventActivity"}, {"m.activity.EventDetailActivity", "actUrl", HELP},
        {"m.activity.FindActivity"}, {"m.activity.ForgetPasswordActivity"}, {"m.activity.IndexActivity"},
        {"m.activity.JobConfigActivity", "jobID", "$jobID", "sendType", "1"}, {"m.activity.JobDetailActivity", "jobId", "$jobsID"},
        {"m.activity.JobSignInActivity", "jobId", "$jobsID"}, {"m.activity.LoginActivity"}, {"m.activity.MipcaActivityCapture"},
        {"-m.activity.MyActivity"}, {"m.activity.NoticeRenZhenActivity"}, {"-m.activity.OrderActivity"},
        {"m.activity.PlaceChooseActivity", "", fromFlag()}, {"m.activity.RegisterActivity"},
        {"m.activity.ScanCodeSignInActivity", "jobId", "$jobsID", "jobDate", "$day"},
        {"m.activity.SelectUserSendMsgActivity", "jobId", "$jobsID"},
        {"m.activity.SendMessageActivity", "userList", new ArrayList<Object>()},
        {"m.activity.SiteControlActivity"}, {"m.activity.UserInfoActivity", "accountID", "$student", "passWord", PW},
        {"m.activity.UserLocationActivity", "jobsId", "$jobsID"}, {"m.activity.WebViewActivity", "url", HELP},
        {"m.usercenter.activity.AuthenticationActivity"},
        {"m.usercenter.activity.CancelOrderActivity", "index", 17, "content1", "$mOrder"},
        {"m.usercenter.activity.ChangeMMActivity"}, {"m.usercenter.activity.ChangePhoneActivity"},
        {"m.usercenter.activity.ChangeZFBActivity"}, {"m.usercenter.activity.CorpImageMainAcitivity"},
        {"m.usercenter.activity.CouponListActivity", "flag", true},
        {"m.usercenter.activity.EditJobActivity", "sendType", "1", "job", "$mOrder"},
        {"m.usercenter.activity.EmploymentListActivity", "index", 0}, {"m.usercenter.activity.EvaluationActivity"},
        {"m.usercenter.activity.ExchangeCoupon"}, {"m.usercenter.activity.FeedBackActivity"},
        {"m.usercenter.activity.KefuActivity", "jobId", "$jobsID"}, {"-m.usercenter.activity.MBaseActivity"},
        {"m.usercenter.activity.MessageActivity"},
        {"m.usercenter.activity.ModifyCompanyInfoActivity"}, {"m.usercenter.activity.MyPublicActivity", "index", 1},
        {"m.usercenter.activity.PayActivity", "jobsID", "$jobsID", "title", "支付预付款", "type", 0},
        {"m.usercenter.activity.PayOfflineActivity", "payType", "0", "payID", "1", "jobID", "$jobsID"},
        {"m.usercenter.activity.PersonListActivity", "index", "0", "orderID", "$jobsID", "jobsID", "$jobsID"},
        {"m.usercenter.activity.ReasonActivity", "jobID", "$jobsID"}, {"m.usercenter.activity.SearchActivity"},
        {"m.usercenter.activity.SettingsActivity"}, {"m.usercenter.activity.ShareMaActivity"},
        {"m.usercenter.activity.SubmitFinishActivity", "content", "ok"}, {"m.usercenter.fragment.UserFagment"},
        {"s.activity.ApplySuccessActivity", "job", new Job()},
        {"s.activity.ChoiceSchoolActivity", "school", new String[] {"四川大学"}},
        {"s.activity.CompleteInfoActivity", "user", "$user"},
        {"s.activity.CustomerServiceActivity", "jobId", "$jobsID"}, {"s.activity.EventActivity"},
        {"s.activity.EventDetailActivity", "actUrl", HELP},
        {"s.activity.FindActivity"}, {"s.activity.ForgetPasswordActivity"}, {"s.activity.GuideActivity"},
        {"s.activity.IndexActivity"}, {"s.activity.JobDetailActivity", "jobId", "$jobsID"},
        {"s.activity.JobIntentionActivity", "SELECTED_TAG", new ArrayList<Object>()}, {"s.activity.JobListActivity"},
        {"s.activity.JobMoreSearchActivity"}, {"s.activity.JobSearchResultActivity", "keyWords", "接待"},
        {"s.activity.ListJobActivity"}, {"s.activity.LoginActivity"}, {"s.activity.MyActivity"},
        {"s.activity.NewJobMoreSearchActivity"}, {"s.activity.PlaceChooseActivity", "", fromFlag()},
        {"s.activity.RegistrationActivity"}, {"s.activity.RegistrationFinishActivity"}, {"s.activity.SignInActivity"},
        {"s.activity.TrainActivity"}, {"s.activity.TrainInfoActivity", "trainId", "1"}, {"s.activity.TypeActivity"},
        {"s.activity.WebViewActivity", "url", HELP, "title", "新手指南"},
        {"s.usercenter.activity.AppraiseActivity", "order", "$sOrder"},
        {"s.usercenter.activity.AuthenticationActivity"}, {"s.usercenter.activity.BindPhoneActivity"},
        {"s.usercenter.activity.BindZFBActivity"}, {"s.usercenter.activity.ChangeMMActivity"},
        {"s.usercenter.activity.ChangePhoneActivity"}, {"s.usercenter.activity.ChangeZFBActivity"},
        {"s.usercenter.activity.CollectionActivity"}, {"s.usercenter.activity.CompanyInfoActivity", "companyId", "$company"},
        {"s.usercenter.activity.EnecgyPackListActivity"}, {"s.usercenter.activity.EvaluationActivity", "index", 0, "jobID", "$jobsID"},
        {"s.usercenter.activity.FeedBackActivity"}, {"-s.usercenter.activity.MBaseActivity"},
        {"s.usercenter.activity.MessageActivity"}, {"s.usercenter.activity.MessageDetailActivity", "message", "$message"},
        {"s.usercenter.activity.MoneyActivity"}, {"s.usercenter.activity.MoneyDetailActivity", "orderID", "$orderId", "salaryState", 0},
        {"s.usercenter.activity.MoneyListActivity", "index", 0},
        // left out: s.usercenter.activity.MyJobActivity, no starter (MyJobListAdapter:70 casts the RoundCornerImageView cb_pubitem
        // to TextView), and s.usercenter.activity.ResumeActivity, which StudentCentreTest opens
        {"s.usercenter.activity.MyPublicActivity", "index", 0}, {"s.usercenter.activity.MyRightsActivity"},
        {"s.usercenter.activity.MyinfoActivity"}, {"s.usercenter.activity.NoticeRenZhenActivity"},
        {"s.usercenter.activity.ReasonActivity", "data", "{}"},
        {"s.usercenter.activity.RightsActivity"},
        {"s.usercenter.activity.SendRightsActivity", "data", "$sOrder"},
        {"s.usercenter.activity.SettingsActivity"}, {"s.usercenter.activity.ShareActivity"},
        {"s.usercenter.activity.TXActivity"}, {"s.usercenter.activity.TrainActivity"},
        {"s.usercenter.activity.WebActivity", "url", HELP, "title", "新手指南"},
        {"s.usercenter.fragment.UserFagment"},
    };

    // Filled again by every logIn. A table value that is a key here, such as "$jobsID", is swapped
    // for the stored value, and any other value is used literally. The stored types are
    // deliberate: "$jobsL" is a Long and "$jobsID" a String for the same job, and "$sOrder" and
    // "$employ" are parsed beans that go through the Serializable branch.
    private static final Map<String, Object> IDS = new HashMap<String, Object>();

    // Builds one complete scenario on the backend. A student registers and completes a profile, a
    // company registers and publishes a one-day job three days ahead, and the student signs up for
    // it and receives a group message. Both sides then log in through the app's own login screens.
    // The order of calls matters because later calls read ids from earlier answers: the jobsID
    // comes from publishOrder, and the orderId that updateOrderState2 needs comes from jobSignUp.
    @Before
    public void logIn() throws Exception {
        // s is the student phone and m the company phone. Both share the counter value, which is
        // incremented once here.
        String s = "139" + String.format("%08d", ++phones), m = "138" + String.format("%08d", phones);
        // Asking for a code first makes the backend log it, and AppTestCase's log handler then
        // lets codeFor(s) return it on the next line. Without this call, codeFor would return
        // null.
        post("api/sendVerificationCode", "phoneNumber", s, "oType", "1");
        JsonObject u = post("api/userRegist", "phoneNumber", s, "passWord", PW, "verificationCode", codeFor(s));
        // The student's accountID and password pair, kept in one array so that each later student
        // call can pass them as the first four varargs.
        String[] su = {"accountID", u.get("accountID").getAsString(), "passWord", PW};
        post("api/editUserInfo", su[0], su[1], su[2], su[3], "realName", "张三", "sex", "1", "schoolName", "四川大学", "linkAddr", "四川|成都|武侯区");
        post("api/bindAlipay", su[0], su[1], su[2], su[3], "alipayAccount", s);
        post("hzrapi/sendVerificationCode", "phoneNumber", m, "oType", "3");
        JsonObject c = post("hzrapi/companyRegist", "loginName", m, "passWord", PW, "verificationCode", codeFor(m), "companyName", "会展公司");
        String[] cu = {"accountID", c.get("accountID").getAsString(), "passWord", PW};
        // An ISO date such as "2025-06-13" three days from today. It is the job's workDate, and
        // ScanCodeSignInActivity receives it as jobDate.
        String day = java.time.LocalDate.now().plusDays(3).toString();
        JsonObject o = post("hzrapi/publishOrder", cu[0], cu[1], cu[2], cu[3], "jobTitle", "签到接待", "jobList", "[{\"jobPositionID\":\"112\","
                + "\"jobPeople\":\"2\",\"cityID\":\"028\",\"jobAddr\":\"成都,武侯区\",\"jobsalary\":\"100\",\"workTime\":[{\"workDate\":\"" + day + "\",\"workTime\":\"09:00-17:00\",\"jobsalary2\":\"100\"}]}]");
        // Runs before jobSignUp, which uses the same jobsID.
        post("hzrapi/changeCheckState", cu[0], cu[1], cu[2], cu[3], "jobsID", o.get("jobsID").getAsString());
        JsonObject a = post("api/jobSignUp", su[0], su[1], su[2], su[3], "jobId", o.get("jobsID").getAsString());
        post("hzrapi/sendGroupMessage", cu[0], cu[1], cu[2], cu[3], "accountIDs", su[1], "messageContent", "明天九点到");
        // Uses both the job's jobsID and the orderId that jobSignUp returned for the student.
        post("hzrapi/updateOrderState2", cu[0], cu[1], cu[2], cu[3], "jobsID", o.get("jobsID").getAsString(), "orderID", a.get("orderId").getAsString());
        IDS.put("$day", day);
        IDS.put("$jobID", o.get("jobID").getAsString());
        IDS.put("$jobsID", o.get("jobsID").getAsString());
        // The same jobsID again, stored as a Long for the screens whose rows use "$jobsL", so
        // everyScreenOpens puts it with the long overload.
        IDS.put("$jobsL", o.get("jobsID").getAsLong());
        IDS.put("$orderId", a.get("orderId").getAsString());
        IDS.put("$student", su[1]);
        IDS.put("$company", cu[1]);
        // Logs in through the real login screens, so that the app, not the test, stores each
        // side's login state.
        logIn(com.sellalio.app.hzr.s.activity.LoginActivity.class, s);
        logIn(com.sellalio.app.hzr.m.activity.LoginActivity.class, m);
        // Read only after the student login above, so it reflects what that login saved.
        IDS.put("$user", com.sellalio.app.hzr.s.util.LocalSaveUtils.loadUser());
        // The company's first order as a raw JSON string. get(0) throws when jobList is empty,
        // which makes the whole @Before fail.
        IDS.put("$mOrder", post("hzrapi/companyOrderList", cu[0], cu[1], cu[2], cu[3]).getAsJsonArray("jobList").get(0).toString());
        // The student's first work item, parsed into a CompanyOrderResult bean, which
        // everyScreenOpens puts as a Serializable extra.
        IDS.put("$sOrder", JSONUtil.parseJSONString(post("api/myWorkList", su[0], su[1], su[2], su[3])
                .getAsJsonArray("workList").get(0).toString(), CompanyOrderResult.class));
        IDS.put("$employ", JSONUtil.parseJSONString(post("hzrapi/employmentList", cu[0], cu[1], cu[2], cu[3],
                "jobsID", o.get("jobsID").getAsString()).getAsJsonArray("userList").get(0).toString(), EmployUser.class));
        // The student's first message as a JSON string. It depends on the group message sent
        // earlier in this method, since get(0) fails on an empty list.
        IDS.put("$message", post("api/messageList", su[0], su[1], su[2], su[3]).getAsJsonArray("messageList").get(0).toString());
    }

    // Fills the phone and password fields of a freshly set-up login screen and clicks login.
    // settle then waits until the login request has answered and its result has been handled on
    // the main looper.
    private static void logIn(Class<? extends Activity> screen, String phone) throws Exception {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        ((EditText) a.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) a.findViewById(R.id.password)).setText(PW);
        a.findViewById(R.id.login_btn).performClick();
        settle();
    }

    private static JsonObject post(String api, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // No "&" goes before the first pair. Only values are URL-encoded, as UTF-8, so Chinese
            // text such as "张三" travels as percent escapes, while keys are sent as written.
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + api + ".shtml").openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST with the body written
        // below.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            JsonObject r = JsonParser.parseReader(in).getAsJsonObject();
            assertEquals(api + ": " + r, "true", r.get("state").getAsString());
            return r;
        }
    }

    // Catches each screen's failure and keeps going, so one run names every screen that broke
    // instead of stopping at the first.
    @Test
    public void everyScreenOpens() throws Exception {
        List<String> failed = new ArrayList<String>();
        // Each row holds the class name at index 0, followed by key and value pairs. That is why
        // the inner loop starts at 1 and steps by 2.
        for (Object[] row : SCREENS) {
            Intent intent = new Intent();
            for (int i = 1; i < row.length; i += 2) {
                // A string like "$jobsID" is looked up in IDS. A value not found there, such as
                // "1" or new City(), is used as it stands.
                Object v = IDS.containsKey(row[i + 1]) ? IDS.get(row[i + 1]) : row[i + 1];
                if (v instanceof Bundle) {
                    intent.putExtras((Bundle) v);
                } else if (v instanceof String) {
                    // The overload is chosen by the value's runtime type, so "index" given as "0"
                    // arrives as a String extra and "index" given as 0 arrives as an int extra.
                    // Each row must match the type the screen reads.
                    intent.putExtra((String) row[i], (String) v);
                } else if (v instanceof Integer) {
                    intent.putExtra((String) row[i], (Integer) v);
                } else if (v instanceof Long) {
                    intent.putExtra((String) row[i], (Long) v);
                } else if (v instanceof Boolean) {
                    intent.putExtra((String) row[i], (Boolean) v);
                } else {
                    // Anything else, such as a bean, an ArrayList or a String[], is put as a
                    // Serializable. This cast sits outside the try, so a value that is not
                    // Serializable stops the whole test rather than just adding to the failures.
                    intent.putExtra((String) row[i], (Serializable) v);
                }
            }
            try {
                // Strips a single leading "-" or "!" marker. For example, "-m.activity.MyActivity"
                // becomes "m.activity.MyActivity".
                String name = ((String) row[0]).replaceAll("^[-!]", "");
                // asSubclass throws for a class that is not an Activity, and the catch below
                // records that as this row's failure.
                Class<? extends Activity> c = Class.forName("com.sellalio.app.hzr." + name).asSubclass(Activity.class);
                // setClassName points the built intent at the screen itself. setup runs create,
                // start and resume with the extras above.
                Activity a = Robolectric.buildActivity(c, intent.setClassName(RuntimeEnvironment.getApplication(), c.getName())).setup().get();
                // Lets the requests a screen sends while starting answer and be handled before its
                // state is checked.
                settle();
                if (((String) row[0]).startsWith("!")) {
                    // "!" rows must finish and start another screen. After logIn, WelcomeActivity
                    // is expected to forward the logged-in user.
                    assertTrue("not sent on", a.isFinishing() && shadowOf(a).getNextStartedActivity() != null);
                } else {
                    assertTrue("not resumed", a.isResumed() && !a.isFinishing());
                }
                // Checked in both directions: "-" rows must have no child in the content frame,
                // and every other row must have at least one.
                assertEquals(((String) row[0]).startsWith("-"), ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() == 0);
            } catch (Throwable t) {
                failed.add(row[0] + ": " + t);
                t.printStackTrace();
            }
        }
        // The message counts the failures and lists each as "row name: exception".
        assertTrue(failed.size() + " screens failed:\n" + String.join("\n", failed), failed.isEmpty());
    }

    // In each row, index 0 is the main screen and indexes 1 to 4 are the activities expected for
    // tabs 0 to 3. Tab i is therefore checked against row[i + 1].
    @Test
    public void mainScreensSwitchTabs() throws Exception {
        String[][] tabsOf = {{"s.MainActivity", "s.activity.IndexActivity", "s.activity.JobListActivity", "s.activity.FindActivity",
            "s.usercenter.fragment.UserFagment"}, {"m.activity.MainActivity", "m.activity.IndexActivity",
            "m.usercenter.activity.MyPublicActivity", "m.activity.FindActivity", "m.usercenter.fragment.UserFagment"}};
        for (String[] row : tabsOf) {
            Class<?> c = Class.forName("com.sellalio.app.hzr." + row[0]);
            Activity a = Robolectric.buildActivity(c.asSubclass(Activity.class)).setup().get();
            settle();
            TabHost tabs = (TabHost) a.findViewById(R.id.tabhost);
            // getDeclaredField looks only at fields declared on the main screen's own class, not
            // on its superclasses. setAccessible is needed because the field is read from outside
            // that class.
            java.lang.reflect.Field f = c.getDeclaredField("mLocalActivityManager");
            f.setAccessible(true);
            // The expected count matches the four tab entries in each row.
            assertEquals(4, tabs.getTabWidget().getTabCount());
            // Visiting 1, 2, 3 and then 0 makes every click change the tab. It ends by returning
            // to tab 0, which was already shown when the screen opened.
            for (int i : new int[] {1, 2, 3, 0}) {
                tabs.getTabWidget().getChildTabViewAt(i).performClick();
                settle();
                assertEquals(i, tabs.getCurrentTab());
                // Reads the LocalActivityManager again after each click so it returns the activity
                // of the tab just chosen.
                Activity tab = ((android.app.LocalActivityManager) f.get(a)).getCurrentActivity();
                assertEquals("com.sellalio.app.hzr." + row[i + 1], tab.getClass().getName());
                // The tab must be resumed, and the TabHost must show exactly that activity's decor
                // view and have it on screen.
                assertTrue(tab.isResumed() && tabs.getCurrentView() == tab.getWindow().getDecorView() && tabs.getCurrentView().isShown());
            }
        }
    }
}
