/*
 * Tests the student user centre and its sub-screens end to end under Robolectric against the API
 * at API. Static helpers build what each test needs. post() sends one form request through
 * FinalHttp and asserts the reply's state. student(), company(), job(), apply() and hire() chain
 * those requests in order to make a logged-in student, a company, an opened job, an application
 * and its payment. Screens are opened with open(), read through the list helpers, and checked by
 * text, toasts, started intents and fresh server reads. The logged-in user lives in
 * LocalSaveUtils, which both helpers and screens read, so each student() call switches every later
 * step to the new account.
 */
package com.sellalio.app.hzr.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sellalio.app.hzr.AppTestCase;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.WelcomeActivity;
import com.sellalio.app.hzr.receiver.JPushReceiver;
import com.sellalio.app.hzr.s.activity.CompleteInfoActivity;
import com.sellalio.app.hzr.s.activity.LoginActivity;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.usercenter.activity.AppraiseActivity;
import com.sellalio.app.hzr.s.usercenter.activity.AuthenticationActivity;
import com.sellalio.app.hzr.s.usercenter.activity.ChangeMMActivity;
import com.sellalio.app.hzr.s.usercenter.activity.CollectionActivity;
import com.sellalio.app.hzr.s.usercenter.activity.EnecgyPackListActivity;
import com.sellalio.app.hzr.s.usercenter.activity.FeedBackActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MessageActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MessageDetailActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MoneyDetailActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MyPublicActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MyinfoActivity;
import com.sellalio.app.hzr.s.usercenter.activity.ResumeActivity;
import com.sellalio.app.hzr.s.usercenter.activity.RightsActivity;
import com.sellalio.app.hzr.s.usercenter.activity.SendRightsActivity;
import com.sellalio.app.hzr.s.usercenter.activity.SettingsActivity;
import com.sellalio.app.hzr.s.usercenter.activity.ShareActivity;
import com.sellalio.app.hzr.s.usercenter.activity.WebActivity;
import com.sellalio.app.hzr.s.usercenter.fragment.UserFagment;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentCentreTest extends AppTestCase {

    // ---- shared setup: the requests the app's s/ and m/ services post ----

    static final String API = "http://api.service.example:8080/api/";
    /**
     * Seeded from the clock with a value from 0 to 999999, so numbers differ between runs. The
     * atomic counter gives each call the next value.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    /**
     * Builds an 11-digit number: 137, then the counter modulo 100000000 padded to eight digits.
     * For example, counter 4521 gives 13700004521.
     */
    static String phone() {
        return String.format("137%08d", PHONES.incrementAndGet() % 100000000);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> post(String name, String... kv) throws Exception {
        AjaxParams p = new AjaxParams();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        // A one-slot array lets the anonymous callbacks write the reply that the method parses.
        final String[] reply = new String[1];
        new FinalHttp().post(API + name + ".shtml", p, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                reply[0] = t;
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A failure becomes a JSON object with only an exception field. The state check
                // below then fails, and its message shows the error.
                reply[0] = "{\"exception\":\"" + t + strMsg + "\"}";
            }
        });
        // The callbacks fill reply[0], so it is parsed only after settle().
        settle();
        // The reply is parsed into a plain Map, so nested objects come back as maps, arrays as
        // lists and numbers as Double. Callers cast the fields they need.
        Map<String, Object> m = new Gson().fromJson(reply[0], Map.class);
        // Every request must return state true. The assertion message names the endpoint and any
        // exception text.
        assertEquals(name + ": " + m.get("exception"), "true", m.get("state"));
        return m;
    }

    /** Registers a student (UserService), authenticates it if asked, and logs it in on LoginActivity. */
    static User student(boolean authenticated) throws Exception {
        String phone = phone();
        post("sendVerificationCode", "phoneNumber", phone, "oType", "1");
        // The accountID and passWord in this registration reply are what the optional
        // authentication request sends.
        Map<String, Object> u = post("userRegist", "phoneNumber", phone, "passWord", "pw123",
                "verificationCode", codeFor(phone), "operateType", "1");
        if (authenticated) {
            post("sUserAuthentication", "accountID", (String) u.get("accountID"), "passWord", (String) u.get("passWord"),
                    "realName", "张三", "idCardNo", "510104200001011234");
        }
        // Login goes through the real screen, so the screen saves the user. The assertion confirms
        // the saved user is this new account.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText("pw123");
        login.findViewById(R.id.login_btn).performClick();
        settle();
        User user = LocalSaveUtils.loadUser();
        assertEquals(phone, user.getLoginName());
        return user;
    }

    /** A registered company: {accountID, passWord}. */
    static String[] company() throws Exception {
        String phone = phone();
        post("sendVerificationCode", "phoneNumber", phone, "oType", "3");
        Map<String, Object> c = post("companyRegist2", "loginName", phone, "passWord", "pw123",
                "verificationCode", codeFor(phone), "companyName", "星光会展");
        // accountID is at index 0 and passWord at index 1, the order that job() and hire() read.
        return new String[]{(String) c.get("accountID"), (String) c.get("passWord")};
    }

    /** Publishes and opens a one-day job for tomorrow (JobService publishOrder, submitJobList); its jobsID. */
    static String job(String[] c, String title) throws Exception {
        // Tomorrow's date: now plus 86400000 ms (24 hours), formatted as yyyy-MM-dd for the single
        // workTime entry.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        // One position for three people at salary 120. That 120 later shows as the income 120.00.
        String jobs = "[{\"jobPositionID\":\"111\",\"jobPeople\":\"3\",\"jobsalary\":\"120\",\"cityID\":\"028\","
                + "\"jobAddr\":\"天府广场\",\"jobOtherWealID\":\"1\",\"workTime\":[{\"workDate\":\"" + day + "\"}]}]";
        String id = (String) post("publishOrder", "accountID", c[0], "passWord", c[1], "jobTitle", title, "jobList", jobs).get("jobsID");
        // The job is published first. Its check state is then changed using the jobsID from
        // publishOrder's reply.
        post("changeCheckState", "accountID", c[0], "passWord", c[1], "jobsID", id);
        return id;
    }

    /** The logged-in student applies (JobService applyJob); the orderId. */
    static String apply(String jobsID) throws Exception {
        // Uses whoever is saved as logged in, so it must follow student().
        User u = LocalSaveUtils.loadUser();
        return (String) post("jobSignUp", "accountID", u.getAccountID(), "passWord", u.getPassWord(), "jobId", jobsID).get("orderId");
    }

    /** The company hires the application, pays the advance, ends the work and pays the wages (m MUserManager). */
    static void hire(String[] c, String jobsID, String orderId, boolean paid) throws Exception {
        // The hire always happens. With paid false, the order is left hired and unpaid.
        post("updateOrderState2", "accountID", c[0], "passWord", c[1], "jobsID", jobsID, "orderID", orderId);
        if (!paid) {
            return;
        }
        // Each payJob uses the payID fetched just before it, so each fetch must come before its
        // payment. The state update sits between the two payments.
        String pay = (String) post("getPayInfo", "accountID", c[0], "passWord", c[1],
                "postPayInfo", "[{\"jobsID\":\"" + jobsID + "\"}]").get("payID");
        post("payJob", "accountID", c[0], "passWord", c[1], "payID", pay, "payType", "0", "payChannel", "1");
        post("updateOrderState", "accountID", c[0], "passWord", c[1], "jobsID", jobsID, "checkState", "7");
        pay = (String) post("getBackPayInfo", "accountID", c[0], "passWord", c[1], "jobsID", jobsID).get("payID");
        post("payJob", "accountID", c[0], "passWord", c[1], "payID", pay, "payType", "1", "payChannel", "1");
    }

    /** A logged-in student who has worked a paid job of title; the company. */
    static String[] paidStudent(String title) throws Exception {
        // The student is authenticated. The returned array is the company's accountID and
        // passWord.
        student(true);
        String[] c = company();
        String id = job(c, title);
        hire(c, id, apply(id), true);
        return c;
    }

    /**
     * Builds and sets up the activity, then settles so its startup requests are answered before
     * the caller reads it.
     */
    static <T extends Activity> T open(Class<T> cls, Intent in) throws Exception {
        T a = Robolectric.buildActivity(cls, in).setup().get();
        settle();
        return a;
    }

    static <T extends Activity> T open(Class<T> cls) throws Exception {
        return open(cls, null);
    }

    static ListView list(View v) {
        // Accepts either the ListView itself or a container that holds one under
        // android.R.id.list.
        return v instanceof ListView ? (ListView) v : (ListView) v.findViewById(android.R.id.list);
    }

    static int rows(View v) {
        ListView lv = list(v);
        // Counts data rows only. With 1 header and 4 adapter items it gives 3. A list with no
        // adapter counts as 0.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Row i as the list draws it. */
    static View row(View v, int i) {
        ListView lv = list(v);
        // Shifts i past the headers, so i = 0 is the first data row. Each row is inflated without
        // a convertView, so it shows the adapter's current data.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of the most recent AlertDialog, so it must follow the click that
     * opened the dialog. It then settles for any request the button sends.
     */
    static void confirm() throws Exception {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Takes and removes the next intent started by a, so two calls return two different starts.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, so name must be
        // declared there. A wrong T fails only at the caller's use.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** The user-centre tab; Robolectric cannot run MainActivity's LocalActivityManager, so it is hosted by hand. */
    static UserFagment userCentre() throws Exception {
        // Main is opened on tab 3 and set as parent before setup. The centre's getParent() is
        // therefore main, and the screens it starts are read from main.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 3)).setup().get();
        ActivityController<UserFagment> c = Robolectric.buildActivity(UserFagment.class);
        shadowOf(c.get()).setParent(main);
        c.setup();
        settle();
        return c.get();
    }

    // ---- user centre ----

    @Test
    public void userCentreShowsTheAccountAndItsAuthBadge() throws Exception {
        User u = student(false);
        UserFagment centre = userCentre();
        // Right after registration, the account shows as unauthenticated with a zero balance.
        assertEquals(u.getLoginName(), text(centre.getWindow().getDecorView(), R.id.tv_user_name));
        assertEquals("未认证", text(centre.getWindow().getDecorView(), R.id.iv_user_renz));
        assertEquals("账户余额：￥0.00", text(centre.getWindow().getDecorView(), R.id.tv_zhye));

        // the platform approves; the push refresh (JPushReceiver) saves the account and broadcasts
        post("sUserAuthentication", "accountID", u.getAccountID(), "passWord", u.getPassWord(), "realName", "王五",
                "idCardNo", "510104200001011234");
        Gson g = new Gson();
        // The userInfo map is turned back into JSON and then into a User before saving, as the
        // push refresh would save it.
        LocalSaveUtils.saveUser(g.fromJson(g.toJson(post("userInfo", "accountID", u.getAccountID(), "passWord", u.getPassWord())), User.class));
        // The broadcast alone must make the open centre redraw the badge from the saved user.
        centre.sendBroadcast(new Intent(JPushReceiver.S_KEY_BROADCAST_FLAG));
        settle();
        assertEquals("已认证", text(centre.getWindow().getDecorView(), R.id.iv_user_renz));

        // A second, authenticated student gets a new centre that shows the badge at once, with
        // isAuthentication 1 saved.
        student(true);
        centre = userCentre();
        assertEquals("已认证", text(centre.getWindow().getDecorView(), R.id.iv_user_renz));
        assertEquals(1, LocalSaveUtils.loadUser().getIsAuthentication());
    }

    @Test
    public void userCentreTakesResultsAndTheAuthBroadcastBeforeItsReply() throws Exception {
        User u = student(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 3)).setup().get();
        ActivityController<UserFagment> c = Robolectric.buildActivity(UserFagment.class);
        shadowOf(c.get()).setParent(main);
        // resumed without a looper run: the user-info request is out, its reply not yet handled
        UserFagment centre = c.create().start().postCreate(null).resume().get();
        View v = centre.getWindow().getDecorView();
        // the wallet and the profile screens return before the user-info reply has come
        centre.onTabActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("result", 2));
        assertEquals("账户余额:￥" + u.getAccountMoney(), text(v, R.id.tv_zhye));
        // Result 3 redraws the name from the saved user.
        centre.onTabActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("result", 3));
        assertEquals(u.getLoginName(), text(v, R.id.tv_user_name));
        // the push refresh's broadcast, delivered as the main looper would before the reply
        Intent update = new Intent(JPushReceiver.S_KEY_BROADCAST_FLAG);
        // Calling the registered receivers directly leaves the looper untouched, so the user-info
        // reply stays unhandled.
        for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(update)) {
            r.onReceive(centre, update);
        }
        // The badge is drawn from the saved, still unauthenticated user.
        assertEquals("未认证", text(v, R.id.iv_user_renz));
        // Making the screen visible and settling lets the user-info reply through. Its balance
        // text uses the full-width colon, which shows the reply wrote last, after the earlier
        // result.
        c.visible();
        settle();
        assertEquals("账户余额：￥0.00", text(v, R.id.tv_zhye));
    }

    @Test
    public void userCentreRowsOpenTheirScreensAndTheGuide() throws Exception {
        student(false);
        UserFagment centre = userCentre();
        Activity main = centre.getParent();
        // Each pair is a clicked view id and the activity class that click must start.
        Object[][] rows = {{R.id.iv_user_message, MessageActivity.class}, {R.id.tv_public2, MyPublicActivity.class},
                {R.id.ll_rights, RightsActivity.class}, {R.id.rl_ewm, ShareActivity.class}, {R.id.ll_9, WebActivity.class}};
        for (Object[] r : rows) {
            centre.findViewById((Integer) r[0]).performClick();
            // Starts from the centre are read from main, its parent.
            Intent in = next(main);
            assertEquals(((Class<?>) r[1]).getName(), in.getComponent().getClassName());
        }
        // The jobs row opens the list with index 2.
        centre.findViewById(R.id.tv_public2).performClick();
        assertEquals(2, next(main).getIntExtra("index", -1));
        centre.findViewById(R.id.ll_9).performClick();
        // The guide intent is opened for real to check its title and the URL its WebView loaded.
        WebActivity guide = open(WebActivity.class, next(main));
        assertEquals("新手指南", text(guide.getWindow().getDecorView(), R.id.head_title));
        assertEquals("http://api.app.example:8080/ghtml/help.html",
                shadowOf((android.webkit.WebView) guide.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void authenticationUploadsNameIdAndBothPhotos() throws Exception {
        student(false);
        AuthenticationActivity a = open(AuthenticationActivity.class);
        ((EditText) a.findViewById(R.id.complete_info_name)).setText("李四");
        ((EditText) a.findViewById(R.id.idcardNo)).setText("12345");
        // A 5-digit number fails the ID format check before any photo is asked for.
        a.findViewById(R.id.reg_submit_btn).performClick();
        assertEquals("请填写正确的身份证号码", toast());

        ((EditText) a.findViewById(R.id.idcardNo)).setText("11010519491231002X");
        // An 18-character number ending in X passes the format check, so the front photo is the
        // next thing required.
        a.findViewById(R.id.reg_submit_btn).performClick();
        assertEquals("请选择身份证正面图片", toast());
        pickPhoto(a, R.id.upload_id_card_f);
        pickPhoto(a, R.id.upload_id_card_b);
        a.findViewById(R.id.reg_submit_btn).performClick();
        settle();
        // A successful upload finishes the screen and saves the account with isAuthentication 2.
        assertEquals("上传成功", toast());
        assertTrue(a.isFinishing());
        assertEquals(2, LocalSaveUtils.loadUser().getIsAuthentication());

        // Reopening shows the submitted name and a disabled submit button labelled as submitted.
        // The centre's badge then reads as authenticated.
        AuthenticationActivity again = open(AuthenticationActivity.class);
        assertEquals("李四", text(again.getWindow().getDecorView(), R.id.complete_info_name));
        assertEquals("已提交", text(again.getWindow().getDecorView(), R.id.reg_submit_btn));
        assertFalse(again.findViewById(R.id.reg_submit_btn).isEnabled());
        assertEquals("已认证", text(userCentre().getWindow().getDecorView(), R.id.iv_user_renz));
    }

    @Test
    public void resumeOpensForANewAccount() throws Exception {
        User u = student(false);
        ResumeActivity r = open(ResumeActivity.class);
        // A new account with no profile filled in must still open the résumé, showing ID: plus the
        // account's MxNO.
        assertEquals("ID:" + u.getMxNO(), text(r.getWindow().getDecorView(), R.id.comlete_id_tv));
    }

    @Test
    public void profileSavedTwiceKeepsTheHeight() throws Exception {
        User u = student(false);
        // The account gets intention 12 on the server before the profile screen is opened.
        post("editUserInfo", "accountID", u.getAccountID(), "passWord", u.getPassWord(), "jobIntention", "12");
        // Height is typed only in the first pass. The second save leaves the field untouched and
        // must not clear it.
        for (int i = 0; i < 2; i++) {
            CompleteInfoActivity c = open(CompleteInfoActivity.class);
            if (i == 0) {
                ((TextView) c.findViewById(R.id.complete_info_height)).setText("172");
            }
            c.findViewById(R.id.head_right).performClick();
            settle();
            assertEquals("保存成功", toast());
        }
        // The server returns the height as the string 172, and MyinfoActivity shows it with the cm
        // label.
        assertEquals("172", post("userInfo", "accountID", u.getAccountID(), "passWord", u.getPassWord()).get("height"));
        userCentre();
        assertEquals("身高:172cm", text(open(MyinfoActivity.class).getWindow().getDecorView(), R.id.tv_height));
    }

    /** Picks a photo for an ID card slot through the image popup's album choice. */
    private static void pickPhoto(Activity a, int slot) throws Exception {
        // Writes an 8x8 ARGB image as a JPEG at quality 90 to a temp file, so the screen gets a
        // real image path.
        File f = File.createTempFile("idcard", ".jpg");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The slot opens a popup. Its album button starts a pick, and the result is handed back
        // with the file under path.
        a.findViewById(slot).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_select).performClick();
        Intent pick = next(a);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", f.getPath()));
    }

    // ---- messages ----

    @Test
    public void messagesListReadDetailAndClear() throws Exception {
        User u = student(false);
        String[] c = company();
        // A company sends one group message to this student only.
        post("sendGroupMessage", "accountID", c[0], "passWord", c[1], "accountIDs", u.getAccountID(),
                "messageTitle", "集合通知", "messageContent", "明早八点天府广场集合");
        MessageActivity m = open(MessageActivity.class);
        View lv = m.findViewById(R.id.lv_message);
        assertEquals(1, rows(lv));
        View r = row(lv, 0);
        assertEquals("集合通知", text(r, R.id.tv_message_title));
        // An unread title is drawn in red.
        assertEquals(m.getResources().getColor(R.color.red), ((TextView) r.findViewById(R.id.tv_message_title)).getCurrentTextColor());

        // Opening the row marks the message read. The detail screen is built from the started
        // intent to check its content.
        r.findViewById(R.id.ll_message).performClick();
        settle();
        MessageDetailActivity d = open(MessageDetailActivity.class, next(m));
        assertEquals("明早八点天府广场集合", text(d.getWindow().getDecorView(), R.id.tv_m_content));
        // The reopened list draws the same message in black.
        m = open(MessageActivity.class);
        r = row(m.findViewById(R.id.lv_message), 0);
        assertEquals(m.getResources().getColor(R.color.black), ((TextView) r.findViewById(R.id.tv_message_title)).getCurrentTextColor());

        // On this screen the header button clears all messages after a confirmation. The list must
        // be empty both in place and after reopening.
        m.findViewById(R.id.iv_user_message).performClick();
        confirm();
        assertEquals("操作成功", toast());
        assertEquals(0, rows(m.findViewById(R.id.lv_message)));
        assertEquals(0, rows(open(MessageActivity.class).findViewById(R.id.lv_message)));
    }

    // ---- my jobs ----

    private static View myJob(MyPublicActivity a, int tab, int i) throws Exception {
        // Reads the screen's private lvArr, which holds one list view per tab, so tab indexes that
        // list. Rows are counted and drawn as in rows() and row().
        List<View> lists = field(a, "lvArr");
        return row(lists.get(tab), i);
    }

    private static int myJobs(MyPublicActivity a, int tab) throws Exception {
        List<View> lists = field(a, "lvArr");
        return rows(lists.get(tab));
    }

    @Test
    public void myJobsCancelAnApplicationNotYetStarted() throws Exception {
        student(false);
        String id = job(company(), "展会签到");
        apply(id);
        // Opened on index 1, which holds the pending application.
        MyPublicActivity a = open(MyPublicActivity.class, new Intent().putExtra("index", 1));
        assertEquals(1, myJobs(a, 1));
        View r = myJob(a, 1, 0);
        assertEquals("展会签到", text(r, R.id.tv_pubitem1));
        assertEquals("等待录用", text(r, R.id.tv_pubitem4));
        // An application that has not started yet shows a cancel button.
        assertEquals(View.VISIBLE, r.findViewById(R.id.btn_cancalApply).getVisibility());

        r.findViewById(R.id.btn_cancalApply).performClick();
        confirm();
        // Confirming removes it from tab 1. Opened with no intent, the screen lists it on tab 0 in
        // the user-cancelled state.
        assertEquals(0, myJobs(a, 1));
        a = open(MyPublicActivity.class);
        assertEquals("用户取消", text(myJob(a, 0, 0), R.id.tv_pubitem4));
    }

    @Test
    public void myJobsComplainAboutAHiredJobShowsInRights() throws Exception {
        student(false);
        String[] c = company();
        String id = job(c, "会场引导");
        // The company hires without paying, so the job stays in the hired state.
        hire(c, id, apply(id), false);
        MyPublicActivity a = open(MyPublicActivity.class);
        View r = myJob(a, 0, 0);
        assertEquals("已录取", text(r, R.id.tv_pubitem4));
        // The complaint button passes the job to SendRightsActivity, which shows its title.
        r.findViewById(R.id.btn_legalRights).performClick();
        SendRightsActivity s = open(SendRightsActivity.class, next(a));
        assertEquals("会场引导", text(s.getWindow().getDecorView(), R.id.tv_pubitem1));
        // An empty complaint is refused before sending. A filled one is accepted and closes the
        // screen.
        s.findViewById(R.id.iv_user_message).performClick();
        assertEquals("内容不能为空", toast());
        ((EditText) s.findViewById(R.id.et_content)).setText("到场后无人接待");
        s.findViewById(R.id.iv_user_message).performClick();
        settle();
        assertEquals("提交成功", toast());
        assertTrue(s.isFinishing());

        // The complaint then appears as the only row in RightsActivity.
        RightsActivity rights = open(RightsActivity.class);
        View lv = rights.findViewById(R.id.listview);
        assertEquals(1, rows(lv));
        assertEquals("会场引导", text(row(lv, 0), R.id.tv_pubitem1));
    }

    @Test
    public void myJobsPaidJobShowsSalaryAndTakesARating() throws Exception {
        paidStudent("翻译陪同");
        // Opened on index 4, which lists the paid job that is waiting for a rating.
        MyPublicActivity a = open(MyPublicActivity.class, new Intent().putExtra("index", 4));
        assertEquals(1, myJobs(a, 4));
        View r = myJob(a, 4, 0);
        assertEquals("待评价", text(r, R.id.tv_pubitem4));

        r.findViewById(R.id.btn_checkSalary).performClick();
        MoneyDetailActivity d = open(MoneyDetailActivity.class, next(a));
        assertEquals("翻译陪同", text(d.getWindow().getDecorView(), R.id.monet_title));
        // The income shows as 120.00, from the salary 120 set in job().
        assertEquals("120.00", text(d.getWindow().getDecorView(), R.id.tv_sr));

        r.findViewById(R.id.btn_appraise).performClick();
        AppraiseActivity ap = open(AppraiseActivity.class, next(a));
        // An empty rating is refused. Once one is accepted, the job leaves tab 4 and shows as
        // rated on tab 3.
        ap.findViewById(R.id.head_right).performClick();
        assertEquals("请填写评价", toast());
        ((EditText) ap.findViewById(R.id.appraise)).setText("组织有序，工资准时");
        ap.findViewById(R.id.head_right).performClick();
        settle();
        assertEquals("评价成功", toast());
        assertEquals(0, myJobs(open(MyPublicActivity.class, new Intent().putExtra("index", 4)), 4));
        assertEquals("已评价", text(myJob(open(MyPublicActivity.class, new Intent().putExtra("index", 3)), 3, 0), R.id.tv_pubitem4));
    }

    // ---- collections, energy packs, training, QR ----

    @Test
    public void collectionsListAndDelete() throws Exception {
        User u = student(false);
        String[] c = company();
        String keep = job(c, "礼仪接待");
        String drop = job(c, "物料搬运");
        // Jobs are collected in the order 展台布置, 礼仪接待, 物料搬运, and the list draws the last collected
        // first.
        post("addJobCollect", "accountID", u.getAccountID(), "passWord", u.getPassWord(), "jobId", job(c, "展台布置"));
        post("addJobCollect", "accountID", u.getAccountID(), "passWord", u.getPassWord(), "jobId", keep);
        post("addJobCollect", "accountID", u.getAccountID(), "passWord", u.getPassWord(), "jobId", drop);
        CollectionActivity a = open(CollectionActivity.class);
        View lv = a.findViewById(R.id.listview);
        assertEquals(3, rows(lv));
        assertEquals("物料搬运", text(row(lv, 0), R.id.tv_pubitem1));

        // Edit mode shows the select-all box. Clicking it twice leaves nothing ticked, so the bulk
        // delete is refused.
        a.findViewById(R.id.iv_edit).performClick();
        View all = a.findViewById(R.id.ll_coolect_bottom).findViewById(R.id.cb);
        all.performClick();
        all.performClick();
        a.findViewById(R.id.btn_cancel).performClick();
        assertEquals("你还未选中收藏", toast());
        // The row's own delete removes 物料搬运, leaving two rows with 礼仪接待 first.
        row(lv, 0).findViewById(R.id.deleteOne).performClick();
        settle();
        assertEquals("删除成功", toast());
        assertEquals(2, rows(lv));
        assertEquals("礼仪接待", text(row(lv, 0), R.id.tv_pubitem1));

        // Select-all followed by the bulk delete empties the list, and the server's collectList is
        // empty too.
        all.performClick();
        a.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertEquals(0, rows(lv));
        assertEquals(0, ((List<?>) post("collectList", "accountID", u.getAccountID(), "passWord", u.getPassWord()).get("collectList")).size());
    }

    @Test
    public void collectionsTickedRowStaysTickedAfterARedraw() throws Exception {
        User u = student(false);
        String[] c = company();
        post("addJobCollect", "accountID", u.getAccountID(), "passWord", u.getPassWord(), "jobId", job(c, "礼仪接待"));
        post("addJobCollect", "accountID", u.getAccountID(), "passWord", u.getPassWord(), "jobId", job(c, "物料搬运"));
        CollectionActivity a = open(CollectionActivity.class);
        View lv = a.findViewById(R.id.listview);
        assertEquals("物料搬运", text(row(lv, 0), R.id.tv_pubitem1));

        // Leaving and re-entering edit mode redraws the rows. The tick on row 0 must survive, and
        // row 1 must stay clear.
        a.findViewById(R.id.iv_edit).performClick();
        row(lv, 0).findViewById(R.id.cb).performClick();
        a.findViewById(R.id.iv_edit).performClick();
        a.findViewById(R.id.iv_edit).performClick();
        assertTrue(((CheckBox) row(lv, 0).findViewById(R.id.cb)).isChecked());
        assertFalse(((CheckBox) row(lv, 1).findViewById(R.id.cb)).isChecked());
        // The bulk delete then removes only the ticked row.
        a.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertEquals("删除成功", toast());
        assertEquals(1, rows(lv));
        assertEquals("礼仪接待", text(row(lv, 0), R.id.tv_pubitem1));
    }

    @Test
    public void energyPackUnfreezesOnceIntoTheBalance() throws Exception {
        student(false);
        EnecgyPackListActivity a = open(EnecgyPackListActivity.class);
        // A new account has one pack to unfreeze, worth ￥10.
        assertEquals("(可解冻1张)", text(a.getWindow().getDecorView(), R.id.tv_ke));
        ListView lv = (ListView) a.findViewById(R.id.list);
        assertEquals("￥10", text(row(lv, 0), R.id.tv_count));
        row(lv, 0).findViewById(R.id.ll_main).performClick();
        // Unfreezing puts result 2 in the screen's result intent and 10.00 into the saved balance.
        confirm();
        assertEquals("解冻成功", toast());
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("result", 0));
        assertEquals("10.00", LocalSaveUtils.loadUser().getAccountMoney());

        // A second try on the same pack finds none left. It is refused by toast, and the screen
        // stays open.
        a = open(EnecgyPackListActivity.class);
        assertEquals("(可解冻0张)", text(a.getWindow().getDecorView(), R.id.tv_ke));
        row(a.findViewById(R.id.list), 0).findViewById(R.id.ll_main).performClick();
        confirm();
        assertEquals("该能量包不可用", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void qrCodeCarriesTheAccountsCode() throws Exception {
        User u = student(false);
        ShareActivity a = open(ShareActivity.class);
        // Reads the ImageView's bitmap pixels and decodes them with ZXing's QRCodeReader. The text
        // must equal the account's QR code, which must not be null.
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.tv_share_ewm)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertNotNull(u.getQrCode());
        assertEquals(u.getQrCode(), code);
    }

    // ---- settings ----

    @Test
    public void settingsAboutFeedbackAndPasswordChange() throws Exception {
        User u = student(false);
        // Kept so the test can show the saved password changes after the update.
        String oldPw = u.getPassWord();
        SettingsActivity s = open(SettingsActivity.class);
        s.findViewById(R.id.tv_about).performClick();
        // About opens WebActivity on the about page of the API host.
        Intent about = next(s);
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("http://api.service.example:8080/ghtml/about.html", about.getStringExtra("url"));

        FeedBackActivity f = open(FeedBackActivity.class);
        // Feedback with empty text is refused. Filled text is sent, and the screen finishes.
        f.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写内容", toast());
        ((EditText) f.findViewById(R.id.et)).setText("希望多些周末岗位");
        f.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("提交成功", toast());
        assertTrue(f.isFinishing());

        ChangeMMActivity m = open(ChangeMMActivity.class);
        ((EditText) m.findViewById(R.id.et0)).setText("wrong");
        ((EditText) m.findViewById(R.id.et1)).setText("newpw9");
        // btn_zfb submits the change. A wrong old password is refused by the server.
        m.findViewById(R.id.btn_zfb).performClick();
        settle();
        assertEquals("账号或密码错误，请重新登录", toast());
        ((EditText) m.findViewById(R.id.et0)).setText("pw123");
        m.findViewById(R.id.btn_zfb).performClick();
        settle();
        assertEquals("修改成功", toast());
        // The saved password differs from before. Logging in with the plain new password, and
        // reading userInfo with the saved one, must both succeed.
        assertFalse(oldPw.equals(LocalSaveUtils.loadUser().getPassWord()));
        post("login", "loginName", u.getLoginName(), "passWord", "newpw9");
        post("userInfo", "accountID", u.getAccountID(), "passWord", LocalSaveUtils.loadUser().getPassWord());
    }

    @Test
    public void logoutEndsAutoLoginAndReturnsToWelcome() throws Exception {
        // After confirmation, logout sets auto-login to NO, starts WelcomeActivity and finishes
        // both the settings screen and the centre opened before it.
        student(false);
        UserFagment centre = userCentre();
        assertEquals("YES", LocalSaveUtils.getUserAutoLoginFlag());
        SettingsActivity s = open(SettingsActivity.class);
        s.findViewById(R.id.btn_logout).performClick();
        confirm();
        assertEquals("NO", LocalSaveUtils.getUserAutoLoginFlag());
        assertEquals(WelcomeActivity.class.getName(), next(s).getComponent().getClassName());
        assertTrue(s.isFinishing());
        assertTrue(centre.isFinishing());
    }
}
