/*
 * Checks the company's payment screens on top of CompanyOrdersTest's static helpers. Each test
 * brings an order to the needed state through the server, then opens PayActivity from a row in the
 * order list or from its bottom bar. It then tries the online channels, offline payment or a
 * coupon. Results are handed back by hand, from PayOfflineActivity to PayActivity and from
 * PayActivity to the list, using intents peeked before next() consumes them. The order state is
 * then checked on the server and in the list.
 */
package com.sellalio.app.hzr.m;

import static com.sellalio.app.hzr.m.CompanyOrdersTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.sellalio.app.hzr.AppTestCase;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.ScreensTest;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.usercenter.activity.CouponListActivity;
import com.sellalio.app.hzr.m.usercenter.activity.MyPublicActivity;
import com.sellalio.app.hzr.m.usercenter.activity.PayActivity;
import com.sellalio.app.hzr.m.usercenter.activity.PayOfflineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScreensTest.RealTabHost.class, ScreensTest.RealTabSpec.class, ScreensTest.NoSdkSandbox.class})
public class CompanyPayTest extends AppTestCase {

    /** A hired order awaiting its advance (state 17) and the pay screen opened from its row in the order tab. */
    private static Object[] advance(Company c, String date) throws Exception {
        // Builds a hired order working on date and opens its pay screen from tab 2 inside
        // MainActivity. Answers the jobsID, the list activity, the intent that started PayActivity
        // and PayActivity itself, in that order, and callers cast them back by index.
        String j = order(c, "预付岗位", date, "0");
        hire(c, j, recruitAndApply(c, j));
        MyPublicActivity a = ordersTab(2);
        View r = row(a, 2, j);
        assertEquals("马上付款", text(r, R.id.btn_pubitem3));
        r.findViewById(R.id.btn_pubitem3).performClick();
        confirm();
        Intent in = shadowOf(a.getParent()).peekNextStartedActivity();
        return new Object[] {j, a, in, next(a, PayActivity.class)};
    }

    private static String toastAfter(long ms) throws Exception {
        // Polls every 20 ms, idling the main looper each time, until a toast shows or ms have
        // passed, and answers null on timeout. A toast already shown returns at once, which is why
        // callers reset ShadowToast between checks.
        for (long end = System.currentTimeMillis() + ms; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void onlinePaymentsStayUnpaid() throws Exception {
        Company c = company();
        Object[] o = advance(c, day(3));
        Activity p = (Activity) o[3];
        assertEquals("支付预付款", text(p.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("本次应付款：30.00元", text(p.getWindow().getDecorView(), R.id.tv_pay6));
        assertTrue(p.findViewById(R.id.tv_pay80).isShown() && p.findViewById(R.id.tv_pay81).isShown());
        p.findViewById(R.id.tv_pay81).performClick();
        // Both online channels fail with toasts, after which the order stays at 17 and the pay
        // screen stays open.
        assertEquals("支付失败", toastAfter(5000));
        ShadowToast.reset();
        p.findViewById(R.id.tv_pay80).performClick();
        assertEquals("zhif未知错误", toastAfter(5000));
        settle();
        assertEquals("17", state(c, (String) o[0]));
        assertTrue(!p.isFinishing());
    }

    @Test
    public void offlineAdvanceStartsOrderAndListReloads() throws Exception {
        Company c = company();
        Object[] o = advance(c, day(3));
        Activity p = (Activity) o[3];
        p.findViewById(R.id.btn_offline).performClick();
        // The intent is peeked before next() consumes it, so the offline result can be handed back
        // to PayActivity with it.
        Intent offIn = shadowOf(p).peekNextStartedActivity();
        Activity off = next(p, PayOfflineActivity.class);
        off.findViewById(R.id.iv_user_message).performClick();
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Because work starts three days out, the offline advance gives state 5. The list keeps
        // its old entry until the results reach it.
        assertEquals("5", state(c, (String) o[0]));
        MyPublicActivity a = (MyPublicActivity) o[1];
        assertEquals("已审核待付款", tab(a, 2).getItem(0).getCheckStateInfo());
        // The offline result finishes PayActivity, and its result handed to MainActivity reloads
        // tab 2, which must then be empty.
        shadowOf(p).receiveResult(offIn, shadowOf(off).getResultCode(), shadowOf(off).getResultIntent());
        assertTrue(p.isFinishing());
        shadowOf(a.getParent()).receiveResult((Intent) o[2], shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        settle();
        assertEquals(0, tab(a, 2).getCount());
    }

    @Test
    public void couponLowersAdvance() throws Exception {
        Company c = company();
        Activity p = (Activity) advance(c, day(3))[3];
        ((android.widget.CompoundButton) p.findViewById(R.id.switch1)).setChecked(true);
        // Switching on the coupon starts CouponListActivity. Its first coupon shows 50, and
        // picking it finishes that screen.
        Intent pick = shadowOf(p).peekNextStartedActivity();
        CouponListActivity k = next(p, CouponListActivity.class);
        View item = CompanyOrdersTest.<Object>adapter(k, "arrAdapter", 0).getView(0, null, new android.widget.FrameLayout(k));
        assertEquals("50", text(item, R.id.money));
        item.findViewById(R.id.item).performClick();
        assertTrue(k.isFinishing());
        // The pay screen shows the coupon and the lowered amount only after the coupon list's
        // result is handed back.
        shadowOf(p).receiveResult(pick, shadowOf(k).getResultCode(), shadowOf(k).getResultIntent());
        assertEquals("优惠券抵用：50元", text(p.getWindow().getDecorView(), R.id.tv_pay5));
        assertEquals("本次应付款：15.00", text(p.getWindow().getDecorView(), R.id.tv_pay6));
    }

    @Test
    public void batchBalancePaidOfflineMovesOrderToRated() throws Exception {
        Company c = company();
        String j = finished(c, "尾款岗位");
        MyPublicActivity a = orders(3);
        View r = row(a, 3, j);
        CheckBox cb = (CheckBox) r.findViewById(R.id.cb_pubitem);
        // Ticking the row's checkbox shows the bottom bar, whose btn_1 opens PayActivity with type
        // 1 for the balance.
        cb.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bottom).getVisibility());
        a.findViewById(R.id.btn_1).performClick();
        Intent in = shadowOf(a).peekNextStartedActivity();
        assertEquals(1, in.getIntExtra("type", 0));
        Activity p = next(a, PayActivity.class);
        assertEquals("本次应付款：70.00元", text(p.getWindow().getDecorView(), R.id.tv_pay61));
        p.findViewById(R.id.btn_offline).performClick();
        Intent offIn = shadowOf(p).peekNextStartedActivity();
        Activity off = next(p, PayOfflineActivity.class);
        off.findViewById(R.id.iv_user_message).performClick();
        settle();
        // The offline balance payment moves the order to state 10, and PayActivity answers result
        // code 104 once the offline result reaches it.
        assertEquals("10", state(c, j));
        shadowOf(p).receiveResult(offIn, shadowOf(off).getResultCode(), null);
        assertEquals(104, shadowOf(p).getResultCode());
        // Passing 104 to the standalone list moves it to page 4, where the order shows as paid.
        shadowOf(a).receiveResult(in, 104, null);
        settle();
        assertEquals(4, ((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("已完工（已付款）", tab(a, 4).getItem(0).getCheckStateInfo());
    }
}
