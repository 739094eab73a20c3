/*
 * Drives the company's create-job flow under Robolectric and checks both the screens that follow
 * and what the backend then holds. Each test signs in a new company, builds MainActivity and its
 * home tab, and opens CreateJobActivity from one of two buttons. The form's pickers are not tapped
 * through: `picker` takes the intent the screen started for a result, and either `pick` runs that
 * picker and taps an entry, or the test hands back a result it built itself (`dates`, the address
 * map). After publishing, the tests read the order back through `api`. `picker` only finds a
 * picker started after the click that opens it, so each click must come before its picker call.
 */
package com.sellalio.app.hzr.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.ChocieDateActivity;
import com.sellalio.app.hzr.m.activity.ChoiceJobActivity;
import com.sellalio.app.hzr.m.activity.CityChooserActivity;
import com.sellalio.app.hzr.m.activity.CreateJobActivity;
import com.sellalio.app.hzr.m.activity.CreateJobSuccessActivity;
import com.sellalio.app.hzr.m.activity.IndexActivity;
import com.sellalio.app.hzr.m.activity.JobConfigActivity;
import com.sellalio.app.hzr.m.activity.MainActivity;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.SimpleOrderBean;
import com.sellalio.app.hzr.m.bean.WorkTime;
import com.sellalio.app.hzr.AddressMapSelectedActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PublishJobTest extends CompanyTestCase {

    /**
     * The multiplier is a long literal, so `fromToday * 86400000L` is computed in long arithmetic.
     * For example, `day(3)` is the date three days from now, formatted as yyyy-MM-dd.
     */
    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** The picker a opened for a result (of class cls). */
    private static Intent picker(Activity a, Class<?> cls) {
        // Each call drains the queue of intents started for a result, dropping those for other
        // classes. Once skipped, an intent cannot be found by a later call.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            // The intents are compared by the class name of their target.
            if (cls.getName().equals(r.intent.getComponent().getClassName())) {
                return r.intent;
            }
        }
        // Reached when the queue ran dry without a match, for example when the click before it
        // opened no picker or opened another class.
        throw new AssertionError(cls.getSimpleName() + " was not opened for a result");
    }

    /** Runs the picker a opened, taps the entry showing text, and hands its answer back to a. */
    private static void pick(Activity a, Class<? extends Activity> cls, String text) throws Exception {
        // `i` is kept so that the same intent, and so its request code, goes back with the result.
        Intent i = picker(a, cls);
        Activity p = start(cls, i);
        // City rows react to item clicks on their ListView, not to clicks on the row view. So the
        // row showing the text is found and clicked by its position in the list.
        if (p instanceof CityChooserActivity) {
            android.widget.ListView l = (android.widget.ListView) p.findViewById(R.id.city_list);
            View v = find(l, text);
            l.performItemClick(v, l.getPositionForView(v), 0);
        } else {
            // Other pickers are searched from the window's decor view, and the matching view is
            // clicked directly.
            find(p.getWindow().getDecorView(), text).performClick();
        }
        // The result code and intent that the picker set are passed back to `a` as if the picker
        // had finished.
        shadowOf(a).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // `settle` lets `a` handle the result before the caller goes on.
        settle();
    }

    /** Answers the date picker (its calendar cannot be tapped here) as it answers: "timeDate" rows. */
    private static void dates(CreateJobActivity a, int button, String... dateTime) throws Exception {
        // The click is needed so that a ChocieDateActivity intent is queued for `picker` below.
        click(a, button);
        ArrayList<WorkTime> l = new ArrayList<WorkTime>();
        // The arguments come in date/time pairs, so an odd count throws at `i + 1`. With no
        // arguments the picker answers an empty list, which the validation test relies on.
        for (int i = 0; i < dateTime.length; i += 2) {
            WorkTime w = new WorkTime();
            w.setWorkDate(dateTime[i]);
            w.setWorkTime(dateTime[i + 1]);
            l.add(w);
        }
        // Each call answers with a whole new list, so it replaces the work days set by an earlier
        // call rather than adding to them.
        shadowOf(a).receiveResult(picker(a, ChocieDateActivity.class), Activity.RESULT_OK, new Intent().putExtra("timeDate", l));
        settle();
    }

    /** Fills the create-job form: 成都, 会展服务/现场/会场服务, 2 people, one work day, deadline, address, contact. */
    private static void fill(CreateJobActivity a) throws Exception {
        type(a, R.id.create_job_title, "车展礼仪");
        // The city is picked before the post type, because the form refuses the post type until a
        // city is chosen (see the validation test).
        click(a, R.id.select_city_layput);
        pick(a, CityChooserActivity.class, "成都");
        click(a, R.id.post_type);
        // The post type is picked before the job, on the same ChoiceJobActivity.
        pick(a, ChoiceJobActivity.class, "现场");
        click(a, R.id.job);
        pick(a, ChoiceJobActivity.class, "会场服务");
        type(a, R.id.sum, "2");
        dates(a, R.id.add_job_time_btn, day(3), "09:00~18:00");
        // The deadline, day(2) at 18:00:00, falls one day before the single work day, day(3).
        dates(a, R.id.selet_end_time_layout, day(2), "18:00:00");
        click(a, R.id.address);
        // The map picker is not run. An address and a LatLng under "data" are handed back as its
        // answer.
        shadowOf(a).receiveResult(picker(a, AddressMapSelectedActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("address", "天府大道100号").putExtra("data", new LatLng(30.6, 104.06)));
        type(a, R.id.contact, "王经理");
        type(a, R.id.contact_phone, "13800000000");
    }

    /**
     * Set by `create`, so that a test can later check which tab the TabHost shows.
     */
    private MainActivity main;

    /** The create-job screen the home tab (inside MainActivity) opens with this button. */
    private CreateJobActivity create(Company company, int button) throws Exception {
        // A fresh MainActivity is built, and its home tab, IndexActivity, is started on its own.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IndexActivity index = start(IndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        // Making `main` the parent gives the tab its MainActivity host.
        shadowOf(index).setParent(main);
        click(index, button);
        // The create-job screen is started from the intent the tab opened, so it gets the same
        // extras.
        return next(index, CreateJobActivity.class);
    }

    /** The day's pay the server holds for the only job of the order. */
    private static String dayPay(Company c, String jobID) throws Exception {
        // The first job in the detail's jobList is read. An order without jobs makes `get(0)`
        // throw.
        JsonObject job = api("getJobDetail", "accountID", c.getAccountID(), "passWord", c.getPassWord(), "jobID", jobID)
                .getAsJsonArray("jobList").get(0).getAsJsonObject();
        // The pay of the job's first work day.
        return job.getAsJsonArray("workTime").get(0).getAsJsonObject().get("jobsalary2").getAsString();
    }

    @Test
    public void publishesAnOrderReviewsItAndContinues() throws Exception {
        Company company = signIn(true);
        CreateJobActivity a = create(company, R.id.find_btn);
        fill(a);
        // The job field shows the job picked last.
        assertEquals("会场服务", text(a, R.id.job));
        click(a, R.id.head_right);
        // The head_right button publishes the order. It also opens the review screen with
        // "sendType" "1" for the find button, and the day pay is stored as entered.
        assertEquals("发布成功", toast());
        Intent review = opened(a, JobConfigActivity.class);
        assertEquals("1", review.getStringExtra("sendType"));
        assertEquals("100", dayPay(company, review.getStringExtra("jobID")));

        JobConfigActivity c = start(JobConfigActivity.class, review);
        assertEquals("车展礼仪", text(c, R.id.job_title));
        // 200.00 agrees with 2 people at a day pay of 100 for the single work day.
        assertEquals("1", text(c, R.id.job_sum));
        assertEquals("200.00", text(c, R.id.job_total_amount));
        JsonObject order = api("companyOrderList", "accountID", company.getAccountID(), "passWord", company.getPassWord())
                .getAsJsonArray("jobList").get(0).getAsJsonObject();
        // Before the review is submitted, the order's checkState is "1". It becomes "16" once
        // submitted.
        assertEquals("1", order.get("checkState").getAsString());
        click(c, R.id.config_job_submit_btn);
        Intent success = opened(c, CreateJobSuccessActivity.class);
        CreateJobSuccessActivity s = start(CreateJobSuccessActivity.class, success);
        order = api("companyOrderList", "accountID", company.getAccountID(), "passWord", company.getPassWord())
                .getAsJsonArray("jobList").get(0).getAsJsonObject();
        assertEquals("16", order.get("checkState").getAsString());

        // Continuing opens the create-job screen with the order as "editJobInfo" and finishes the
        // success screen.
        click(s, R.id.continue_btn);
        SimpleOrderBean again = (SimpleOrderBean) opened(s, CreateJobActivity.class).getSerializableExtra("editJobInfo");
        assertEquals("1", again.sendType);
        assertTrue(s.isFinishing());
        // "back to the list" shows the orders tab
        click(start(CreateJobSuccessActivity.class, success), R.id.back_list_btn);
        assertEquals(1, ((android.widget.TabHost) main.findViewById(R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void addsAnotherJobToTheOrderUnderReview() throws Exception {
        Company company = signIn(true);
        CreateJobActivity a = create(company, R.id.find_btn);
        fill(a);
        click(a, R.id.head_right);
        // The form is filled and published as in the first test. This test then works from the
        // review screen.
        JobConfigActivity c = next(a, JobConfigActivity.class);
        // Adding a job to the order opens the create-job screen with the order under
        // "editJobInfo".
        click(c, R.id.add_new_btn);
        Intent i = opened(c, CreateJobActivity.class);
        SimpleOrderBean order = (SimpleOrderBean) i.getSerializableExtra("editJobInfo");
        assertEquals("车展礼仪", order.jobTitle);
        a = start(CreateJobActivity.class, i);
        assertEquals("车展礼仪", text(a, R.id.create_job_title));
        // For a second job of the order, the title is carried over and locked. The address and the
        // deadline are carried over too.
        assertTrue(!a.findViewById(R.id.create_job_title).isEnabled());
        assertEquals("天府大道100号", text(a, R.id.address));
        assertEquals(day(2) + " 18:00:00", text(a, R.id.apply_end_date));
        // City, post type and job are not carried over and must be picked again.
        click(a, R.id.select_city_layput);
        pick(a, CityChooserActivity.class, "成都");
        click(a, R.id.post_type);
        pick(a, ChoiceJobActivity.class, "现场");
        click(a, R.id.job);
        pick(a, ChoiceJobActivity.class, "物料管理");
        click(a, R.id.head_right);
        // Saving a job added to an existing order toasts "保存成功", not the publish toast, and closes
        // the screen.
        assertEquals("保存成功", toast());
        assertTrue(a.isFinishing());
        JsonObject detail = api("getJobDetail", "accountID", company.getAccountID(), "passWord", company.getPassWord(),
                "jobID", order.jobID);
        // The order on the server now counts two jobs.
        assertEquals("2", detail.get("jobNumber").getAsString());
    }

    @Test
    public void fastHireConfirmsTheSurchargeAndRaisesThePay() throws Exception {
        Company company = signIn(true);
        CreateJobActivity a = create(company, R.id.fast_btn);
        // The fast button shows a confirmation dialog before the form can be used.
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View ok = find(prompt, "确定");
        // The prompt text is read from the first child of the OK button's parent.
        String text = ((android.widget.TextView) ((ViewGroup) ok.getParent()).getChildAt(0)).getText().toString();
        assertTrue(text, text.startsWith("闪电找人：\n岗位工资上浮20%\n"));
        ok.performClick();
        settle();
        // Confirming shows the priceScle view on the form.
        assertEquals(View.VISIBLE, a.findViewById(R.id.priceScle).getVisibility());
        fill(a);
        click(a, R.id.head_right);
        Intent review = opened(a, JobConfigActivity.class);
        assertEquals("2", review.getStringExtra("sendType"));
        // The fast order has sendType "2", and its day pay is 120, which is the 100 entered raised
        // by 20%.
        assertEquals("120", dayPay(company, review.getStringExtra("jobID")));
        // the job is opened again from the review: the surcharge is confirmed once more and kept
        JobConfigActivity c = start(JobConfigActivity.class, review);
        android.widget.ListView jobs = (android.widget.ListView) c.findViewById(R.id.job_list_View);
        // A layout pass is needed before the list has child views, or `getChildAt(0)` is null.
        frame();
        jobs.performItemClick(jobs.getChildAt(0), 0, 0);
        CreateJobActivity edit = next(c, CreateJobActivity.class);
        // Opening the job for editing asks for the surcharge again, and it is confirmed.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle();
        assertEquals("车展礼仪", text(edit, R.id.create_job_title));
        click(edit, R.id.head_right);
        assertEquals("修改成功", toast());
        // The pay is still 120 after saving, not 144, so the 20% is not applied a second time.
        assertEquals("120", dayPay(company, review.getStringExtra("jobID")));
    }

    @Test
    public void rejectsAnIncompleteOrInconsistentForm() throws Exception {
        CreateJobActivity a = create(signIn(true), R.id.find_btn);
        // With an empty form, the first check to fail is the title.
        click(a, R.id.head_right);
        assertEquals("岗位标题不能为空", toast());
        type(a, R.id.create_job_title, "车展礼仪");
        // With a title but no city, asking for the post type is refused.
        click(a, R.id.post_type);
        assertEquals("请先选择城市", toast());
        click(a, R.id.head_right);
        assertEquals("岗位类型不能为空", toast());

        // From here the form is complete, and only the work days are changed to break it.
        fill(a);
        // Two rows on the same date are reported as a repeated work date.
        dates(a, R.id.add_job_time_btn, day(3), "09:00~18:00", day(3), "19:00~21:00");
        click(a, R.id.head_right);
        assertEquals("工作日期重复", toast());
        // A work day of day(1) lies before the day(2) deadline set by `fill`.
        dates(a, R.id.add_job_time_btn, day(1), "09:00~18:00");
        click(a, R.id.head_right);
        assertEquals("截止日期大于工作日期了", toast());
        // With no arguments the picker answers an empty list, and at least one work date is
        // required.
        dates(a, R.id.add_job_time_btn);
        click(a, R.id.head_right);
        assertEquals("至少选择一个工作日期", toast());
    }

    @Test
    public void keepsTheWorkDaysPickedBeforeTheJob() throws Exception {
        Company company = signIn(true);
        CreateJobActivity a = create(company, R.id.find_btn);
        type(a, R.id.create_job_title, "车展礼仪");
        click(a, R.id.select_city_layput);
        pick(a, CityChooserActivity.class, "成都");
        click(a, R.id.post_type);
        pick(a, ChoiceJobActivity.class, "现场");
        // Here the work days are picked before the job, the reverse of `fill`.
        dates(a, R.id.add_job_time_btn, day(3), "09:00~18:00");
        click(a, R.id.job);
        pick(a, ChoiceJobActivity.class, "会场服务");
        type(a, R.id.sum, "2");
        dates(a, R.id.selet_end_time_layout, day(2), "18:00:00");
        click(a, R.id.address);
        shadowOf(a).receiveResult(picker(a, AddressMapSelectedActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("address", "天府大道100号").putExtra("data", new LatLng(30.6, 104.06)));
        type(a, R.id.contact, "王经理");
        type(a, R.id.contact_phone, "13800000000");
        click(a, R.id.head_right);
        assertEquals("发布成功", toast());
        JsonObject job = api("getJobDetail", "accountID", company.getAccountID(), "passWord", company.getPassWord(),
                "jobID", opened(a, JobConfigActivity.class).getStringExtra("jobID")).getAsJsonArray("jobList").get(0).getAsJsonObject();
        // The server holds the day(3) work day, so picking the job afterwards did not clear the
        // days already chosen.
        assertEquals(day(3), job.getAsJsonArray("workTime").get(0).getAsJsonObject().get("workDate").getAsString());
    }

    @Test
    public void theDeadlineCalendarAnswersTheLastDatePicked() throws Exception {
        CreateJobActivity a = create(signIn(true), R.id.find_btn);
        // This test runs the real date picker, for the deadline, instead of faking its answer.
        click(a, R.id.selet_end_time_layout);
        Intent i = picker(a, ChocieDateActivity.class);
        ChocieDateActivity p = start(ChocieDateActivity.class, i);
        ViewGroup calendar = (ViewGroup) p.findViewById(R.id.calendarView);
        for (String d : new String[] {day(1), day(2)}) {
            // Children before index 2 are skipped. Each later child is treated as a row of day
            // cells whose tags are CalendarDay values.
            for (int r = 2; r < calendar.getChildCount(); r++) {
                ViewGroup week = (ViewGroup) calendar.getChildAt(r);
                for (int c = 0; c < week.getChildCount(); c++) {
                    Object cell = week.getChildAt(c).getTag();
                    // A cell is matched by formatting its date as yyyy-MM-dd, like `day`.
                    if (d.equals(new SimpleDateFormat("yyyy-MM-dd").format(((CalendarDay) cell).getDate()))) {
                        week.getChildAt(c).performClick();
                    }
                }
            }
            // Each date tap opens a dialog, and its commit button confirms that date before the
            // next one is tapped.
            ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        }
        click(p, R.id.iv_submit);
        shadowOf(a).receiveResult(i, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        settle();
        // day(1) and then day(2) were confirmed, and the deadline shows the later one, day(2),
        // with the time 18:00:00.
        assertEquals(day(2) + " 18:00:00", text(a, R.id.apply_end_date));
    }

    /** An order saved, not published, with one 会场服务 job working day(3); extra adds to that work day. */
    private static String draft(Company company, String extra) throws Exception {
        // Unlike `publish` in CompanyTestCase, this calls no changeCheckState and returns "jobID".
        // `extra` is pasted inside the work-day object, so a non-empty value must start with a
        // comma.
        return api("publishOrder", "accountID", company.getAccountID(), "passWord", company.getPassWord(),
                "jobTitle", "会场服务", "sendType", "1", "jobList", "[{\"jobPositionID\":\"121\",\"jobPeople\":2,\"jobsalary\":\"100\","
                        + "\"cityID\":\"028\",\"workTime\":[{\"workDate\":\"" + day(3) + "\",\"workTime\":\"09:00\"" + extra + "}]}]")
                .get("jobID").getAsString();
    }

    @Test
    public void showsAJobWhoseWorkDayHasNoDayPay() throws Exception {
        Company company = signIn(true);
        // a work day without day pay (jobsalary2), which the server accepts
        String jobID = draft(company, "");
        // The review screen is opened straight from the job's id, with no create-job screen before
        // it.
        JobConfigActivity c = start(JobConfigActivity.class, new Intent(RuntimeEnvironment.getApplication(), JobConfigActivity.class)
                .putExtra("jobID", jobID).putExtra("sendType", "1"));
        // `find` fails unless the job list shows a row titled 会场服务.
        find(c.findViewById(R.id.job_list_View), "会场服务");
    }

    @Test
    public void submittingBeforeTheJobsLoadSendsNothing() throws Exception {
        Company company = signIn(true);
        String jobID = draft(company, ",\"jobsalary2\":\"100\"");
        // opened but not yet answered (no setup(): its visible() idles the looper and could let the answer in);
        // the user backs out of the loading dialog and taps submit
        JobConfigActivity c = Robolectric.buildActivity(JobConfigActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                JobConfigActivity.class).putExtra("jobID", jobID).putExtra("sendType", "1")).create().start().resume().get();
        // Cancelling the dialog while the load is still pending.
        ShadowDialog.getLatestDialog().cancel();
        c.findViewById(R.id.config_job_submit_btn).performClick();
        settle();
        // After `settle`, the load has answered and the title is shown. Even so, checkState below
        // stays "1", so the earlier tap submitted nothing.
        assertEquals("会场服务", text(c, R.id.job_title));
        JsonObject order = api("companyOrderList", "accountID", company.getAccountID(), "passWord", company.getPassWord())
                .getAsJsonArray("jobList").get(0).getAsJsonObject();
        assertEquals("1", order.get("checkState").getAsString());
    }
}
