package com.sellalio.app.hzr.m;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellalio.app.hzr.AppTestCase;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.JsonUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.Scanner;

import org.robolectric.Robolectric;

/** Company-side tests: seeds accounts and orders on the backend replacement, signs a company in. */
public abstract class CompanyTestCase extends AppTestCase {
    private static final Random RND = new Random();

    protected static String phone() {
        return "13" + String.format("%09d", RND.nextInt(1000000000));
    }

    /** Calls the backend directly (seeding what other users of the system would have done). */
    protected static JsonObject api(String name, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/api/" + name + ".shtml").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(b.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject r = JsonParser.parseString(s.next()).getAsJsonObject();
            if (!"true".equals(r.get("state").getAsString())) {
                throw new AssertionError(name + ": " + r);
            }
            return r;
        }
    }

    /** A company registered on the server (password "123456"), not signed in. */
    protected static JsonObject registerCompany(String phone) throws Exception {
        api("sendVerificationCode", "phoneNumber", phone, "oType", "3");
        return api("companyRegist2", "loginName", phone, "passWord", "123456", "verificationCode", codeFor(phone),
                "companyName", "测试公司" + phone.substring(7), "linkMan", "张三");
    }

    /** Registers a company and stores it as the signed-in company, as LoginActivity does. */
    protected static Company signIn(boolean authenticated) throws Exception {
        JsonObject c = registerCompany(phone());
        if (authenticated) {
            c.addProperty("isAuthentication", "1");
        }
        Company company = JsonUtils.fromJson(c.toString(), Company.class);
        LocalSaveUtils.saveCompany(company);
        return company;
    }

    /** A student who signed up for the job and was hired; returns the student's account. */
    protected static JsonObject hire(Company company, String jobsID, String name) throws Exception {
        String phone = phone();
        api("sendVerificationCode", "phoneNumber", phone);
        JsonObject s = api("userRegist", "phoneNumber", phone, "passWord", "123456", "verificationCode", codeFor(phone));
        String id = s.get("accountID").getAsString(), pw = s.get("passWord").getAsString();
        api("editUserInfo", "accountID", id, "passWord", pw, "realName", name);
        String order = api("jobSignUp", "accountID", id, "passWord", pw, "jobId", jobsID).get("orderId").getAsString();
        api("updateOrderState2", "accountID", company.getAccountID(), "passWord", company.getPassWord(), "jobsID", jobsID,
                "orderID", order);
        return s;
    }

    /** A published order of one job working today; returns jobsID. */
    protected static String publish(Company company) throws Exception {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        JsonObject r = api("publishOrder", "accountID", company.getAccountID(), "passWord", company.getPassWord(),
                "jobTitle", "会场服务", "sendType", "1", "jobList", "[{\"jobPositionID\":\"121\",\"jobPeople\":2,\"jobsalary\":\"100\","
                        + "\"cityID\":\"028\",\"workTime\":[{\"workDate\":\"" + today + "\",\"workTime\":\"09:00\",\"jobsalary2\":\"100\"}]}]");
        String jobsID = r.get("jobsID").getAsString();
        api("changeCheckState", "accountID", company.getAccountID(), "passWord", company.getPassWord(), "jobsID", jobsID);
        return jobsID;
    }

    /** Pays the advance of a job whose workers are hired, so it is under way (on-site management lists it). */
    protected static void payAdvance(Company company, String jobsID) throws Exception {
        String payID = api("getPayInfo", "accountID", company.getAccountID(), "passWord", company.getPassWord(),
                "postPayInfo", "[{\"jobsID\":\"" + jobsID + "\"}]").get("payID").getAsString();
        api("payJob", "accountID", company.getAccountID(), "passWord", company.getPassWord(), "payID", payID, "payType", "0");
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** The intent by which the app opened screen cls (failing if it opened none since the last call). */
    protected static Intent opened(Activity from, Class<?> cls) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not opened");
    }

    /** Starts the screen cls that the app opened. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        return start(cls, opened(from, cls));
    }

    protected static void type(Activity a, int id, String text) {
        ((android.widget.TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        settle();
    }

    protected static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** The view under root showing exactly this text, after a layout pass. */
    protected static android.view.View find(android.view.View root, String text) {
        frame();
        android.view.View v = search(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        return v;
    }

    private static android.view.View search(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = search(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Lets a layout pass (and the callbacks it posts) run. */
    protected static void frame() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    protected static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
