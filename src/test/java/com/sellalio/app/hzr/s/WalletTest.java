/*
 * Robolectric tests for the student wallet screens: balances, binding and changing the Alipay
 * account, cashing out, and the wage list with its detail page. Each test sets up an account
 * through StudentCentreTest helpers, opens activities directly, and clicks their views. It reads
 * toasts, view texts and the next started Intent, and checks each server-side change by asking the
 * backend again through serverField.
 */
package com.sellalio.app.hzr.s;

import static com.sellalio.app.hzr.s.StudentCentreTest.next;
import static com.sellalio.app.hzr.s.StudentCentreTest.open;
import static com.sellalio.app.hzr.s.StudentCentreTest.paidStudent;
import static com.sellalio.app.hzr.s.StudentCentreTest.post;
import static com.sellalio.app.hzr.s.StudentCentreTest.row;
import static com.sellalio.app.hzr.s.StudentCentreTest.rows;
import static com.sellalio.app.hzr.s.StudentCentreTest.student;
import static com.sellalio.app.hzr.s.StudentCentreTest.text;
import static com.sellalio.app.hzr.s.StudentCentreTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sellalio.app.hzr.AppTestCase;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.usercenter.activity.BindZFBActivity;
import com.sellalio.app.hzr.s.usercenter.activity.ChangeZFBActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MoneyActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MoneyDetailActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MoneyListActivity;
import com.sellalio.app.hzr.s.usercenter.activity.NoticeRenZhenActivity;
import com.sellalio.app.hzr.s.usercenter.activity.TXActivity;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestCase {

    /**
     * Sends the locally stored accountID and passWord to the userInfo endpoint and returns one
     * field of the reply. String.valueOf turns a missing field into "null" rather than throwing,
     * so a wrong field name shows up as a failed comparison.
     */
    private static String serverField(String name) throws Exception {
        User u = LocalSaveUtils.loadUser();
        return String.valueOf(post("userInfo", "accountID", u.getAccountID(), "passWord", u.getPassWord()).get(name));
    }

    /**
     * Sets the text directly on the EditText with the given id. It throws ClassCastException if
     * that view is not an EditText.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void walletShowsBalancesAndBindsAlipay() throws Exception {
        paidStudent("展台讲解");
        StudentCentreTest.userCentre();
        MoneyActivity m = open(MoneyActivity.class);
        View v = m.getWindow().getDecorView();
        assertEquals("￥120.00", text(v, R.id.tv_all_money));
        assertEquals("￥120.00", text(v, R.id.tv_u_money));
        assertEquals("￥10.00", text(v, R.id.tv_d_money));
        assertEquals("未绑定支付宝", text(v, R.id.tv_bind));

        // Keep the Intent: it is opened as BindZFBActivity here, and the same Intent is later
        // handed back to MoneyActivity as the request that returned a result.
        m.findViewById(R.id.btn_bindzfb).performClick();
        Intent bindIntent = next(m);
        BindZFBActivity b = open(BindZFBActivity.class, bindIntent);
        assertEquals("张三", text(b.getWindow().getDecorView(), R.id.et_0));
        type(b, R.id.et_1, "zhangsan@example.com");
        type(b, R.id.et_2, "zhangsan@example.cn");
        // Mismatched entries must be rejected on the screen itself. The toast is read straight
        // after the click, with no settle().
        b.findViewById(R.id.btn_zfb).performClick();
        assertEquals("两次支付宝账号输入不一致", toast());
        type(b, R.id.et_2, "zhangsan@example.com");
        b.findViewById(R.id.btn_zfb).performClick();
        // The success toast and result code are checked only after settle(), so the bind request's
        // reply has been handled by then.
        settle();
        assertEquals("绑定成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertEquals("zhangsan@example.com", serverField("alipayAccount"));

        // MoneyActivity only learns about the binding when BindZFBActivity's result is delivered.
        // Robolectric's receiveResult sends RESULT_OK, and the screen must then show the bound
        // state and hide the bind button.
        shadowOf(m).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertEquals("已绑定支付宝", text(v, R.id.tv_bind));
        assertEquals(View.GONE, m.findViewById(R.id.btn_bindzfb).getVisibility());
        m.findViewById(R.id.tv_bind).performClick();
        assertEquals(ChangeZFBActivity.class.getName(), next(m).getComponent().getClassName());
        m.findViewById(R.id.btn_tx).performClick();
        assertEquals("zhangsan@example.com", text(open(TXActivity.class, next(m)).getWindow().getDecorView(), R.id.et_1));
    }

    @Test
    public void bindingAlipayNeedsAuthentication() throws Exception {
        // This account setup must route the bind button to the authentication notice instead of
        // BindZFBActivity.
        student(false);
        MoneyActivity m = open(MoneyActivity.class);
        m.findViewById(R.id.btn_bindzfb).performClick();
        assertEquals(NoticeRenZhenActivity.class.getName(), next(m).getComponent().getClassName());
    }

    @Test
    public void changeAlipayAccount() throws Exception {
        student(true);
        ChangeZFBActivity c = open(ChangeZFBActivity.class);
        type(c, R.id.et_0, "new@example.com");
        type(c, R.id.et_1, "old@example.com");
        c.findViewById(R.id.action_right).performClick();
        assertEquals("两次支付宝账号不匹配", toast());
        type(c, R.id.et_1, "new@example.com");
        c.findViewById(R.id.action_right).performClick();
        settle();
        assertEquals("修改成功", toast());
        // The change screen closes itself once the change is saved. The new account must then
        // appear both on the server and prefilled on a newly opened TXActivity.
        assertTrue(c.isFinishing());
        assertEquals("new@example.com", serverField("alipayAccount"));
        assertEquals("new@example.com", text(open(TXActivity.class).getWindow().getDecorView(), R.id.et_1));
    }

    @Test
    public void cashOutTakesTheAvailableMoneyAndHonoursARefusal() throws Exception {
        paidStudent("茶歇服务");
        User u = LocalSaveUtils.loadUser();
        // The account is bound straight through the backend, so TXActivity opens with the account
        // already filled in and skips the bind screen.
        post("bindAlipay", "accountID", u.getAccountID(), "passWord", u.getPassWord(), "alipayAccount", "zs@example.com");
        StudentCentreTest.userCentre();
        TXActivity t = open(TXActivity.class);
        View v = t.getWindow().getDecorView();
        // The holder's name is shown masked, with only its last character visible.
        assertEquals("*三", text(v, R.id.et_0));
        assertEquals("zs@example.com", text(v, R.id.et_1));
        assertEquals("120.00", text(v, R.id.et_2));
        t.findViewById(R.id.btn_tx).performClick();
        settle();
        assertEquals("提现完成", text(v, R.id.tv_title));
        // Only the suffix is checked because the reply carries a date a few days ahead, which
        // changes from run to run.
        assertTrue(text(v, R.id.tv_yjdz).endsWith("前到账"));
        assertEquals("0.00", serverField("availableMoney"));

        // A second withdrawal after the balance reaches 0.00 must be refused with the over-balance
        // toast. The completion title must not appear.
        t = open(TXActivity.class);
        v = t.getWindow().getDecorView();
        t.findViewById(R.id.btn_tx).performClick();
        settle();
        assertEquals("提现金额超出可用余额", toast());
        assertFalse("提现完成".equals(text(v, R.id.tv_title)));
    }

    @Test
    public void transactionsListTheWageAndOpenItsDetail() throws Exception {
        paidStudent("嘉宾接待");
        MoneyListActivity a = open(MoneyListActivity.class);
        // Reads the activity's lvArr field. The first list in it is expected to hold exactly the
        // one wage row from this test's paid job.
        List<View> lists = StudentCentreTest.field(a, "lvArr");
        assertEquals(1, rows(lists.get(0)));
        View r = row(lists.get(0), 0);
        assertEquals("嘉宾接待", text(r, R.id.tv_pubitem1));
        assertEquals("120.00", text(r, R.id.tv_saraly));
        // The row's date is compared with today's date, so the test assumes the payment and the
        // check run on the same day.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(r, R.id.tv_pubitem3));

        r.findViewById(R.id.ll_public).performClick();
        Intent in = next(a);
        // The detail screen is started with salaryState 1. Its order number must match the orderID
        // extra the list row passed on.
        assertEquals(1, in.getIntExtra("salaryState", -1));
        MoneyDetailActivity d = open(MoneyDetailActivity.class, in);
        assertEquals("嘉宾接待", text(d.getWindow().getDecorView(), R.id.monet_title));
        assertEquals("交易单号:" + in.getStringExtra("orderID"), text(d.getWindow().getDecorView(), R.id.tv_6));
    }
}
