/*
 * Robolectric tests cover the company home dashboard (IndexActivity) and the features reached from
 * it. These include the job count and unread-message badge, choosing a city, signing up for
 * events, and on-site management of hired workers. That management covers sign-in by list and by
 * QR scan, group messages and a map of worker locations. The tests also check the toasts shown
 * when the network drops and returns. Accounts, jobs, hires and advance payments are set up on the
 * server through CompanyTestCase helpers before the screens are opened. Result intents are handed
 * between activities by hand. The instance field lastWorker carries the last hired worker from
 * site() to the test that called it.
 */
package com.sellalio.app.hzr.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.CityChooserActivity;
import com.sellalio.app.hzr.m.activity.EventActivity;
import com.sellalio.app.hzr.m.activity.EventDetailActivity;
import com.sellalio.app.hzr.m.activity.IndexActivity;
import com.sellalio.app.hzr.m.activity.JobSignInActivity;
import com.sellalio.app.hzr.m.activity.MainActivity;
import com.sellalio.app.hzr.m.activity.MipcaActivityCapture;
import com.sellalio.app.hzr.m.activity.ScanCodeSignInActivity;
import com.sellalio.app.hzr.m.activity.SelectUserSendMsgActivity;
import com.sellalio.app.hzr.m.activity.SendMessageActivity;
import com.sellalio.app.hzr.m.activity.SiteControlActivity;
import com.sellalio.app.hzr.m.activity.UserInfoActivity;
import com.sellalio.app.hzr.m.activity.UserLocationActivity;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.network.NetWorkStatusManager;
import com.sellalio.app.hzr.m.usercenter.activity.MessageActivity;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompanyHomeTest extends CompanyTestCase {

    /**
     * Starts a new IndexActivity with an explicit intent. Tests call it again to get a screen that
     * reads state created after the first one.
     */
    private static IndexActivity index() throws InterruptedException {
        return start(IndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
    }

    /** A message another company sent to this one. */
    private static void message(Company to, String content) throws Exception {
        // Each call registers a new sender company. That company sends a group message addressed
        // only to the given company's account ID.
        JsonObject from = registerCompany(phone());
        api("sendGroupMessage", "accountID", from.get("accountID").getAsString(), "passWord", from.get("passWord").getAsString(),
                "accountIDs", to.getAccountID(), "messageTitle", "通知", "messageContent", content);
    }

    /**
     * The pull-to-refresh widget wraps an ordinary ListView with the platform id
     * android.R.id.list. This helper returns that inner list so tests can count and click its
     * rows.
     */
    private static ListView list(Activity a, int id) {
        return (ListView) ((com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView) a.findViewById(id))
                .findViewById(android.R.id.list);
    }

    @Test
    public void dashboardShowsOpenJobsUnreadBadgeAndFirstSystemMessage() throws Exception {
        Company company = signIn(true);
        IndexActivity a = index();
        assertEquals("0", text(a, R.id.jobNum));
        assertEquals(View.GONE, a.findViewById(R.id.new_message_iv).getVisibility());
        assertEquals("", text(a, R.id.system_message));

        // After one published job and two messages from other companies, the dashboard must show 1
        // open job and the unread badge. The later of the two messages is the one expected in the
        // system-message line.
        publish(company);
        message(company, "旧消息");
        message(company, "欢迎使用会找人");
        a = index();
        assertEquals("1", text(a, R.id.jobNum));
        assertEquals(View.VISIBLE, a.findViewById(R.id.new_message_iv).getVisibility());
        assertEquals("欢迎使用会找人", text(a, R.id.system_message));

        // the bell opens the message centre, which lists the company's messages
        click(a, R.id.message_icon);
        // Clicking the bell hides the badge at once. Both messages must be listed in the message
        // centre.
        assertEquals(View.GONE, a.findViewById(R.id.new_message_iv).getVisibility());
        MessageActivity m = next(a, MessageActivity.class);
        find(m.getWindow().getDecorView(), "欢迎使用会找人");
        find(m.getWindow().getDecorView(), "旧消息");
    }

    @Test
    public void choosesTheCity() throws Exception {
        signIn(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IndexActivity a = index();
        assertEquals("成都", text(a, R.id.city_tv));
        // With MainActivity set as parent, the city request is started through the parent, so it
        // is read from main's queue.
        shadowOf(a).setParent(main);
        a.findViewById(R.id.city_tv).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The same request code 18 is later passed back to the tab with the result.
        assertEquals(18, pick.requestCode);
        CityChooserActivity c = start(CityChooserActivity.class, pick.intent);
        ListView cities = (ListView) c.findViewById(R.id.city_list);
        // Picking "北京" must set RESULT_OK, store city ID "010" and survive a fresh index screen.
        cities.performItemClick(find(cities, "北京"), 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // MainActivity hands the result to its current tab (its tab host holds no activities under Robolectric)
        a.onTabActivityResult(18, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("北京", text(a, R.id.city_tv));
        assertEquals("010", LocalSaveUtils.getCity().getCityID());
        assertEquals("北京", text(index(), R.id.city_tv));
    }

    @Test
    public void listsEventsAndSignsUpForOne() throws Exception {
        signIn(true);
        IndexActivity a = index();
        click(a, R.id.trainee_btn);
        EventActivity e = next(a, EventActivity.class);
        ListView l = list(e, R.id.event_list_View);
        // The list has one row beyond the events, so 2 events are expected.
        assertEquals(2, l.getAdapter().getCount() - 1);
        find(l, "商家招聘沙龙");
        l.performItemClick(null, 1, 0);
        Intent i = opened(e, EventDetailActivity.class);
        // Row 1 must open event 2's detail URL, and the detail page must load exactly that URL in
        // its WebView.
        assertEquals("http://api.service.example:8080/ghtml/details.html?actID=2&actType=1", i.getStringExtra("actUrl"));
        EventDetailActivity d = start(EventDetailActivity.class, i);
        assertEquals(i.getStringExtra("actUrl"), shadowOf(d.getWebView()).getLastLoadedUrl());
        click(d, R.id.join_btn);
        assertEquals("报名成功", toast());
        // A second sign-up for the same event is refused with a different toast. Event 3, at row
        // 2, can still be joined.
        click(d, R.id.join_btn);
        assertEquals("您已报名", toast());
        l.performItemClick(null, 2, 0);
        d = start(EventDetailActivity.class, opened(e, EventDetailActivity.class));
        assertTrue(shadowOf(d.getWebView()).getLastLoadedUrl().contains("actID=3"));
        click(d, R.id.join_btn);
        assertEquals("报名成功", toast());
    }

    /**
     * Holds the JSON returned by the last hire in site(). With several workers, only the last one
     * is kept, so tests read it right after site() returns.
     */
    private JsonObject lastWorker;

    /** On-site management opened on the company's paid job of today, with these workers hired. */
    private SiteControlActivity site(Company company, String... workers) throws Exception {
        // Publishes one job, hires each named worker and pays the advance for it. Only then does
        // it open the dashboard's on-site management. The "会场服务" text must be present for the
        // screen to count as opened.
        String jobsID = publish(company);
        for (String w : workers) {
            lastWorker = hire(company, jobsID, w);
        }
        payAdvance(company, jobsID);
        IndexActivity a = index();
        click(a, R.id.live_control_btn);
        SiteControlActivity s = next(a, SiteControlActivity.class);
        find(s.getWindow().getDecorView(), "会场服务");
        return s;
    }

    @Test
    public void signsWorkersInByListAndByScan() throws Exception {
        Company company = signIn(true);
        SiteControlActivity s = site(company, "小明", "小红");
        // Kept before anything else runs; this is the second worker, "小红", whose QR code is
        // scanned below.
        JsonObject second = lastWorker;
        find(s.getWindow().getDecorView(), "签到").performClick();
        settle();
        JobSignInActivity j = next(s, JobSignInActivity.class);
        // The sign-in page must open on today's date in yyyy-MM-dd form, listing both hired
        // workers.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(j, R.id.date_tv));
        find(j.findViewById(R.id.user_list_view), "小明");
        ListView users = (ListView) j.findViewById(R.id.user_list_view);
        assertEquals(2, users.getAdapter().getCount());
        // a worker selected before the day's list reloads (the job works one day, so the next-day
        // button reloads today's) is no longer selected
        users.getChildAt(0).findViewById(R.id.unsign_status_iv).performClick();
        click(j, R.id.next_btn);
        click(j, R.id.sign_all_btn);
        assertEquals("请先选择用户...", toast());
        frame();
        // The first row's signed icon must still be hidden after the batch attempt.
        assertEquals(View.GONE, users.getChildAt(0).findViewById(R.id.signed_status_iv).getVisibility());
        View first = users.getChildAt(0);
        // Signing the first row in by its own button shows its signed icon after settle().
        first.findViewById(R.id.sign_in_status_btn).performClick();
        settle();
        assertEquals(View.VISIBLE, users.getChildAt(0).findViewById(R.id.signed_status_iv).getVisibility());

        // scanning the other worker's QR code signs him in too
        click(j, R.id.head_right);
        ScanCodeSignInActivity scan = next(j, ScanCodeSignInActivity.class);
        click(scan, R.id.button1);
        MipcaActivityCapture cap = next(scan, MipcaActivityCapture.class);
        // Typing the worker's account ID into the capture page stands in for a scan. Its result is
        // handed back to the scan page by hand.
        type(cap, R.id.capture_code, second.get("accountID").getAsString());
        click(cap, R.id.capture_ok);
        shadowOf(scan).receiveResult(new Intent(scan, MipcaActivityCapture.class), shadowOf(cap).getResultCode(),
                shadowOf(cap).getResultIntent());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.sign_btn).getVisibility());
        click(scan, R.id.sign_btn);
        assertEquals("签到成功.", toast());
        // An ID of no one hired on this job must be refused with the "not hired" toast.
        type(scan, R.id.result, "999999");
        click(scan, R.id.sign_btn);
        assertEquals("该人员未被录用到此岗位", toast());
    }

    @Test
    public void sendsAGroupMessageToTheHiredWorkers() throws Exception {
        Company company = signIn(true);
        SiteControlActivity s = site(company, "小刚");
        find(s.getWindow().getDecorView(), "发消息").performClick();
        settle();
        SelectUserSendMsgActivity sel = next(s, SelectUserSendMsgActivity.class);
        // Sending with no one selected is refused with a toast and starts no activity.
        click(sel, R.id.send_all_btn);
        assertEquals("请选择后再群发...", toast());
        // select-all ticked and unticked again leaves no one selected
        click(sel, R.id.reg_remark_ck);
        click(sel, R.id.reg_remark_ck);
        click(sel, R.id.send_all_btn);
        assertEquals("请选择后再群发...", toast());
        assertEquals(null, shadowOf(sel).getNextStartedActivity());
        // One tick of select-all selects the only worker. The compose page then lists his name
        // with a trailing comma and a count of 1.
        click(sel, R.id.reg_remark_ck);
        click(sel, R.id.send_all_btn);
        SendMessageActivity send = next(sel, SendMessageActivity.class);
        assertEquals("小刚,", text(send, R.id.receiver_names));
        assertEquals("1", text(send, R.id.user_sum));
        type(send, R.id.title, "集合");
        type(send, R.id.detail_message, "明早八点到场");
        click(send, R.id.head_right);
        assertEquals("发送成功...", toast());
        // Sending closes both the compose page and the selection page.
        assertTrue(send.isFinishing());
        assertTrue(sel.isFinishing());
    }

    @Test
    public void showsWhereTheWorkersAre() throws Exception {
        Company company = signIn(true);
        SiteControlActivity s = site(company, "小华");
        find(s.getWindow().getDecorView(), "位置").performClick();
        settle();
        UserLocationActivity u = next(s, UserLocationActivity.class);
        type(u, R.id.map_search_key, "小华");
        click(u, R.id.map_search_btn);
        View map = u.findViewById(R.id.bmapView);
        // Taps the middle of the map view with a down and an up event 50 ms apart. With a
        // zero-sized view, both coordinates are 0.
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The marker dialog must show the worker's name and phone on two lines. Its "详情" entry
        // opens the worker's info with a non-empty account ID.
        find(dialog, "姓名: 小华\n电话: " + lastWorker.get("phoneNumber").getAsString());
        find(dialog, "详情").performClick();
        Intent info = opened(u, UserInfoActivity.class);
        assertTrue(info.getStringExtra("accountID").length() > 0);
    }

    @Test
    public void toastsWhenTheNetworkGoesOffAndOn() throws Exception {
        // the manager is one per process; each Robolectric test has an application of its own
        Field one = NetWorkStatusManager.class.getDeclaredField("instence");
        one.setAccessible(true);
        one.set(null, null);
        signIn(true);
        index();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is first set to disconnected and then to connected. After each state,
        // a connectivity broadcast is sent and settled, and the matching toast is checked.
        for (NetworkInfo.State state : new NetworkInfo.State[] {NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED}) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            settle();
            assertEquals(state == NetworkInfo.State.CONNECTED ? "网络已连接" : "网络已断开", ShadowToast.getTextOfLatestToast());
        }
    }
}
