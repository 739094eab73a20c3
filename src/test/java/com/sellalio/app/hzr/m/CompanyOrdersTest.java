/*
 * Drives the company side of the app through its order screens against a local server under
 * Robolectric. Static helpers register a company, then publish, staff, pay and finish orders
 * through multipart posts. The tests then open the list screens and click through rows, dialogs
 * and follow-on screens. Each test registers a new company on a fresh phone number, so it starts
 * from a new account. Server state is read back through state(). Screen flow goes through next(),
 * which consumes the started intent, so a test that later hands a result back peeks the intent
 * first.
 */
package com.sellalio.app.hzr.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellalio.app.hzr.AppTestCase;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.ScreensTest;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.usercenter.activity.EditJobActivity;
import com.sellalio.app.hzr.m.usercenter.activity.EvaluationActivity;
import com.sellalio.app.hzr.m.usercenter.activity.MyPublicActivity;
import com.sellalio.app.hzr.m.usercenter.activity.SearchActivity;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyOrderResult;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.JsonUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScreensTest.RealTabHost.class, ScreensTest.RealTabSpec.class, ScreensTest.NoSdkSandbox.class})
public class CompanyOrdersTest extends AppTestCase {
    // Seed for phone(): 13700000000 plus the nanosecond clock modulo one million, times 100, so
    // each run starts at a different 11-digit number beginning 137. For example, a remainder of 42
    // seeds 13700004200, and the first phone is 13700004201. The offset is at most 99999900, which
    // keeps the seed below 13800000000.
    private static final AtomicLong PHONE = new AtomicLong(13700000000L + System.nanoTime() % 1000000 * 100);

    // ---- shared setup (also used by CompanyPayTest and CompanyCentreTest) ----

