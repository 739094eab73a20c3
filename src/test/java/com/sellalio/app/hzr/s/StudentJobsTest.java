/*
 * Drives the student app's job screens under Robolectric against a live local API server, seeding
 * the server data each test needs first. The static helpers post form requests and build
 * companies, published jobs and a signed-in student. Each test then opens an activity, acts on its
 * views, and checks the views, toasts, started intents or server state. The static category fields
 * on MainActivity are shared by every test in the JVM, so they are reset after each one.
 */
package com.sellalio.app.hzr.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellalio.app.hzr.AppTestCase;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.CityChooserActivity;
import com.sellalio.app.hzr.m.bean.City;
import com.sellalio.app.hzr.m.bean.JobInfo;
import com.sellalio.app.hzr.m.bean.WorkTime;
import com.sellalio.app.hzr.m.usercenter.activity.ShareMaActivity;
import com.sellalio.app.hzr.map.LocationService;
import com.sellalio.app.hzr.s.activity.CustomerServiceActivity;
import com.sellalio.app.hzr.s.activity.IndexActivity;
import com.sellalio.app.hzr.s.activity.JobDetailActivity;
import com.sellalio.app.hzr.s.activity.JobListActivity;
import com.sellalio.app.hzr.s.activity.ListJobActivity;
import com.sellalio.app.hzr.s.activity.LoginActivity;
import com.sellalio.app.hzr.s.activity.NewJobMoreSearchActivity;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.usercenter.activity.CompanyInfoActivity;
import com.sellalio.app.hzr.s.util.JsonUtils;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Student job jobs: main shell, home, browse/filter, city, search, detail, company profile, customer service. */
@RunWith(RobolectricTestRunner.class)
public class StudentJobsTest extends AppTestCase {
    /**
     * Password used for every student and company account these helpers create, so logIn can reuse
     * it.
     */
    static final String PW = "secret1";
    /**
     * City ID that student() saves locally together with the name 重庆; jobs published with this ID
     * are expected in that student's lists.
     */
    static final String CITY = "023";
    /**
     * One shared generator feeds both phone() and tag(), so numbers and tags vary from run to run.
     */
    private static final Random RND = new Random();

    // ---- shared setup (also used by StudentAccountTest and ApplyTest) ----

    static JsonObject post(String api, String... kv) throws Exception {
        // Pairs are read two at a time as key then value, so kv must have even length; an odd
        // count makes kv[i + 1] throw. Only values are URL-encoded, and the first pair gets no
        // leading ampersand.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // Every API name maps to a .shtml path on the local server, for example "api/jobDetail"
        // becomes api/jobDetail.shtml.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + api + ".shtml").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes("UTF-8"));
        }
        // The \A delimiter makes next() return the whole response body as one token; an empty body
        // makes next() throw, and a body that is not a JSON object fails at getAsJsonObject.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }

    /**
     * Builds an 11-digit number from the fixed prefix plus eight zero-padded random digits, e.g.
     * nextInt giving 4321 yields 15700004321, so each test registers a fresh account.
     */
    static String phone() {
        return "157" + String.format("%08d", RND.nextInt(100000000));
    }

    /**
     * Gson's get returns null for an absent key, so a missing field surfaces here as a
     * NullPointerException rather than an empty string.
     */
    static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    /** A company registered and profiled the way the company app does it; returns its login answer. */
    static JsonObject company(String name, String address) throws Exception {
        // Three calls run in order: request a code with oType 3, register with that code, then set
        // the address using the account ID and password from the registration answer. The
        // registration answer is what is returned.
        String m = phone();
        post("hzrapi/sendVerificationCode", "phoneNumber", m, "oType", "3");
        JsonObject c = post("hzrapi/companyRegist2", "companyName", name, "linkMan", "王经理", "loginName", m,
                "verificationCode", codeFor(m), "passWord", PW, "token", "token");
        post("api/editCompanyInfo", "accountID", s(c, "accountID"), "passWord", s(c, "passWord"), "companyAddress", address);
        return c;
    }

