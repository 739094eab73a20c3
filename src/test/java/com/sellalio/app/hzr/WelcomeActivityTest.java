package com.sellalio.app.hzr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void studentButtonOpensStudentLogin() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        a.findViewById(R.id.client_s_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(com.sellalio.app.hzr.s.activity.LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
