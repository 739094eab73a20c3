/*
 * Checks what MyApplication sets up when the app starts and how WelcomeActivity routes the user.
 * Without saved flags it waits, and each of its two buttons opens that side's login screen. With
 * the auto-login flag "YES", it goes straight to the main screen of the last side that logged in
 * and finishes.
 */
package com.sellalio.app.hzr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sellalio.app.hzr.common.CrashHandler;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Returns the class name of the next started activity, or null if none was started.
     * getNextStartedActivity removes the intent it returns, so each start can be read only once.
     */
    private static String opened(WelcomeActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startsTheAppAndOpensEachLogin() throws InterruptedException {
        MyApplication app = MyApplication.getInstance();
        // The crash handler must be installed as the default handler for uncaught exceptions in
        // every thread.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
        assertTrue(app.getSystemService("com.google.android.com.gbpz.app.hzr.s.widget.imageloader")
                instanceof com.sellalio.app.hzr.m.widget.imageloader.ImageLoader);
        assertTrue(new File(com.sellalio.app.hzr.m.app.Cst.IMAGE_PATH + "hzr.png").length() > 0);
        // placeList may still be null right after start, so this polls up to 100 times at 50 ms,
        // five seconds in all, before requiring a non-empty list.
        for (int i = 0; i < 100 && MyApplication.placeList == null; i++) {
            Thread.sleep(50);
        }
        assertTrue(MyApplication.placeList.size() > 0);

        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(null, opened(a));
        a.findViewById(R.id.client_s_btn).performClick();
        assertEquals(com.sellalio.app.hzr.s.activity.LoginActivity.class.getName(), opened(a));
        // A fresh WelcomeActivity for the second button, so that the company side's click is
        // tested on its own.
        a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        a.findViewById(R.id.client_m_btn).performClick();
        assertEquals(com.sellalio.app.hzr.m.activity.LoginActivity.class.getName(), opened(a));
        // Opening a login screen from the company button also finishes the welcome screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void autoLoginOpensTheLastSidesMainScreen() {
        // Flags saved here persist for later WelcomeActivity instances within this test, which is
        // how the three cases below see "USER", then "COMPANY", then "NO".
        LocalSaveUtils.saveUserAutoLoginFlag("YES");
        LocalSaveUtils.saveLastLoginUserType("USER");
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(com.sellalio.app.hzr.s.MainActivity.class.getName(), opened(a));
        assertTrue(a.isFinishing());
        LocalSaveUtils.saveLastLoginUserType("COMPANY");
        assertEquals(com.sellalio.app.hzr.m.activity.MainActivity.class.getName(),
                opened(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        LocalSaveUtils.saveUserAutoLoginFlag("NO");
        // With the flag "NO", nothing opens, even though a last user type is still saved.
        assertEquals(null, opened(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
    }
}