    /** Posts the request the app's services post, as multipart (a key "@name" sends a picture part); answers the reply. */
    static JsonObject post(String name, String... kv) throws Exception {
        // The body is hand-built multipart with the fixed boundary xb, and keys and values are
        // taken in pairs, so kv must have even length or kv[i + 1] throws. Every '@' is stripped
        // from the key. A key that started with '@' also gets a filename, but its value is still
        // written as text.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            b.append("--xb\r\nContent-Disposition: form-data; name=\"").append(kv[i].replace("@", ""))
                    .append(kv[i].startsWith("@") ? "\"; filename=\"p.jpg\"\r\n\r\n" : "\"\r\n\r\n").append(kv[i + 1]).append("\r\n");
        // The service name becomes the path segment ending in .shtml, and opening the connection
        // sends nothing yet.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/hzrapi/" + name + ".shtml").openConnection();
        c.setDoOutput(true);
        // The boundary in this header must match the xb written before each part and in the
        // closing marker.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xb");
        try (OutputStream o = c.getOutputStream()) {
            // The closing --xb-- marker is appended only here, after all parts, and the body is
            // encoded as UTF-8 so the Chinese field values go out intact.
            o.write(b.append("--xb--\r\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a server failure fails the test with
        // an IOException rather than with a parsed reply.
        try (InputStream in = c.getInputStream()) {
            JsonObject r = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Every helper relies on this check. A reply whose state is not the string true fails
            // with the service name and the whole reply as the message. A reply with no state
            // member throws a NullPointerException instead.
            assertEquals(name + ": " + r, "true", r.get("state").getAsString());
            return r;
        }
    }

    // Each call answers the next number from PHONE, so no two registrations in one run share a
    // phone.
    static String phone() {
        return String.valueOf(PHONE.incrementAndGet());
    }

    /** Registers a company and signs it in as the app saves it. */
    static Company company() throws Exception {
        // The code is requested for this phone before registering, because the registration sends
        // the code codeFor answers for it. oType is 3 here, while recruitAndApply uses 1 for the
        // student.
        String p = phone();
        post("sendVerificationCode", "phoneNumber", p, "oType", "3");
        JsonObject r = post("companyRegist2", "loginName", p, "passWord", "pw1234", "verificationCode", codeFor(p),
                "companyName", "测试公司" + p, "companyAddress", "成都");
        // The reply is mapped straight onto Company, so its accountID and passWord are what every
        // later company request sends.
        Company c = JsonUtils.fromJson(r.toString(), Company.class);
        LocalSaveUtils.saveCompany(c);
        return c;
    }

    // Uses the default time zone and the yyyy-MM-dd form that order() puts into workDate.
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String day(int plus) {
        // plus * 86400000L is computed in long, so large offsets cannot overflow int. For example,
        // day(3) is the date three 24-hour days from now, which the tests use for orders whose
        // work has not begun.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plus * 86400000L));
    }

    /** Publishes an order of one position working on date (state 1 unpublished); answers its jobsID. */
    static String order(Company c, String title, String date, String isInterview) throws Exception {
        // jobList is a JSON array holding exactly one position for one person, paid 100, with a
        // single workTime entry on the given date. isInterview is inserted as given: "1" in
        // interviewScreeningPassesApplicant and "0" everywhere else.
        String job = "[{\"jobPositionID\":\"111\",\"jobPeople\":\"1\",\"jobsalary\":\"100\",\"cityID\":\"028\",\"jobAddr\":\"成都\","
                + "\"linkMan\":\"王经理\",\"linkManPhone\":\"13800000000\",\"jobDescribe\":\"现场引导\","
                + "\"isInterview\":\"" + isInterview + "\",\"workTime\":[{\"workDate\":\"" + date + "\",\"workTime\":\"9:00-17:00\"}]}]";
        // sendType 1 with checkState 1 saves the order unpublished, which is why it then shows in
        // tab 1 of the order list.
        return post("publishOrder", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "sendType", "1", "checkState", "1",
                "jobTitle", title, "jobList", job).get("jobsID").getAsString();
    }

    /** Publishes (state 16) and lets a new student apply; answers the application's orderId. */
    static String recruitAndApply(Company c, String jobsID) throws Exception {
        // The order is published before the student signs up. Note that jobSignUp takes the key
        // jobId, not jobsID.
        post("changeCheckState", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "jobsID", jobsID);
        String p = phone();
        post("sendVerificationCode", "phoneNumber", p, "oType", "1");
        // Each call registers a new student on a fresh phone, so repeated calls add separate
        // applicants, each signing the application with its own accountID and password.
        JsonObject u = post("userRegist", "phoneNumber", p, "passWord", "pw1234", "verificationCode", codeFor(p));
        return post("jobSignUp", "accountID", u.get("accountID").getAsString(), "passWord", "pw1234", "jobId", jobsID)
                .get("orderId").getAsString();
    }

    /** Hires the applicant (state 17). */
    static void hire(Company c, String jobsID, String orderId) throws Exception {
        // Takes the orderId answered by recruitAndApply, which is why callers nest them as hire(c,
        // j, recruitAndApply(c, j)).
        post("updateOrderState2", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "jobsID", jobsID, "orderID", orderId);
    }

    /** Pays the advance offline (state 5, or 6 from its first work day). */
    static void payAdvance(Company c, String jobsID) throws Exception {
        // One entry for this order with an empty couponID, so no coupon is applied. The same info
        // string goes to both calls.
        String info = "[{\"jobsID\":\"" + jobsID + "\",\"couponID\":\"\"}]";
        // getPayInfo answers the payID that payJob needs, so the two calls must run in this order.
        // payType 0 with payChannel 4 are the values this helper sends.
        String id = post("getPayInfo", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "postPayInfo", info)
                .get("payID").getAsString();
        post("payJob", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "payID", id, "payType", "0", "payChannel", "4",
                "postPayInfo", info);
    }

    /** The order's state as the company's order list reports it. */
    static String state(Company c, String jobsID) throws Exception {
        // Reads only the first 100 orders of the company with searchState 0 and matches on jobsID
        // as a string. An order outside that page, or no longer listed, answers "gone", which no
        // assertion expects.
        for (com.google.gson.JsonElement e : post("companyOrderList", "accountID", c.getAccountID(), "passWord", c.getPassWord(),
                "searchState", "0", "pageSize", "100").getAsJsonArray("jobList")) {
            if (e.getAsJsonObject().get("jobsID").getAsString().equals(jobsID)) return e.getAsJsonObject().get("checkState").getAsString();
        }
        return "gone";
    }

    // Precondition: the latest dialog is an AlertDialog, or the cast fails. Idling the main looper
    // afterwards runs whatever the positive button posted before the caller asserts.
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    /** An order worked from today by one hired student, advance paid (state 6). */
    static String started(Company c, String title) throws Exception {
        // With today as the work date, payAdvance leaves the order in state 6 rather than 5. The
        // steps must run in this order: publish and apply, hire, then pay.
        String j = order(c, title, today(), "0");
        hire(c, j, recruitAndApply(c, j));
        payAdvance(c, j);
        return j;
    }

    /** A started order confirmed complete (state 7). */
    static String finished(Company c, String title) throws Exception {
        String j = started(c, title);
        // Sets state 7 directly through the service rather than through the row's button, so tests
        // can start from a completed order.
        post("updateOrderState", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "jobsID", j, "checkState", "7");
        return j;
    }

    @SuppressWarnings("unchecked")
    static <T> TArrayListAdapter<T> adapter(Activity a, String field, int i) throws Exception {
        // getDeclaredField looks only in the activity's own class, so the field must be declared
        // there and not inherited.
        java.lang.reflect.Field f = a.getClass().getDeclaredField(field);
        f.setAccessible(true);
        // Unchecked cast: the field is taken to be a List of adapters, i picks one of them, and T
        // is whatever element type the caller names.
        return ((java.util.List<TArrayListAdapter<T>>) f.get(a)).get(i);
    }

    // Throws ClassCastException if the view is not a TextView, and NullPointerException if id is
    // not found under v.
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Starts the screen the last click asked for (inside the tab host, MainActivity starts it). */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Inside MainActivity's tab host the start is recorded on the parent; when the screen runs
        // standalone, it is recorded on the activity itself. getNextStartedActivity removes the
        // intent, so callers that later hand a result back peek it first.
        Intent i = shadowOf(from.getParent() != null ? from.getParent() : from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // The screen is built from the very intent the app sent, so its extras arrive as they
        // would in the app. settle() then runs once setup() has taken it to resumed.
        T a = Robolectric.buildActivity(type, i).setup().get();
        settle();
        return a;
    }

    // ---- order list ----

    static TArrayListAdapter<CompanyOrderResult> tab(MyPublicActivity a, int i) throws Exception {
        // adapters is MyPublicActivity's list of adapters, one per pager page, indexed as the tabs
        // are.
        return adapter(a, "adapters", i);
    }

    /** The drawn row of the order in tab i. */
    static View row(MyPublicActivity a, int i, String jobsID) throws Exception {
        // Rows match on String.valueOf of the job id, so the id compares as text with the jobsID
        // the server answered. getView gets no view to reuse and a throwaway parent, so the row is
        // drawn anew.
        TArrayListAdapter<CompanyOrderResult> t = tab(a, i);
        for (int k = 0; k < t.getCount(); k++)
            if (String.valueOf(t.getItem(k).getJobId()).equals(jobsID)) return t.getView(k, null, new android.widget.FrameLayout(a));
        // Reached when tab i holds no such order, for example after a state change moved it to
        // another tab.
        throw new AssertionError("no row for " + jobsID);
    }

    static MyPublicActivity orders(int index) throws Exception {
        // Standalone, without a tab host, so started intents are recorded on this activity itself.
        // That is why tests that use orders() pass the list to shadowOf directly.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyPublicActivity.class).putExtra("index", index);
        MyPublicActivity a = Robolectric.buildActivity(MyPublicActivity.class, i).setup().get();
        settle();
        return a;
    }

    /** The order list as the company's MainActivity shows it in its tab 1, on page index. */
    static MyPublicActivity ordersTab(int index) throws Exception {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.sellalio.app.hzr.m.activity.MainActivity.class);
        // The extra tab set to 1 opens MainActivity on its order tab. The embedded list is then
        // read from the private mLocalActivityManager field.
        Activity main = Robolectric.buildActivity(com.sellalio.app.hzr.m.activity.MainActivity.class, i.putExtra("tab", 1)).setup().get();
        java.lang.reflect.Field f = main.getClass().getDeclaredField("mLocalActivityManager");
        f.setAccessible(true);
        // The cast holds only while the current tab is the order list.
        MyPublicActivity a = (MyPublicActivity) ((android.app.LocalActivityManager) f.get(main)).getCurrentActivity();
        shadowOf(a).setParent(main); // Robolectric's getParent() answers only what is set here
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).setCurrentItem(index);
        settle();
        return a;
    }

    // Tests read the page after handing a result back, to see which tab the list moved to.
    static int page(MyPublicActivity a) {
        return ((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).getCurrentItem();
    }

    @Test
    public void listsOrdersByStatusTab() throws Exception {
        // Two orders are made: one left unpublished, and one published and applied to. Tab 0 must
        // hold both, and tab 1 only the unpublished one.
        Company c = company();
        String draft = order(c, "草稿岗位", day(3), "0");
        String live = order(c, "在招岗位", day(3), "0");
        recruitAndApply(c, live);
        MyPublicActivity a = orders(0);
        assertEquals(2, tab(a, 0).getCount());
        assertEquals("招聘中", ((TextView) row(a, 0, live).findViewById(R.id.tv_pubitem4)).getText().toString());
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        // settle() follows the page switch before the adapter of the new page is read.
        settle();
        assertEquals(1, tab(a, 1).getCount());
        assertEquals("草稿岗位", tab(a, 1).getItem(0).getJobTitle());
        // getJobId() + "" turns the id into text so it can be compared with the jobsID the service
        // answered.
        assertEquals(draft, tab(a, 1).getItem(0).getJobId() + "");
    }

    @Test
    public void searchResultFiltersTab() throws Exception {
        Company c = company();
        order(c, "发传单", day(3), "0");
        order(c, "会场礼仪", day(3), "0");
        // ordersTab is needed here because both the search start and its result go through
        // MainActivity.
        MyPublicActivity a = ordersTab(0);
        a.findViewById(R.id.iv_search).performClick();
        Intent next = shadowOf(a.getParent()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        ((TextView) s.findViewById(R.id.et_search)).setText("礼仪");
        s.findViewById(R.id.btn_search).performClick();
        // Pressing search finishes SearchActivity with a result. Only after that result is handed
        // to the parent does tab 0 narrow to the one matching title.
        assertTrue(s.isFinishing());
        shadowOf(a.getParent()).receiveResult(next, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        settle();
        assertEquals(1, tab(a, 0).getCount());
        assertEquals("会场礼仪", tab(a, 0).getItem(0).getJobTitle());
    }

    @Test
    public void rowPublishesUnpublishedOrder() throws Exception {
        Company c = company();
        String j = order(c, "待发布", day(3), "0");
        // orders(1) opens straight on the page holding unpublished orders.
        MyPublicActivity a = orders(1);
        View r = row(a, 1, j);
        assertEquals("立即发布", text(r, R.id.btn_pubitem3));
        r.findViewById(R.id.btn_pubitem3).performClick();
        // The publish button asks for confirmation first; confirm() accepts it.
        confirm();
        settle();
        assertEquals("16", state(c, j));
        // After publishing, the list moves to page 2, and the order comes first there.
        assertEquals(2, ((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(j, tab(a, 2).getItem(0).getJobId() + "");
    }

    @Test
    public void rowEditLoadsAndSavesOrder() throws Exception {
        Company c = company();
        String j = order(c, "可编辑", day(3), "0");
        MyPublicActivity a = orders(1);
        // The edit button also asks for confirmation before opening CreateJobActivity, which must
        // come prefilled with the order's title and address.
        row(a, 1, j).findViewById(R.id.btn_pubitem2).performClick();
        confirm();
        Activity e = next(a, com.sellalio.app.hzr.m.activity.CreateJobActivity.class);
        assertEquals("可编辑", text(e.getWindow().getDecorView(), R.id.create_job_title));
        assertEquals("成都", text(e.getWindow().getDecorView(), R.id.address));
        ((TextView) e.findViewById(R.id.sum)).setText("3");
        // head_right saves the edit. The head count of 3 is then read back from the server, with
        // the latest toast as the failure message.
        e.findViewById(R.id.head_right).performClick();
        settle();
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), "3",
                post("getOrder", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "jobsID", j).get("jobPeople").getAsString());
    }

    @Test
    public void editJobScreenSavesTheJobsOwnPosition() throws Exception {
        Company c = company();
        // Sends more fields than order() does, including position 123, so the screen can load the
        // complete order.
        String job = "[{\"jobPositionID\":\"123\",\"jobPeople\":\"1\",\"jobsalary\":\"100\",\"cityID\":\"028\",\"jobAddr\":\"成都\","
                + "\"linkMan\":\"王经理\",\"linkManPhone\":\"13800000000\",\"jobDescribe\":\"现场引导\",\"jobOtherWeal\":\"1\","
                + "\"applyEndDate\":\"" + day(2) + " 18:00:00\",\"ageGroup\":\"18-25\",\"height\":\"160\",\"weight\":\"50\","
                + "\"workTime\":[{\"workDate\":\"" + day(3) + "\",\"workTime\":\"09:00~18:00\"}]}]";
        String j = post("publishOrder", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "sendType", "1", "checkState", "1",
                "jobTitle", "会展礼仪", "jobList", job).get("jobsID").getAsString();
        // The job extra is JSON carrying only the jobId, and submitting the screen unchanged must
        // keep position 123 on the server.
        EditJobActivity e = Robolectric.buildActivity(EditJobActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditJobActivity.class).putExtra("job", "{\"jobId\":" + j + "}").putExtra("sendType", "1")).setup().get();
        settle();
        e.findViewById(R.id.create_job_submit_btn).performClick();
        settle();
        assertEquals("修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("123", post("getOrder", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "jobsID", j)
                .get("jobPositionID").getAsString());
    }

    @Test
    public void companyRatesTheJobItOpenedTheRatingFor() throws Exception {
        Company c = company();
        String j = order(c, "会场服务", day(3), "0");
        // Opens the rating screen directly with the order's id as jobID and submits without
        // changing anything. Only the toast is checked.
        EvaluationActivity e = Robolectric.buildActivity(EvaluationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EvaluationActivity.class).putExtra("jobID", j)).setup().get();
        settle();
        e.findViewById(R.id.iv_user_submit).performClick();
        settle();
        assertEquals("评价成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelRecruitingOrderThroughForm() throws Exception {
        Company c = company();
        String j = order(c, "将取消", day(3), "0");
        recruitAndApply(c, j);
        // The order was published and applied to, so it sits in tab 2, opened inside MainActivity.
        MyPublicActivity a = ordersTab(2);
        row(a, 2, j).findViewById(R.id.btn_pubitem3).performClick();
        confirm();
        // The intent is peeked before next() consumes it, so the form's result can be handed back
        // with it later and its content extra compared.
        Intent in = shadowOf(a.getParent()).peekNextStartedActivity();
        Activity f = next(a, com.sellalio.app.hzr.m.usercenter.activity.CancelOrderActivity.class);
        assertEquals("将取消", text(f.getWindow().getDecorView(), R.id.tv_pubitem1));
        // A first submit with reason, contact and phone all empty must leave the order at 16.
        f.findViewById(R.id.tv_do).performClick();
        settle();
        assertEquals("16", state(c, j));
        ((TextView) f.findViewById(R.id.et_yuan)).setText("活动延期");
        ((TextView) f.findViewById(R.id.et_person)).setText("王经理");
        ((TextView) f.findViewById(R.id.et_phone)).setText("13800000000");
        // With all three fields filled, the cancellation goes through: the order reaches state 51,
        // the form finishes, and it starts SubmitFinishActivity.
        f.findViewById(R.id.tv_do).performClick();
        settle();
        assertEquals("51", state(c, j));
        assertTrue(f.isFinishing());
        Activity done = next(f, com.sellalio.app.hzr.m.usercenter.activity.SubmitFinishActivity.class);
        // The finish screen must show the content extra that the list put on the form's intent.
        assertEquals(in.getStringExtra("content"), text(done.getWindow().getDecorView(), R.id.tv_content));
        assertTrue(in.getStringExtra("content").startsWith("你的申请已提交"));
        // Handing the form's result to MainActivity must move the list to page 1.
        shadowOf(a.getParent()).receiveResult(in, shadowOf(f).getResultCode(), null);
        settle();
        assertEquals(1, page(a));
    }

    @Test
    public void refundAfterConfirmingCompletionShowsGivenConfirmation() throws Exception {
        Company c = company();
        // A started order, in state 6, shows in tab 3 with its complete button.
        String j = started(c, "已开工");
        MyPublicActivity a = orders(3);
        View r = row(a, 3, j);
        assertEquals("确认完成", text(r, R.id.btn_pubitem3));
        r.findViewById(R.id.btn_pubitem3).performClick();
        confirm();
        settle();
        assertEquals("7", state(c, j));
        // The row is drawn again so that it reflects the order now at state 7, whose second button
        // offers a refund.
        r = row(a, 3, j);
        assertEquals("申请退款", text(r, R.id.btn_pubitem2));
        r.findViewById(R.id.btn_pubitem2).performClick();
        confirm();
        // This list runs standalone, so the start is peeked on the list activity itself.
        Intent in = shadowOf(a).peekNextStartedActivity();
        Activity f = next(a, com.sellalio.app.hzr.m.usercenter.activity.CancelOrderActivity.class);
        assertEquals("申请退款", text(f.getWindow().getDecorView(), R.id.tv_title));
        ((TextView) f.findViewById(R.id.et_yuan)).setText("人员迟到");
        ((TextView) f.findViewById(R.id.et_person)).setText("王经理");
        ((TextView) f.findViewById(R.id.et_phone)).setText("13800000000");
        f.findViewById(R.id.tv_do).performClick();
        settle();
        // The refund request leaves the order in state 41, and the finish screen again shows the
        // content extra from the form's intent.
        assertEquals("41", state(c, j));
        Activity done = next(f, com.sellalio.app.hzr.m.usercenter.activity.SubmitFinishActivity.class);
        assertEquals(in.getStringExtra("content"), text(done.getWindow().getDecorView(), R.id.tv_content));
        assertTrue(in.getStringExtra("content").startsWith("你取消的订单已提交"));
    }

    @Test
    public void refundReasonsListedAndAnswered() throws Exception {
        Company c = company();
        String j = finished(c, "退款中");
        // Puts the finished order into refund state 41 through the service with one reason, so the
        // row shows an unhandled refund.
        post("updateCancelOrderState", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "jobsID", j, "checkState", "41",
                "cancelReason", "人员迟到", "cancelLinkMan", "王", "cancelLinkManPhone", "138");
        MyPublicActivity a = orders(0);
        View r = row(a, 0, j);
        assertEquals("状态：未处理", text(r, R.id.tv_cancelstate));
        // Tapping the cancel area asks for confirmation and then opens ReasonActivity, which lists
        // that single reason.
        r.findViewById(R.id.ll_cancel).performClick();
        confirm();
        Activity q = next(a, com.sellalio.app.hzr.m.usercenter.activity.ReasonActivity.class);
        android.widget.ListView l = (android.widget.ListView) q.findViewById(R.id.listview);
        assertEquals(1, l.getAdapter().getCount());
        assertTrue(text(l.getAdapter().getView(0, null, l), R.id.tv_content).startsWith("人员迟到"));
        ((TextView) q.findViewById(R.id.et_reason)).setText("请尽快处理");
        // Sending a reply finishes the screen, after which the server holds two check entries for
        // the order.
        q.findViewById(R.id.btn_reason).performClick();
        settle();
        assertTrue(q.isFinishing());
        assertEquals(2, post("jobDetailCheckInfo", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "jobsID", j)
                .getAsJsonArray("checkList").size());
    }

    @Test
    public void orderDetailShowsHiresAndMailsReport() throws Exception {
        Company c = company();
        String j = order(c, "详情岗位", day(3), "0");
        // One applicant is hired, so the detail's count must end with one hired person.
        hire(c, j, recruitAndApply(c, j));
        MyPublicActivity a = orders(0);
        row(a, 0, j).findViewById(R.id.rl).performClick();
        Activity d = next(a, com.sellalio.app.hzr.m.activity.JobDetailActivity.class);
        assertEquals("详情岗位", text(d.getWindow().getDecorView(), R.id.detail_job_tttle));
        assertTrue(text(d.getWindow().getDecorView(), R.id.tv_count).endsWith("录用人数：1人"));
        // head_right opens a dialog with a report field. Accepting it with text filled in must
        // show the success toast.
        d.findViewById(R.id.head_right).performClick();
        AlertDialog dlg = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dlg.findViewById(R.id.et_report)).setText("boss@example.com");
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hireConfirmationPassesAndHiresApplicant() throws Exception {
        Company c = company();
        String j = order(c, "录用岗位", day(3), "0");
        recruitAndApply(c, j);
        MyPublicActivity a = ordersTab(2);
        // The order was applied to but no one is hired yet, so its second button in tab 2 opens
        // PersonListActivity.
        View r = row(a, 2, j);
        assertEquals("录用确认", text(r, R.id.btn_pubitem2));
        r.findViewById(R.id.btn_pubitem2).performClick();
        confirm();
        Intent in = shadowOf(a.getParent()).peekNextStartedActivity();
        Activity p = next(a, com.sellalio.app.hzr.m.usercenter.activity.PersonListActivity.class);
        TArrayListAdapter<Object> ap = adapter(p, "adapters", 0);
        assertEquals(1, ap.getCount());
        ((android.widget.CheckBox) ap.getView(0, null, new android.widget.FrameLayout(p)).findViewById(R.id.cb_pubitem)).setChecked(true);
        p.findViewById(R.id.btn_1).performClick();
        settle();
        assertEquals(0, ap.getCount());
        ((android.support.v4.view.ViewPager) p.findViewById(R.id.pager)).setCurrentItem(1);
        settle();
        TArrayListAdapter<Object> hired = adapter(p, "adapters", 1);
        assertEquals(1, hired.getCount());
        // The btn_1 label changes when btn_bian switches mode. Ticking the hired person and
        // pressing btn_1 again hires them, bringing the order to state 17.
        assertEquals("删除", text(p.getWindow().getDecorView(), R.id.btn_1));
        p.findViewById(R.id.btn_bian).performClick();
        assertEquals("通过", text(p.getWindow().getDecorView(), R.id.btn_1));
        ((android.widget.CheckBox) hired.getView(0, null, new android.widget.FrameLayout(p)).findViewById(R.id.cb_pubitem)).setChecked(true);
        p.findViewById(R.id.btn_1).performClick();
        settle();
        assertEquals("17", state(c, j));
        // Handing PersonListActivity's result to MainActivity must move the list to page 3.
        shadowOf(a.getParent()).receiveResult(in, shadowOf(p).getResultCode(), null);
        settle();
        assertEquals(3, page(a));
    }

    @Test
    public void ratesHiredWorker() throws Exception {
        Company c = company();
        String j = finished(c, "待评价");
        MyPublicActivity a = orders(3);
        // A completed order's third button in tab 3 opens AppraiseActivity, titled with the order.
        row(a, 3, j).findViewById(R.id.btn_pubitem3).performClick();
        Activity r = next(a, com.sellalio.app.hzr.m.activity.AppraiseActivity.class);
        assertEquals("待评价", text(r.getWindow().getDecorView(), R.id.title));
        r.findViewById(R.id.toAppraise).performClick();
        Activity e = next(r, com.sellalio.app.hzr.m.activity.AppraiseEmploy.class);
        // Three ratings of 4 and a comment are filled in before submitting, and the screen then
        // finishes.
        for (int id : new int[] {R.id.ProQuality, R.id.grooming, R.id.attitude})
            ((android.widget.RatingBar) e.findViewById(id)).setRating(4);
        ((TextView) e.findViewById(R.id.appraise)).setText("认真负责");
        e.findViewById(R.id.iv_submit).performClick();
        settle();
        assertTrue(e.isFinishing());
        // Rebuilding AppraiseActivity from the same intent reloads it, and its button label must
        // then show that the worker has been rated.
        Activity again = Robolectric.buildActivity(com.sellalio.app.hzr.m.activity.AppraiseActivity.class, r.getIntent()).setup().get();
        settle();
        assertEquals("已评论", text(again.getWindow().getDecorView(), R.id.toAppraise));
    }

    @Test
    public void interviewScreeningPassesApplicant() throws Exception {
        Company c = company();
        // isInterview set to "1" makes the row offer interview screening in place of hire
        // confirmation.
        String j = order(c, "面试岗位", day(3), "1");
        recruitAndApply(c, j);
        MyPublicActivity a = orders(2);
        View r = row(a, 2, j);
        assertEquals("面试筛选", text(r, R.id.btn_pubitem2));
        r.findViewById(R.id.btn_pubitem2).performClick();
        confirm();
        Activity p = next(a, com.sellalio.app.hzr.m.usercenter.activity.PersonListActivity.class);
        assertEquals("面试筛选", text(p.getWindow().getDecorView(), R.id.title));
        TArrayListAdapter<Object> ap = adapter(p, "adapters", 0);
        assertEquals(1, ap.getCount());
        // Before screening, page 0 holds the single applicant and page 1 holds none.
        assertEquals(0, adapter(p, "adapters", 1).getCount());
        // The row's own button passes the applicant, which empties page 0. The server's interview
        // list with dataType 1 then holds one user.
        ap.getView(0, null, new android.widget.FrameLayout(p)).findViewById(R.id.btn_appraise).performClick();
        settle();
        assertEquals(0, ap.getCount());
        assertEquals(1, post("interviewList", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "jobId", j, "dataType", "1")
                .getAsJsonArray("userList").size());
    }
}
