/*
 * Tests the student's discover, event and training screens against the backend. It relies on the
 * fixed event and training data the backend serves. Screens are opened with StudentCentreTest
 * helpers after `student(false)`. Rows are clicked as list items with `clickItem`, and the started
 * intents are read with `next`. Web detail pages are checked through the URL their WebView last
 * loaded, as read by `loaded`. Signing up twice for the same event or training is checked by its
 * second toast.
 */
package com.sellalio.app.hzr.s;

import static com.sellalio.app.hzr.s.StudentCentreTest.list;
import static com.sellalio.app.hzr.s.StudentCentreTest.next;
import static com.sellalio.app.hzr.s.StudentCentreTest.open;
import static com.sellalio.app.hzr.s.StudentCentreTest.row;
import static com.sellalio.app.hzr.s.StudentCentreTest.rows;
import static com.sellalio.app.hzr.s.StudentCentreTest.student;
import static com.sellalio.app.hzr.s.StudentCentreTest.text;
import static com.sellalio.app.hzr.s.StudentCentreTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.sellalio.app.hzr.AppTestCase;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.activity.EventActivity;
import com.sellalio.app.hzr.s.activity.EventDetailActivity;
import com.sellalio.app.hzr.s.activity.FindActivity;
import com.sellalio.app.hzr.s.activity.TrainActivity;
import com.sellalio.app.hzr.s.activity.TrainInfoActivity;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshBase;
import com.sellalio.app.hzr.s.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends AppTestCase {

    /**
     * The actUrl that the first event's detail screen receives and loads.
     */
    private static final String EVENT_1 = "http://api.service.example:8080/ghtml/details.html?actID=1&actType=1";

    private static void clickItem(View v, int i) {
        ListView lv = list(v);
        // Header rows come before the data rows, so the position is shifted by the header count.
        // For example, with one header, item 0 is at position 1.
        int p = lv.getHeaderViewsCount() + i;
        // The id is the adapter's id at that shifted position, as a real tap would pass it.
        lv.performItemClick(row(v, i), p, lv.getAdapter().getItemId(p));
    }

    private static String loaded(android.app.Activity a) {
        // Reads, through the WebView's shadow, the URL it was last asked to load.
        return shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void discoverShowsFeaturedEventsAndTrainings() throws Exception {
        student(false);
        FindActivity f = open(FindActivity.class);
        View events = f.findViewById(R.id.event_list_view);
        View trains = f.findViewById(R.id.trans_list_view);
        // The discover screen lists one featured event and one training.
        assertEquals(1, rows(events));
        assertEquals(1, rows(trains));
        clickItem(events, 0);
        Intent in = next(f);
        assertEquals(EventDetailActivity.class.getName(), in.getComponent().getClassName());
        // The event row opens EventDetailActivity with its URL as "actUrl". The training row opens
        // TrainInfoActivity with "trainId" "1".
        assertEquals(EVENT_1, in.getStringExtra("actUrl"));
        clickItem(trains, 0);
        in = next(f);
        assertEquals(TrainInfoActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("1", in.getStringExtra("trainId"));
        f.findViewById(R.id.event_more).performClick();
        assertEquals(EventActivity.class.getName(), next(f).getComponent().getClassName());
        f.findViewById(R.id.train_more).performClick();
        assertEquals(TrainActivity.class.getName(), next(f).getComponent().getClassName());
    }

    @Test
    public void eventsListDetailAndSignUp() throws Exception {
        student(false);
        EventActivity e = open(EventActivity.class);
        View lv = e.findViewById(R.id.event_list_View);
        // The events list shows two events, with 校园兼职交流会 first.
        assertEquals(2, rows(lv));
        assertEquals("校园兼职交流会", text(row(lv, 0), R.id.item_event_title));
        clickItem(lv, 0);
        EventDetailActivity d = open(EventDetailActivity.class, next(e));
        assertEquals(EVENT_1, loaded(d));
        d.findViewById(R.id.join_btn).performClick();
        settle();
        assertEquals("报名成功", toast());
        // A second sign-up for the same event toasts "您已报名" instead of signing up again.
        d.findViewById(R.id.join_btn).performClick();
        settle();
        assertEquals("您已报名", toast());
        clickItem(lv, 1);
        d = open(EventDetailActivity.class, next(e));
        // The second event's page is loaded with actID=3.
        assertTrue(loaded(d).contains("actID=3"));
        d.findViewById(R.id.join_btn).performClick();
        settle();
        assertEquals("报名成功", toast());
    }

    @Test
    public void eventsPullUpKeepsTheShownEvents() throws Exception {
        student(false);
        EventActivity e = open(EventActivity.class);
        PullToRefreshListView lv = (PullToRefreshListView) e.findViewById(R.id.event_list_View);
        assertEquals(2, rows(lv));
        // The screen's private "onRefreshListener" is read through `field`, and a pull-up is
        // triggered on it directly.
        PullToRefreshBase.OnRefreshListener2<ListView> pull = StudentCentreTest.field(e, "onRefreshListener");
        pull.onPullUpToRefresh(lv);
        settle();
        // After loading more, the list still has its two events in the same order.
        assertEquals(2, rows(lv));
        assertEquals("校园兼职交流会", text(row(lv, 0), R.id.item_event_title));
    }

    @Test
    public void trainingTabsDetailSignUpAndMyTraining() throws Exception {
        student(false);
        TrainActivity t = open(TrainActivity.class);
        // The screen's private "fragments" array holds one fragment per tab. The first tab lists
        // three trainings.
        Fragment[] tabs = StudentCentreTest.field(t, "fragments");
        assertEquals(3, rows(tabs[0].getView()));
        ((ViewPager) t.findViewById(R.id.pager)).setCurrentItem(1);
        // `settle` lets the second tab load before its view is read.
        settle();
        View basic = tabs[1].getView();
        assertEquals(1, rows(basic));
        View r = row(basic, 0);
        assertEquals("会展礼仪基础", text(r, R.id.item_train_subject));
        assertEquals("免费", text(r, R.id.item_train_fee));
        // The training row is clicked as a view, not as a list item.
        r.performClick();
        Intent in = next(t);
        assertEquals("1", in.getStringExtra("trainId"));

        TrainInfoActivity info = open(TrainInfoActivity.class, in);
        assertEquals("http://api.app.example:8080/ghtml/details.html?actID=1&actType=2", loaded(info));
        info.findViewById(R.id.join_btn).performClick();
        settle();
        assertEquals("报名成功", toast());
        // Signing up a second time toasts "您已报名".
        info.findViewById(R.id.join_btn).performClick();
        settle();
        assertEquals("您已报名", toast());

        // The user-centre TrainActivity, a different class from the training list above, shows the
        // training just joined.
        com.sellalio.app.hzr.s.usercenter.activity.TrainActivity mine = open(com.sellalio.app.hzr.s.usercenter.activity.TrainActivity.class);
        View lv = mine.findViewById(R.id.lv);
        assertEquals(1, rows(lv));
        assertEquals("会展礼仪基础", text(row(lv, 0), R.id.item_train_subject));
    }
}
