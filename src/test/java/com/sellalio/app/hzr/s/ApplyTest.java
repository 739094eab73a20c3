/*
 * Tests the student's apply flow against the backend. It uses StudentJobsTest's helpers to create
 * students and companies and to publish jobs. `detail` opens the job detail screen for a published
 * job id and lets its load answer. One test covers a student who is sent to authentication, and
 * one covers a student who applies after `sUserAuthentication`. The last covers what
 * ApplySuccessActivity shows and its share and guide buttons.
 */
package com.sellalio.app.hzr.s;

import static com.sellalio.app.hzr.s.StudentJobsTest.CITY;
import static com.sellalio.app.hzr.s.StudentJobsTest.PW;
import static com.sellalio.app.hzr.s.StudentJobsTest.company;
import static com.sellalio.app.hzr.s.StudentJobsTest.jobDetail;
import static com.sellalio.app.hzr.s.StudentJobsTest.post;
import static com.sellalio.app.hzr.s.StudentJobsTest.publish;
import static com.sellalio.app.hzr.s.StudentJobsTest.s;
import static com.sellalio.app.hzr.s.StudentJobsTest.started;
import static com.sellalio.app.hzr.s.StudentJobsTest.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellalio.app.hzr.AppTestCase;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.activity.ApplySuccessActivity;
import com.sellalio.app.hzr.s.activity.JobDetailActivity;
import com.sellalio.app.hzr.s.bean.Job;
import com.sellalio.app.hzr.s.usercenter.activity.NoticeRenZhenActivity;
import com.sellalio.app.hzr.s.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Applying for a job: the authentication gate, the application, and sharing from the success screen. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest extends AppTestCase {

    /**
     * `setup()` takes the screen to resumed and visible, and `settle` lets its job request answer
     * before it is used.
     */
    private static JobDetailActivity detail(String jobsID) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("jobId", jobsID);
        JobDetailActivity a = Robolectric.buildActivity(JobDetailActivity.class, in).setup().get();
        settle();
        return a;
    }

    private static String job(String title) throws Exception {
        // Each job comes from a new company whose name carries a `tag()` suffix. The "160" passed
        // here is the amount the success screen later shows.
        return publish(company("招聘公司" + tag(), "南岸区"), title, 112, "160", CITY);
    }

    @Test
    public void unauthenticatedStudentIsSentToAuthentication() throws Exception {
        JsonObject u = StudentJobsTest.student();
        String id = job("签到" + tag());
        JobDetailActivity a = detail(id);
        a.findViewById(R.id.job_apply_btn).performClick();
        settle();
        // The apply tap opened NoticeRenZhenActivity, not an application.
        assertEquals(NoticeRenZhenActivity.class.getName(), started(a));
        // The server still reports isSign "0" for this student, so nothing was applied for.
        assertEquals("0", s(jobDetail(id, s(u, "accountID")), "isSign"));
    }

    @Test
    public void authenticatedStudentAppliesOnce() throws Exception {
        String p = StudentJobsTest.phone();
        // This student is registered and then authenticated through the API, before `logIn` signs
        // them in on the device.
        post("api/sendVerificationCode", "phoneNumber", p, "oType", "1");
        JsonObject u = post("api/userRegist", "phoneNumber", p, "passWord", PW, "verificationCode", codeFor(p), "operateType", "1");
        post("api/sUserAuthentication", "accountID", s(u, "accountID"), "passWord", s(u, "passWord"), "realName", "李雷",
                "idCardNo", "510104200001011234");
        StudentJobsTest.logIn(p, PW);
        String title = "签到" + tag();
        String id = job(title);
        JobDetailActivity a = detail(id);
        a.findViewById(R.id.job_apply_btn).performClick();
        settle();
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The first screen started after the tap is the success screen, and it carries the job
        // under "job".
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(title, ((Job) done.getSerializableExtra("job")).getJobTitle());
        // On the server, isSign is now "1".
        assertEquals("1", s(jobDetail(id, s(u, "accountID")), "isSign"));
        // A newly opened detail screen shows the job as applied for, with the button disabled.
        Button again = (Button) detail(id).findViewById(R.id.job_apply_btn);
        assertEquals("已报名", again.getText().toString());
        assertFalse(again.isEnabled());
    }

    @Test
    public void applySuccessSharesOnlyWhenAPlatformIsChosen() throws Exception {
        JsonObject u = StudentJobsTest.student();
        String id = job("签到" + tag());
        // The Job handed to the success screen is built from the server's job detail JSON.
        Job j = JsonUtils.fromJson(jobDetail(id, s(u, "accountID")).toString(), Job.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ApplySuccessActivity.class).putExtra("job", j);
        ApplySuccessActivity a = Robolectric.buildActivity(ApplySuccessActivity.class, in).setup().get();
        assertEquals("160", ((TextView) a.findViewById(R.id.apply_success_amount)).getText().toString());
        a.findViewById(R.id.shareWeixin).performClick();
        settle();
        // Tapping the Weixin share ends with the toast "分享失败".
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // A second success screen is opened from the same intent to test the guide button on its
        // own.
        ApplySuccessActivity b = Robolectric.buildActivity(ApplySuccessActivity.class, in).setup().get();
        b.findViewById(R.id.view_guide_btn).performClick();
        settle();
        assertTrue(b.isFinishing());
        // The one toast counted is the share toast from `a`, so the guide button shows no toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