    /** Publishes one position as CreateJobActivity + JobConfigActivity do; returns its jobsID. */
    static String publish(JsonObject c, String title, int position, String salary, String city) throws Exception {
        // The job is built as a bean and serialized as a one-element list, because publishOrder
        // takes the positions as a JSON array in the jobList field.
        JobInfo j = new JobInfo();
        j.setJobTitle(title);
        j.setJobsalary(salary);
        j.setJobPositionID(position);
        j.setJobAddr("解放碑步行街");
        j.setJobDescribe("引导来宾");
        j.setJobPeople(2);
        City ct = new City();
        ct.setCityID(city);
        j.setCity(ct);
        WorkTime w = new WorkTime();
        // The single work date is three days (3 × 86400000 ms) after now, formatted as yyyy-MM-dd.
        w.setWorkDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 3 * 86400000L)));
        j.setWorkTime(Collections.singletonList(w));
        JsonObject o = post("api/publishOrder", "accountID", s(c, "accountID"), "passWord", s(c, "passWord"), "sendType", "1",
                "checkState", "1", "jobTitle", title, "jobList", JsonUtils.toJson(Collections.singletonList(j)));
        // The jobsID from the publish answer is passed straight to changeCheckState before being
        // returned.
        post("api/changeCheckState", "accountID", s(c, "accountID"), "passWord", s(c, "passWord"), "jobsID", s(o, "jobsID"));
        return s(o, "jobsID");
    }

    /** A student registered on the server, in CITY, signed in through the login screen; returns the register answer. */
    static JsonObject student() throws Exception {
        // Registration uses oType 1 and operateType 1, unlike the company flow's oType 3.
        String p = phone();
        post("api/sendVerificationCode", "phoneNumber", p, "oType", "1");
        JsonObject u = post("api/userRegist", "phoneNumber", p, "passWord", PW, "verificationCode", codeFor(p), "operateType", "1");
        City city = new City();
        city.setCityID(CITY);
        city.setCityName("重庆");
        // The city is saved locally before logging in, so screens opened later start from CITY.
        LocalSaveUtils.saveCity(city);
        // Clears any category a previous test left in the static field before the student's
        // screens are opened.
        MainActivity.CATEGORY_ID = 0;
        logIn(p, PW);
        return u;
    }

    static LoginActivity logIn(String phone, String pw) throws Exception {
        // Logs in through the real login screen rather than the API, so the app keeps whatever
        // login state that screen stores.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) a.findViewById(R.id.password)).setText(pw);
        a.findViewById(R.id.login_btn).performClick();
        settle();
        return a;
    }

    /**
     * Reads the job as the given viewer; tests use it to check isCollect and serviceList on the
     * server side.
     */
    static JsonObject jobDetail(String jobsID, String viewer) throws Exception {
        return post("api/jobDetail", "jobId", jobsID, "accountID", viewer);
    }

    /** The job titles a job list shows. */
    static List<String> titles(Activity a, int listId) {
        // Rows are read from the adapter, not from the rendered views, so the order is the list's
        // data order.
        ListView lv = (ListView) a.findViewById(listId);
        List<String> r = new ArrayList<String>();
        // Starts after the header rows so only job items are cast to Job; with one header and
        // three jobs, getCount is 4 and i runs 1 to 3.
        for (int i = lv.getHeaderViewsCount(); i < lv.getCount(); i++) {
            r.add(((Job) lv.getItemAtPosition(i)).getJobTitle());
        }
        return r;
    }

    static String started(Activity a) {
        // Robolectric removes the intent it returns, so a second call sees the next one; with no
        // started activity, getComponent on null throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static String tag() {
        // Base 36 of a value below one million, e.g. 1000 becomes "rs". Appended to titles and
        // names so contains and indexOf checks don't match rows left over from other runs.
        return Integer.toString(RND.nextInt(1000000), 36);
    }

    /**
     * The category fields are static, so a value one test sets (listJob sets category 2) would
     * otherwise reach the next test's screens.
     */
    @After
    public void forgetCategory() {
        MainActivity.CATEGORY_ID = 0;
        MainActivity.CATEGORY_NAME = "工作列表";
    }

    // ---- jobs ----

    @Test
    public void mainShellOpensHomeStartsLocationAndAsksBeforeExit() throws Exception {
        // Logs in first so the shell starts as a signed-in student.
        student();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The shell is expected to start the location service as soon as it is set up.
        assertEquals(LocationService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        TabHost tabs = (TabHost) main.findViewById(R.id.tabhost);
        assertTrue(shadowOf(tabs).getSpecByTag("3") != null);
        // Static jump switches the shell's TabHost, shown here by tab index 1.
        MainActivity.jump(1);
        assertEquals(1, tabs.getCurrentTab());
        // Zeroing the last-exit time makes the next back press count as the first, so it shows the
        // prompt toast instead of closing.
        MainActivity.mExitTime = 0;
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /**
     * The group message from the company to this student's account ID is sent before the home
     * screen opens, so the unread badge shows VISIBLE.
     */
    @Test
    public void homeShowsAdvertsCategoriesHotJobsAndUnreadBadge() throws Exception {
        JsonObject u = student();
        JsonObject c = company("会展公司" + tag(), "观音桥");
        String title = "签到" + tag();
        String id = publish(c, title, 112, "150", CITY);
        post("hzrapi/sendGroupMessage", "accountID", s(c, "accountID"), "passWord", s(c, "passWord"),
                "accountIDs", s(u, "accountID"), "messageTitle", "通知", "messageContent", "明早八点集合");
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        settle();
        assertEquals("重庆", ((TextView) a.findViewById(R.id.city_tv)).getText().toString());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.advert_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.new_message_iv).getVisibility());
        ListView hot = (ListView) a.findViewById(R.id.hot_job_list);
        // The position passed to performItemClick is the index within titles(), which starts after
        // the header rows.
        int at = titles(a, R.id.hot_job_list).indexOf(title);
        hot.performItemClick(null, at, at);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(id, detail.getStringExtra("jobId"));
        GridView grid = (GridView) a.findViewById(R.id.category_grid);
        // The grid holds three categories; tapping position 1 is expected to store category ID 2
        // and its name in the static fields, then open ListJobActivity.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("翻译导游", grid.getAdapter().getItem(1));
        grid.performItemClick(null, 1, 1);
        assertEquals(2, MainActivity.CATEGORY_ID);
        assertEquals("翻译导游", MainActivity.CATEGORY_NAME);
        assertEquals(ListJobActivity.class.getName(), started(a));
    }

    /**
     * Switches the saved city to 020 with the name 广州, so only jobs published with that city ID
     * are compared.
     */
    @Test
    public void jobListSortsByPayAndTimeAndOpensDetail() throws Exception {
        student();
        City gz = new City();
        gz.setCityID("020");
        gz.setCityName("广州");
        LocalSaveUtils.saveCity(gz);
        JsonObject c = company("礼仪公司" + tag(), "解放碑");
        String rich = "高薪" + tag(), late = "新岗" + tag();
        publish(c, rich, 123, "9999", "020");
        // The sleep puts more than a second between the two publishes, so the time sort has
        // distinct times and late ranks above rich.
        Thread.sleep(1100);
        String lateId = publish(c, late, 111, "90", "020");
        JobListActivity a = Robolectric.buildActivity(JobListActivity.class).setup().get();
        settle();
        // The default order puts the newest job first; the pay button moves the 9999 job to the
        // top and the time button restores the newest first.
        assertEquals(late, titles(a, android.R.id.list).get(0));
        a.findViewById(R.id.pay_job_btn).performClick();
        settle();
        assertEquals(rich, titles(a, android.R.id.list).get(0));
        a.findViewById(R.id.time_job_btn).performClick();
        settle();
        assertEquals(late, titles(a, android.R.id.list).get(0));
        ((ListView) a.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        assertEquals(lateId, shadowOf(a).getNextStartedActivity().getStringExtra("jobId"));
    }

    @Test
    public void listJobKeepsHomeCategoryAndPopupFillsAndFilters() throws Exception {
        student();
        JsonObject c = company("旅行社" + tag(), "朝天门");
        String reception = "接机" + tag(), translate = "口译" + tag(), guide = "导游" + tag();
        publish(c, reception, 111, "100", CITY);
        publish(c, translate, 211, "300", CITY);
        publish(c, guide, 221, "200", CITY);
        // Sets the category the way a home grid tap does, so the screen opens filtered to category
        // 2 and shows its name as the title.
        MainActivity.CATEGORY_ID = 2;
        MainActivity.CATEGORY_NAME = "翻译导游";
        ListJobActivity a = Robolectric.buildActivity(ListJobActivity.class).setup().get();
        settle();
        assertEquals("翻译导游", ((TextView) a.findViewById(R.id.job_list_title)).getText().toString());
        List<String> shown = titles(a, android.R.id.list);
        assertTrue(shown.contains(translate) && shown.contains(guide));
        assertFalse(shown.contains(reception));

        // The filter popup shows four entries on the left; picking left entry 2 fills the right
        // list with two entries, and picking right entry 1 narrows the list to that sub-type.
        a.findViewById(R.id.all_job_btn).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView left = (ListView) pop.findViewById(R.id.lv1);
        assertEquals(4, left.getAdapter().getCount());
        left.performItemClick(null, 2, 2);
        ListView right = (ListView) pop.findViewById(R.id.lv2);
        assertEquals(2, right.getAdapter().getCount());
        right.performItemClick(null, 1, 1);
        settle();
        assertEquals("导游", ((TextView) a.findViewById(R.id.all_job_tv)).getText().toString());
        shown = titles(a, android.R.id.list);
        assertTrue(shown.contains(guide));
        assertFalse(shown.contains(translate));
    }

    @Test
    public void cityChooserSwitchesTheJobList() throws Exception {
        student();
        JsonObject c = company("京城会展" + tag(), "国贸");
        String beijing = "北京岗" + tag();
        publish(c, beijing, 121, "200", "010");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is given MainActivity as parent before setup, as in the shell's tabs, so the
        // city chooser request is recorded on the parent with request code 19.
        ActivityController<JobListActivity> tab = Robolectric.buildActivity(JobListActivity.class);
        shadowOf(tab.get()).setParent(main);
        JobListActivity list = tab.setup().get();
        settle();
        assertFalse(titles(list, android.R.id.list).contains(beijing));
        list.findViewById(R.id.city_layout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(19, ask.requestCode);
        CityChooserActivity chooser = Robolectric.buildActivity(CityChooserActivity.class, ask.intent).setup().get();
        settle();
        ListView cities = (ListView) chooser.findViewById(R.id.city_list);
        // Scans every row and keeps the last one equal to 北京; at stays -1 if none matches.
        int at = -1;
        for (int i = 0; i < cities.getCount(); i++) {
            at = "北京".equals(cities.getItemAtPosition(i)) ? i : at;
        }
        cities.performItemClick(null, at, at);
        assertTrue(chooser.isFinishing());
        // Robolectric does not route the chooser's result back to a tab child, so the code, result
        // and data are handed to onTabActivityResult by hand.
        list.onTabActivityResult(19, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle();
        assertEquals("北京", ((TextView) list.findViewById(R.id.city_tv)).getText().toString());
        // Picking a city also saves it locally, so later screens and helpers read city 010.
        assertEquals("010", LocalSaveUtils.getCity().getCityID());
        assertTrue(titles(list, android.R.id.list).contains(beijing));
    }

    @Test
    public void keywordSearchListsOnlyMatchingJobs() throws Exception {
        student();
        JsonObject c = company("翻译社" + tag(), "南坪");
        // The search word sits only in the hit's title, wrapped in a random tag, so exactly one
        // job should match it.
        String word = "搜" + tag() + "索";
        String hit = "同传" + word;
        String hitId = publish(c, hit, 211, "500", CITY);
        publish(c, "陪同" + tag(), 212, "300", CITY);
        NewJobMoreSearchActivity a = Robolectric.buildActivity(NewJobMoreSearchActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.keyWords)).setText(word);
        a.findViewById(R.id.btn_search).performClick();
        settle();
        assertEquals(Collections.singletonList(hit), titles(a, android.R.id.list));
        ((ListView) a.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        assertEquals(hitId, shadowOf(a).getNextStartedActivity().getStringExtra("jobId"));
    }

    /**
     * Collecting is toggled twice and checked on the server after each toast, through jobDetail's
     * isCollect as "1" then "0".
     */
    @Test
    public void jobDetailCollectsAsksSharesAndOpensCompany() throws Exception {
        JsonObject u = student();
        String me = s(u, "accountID");
        JsonObject c = company("展览公司" + tag(), "江北");
        String title = "礼仪" + tag();
        String id = publish(c, title, 123, "180", CITY);
        JobDetailActivity a = Robolectric.buildActivity(JobDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("jobId", id)).setup().get();
        settle();
        assertTrue(((TextView) a.findViewById(R.id.detail_job_title)).getText().toString().startsWith(title));
        assertEquals(s(c, "companyName"), ((TextView) a.findViewById(R.id.detail_company_name)).getText().toString());

        a.findViewById(R.id.job_fav_btn).performClick();
        settle();
        assertEquals("收藏成功.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", s(jobDetail(id, me), "isCollect"));
        a.findViewById(R.id.job_fav_btn).performClick();
        settle();
        assertEquals("取消收藏成功.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", s(jobDetail(id, me), "isCollect"));

        ((EditText) a.findViewById(R.id.detail_question)).setText("需要穿正装吗");
        a.findViewById(R.id.submit_question_btn).performClick();
        settle();
        assertEquals("提交成功..", ShadowToast.getTextOfLatestToast());
        // The test reads the first serviceList entry, since this job's only question comes from
        // the submit step above.
        JsonElement qa = jobDetail(id, me).getAsJsonArray("serviceList").get(0);
        assertEquals("需要穿正装吗", s(qa.getAsJsonObject(), "question"));

        a.findViewById(R.id.job_share_btn).performClick();
        settle();
        assertEquals("提交成功..", ShadowToast.getTextOfLatestToast());

        // The company link passes the company's account ID as the companyId extra.
        a.findViewById(R.id.company_info_layout).performClick();
        Intent company = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(s(c, "accountID"), company.getStringExtra("companyId"));
    }

    /**
     * The header menu's first row collects the job; after that the same row reads 取消收藏 and
     * uncollects it. The CheckBox is checked to mirror each change.
     */
    @Test
    public void jobDetailMenuCollectTurnsIntoCancel() throws Exception {
        String me = s(student(), "accountID");
        String id = publish(company("展览公司" + tag(), "江北"), "礼仪" + tag(), 123, "180", CITY);
        JobDetailActivity a = Robolectric.buildActivity(JobDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("jobId", id)).setup().get();
        settle();
        a.findViewById(R.id.head_right).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_dialog);
        // The row view comes from the adapter's getView and is passed to performItemClick, so the
        // click handler gets a real row.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        settle();
        assertEquals("收藏成功.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", s(jobDetail(id, me), "isCollect"));
        assertTrue(((CheckBox) a.findViewById(R.id.job_fav_btn)).isChecked());
        a.findViewById(R.id.head_right).performClick();
        menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_dialog);
        View row = menu.getAdapter().getView(0, null, menu);
        assertEquals("取消收藏", ((TextView) row.findViewById(R.id.grid_view_text)).getText().toString());
        menu.performItemClick(row, 0, 0);
        settle();
        assertEquals("取消收藏成功.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", s(jobDetail(id, me), "isCollect"));
        assertFalse(((CheckBox) a.findViewById(R.id.job_fav_btn)).isChecked());
    }

    @Test
    public void companyProfileShowsNameAndAddress() throws Exception {
        student();
        JsonObject c = company("星辰会展" + tag(), "渝中区解放碑");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CompanyInfoActivity.class).putExtra("companyId", s(c, "accountID"));
        CompanyInfoActivity a = Robolectric.buildActivity(CompanyInfoActivity.class, in).setup().get();
        TextView name = (TextView) a.findViewById(R.id.companyName);
        // Polls up to 200 times, 50 ms apart, about 10 seconds in total, idling the main looper
        // each time until the company name text is filled.
        for (int i = 0; i < 200 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(s(c, "companyName"), name.getText().toString());
        assertEquals("渝中区解放碑", ((TextView) a.findViewById(R.id.tv_user_address)).getText().toString());
        assertFalse(a.isFinishing());
    }

    /**
     * The phone icon must fire ACTION_DIAL and the QR icon must open ShareMaActivity, before a
     * question is sent with the header button.
     */
    @Test
    public void customerServiceSendsJobQuestionAndOffersPhoneAndQr() throws Exception {
        JsonObject u = student();
        String id = publish(company("客服测试" + tag(), "沙坪坝"), "咨询" + tag(), 122, "120", CITY);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class).putExtra("jobId", id);
        CustomerServiceActivity a = Robolectric.buildActivity(CustomerServiceActivity.class, in).setup().get();
        a.findViewById(R.id.service_phone_iv).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.service_qr_code_iv).performClick();
        assertEquals(ShareMaActivity.class.getName(), started(a));
        ((EditText) a.findViewById(R.id.detail_question)).setText("几点下班");
        a.findViewById(R.id.head_right).performClick();
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful send closes the screen. The question is stored on the job with questionType
        // "1", read back as the first serviceList entry.
        assertTrue(a.isFinishing());
        JsonObject qa = jobDetail(id, s(u, "accountID")).getAsJsonArray("serviceList").get(0).getAsJsonObject();
        assertEquals("几点下班", s(qa, "question"));
        assertEquals("1", s(qa, "questionType"));
    }
}
